/*
 * Holds widget settings; the collection alias defaults to an empty string.
 */
package com.evtara.media.news.configuration

import kotlinx.serialization.Serializable

@Serializable
data class WidgetsConfiguration(
    val topNewsCollectionAlias: String = ""
)
