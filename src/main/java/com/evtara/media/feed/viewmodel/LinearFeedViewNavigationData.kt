/*
 * Holds what is needed to open a linear feed: a required data source, plus an optional ad unit, ad
 * placement and story settings, which fall back to defaults.
 */
package com.evtara.media.feed.viewmodel

import com.evtara.media.feed.model.ArcxpDataSource
import com.evtara.media.feed.model.FeedAdPlacement
import kotlinx.serialization.Serializable

@Serializable
data class LinearFeedViewNavigationData(
    val dataSource: ArcxpDataSource,
    val adUnit: String? = null,
    val adPlacement: FeedAdPlacement? = null,
    val storySettings: StorySettingsNavigationData = StorySettingsNavigationData()
)
