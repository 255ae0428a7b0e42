package com.evtara.media.news.usecase.impl

import com.evtara.media.news.usecase.AnalyticsUseCase

// Relies entirely on the default implementations inherited through AnalyticsUseCase.
internal class AnalyticsUseCasePreview : AnalyticsUseCase
