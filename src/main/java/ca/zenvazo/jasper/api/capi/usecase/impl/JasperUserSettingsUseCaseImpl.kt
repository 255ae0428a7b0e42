/*
 * Exposes the player's user settings through the use-case interface by handing each property
 * straight to a backing JasperUserSettings object. Most properties pass their nullable values
 * through unchanged. The two closed-caption properties are instead stored as JSON strings and
 * converted on every access by one lenient Json instance that ignores unknown keys. Because reads
 * decode each time, a change to the stored string shows up on the next read, and a missing string
 * yields a default object instead of null.
 */
package ca.zenvazo.jasper.api.capi.usecase.impl

import ca.zenvazo.jasper.api.capi.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.player.models.JasperClosedCaptionsCoordinates
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperClosedCaptionsStyle
import ca.zenvazo.jasper.player.models.JasperUserSettings

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

class JasperUserSettingsUseCaseImpl(private val userSettings: JasperUserSettings) : JasperUserSettingsUseCase {

    /**
     * One Json instance serves both caption properties, so changing configureJson changes how
     * coordinates and style are both read and written.
     */
    private val json = Json {
        configureJson()
    }

    override var audioLanguage: String?
        get() = userSettings.audioLanguage
        set(value) {
            userSettings.audioLanguage = value
        }
    override var closedCaptionsActive: Boolean?
        get() = userSettings.closedCaptionsActive
        set(value) {
            userSettings.closedCaptionsActive = value
        }
    override var closedCaptionsCoordinates: JasperClosedCaptionsCoordinates
        get() {
            // A null stored string yields freshly constructed default coordinates; a string that
            // does not parse makes decodeFromString throw, and that exception reaches the caller.
            return userSettings.closedCaptionsCoordinates?.let {
                json.decodeFromString(JasperClosedCaptionsCoordinates.serializer(), it)
            } ?: JasperClosedCaptionsCoordinates()
        }
        set(value) {
            // The setter always stores a non-null string, so after any assignment the getter stops
            // falling back to defaults.
            userSettings.closedCaptionsCoordinates =
                json.encodeToString(JasperClosedCaptionsCoordinates.serializer(), value)
        }
    override var closedCaptionsStyle: JasperClosedCaptionsStyle
        get() {
            // Same decode-or-default path as the coordinates, but the fallback is the shared
            // JasperClosedCaptionsStyle.default instance.
            return userSettings.closedCaptionsStyle?.let {
                json.decodeFromString(JasperClosedCaptionsStyle.serializer(), it)
            } ?: JasperClosedCaptionsStyle.default
        }
        set(value) {
            userSettings.closedCaptionsStyle =
                json.encodeToString(JasperClosedCaptionsStyle.serializer(), value)
        }
    override var describedVideoActive: Boolean?
        get() = userSettings.describedVideoActive
        set(value) {
            userSettings.describedVideoActive = value
        }
    override var muted: Boolean?
        get() = userSettings.muted
        set(value) {
            userSettings.muted = value
        }
    override var playbackSpeed: Float?
        get() = userSettings.playbackSpeed
        set(value) {
            userSettings.playbackSpeed = value
        }
    override var qualityLevel: String?
        get() = userSettings.qualityLevel
        set(value) {
            userSettings.qualityLevel = value
        }
    override var surroundSoundActive: Boolean?
        get() = userSettings.surroundSoundActive
        set(value) {
            userSettings.surroundSoundActive = value
        }
    override var textLanguage: String?
        get() = userSettings.textLanguage
        set(value) {
            userSettings.textLanguage = value
        }
    override var volume: Int?
        get() = userSettings.volume
        set(value) {
            userSettings.volume = value
        }
    override var wifiOnly: Boolean?
        get() = userSettings.wifiOnly
        set(value) {
            userSettings.wifiOnly = value
        }

    /**
     * ignoreUnknownKeys lets stored JSON carrying extra fields still decode, and isLenient relaxes
     * JSON syntax rules such as quoting.
     */
    private fun JsonBuilder.configureJson() {
        isLenient = true
        ignoreUnknownKeys = true
    }
}
