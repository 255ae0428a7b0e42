/*
 * Serializable feed main-content settings holding a data source and a title, each with a default.
 */
package com.evtara.media.news.configuration

import kotlinx.serialization.Serializable

@Serializable
data class FeedConfigurationMainContent(
    val dataSource: FeedConfigurationItemDataSource = FeedConfigurationItemDataSource.MainCollection,
    val title: String = ""
)
