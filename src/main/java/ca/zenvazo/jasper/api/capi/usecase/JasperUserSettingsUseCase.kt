/*
 * Declares player preferences as read-write properties shared through one interface.
 */
package ca.zenvazo.jasper.api.capi.usecase

import ca.zenvazo.jasper.player.models.JasperClosedCaptionsCoordinates
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperClosedCaptionsStyle

interface JasperUserSettingsUseCase {
    var audioLanguage: String?
    var textLanguage: String?
    var closedCaptionsStyle: JasperClosedCaptionsStyle
    /**
     * Non-null like closedCaptionsStyle, so an implementation must always return a value; every
     * flag and setting below may be null.
     */
    var closedCaptionsCoordinates: JasperClosedCaptionsCoordinates
    var closedCaptionsActive: Boolean?
    var describedVideoActive: Boolean?
    var surroundSoundActive: Boolean?
    var muted: Boolean?
    var volume: Int?
    var wifiOnly: Boolean?
    var playbackSpeed: Float?
    var qualityLevel: String?
}
