/*
 * Deserializes the "homePageTabItems" JSON array into a list of TabItem values.
 */
package com.evtara.media.news.sdk.model.configuration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PageTabs(
    @SerialName("homePageTabItems")
    val tabItems: List<TabItem>
)
