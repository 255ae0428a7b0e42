/*
 * Describes where a feed gets its content: a single section, a collection alias, a
 * sections-and-tags query, or no source at all.
 */
package com.evtara.media.feed.model

import com.evtara.media.news.configuration.FeedConfigurationContentItemType

sealed interface ArcxpDataSource {
    /**
     * itemType defaults to ALL when it is not given.
     */
    data class Section(
        val sectionId: String,
        val itemType: FeedConfigurationContentItemType = FeedConfigurationContentItemType.ALL,
    ) : ArcxpDataSource

    data class Collection(
        val collectionAlias: String,
        val itemType: FeedConfigurationContentItemType = FeedConfigurationContentItemType.ALL,
    ) : ArcxpDataSource

    /**
     * Both lists default to empty.
     */
    data class SectionsAndTags(
        val sections: List<String> = listOf(),
        val tags: List<String> = listOf(),
    ) : ArcxpDataSource

    data object NoDataSource : ArcxpDataSource
}
