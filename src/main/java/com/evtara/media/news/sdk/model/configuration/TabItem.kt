package com.evtara.media.news.sdk.model.configuration

import kotlinx.serialization.Serializable

/**
 * Represents a configurable tab
 */
@Serializable
data class TabItem(
    val title: String,
    val type: TabType,
    val url: String? = null
)
