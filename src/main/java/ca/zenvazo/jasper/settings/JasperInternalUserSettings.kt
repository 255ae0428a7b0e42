/*
 * Declares the internal user playback preferences, from volume and audio or text language to
 * caption styling, quality, speed and HDR; every property is nullable and mutable.
 */
package ca.zenvazo.jasper.settings

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
interface JasperInternalUserSettings {
    var volume: Int?
    var muted: Boolean?
    var audioLanguage: String?
    var textLanguage: String?
    var closedCaptionsActive: Boolean?
    var closedCaptionsStyle: String?
    var tvClosedCaptionsStyle: String?
    var closedCaptionsCoordinates: String?
    var qualityLevel: String?
    var playbackSpeed: Float?
    var wifiOnly: Boolean?
    var describedVideoActive: Boolean?
    var surroundSoundActive: Boolean?
    var hdrEnabled: Boolean?
}
