package com.evtara.media.news.usecase.impl

import com.evtara.media.news.configuration.FeedConfigurationItemDataSource
import com.evtara.media.news.usecase.ContentFeedItemViewData

// Videos without a section id get the collection's default Arc XP section id.
internal fun defaultSectionIds(
    contentBlockItems: List<ContentFeedItemViewData.Video>,
    feedConfigItemDataSource: FeedConfigurationItemDataSource,
) =
    contentBlockItems.map {
        // Existing ids are kept. The cast runs only for videos lacking one, so the source must
        // then be a CapiCollection.
        it.copy(
            sectionId =
                it.sectionId
                    ?: (feedConfigItemDataSource as FeedConfigurationItemDataSource.CapiCollection).defaultArcxpSectionId,
        )
    }
