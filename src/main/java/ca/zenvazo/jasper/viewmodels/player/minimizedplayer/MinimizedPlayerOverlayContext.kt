/*
 * Bundles the inputs an overlay needs: the engine, an interaction monitor, flags for ads,
 * accessibility, authentication and playback start, up-next settings, and a content-request
 * callback. The constructor is internal, so only this module can build one.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerUpNextConfiguration
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.player.models.EndContentItem
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import ca.zenvazo.jasper.player.models.JasperUpNextViewType
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor

import org.reactivestreams.Publisher

public data class MinimizedPlayerOverlayContext internal constructor(
    val endContentItem: Publisher<out EndContentItem?>,
    val player: KorePlayerEngine,
    val userInteractionMonitor: UserInteractionMonitor,
    val isUpcomingCsaiAd: Publisher<Boolean>,
    val isAccessibilityActive: Publisher<Boolean>,
    val isAuthenticated: Publisher<Boolean>,
    val isPlayingAdsOrInError: Publisher<Boolean>,
    val playerStartedPlayingContent: Publisher<Boolean>,
    val upNextConfiguration: JasperBrandPlayerUpNextConfiguration,
    val upNextDisplayType: Publisher<JasperUpNextDisplayType>,
    val isBackArrowEnabled: Boolean,
    val upNextViewType: JasperUpNextViewType,
    val updateCurrentPlaybackRequestWithContentId: (String?, JasperPlaybackSessionContext) -> Unit
)
