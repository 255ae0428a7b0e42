/*
 * Settings for one section feed; every field has a default, and the default instance supplies the
 * fallbacks used by SectionsFeedConfigurationOverrideSerializer.
 */
package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

@OverrideSerializer
@Serializable
data class SectionsFeedConfiguration(
    val sectionId: String = "",
    val topAppBarImage: ImageConfiguration = ImageConfiguration(),
    val feed: FeedConfiguration = FeedConfiguration.ConfigPage()
)
