package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingConfiguration
import ca.zenvazo.jasper.api.player.JasperUpNextContext
import ca.zenvazo.jasper.player.models.JasperClosedCaptionsPosition
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperIMAParameters
import ca.zenvazo.jasper.player.models.JasperPlaybackInformation
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperQualityLevel
import ca.zenvazo.jasper.player.models.JasperVideoQuality
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperClosedCaptionsStyle
import ca.zenvazo.jasper.player.models.closedcaptionsstyle.JasperFontSizeMultiplier
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperTvCaptionsStyleConfiguration
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import com.dralanor.trikot.streams.reactive.promise.Promise

/**
 * Contract each platform player fulfils. It also extends the properties, CSAI and ad player
 * contracts, so an implementer must provide all of them.
 */
@JasperInternalAPI
interface JasperPlatformPlayer : JasperPlayerProperties, JasperCSAIPlatformPlayer, JasperAdPlatformPlayer {
    /**
     * Initialize the content to cast
     * @param playbackRequest streaming playback request to cast
     * @param isLive indicates if the content is live
     */
    fun castContent(playbackRequest: JasperPlaybackRequest.Streaming, isLive: Boolean)

    /**
     * Prepares the player for playback of live and VOD content
     *
     * @param completion completion block that will be called when prepare is done
     */
    fun prepare(completion: () -> Unit)

    /**
     * Plays the player
     */
    fun play()

    /**
     * Pauses the player
     */
    fun pause()

    /**
     * Stops the player
     */
    fun stop()

    /**
     * Destroys the player.
     */
    fun destroy(onComplete: (() -> Unit)? = null)

    /**
     * Seeks to the specified position in milliseconds.
     *
     * @param timestampInMilliseconds position to seek in milliseconds.
     * @param completion completion block that will be called after seek is done
     */
    fun seekTo(timestampInMilliseconds: Long, completion: () -> Unit)

    /**
     * Seeks to the specified timestamp with precision (exact position).
     *
     * @param timestampInMilliseconds position to seek to in milliseconds
     * @param completion completion block that will be called after seek is done
     */
    fun seekToPrecise(timestampInMilliseconds: Long, completion: () -> Unit)

    /**
     * Set the player state of the player.
     *
     * @param playerState new player state
     */
    fun setPlayerState(playerState: JasperPlayerState)

    /**
     * Exposed as a Promise, so the value must be awaited rather than read at once.
     */
    val initialCastTime: Promise<Long>

    /**
     * Sets the playback information model.
     *
     * @param playbackInformation playback information as [JasperPlaybackInformation].
     */
    fun setPlaybackInformation(
        playbackInformation: JasperPlaybackInformation,
        imaParameters: JasperIMAParameters,
        advertisingConfiguration: JasperBrandAdvertisingConfiguration?,
        completion: () -> Unit,
    )

    /**
     * Offline counterpart of setPlaybackInformation. It takes the configuration provider and the
     * offline request instead of IMA parameters and advertising configuration.
     */
    fun setOfflinePlaybackInformation(
        playbackInformation: JasperPlaybackInformation,
        configuration: JasperConfigurationProvider,
        offlinePlaybackRequest: JasperPlaybackRequest.Offline,
        completion: () -> Unit,
    )

    /**
     * Loads external text track into the player.
     *
     * @param manifestUrl manifest url of external text track.
     */
    fun loadExternalTextTrack(manifestUrl: String): Promise<Unit>

    /**
     * Sets audio track to be played.
     *
     * @param audioTrack audio track to play.
     */
    fun setAudioTrack(audioTrack: JasperPlayerTrack.Audio)

    /**
     * Sets text track to be played.
     *
     * @param textTrack text track to play.
     */
    fun setTextTrack(textTrack: JasperPlayerTrack.Text)

    /**
     * Sets the indication when the current fullscreen state of the screen.
     *
     * @param isFullscreen true if the player is fullscreen, false otherwise
     */
    fun setIsFullscreen(isFullscreen: Boolean)

    /**
     * Sets the playback speed.
     *
     * @param value playback speed modifier from 1.0 (normal speed)
     * @param overrideCurrent indicates if all existing rates should be overriden
     */
    fun setPlaybackSpeed(
        value: Float,
        overrideCurrent: Boolean = false,
    )

    /**
     * Sets whether custom initial segment limit should be enabled.
     *
     * @param enabled indicates if custom initial segment limit is enabled
     */
    fun setCustomInitialSegmentLimitEnabled(enabled: Boolean)

    /**
     * Accepts null, unlike setQualityLevel. What quality null selects is left to the
     * implementation.
     */
    fun setInitialQualityLevel(videoQuality: JasperVideoQuality?)

    /**
     * Sets a quality level.
     *
     * @param qualityLevel new quality level
     */
    fun setQualityLevel(qualityLevel: JasperQualityLevel)

    /**
     * Sets whether closed captions are handled and rendered externally.
     *
     * @param handledExternally indicates if the closed captions are handled and rendered externally
     */
    fun setClosedCaptionsHandledExternally(handledExternally: Boolean)

    /**
     * Sets the style of the closed captions.
     *
     * @param closedCaptionsStyle closed captions style to be set
     */
    fun setClosedCaptionsStyle(
        closedCaptionsStyle: JasperClosedCaptionsStyle,
        removeCaptionStyles: Boolean?,
    )

    /**
     * Sets the position of the closed captions.
     *
     * @param closedCaptionsPosition closed captions position to be set
     */
    fun setClosedCaptionsPosition(closedCaptionsPosition: JasperClosedCaptionsPosition)

    /**
     * Sets the closed captions font size in pixels to be set.
     *
     * @param fontSizeInPixel pixel value for the font size
     * @param fontSizeMultiplier multiplier to dynamically change the font size
     */
    fun setClosedCaptionsFontSize(
        fontSizeInPixel: Int,
        fontSizeMultiplier: JasperFontSizeMultiplier,
    )

    /**
     * Sets the TV closed captions style.
     *
     * @param closedCaptionsStyle TV closed captions style configuration
     */
    fun setTvClosedCaptionsStyle(closedCaptionsStyle: JasperTvCaptionsStyleConfiguration)

    fun setPictureInPictureEnabled(enabled: Boolean)

    fun startPictureInPicture()

    fun stopPictureInPicture()

    fun handleFloatTransition(isFloating: Boolean)

    fun setAirplayEnabled(enabled: Boolean)

    fun startAirPlay()

    fun onPlayerStateChanged(state: JasperPlayerState)

    /**
     * Reported in whole seconds, while the seek methods take milliseconds. A seek to 90000 ms
     * corresponds to position 90.
     */
    fun onPlaybackPositionChanged(positionInSeconds: Int)

    fun onContentChanged(contentMetadata: JasperContentMetadata?)

    fun onContentMetadataChanged(contentMetadata: JasperContentMetadata)

    fun onControlsOverlayVisibilityChanged(isVisible: Boolean)

    fun onPlaybackSessionEnded()

    /**
     * The timestamp is in milliseconds and the request may be null. onRestoreSession receives a
     * request together with its session context, so a session can be started again from both.
     */
    fun onCastStarted(
        timestampInMilliseconds: Long,
        playbackRequest: JasperPlaybackRequest?,
        onRestoreSession: (JasperPlaybackRequest, JasperPlaybackSessionContext) -> Unit,
    )

    fun onManifestUrlPnkhParametersUpdated(value: String)

    /**
     * The timestamp here is in seconds, unlike the millisecond seek methods.
     */
    fun onBookmark(
        contentId: String,
        timestampInSeconds: Int,
    )

    fun handleError(error: JasperPlayerError): Boolean

    fun onUserInteraction(userInteraction: JasperUserInteraction)

    fun setUpNextDisabled(disabled: Boolean)

    fun handleNavigateBack()

    fun handleNavigationToSubscription(contentId: String)

    fun handleNavigationToSignIn()

    fun handleNavigationToSignInForUpNext(context: JasperUpNextContext)

    fun handleFullscreen()

    fun handleMultiplex()

    @JasperInternalAPI
    fun shouldPreventPlayback(value: Boolean)

    /**
     * Empty default body, so a platform player that does not override this ignores volume changes.
     */
    @JasperInternalAPI
    fun setVolume(volume: Int) {}

    /**
     * Empty default body, so mute requests are ignored unless overridden.
     */
    @JasperInternalAPI
    fun setMute(muted: Boolean) {}

    /**
     * Returns a Promise so callers can wait for unloading to finish before going on.
     * willLoadNewContentAfter is false unless passed.
     */
    @JasperInternalAPI
    fun unloadCurrentContentIfNeeded(willLoadNewContentAfter: Boolean = false): Promise<Unit>

    @JasperInternalAPI
    fun resumeToLive()
}
