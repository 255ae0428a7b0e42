package com.evtara.media.feed.usecase

import com.evtara.media.arcxp.data.model.page.ArcxpPageLayoutComponent
import kotlinx.coroutines.flow.Flow

interface PageFeedContentDownloader {
    fun downloadContent(components: List<ArcxpPageLayoutComponent>): Flow<CoalescedContent>

    suspend fun refreshContent(components: List<ArcxpPageLayoutComponent>)
}
