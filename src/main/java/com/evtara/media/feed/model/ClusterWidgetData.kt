/*
 * Holds one cluster widget's id, type, theme, string properties and optional title.
 */
package com.evtara.media.feed.model

import com.evtara.media.feed.viewmodel.FeedThemeProvider

data class ClusterWidgetData(
    val id: String,
    val type: String,
    val themeProvider: FeedThemeProvider,
    val properties: Map<String, String>,
    val clusterTitle: String?,
)
