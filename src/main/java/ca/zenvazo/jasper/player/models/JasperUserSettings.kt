package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.player.models.texttrackstyle.JasperClosedCaptionsStyle
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperTvCaptionsStyleConfiguration
import ca.zenvazo.jasper.settings.JasperInternalUserSettings
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import com.dralanor.trikot.http.HttpConfiguration

/**
 * Models representing user settings values.
 *
 * @property [textLanguage] The ID of the text / subtitle language selected by the user.
 * Can be null if no text / subtitle language has been set.
 * @property [audioLanguage] The ID of the audio language selected by the user.
 * Can be null if the audio language has not been set.
 * @property [closedCaptionsActive] The state of the closed captions selected by the user.
 * Can be null if the closed captions state has not been set.
 * @property [describedVideoActive] The state of the described video selected by the user.
 * Can be null if the described video state has not been set.
 * @property [surroundSoundActive] The state of the surround sound selected by the user.
 * Can be null if the surround sound state has not been set.
 * @property [playbackSpeed] The playback speed value selected by the user.
 * Can be null if no playback speed value has been set.
 * @property [volume] The volume value selected by the user.
 * Can be null if no volume value has been set.
 * @property [muted] The muted state of the player selected by the user.
 * Can be null if the muted state of the player has not been set.
 * @property [wifiOnly] The state of the wifi only setting selected by the user.
 * Can be null if the wifi only state has not been set.
 * @property [qualityLevel] The level of quality selected by the user.
 * Can be null if no level of quality has been set.
 * @property [closedCaptionsStyle] The closed captions style selected by the user.
 * Can be null if no closed captions style has been set.
 * @property [tvClosedCaptionsStyle] The TV closed captions style selected by the user.
 * Can be null if no TV closed captions style has been set.
 */
data class JasperUserSettings(
    val textLanguage: String? = null,
    val audioLanguage: String? = null,
    val closedCaptionsActive: Boolean? = null,
    val describedVideoActive: Boolean? = null,
    val surroundSoundActive: Boolean? = null,
    val playbackSpeed: Float? = null,
    val volume: Int? = null,
    val muted: Boolean? = null,
    val wifiOnly: Boolean? = null,
    val qualityLevel: String? = null,
    val closedCaptionsStyle: JasperClosedCaptionsStyle? = null,
    val tvClosedCaptionsStyle: JasperTvCaptionsStyleConfiguration? = null,
    val closedCaptionsCoordinates: JasperClosedCaptionsCoordinates? = null
) {
    /**
     * Each decoder below turns one stored JSON string into its model and never throws, so one bad
     * stored value cannot stop the rest of the settings from being built.
     */
    companion object {

        /**
         * Decodes a [JasperClosedCaptionsCoordinates] model from a JSON [String].
         *
         * @param [encodedStyle] The JSON [String] to use to decode the closed captions coordinates model from.
         *
         * @return The [JasperClosedCaptionsCoordinates] associated with the input JSON [String].
         * Null if an error has occurred during the decode process.
         */
        private fun decodeClosedCaptionsCoordinates(encodedStyle: String?): JasperClosedCaptionsCoordinates? {
            // This stays null when the input is null or decoding fails, so the caller cannot tell
            // a missing value from a corrupt one.
            var style: JasperClosedCaptionsCoordinates? = null
            encodedStyle?.let {
                try {
                    // Decoding uses the shared HttpConfiguration JSON instance, so a change to
                    // that configuration changes which stored values decode.
                    style = HttpConfiguration.json.decodeFromString<JasperClosedCaptionsCoordinates>(it)
                } catch (ex: Throwable) {
                    // Any Throwable is caught here, not only serialization errors, and the raw
                    // string is logged in full. A null input skips decoding and logs nothing.
                    JasperLogger.getInstance().e(
                        "JasperUserSettings",
                        "Unable to decode closed captions coordinates from $encodedStyle"
                    )
                }
            }

            return style
        }


        /**
         * Decodes a [JasperClosedCaptionsStyle] model from a JSON [String].
         *
         * @param [encodedStyle] The JSON [String] to use to decode the closed captions style model from.
         *
         * @return The [JasperClosedCaptionsStyle] associated with the input JSON [String].
         * Null if an error has occurred during the decode process.
         */
        private fun decodeClosedCaptionsStyle(encodedStyle: String?): JasperClosedCaptionsStyle? {
            // This follows the same rules as the coordinates decoder: a null input, a failure or
            // bad JSON all give null.
            var style: JasperClosedCaptionsStyle? = null
            encodedStyle?.let {
                try {
                    style = HttpConfiguration.json.decodeFromString<JasperClosedCaptionsStyle>(it)
                } catch (ex: Throwable) {
                    JasperLogger.getInstance().e(
                        "JasperUserSettings",
                        "Unable to decode closed captions styles from $encodedStyle"
                    )
                }
            }

            return style
        }

        /**
         * Decodes a [JasperTvCaptionsStyleConfiguration] model from a JSON [String].
         *
         * @param [encodedStyle] The JSON [String] to use to decode the TV closed captions style model from.
         *
         * @return The [JasperTvCaptionsStyleConfiguration] associated with the input JSON [String].
         * Null if an error has occurred during the decode process.
         */
        private fun decodeTvClosedCaptionsStyle(encodedStyle: String?): JasperTvCaptionsStyleConfiguration? {
            // This follows the same rules as the other decoders: a null input or any decoding
            // failure gives null.
            var style: JasperTvCaptionsStyleConfiguration? = null
            encodedStyle?.let {
                try {
                    style = HttpConfiguration.json.decodeFromString<JasperTvCaptionsStyleConfiguration>(it)
                } catch (ex: Throwable) {
                    JasperLogger.getInstance().e(
                        "JasperUserSettings",
                        "Unable to decode TV closed captions styles from $encodedStyle"
                    )
                }
            }

            return style
        }

        /**
         * Builds a [JasperUserSettings] from a [JasperInternalUserSettings].
         *
         * @param [internalUserSettings] The [JasperInternalUserSettings] to use to generate a
         * [JasperUserSettings].
         *
         * @return The [JasperUserSettings] equivalent of the input [JasperInternalUserSettings].
         */
        fun fromInternalUserSettings(internalUserSettings: JasperInternalUserSettings): JasperUserSettings {
            // Arguments are positional, so they must follow the constructor's order. Swapping two
            // fields of the same type, such as textLanguage and qualityLevel or two Boolean flags,
            // would still compile. Plain values are copied as they are. The three caption fields
            // arrive as JSON strings and are decoded, and each one falls back to null on its own.
            return JasperUserSettings(
                internalUserSettings.textLanguage,
                internalUserSettings.audioLanguage,
                internalUserSettings.closedCaptionsActive,
                internalUserSettings.describedVideoActive,
                internalUserSettings.surroundSoundActive,
                internalUserSettings.playbackSpeed,
                internalUserSettings.volume,
                internalUserSettings.muted,
                internalUserSettings.wifiOnly,
                internalUserSettings.qualityLevel,
                decodeClosedCaptionsStyle(internalUserSettings.closedCaptionsStyle),
                decodeTvClosedCaptionsStyle(internalUserSettings.tvClosedCaptionsStyle),
                decodeClosedCaptionsCoordinates(internalUserSettings.closedCaptionsCoordinates)
            )
        }
    }
}
