/*
 * Declares a contract to stream a page's feed as a Flow, keyed by URI, section names and an
 * optional ad unit, and to refresh it.
 */
package com.evtara.media.feed.usecase

import com.evtara.media.feed.usecase.model.PageFeed
import kotlinx.coroutines.flow.Flow

interface FetchPageFeedUseCase {
    fun fetchPageFeed(
        uri: String,
        sectionNames: List<String>,
        adUnit: String?,
    ): Flow<PageFeed>

    suspend fun refresh(
        uri: String,
        sectionNames: List<String>,
    )
}
