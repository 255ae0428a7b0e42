/*
 * Holds an optional collection alias and maximum count, both null unless provided.
 */
package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer

import kotlinx.serialization.Serializable

@OverrideSerializer
@Serializable
data class FallbackCollectionForMoreStories(
    val collectionAlias: String? = null,
    val maxCount: Int? = null,
)
