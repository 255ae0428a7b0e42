package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.config.models.JasperAdZoneConfiguration
import ca.zenvazo.jasper.player.models.JasperAudioTrack
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.JasperQualityLevel
import ca.zenvazo.jasper.player.models.JasperVideoQuality
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack

/**
 * Interface definition of settings methods for the Kore player.
 */
interface KorePlayerSettings {

    /**
     * Set the currently active text track for the player.
     *
     * @param textTrack The text track
     */
    fun setTextTrack(textTrack: JasperPlayerTrack.Text)

    /**
     * Set whether the player should show captioning or not.
     *
     * @param active Turns captioning off if set to false.
     */
    fun setTextTrackActive(active: Boolean)

    /**
     * Set whether subtitles will be rendered by the player or by other means.
     * - **handledExternally** If true, resize and position the text track manually instead of letting the player do it.
     */
    fun setTextTrackHandledExternally(handledExternally: Boolean)

    /**
     * Sets the play speed on the player
     *
     * @param value Float value of speed (1.0f is default)
     * @param overrideCurrent sets/overwrites the store current value
     */
    fun setPlaybackSpeed(value: Float, overrideCurrent: Boolean = false)

    /**
     * Sets a user selection from UI for handling disabling of overlays
     * and controls
     */
    fun setOverlaysAndControlsDisabled(disabled: Boolean)

    /**
     * Sets user selection from UI to hide UpNext Timer
     */
    fun setUpNextDisabled(disabled: Boolean)

    /**
     * Takes a required flag with no default, unlike several other setters here.
     */
    fun setHDREnabled(enabled: Boolean)

    /**
     * Takes no argument, and this interface declares no counterpart to clear it, so through these
     * methods the setting can only be turned on.
     */
    fun setAdvancedSettingsAvailable()

    /**
     * Set quality video stream from JasperQualityLevel
     *
     * @param qualityLevel quality value
     */
    fun setQualityLevel(qualityLevel: JasperQualityLevel)

    /**
     * Set an Audio Track select by the user
     *
     * @param audioTrack : JasperPlayerTrack.Audio value
     */
    fun setAudioTrack(audioTrack: JasperPlayerTrack.Audio)

    /**
     * Set quality video stream from JasperVideoQuality.
     *
     * @param videoQuality quality value
     */
    fun setQualityLevelFromVideoQuality(videoQuality: JasperVideoQuality? = null)

    /**
     * Set JasperAdZoneConfiguration to be used
     * @param adZoneOverride to be used
     */
    @Deprecated(message = "Use JasperPlaybackOverrides in JasperPlaybackRequest instead")
    fun setAdZoneOverride(adZoneOverride: JasperAdZoneConfiguration?)

    /**
     * Set metadata to be used
     * @param customMetadataOverride to be used
     */
    fun setCustomMetadataOverride(customMetadataOverride: JasperCustomMetadata?)

    /**
     * Toggles the fullscreen of the Kore Player to be in Fullscreen or Normal mode
     */
    fun toggleFullscreen()

    /**
     * Sets whether the player ui is in fullscreen
     */
    fun setIsFullscreen(isFullscreen: Boolean)

    /**
     * Sets whether the player ui is floating
     */
    fun setIsFloating(floating: Boolean)

    /**
     * Only stopping is declared here; this interface has no matching method to start the
     * monitoring.
     */
    fun stopMonitoringConnectivityForWifiOnly()

    fun setPlayerViewSize(viewSize: JasperPlayerViewSize)

    /**
     * AirPlay the current content
     */
    fun startAirPlay()

    fun openMultiplex()

    /**
     * Set the volume level of the playback.
     *
     * @param volume The volume level.
     */
    fun setVolume(volume: Int)

    /**
     * Indicates if audio should be muted or not.
     *
     * @param isMuted True to mute the audio; False otherwise.
     */
    fun setMute(isMuted: Boolean)

    /**
     * Debug and performance overlays each have their own flag, so one can be shown without the
     * other.
     */
    fun setDebugOverlayVisible(isVisible: Boolean)

    fun setPerformanceOverlayVisible(isVisible: Boolean)

    /**
     * Defaults to false, so a call with no argument turns described video off rather than on.
     */
    fun setDescribedVideoActive(isDescribedVideo: Boolean = false)

    fun startPictureInPictureIfAvailable()

    fun stopPictureInPicture()

    /**
     * The argument defaults to null, so a call with no argument passes null as the track list.
     */
    fun setAvailableAudioTracks(audioTracks: Array<JasperAudioTrack>? = null)
}
