/*
 * Home settings with a feed that defaults to a ConfigPage feed, plus an optional breaking news
 * collection alias.
 */
package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

@Serializable
@OverrideSerializer
data class HomeConfiguration(
    val feed: FeedConfiguration = FeedConfiguration.ConfigPage(),
    val breakingNewsCollectionAlias: String? = null
)
