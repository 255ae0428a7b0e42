/*
 * Defines how track selection is controlled: the text track can be turned on or off, an audio
 * track can be chosen by described-video and surround-sound flags, and track settings are applied
 * when playback starts. The playback helper calls applyInitialTracksSettings and then
 * monitorWebVTTValidationState once watch preferences resolve.
 */
package ca.zenvazo.jasper.player.helper

import ca.zenvazo.jasper.player.JasperManifestWebVTTValidationState
import ca.zenvazo.jasper.player.models.WatchPreferences
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack

import org.reactivestreams.Publisher

interface PlatformPlayerTracksHelper {
    val textTrackActive: Boolean
    fun setTextTrackActive(
        active: Boolean,
        onChange: ((JasperPlayerTrack.Text) -> Unit)? = null
    )

    fun setAudioLanguage(
        isDescribedVideo: Boolean = false,
        isSurroundSound: Boolean = false,
        onChange: ((JasperPlayerTrack.Audio) -> Unit)? = null
    )

    fun applyInitialTracksSettings(
        manifestWebVTTValidationState: Publisher<JasperManifestWebVTTValidationState>,
        playbackLanguage: String,
        watchPreferences: WatchPreferences
    )

    fun monitorWebVTTValidationState(
        webVTTManifestUrl: String?,
        manifestWebVTTValidationState: Publisher<JasperManifestWebVTTValidationState>
    )
}
