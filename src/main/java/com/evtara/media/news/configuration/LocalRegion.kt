/*
 * Describes one local region: two identifiers, a display name, a feed source and an optional
 * breaking-news alias, each with a default value.
 */
package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

@OverrideSerializer
@Serializable
data class LocalRegion(
    val id: String = "",
    val arcxpSectionId: String = "",
    val name: String = "",
    val feed: FeedConfiguration = FeedConfiguration.ConfigPage(),
    val breakingNewsCollectionAlias: String? = null,
)
