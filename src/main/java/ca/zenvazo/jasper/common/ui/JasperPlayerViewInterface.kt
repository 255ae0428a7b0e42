/*
 * Declares the contract a player view fulfils. It exposes the media3 PlayerView, the ad container
 * view and a Context, and accepts an ExoPlayer. It receives player callbacks for state, position,
 * ads, bookmarks, user interaction and content changes. It also takes navigation requests and
 * configuration for picture-in-picture, captions and IMA friendly obstructions. Callers push
 * events in, and each implementation decides how to render them.
 */
package ca.zenvazo.jasper.common.ui

import android.content.Context
import android.view.ViewGroup
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import ca.zenvazo.jasper.advertising.JasperDisplayAdData
import ca.zenvazo.jasper.api.player.JasperUpNextContext
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContent
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperTvCaptionsStyleConfiguration
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory

interface JasperPlayerViewInterface {
    val playerView: PlayerView
    val playerAdView: ViewGroup
    val playerViewContext: Context
    /**
     * The parameter is nullable, so callers may pass null in place of a player.
     */
    fun setPlayer(player: ExoPlayer?)
    fun setOverlaysAndControlsDisabled(disabled: Boolean)
    fun play()
    fun pause()
    fun preparePauseAd(adData: JasperDisplayAdData)
    fun onPlayerStateChanged(state: JasperPlayerState)
    /**
     * Positions arrive in whole seconds, and so does the bookmark timestamp in onBookmark.
     */
    fun onPlaybackPositionChanged(positionInSeconds: Int)
    fun onPlaybackSessionEnded()
    fun onAdEvent(event: JasperAdEvent)
    fun onBookmark(contentId: String, timestampInSeconds: Int)
    fun onControlsOverlayVisibilityChanged(isVisible: Boolean)
    fun onUserInteraction(userInteraction: JasperUserInteraction)
    fun handleError(error: JasperPlayerError): Boolean
    fun handleNavigateBack()
    fun handleNavigationToSubscription(contentId: String)
    fun handleNavigationToSignInForUpNext(context: JasperUpNextContext)
    fun handleNavigationToSignIn()
    fun handleMultiplex()
    fun handleFullscreen()
    fun onContentChanged(content: JasperContent?)
    fun startPictureInPicture(): Boolean
    fun showOrHideAdOverlay()
    fun setPictureInPictureEnabled(enabled: Boolean)
    fun closedCaptionHandledExternally(handledExternally: Boolean)
    fun configureTvClosedCaptionsStyle(closedCaptionsStyle: JasperTvCaptionsStyleConfiguration)
    /**
     * Receives the IMA ad display container together with the SDK factory, so the implementation
     * can register views with the IMA SDK.
     */
    fun registerFriendlyObstructions(
        adDisplayContainer: AdDisplayContainer,
        imaSdkFactory: ImaSdkFactory,
    )
}
