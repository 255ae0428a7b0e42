/*
 * Declares a contract that returns paging data with ad components inserted among linear feed
 * items, following a placement and a span.
 */
package com.evtara.media.feed.usecase

import androidx.paging.PagingData
import com.evtara.media.feed.model.FeedAdPlacement
import com.evtara.media.feed.usecase.model.LinearFeedComponent

interface LinearFeedAdInsertionUseCase {
    fun insertAds(
        pagingData: PagingData<LinearFeedComponent>,
        adUnit: String,
        adPlacement: FeedAdPlacement,
        span: Int,
    ): PagingData<LinearFeedComponent>
}
