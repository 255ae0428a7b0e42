/*
 * Serializable video page settings; when fields are absent, decoding falls back to five related
 * videos and no extra collections.
 */
package com.evtara.media.news.configuration

import kotlinx.serialization.Serializable

@Serializable
data class VideoPageConfiguration(
    val relatedVideosMaxCount: Int = 5,
    val extraCollections: List<ExtraCollection> = emptyList(),
) {
    /**
     * Each extra collection has no defaults, so alias, name and maxCount must all be present.
     */
    @Serializable
    data class ExtraCollection(
        val collectionAlias: String,
        val name: String,
        val maxCount: Int,
    )
}
