/*
 * Serializable watch settings whose feed defaults to a FeedConfiguration.ConfigPage instance when
 * absent.
 */
package com.evtara.media.news.configuration

import kotlinx.serialization.Serializable

@Serializable
data class WatchConfiguration(
    val feed: FeedConfiguration = FeedConfiguration.ConfigPage(),
)
