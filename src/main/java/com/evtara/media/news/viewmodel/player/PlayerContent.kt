/*
 * Bundles what a player screen needs: an optional streaming request, brand configuration, and
 * callbacks that report navigation, saved playback position and player state changes back to the
 * caller.
 */
package com.evtara.media.news.viewmodel.player

import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest

/**
 * Consumers must handle a null playbackRequest; positions are whole seconds.
 */
data class PlayerContent(
    val playbackRequest: JasperPlaybackRequest.Streaming?,
    val brandConfiguration: JasperBrandConfiguration,
    val onNavigateBack: () -> Unit,
    val onNavigateToWifiOnlySettings: () -> Unit,
    val savePlaybackPositionInSeconds: (positionInSeconds: Int) -> Unit,
    val onPlayerStateChanged: (JasperPlayerState) -> Unit,
)
