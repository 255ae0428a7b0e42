/*
 * Exposes the trending use case by forwarding every TrendingRepository member to the injected
 * repository.
 */
package com.evtara.media.news.sdk.usecase.impl

import com.evtara.media.news.sdk.repository.TrendingRepository
import com.evtara.media.news.sdk.usecase.TrendingUseCase

class TrendingUseCaseImpl(
    private val trendingRepository: TrendingRepository
) : TrendingUseCase,
    TrendingRepository by trendingRepository
