/*
 * Exposes the user's playback preferences as mutable properties, covering audio and text
 * languages, captions, described video, HDR, mute, volume, speed, quality, surround sound and a
 * Wi-Fi-only flag.
 */
package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperClosedCaptionsCoordinates
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperClosedCaptionsStyle
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperTvCaptionsStyleConfiguration

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperUserSettingsUseCase {
    /**
     * Most settings are nullable types; the caption coordinates and both caption styles are
     * non-null.
     */
    var audioLanguage: String?
    var closedCaptionsActive: Boolean?
    var closedCaptionsCoordinates: JasperClosedCaptionsCoordinates
    var closedCaptionsStyle: JasperClosedCaptionsStyle
    var describedVideoActive: Boolean?
    var hdrEnabled: Boolean?
    var muted: Boolean?
    var playbackSpeed: Float?
    var qualityLevel: String?
    var surroundSoundActive: Boolean?
    var textLanguage: String?
    var volume: Int?
    var wifiOnly: Boolean?
    var tvClosedCaptionsStyle: JasperTvCaptionsStyleConfiguration
    /**
     * A stream of the TV caption style configuration, for code that observes it rather than
     * reading tvClosedCaptionsStyle.
     */
    val tvClosedCaptionsStylePublisher: Publisher<JasperTvCaptionsStyleConfiguration>
}
