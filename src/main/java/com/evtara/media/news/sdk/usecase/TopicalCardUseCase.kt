/*
 * Exposes one TopicalCardViewModel through the topicalCaseViewModel property.
 */
package com.evtara.media.news.sdk.usecase

import com.evtara.media.news.sdk.viewmodel.topicalcard.TopicalCardViewModel

interface TopicalCardUseCase {
    val topicalCaseViewModel: TopicalCardViewModel
}
