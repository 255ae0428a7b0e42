/*
 * Bundles what a feed item needs for video: an optional streaming request, brand and backend
 * configuration, and a flow telling whether playback should start by itself.
 */
package com.evtara.media.feed.viewmodel.content

import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import kotlinx.coroutines.flow.StateFlow

data class FeedVideo(
    val playbackRequest: JasperPlaybackRequest.Streaming?,
    val brandConfiguration: JasperBrandConfiguration,
    val backendConfiguration: JasperBackendConfiguration,
    val shouldAutoPlay: StateFlow<Boolean>,
)
