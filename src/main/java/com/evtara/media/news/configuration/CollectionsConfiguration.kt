/*
 * A serializable configuration with one integer, collectionMaxCount, which defaults to 20 when it
 * is not given.
 */
package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer

import kotlinx.serialization.Serializable

@Serializable
@OverrideSerializer
data class CollectionsConfiguration(
    val collectionMaxCount: Int = 20
)
