/*
 * Optional collection alias and maximum count, both null when omitted.
 */
package com.evtara.media.articles.configuration

data class AcFallbackCollectionForMoreStories(
    val collectionAlias: String? = null,
    val maxCount: Int? = null
)
