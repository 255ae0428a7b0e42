/*
 * Serializable settings for the For You feed: an item cap, an optional ad under the top widget, a
 * local-news flag and per-section ads; the annotation ties it to
 * ForYouConfigurationOverrideSerializer, which falls back to these defaults for fields it cannot
 * read.
 */
package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

@OverrideSerializer(ForYouConfigurationOverrideSerializer::class)
@Serializable
data class ForYouConfiguration(
    val itemsMaxCount: Int = 20,
    val underTopWidgetAd: AdConfig? = null,
    val showLocalNews: Boolean = false,
    val contentSectionAds: List<AdConfig> = emptyList(),
)
