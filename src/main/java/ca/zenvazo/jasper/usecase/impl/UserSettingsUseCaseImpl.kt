/*
 * Adapts JasperInternalUserSettings to the user-settings use case. Most properties read and write
 * the stored value unchanged, audioLanguage is lowercased both ways, and the three caption
 * settings are stored as JSON strings. Reading a caption setting decodes its string with a lenient
 * Json instance and falls back to the type's default when nothing is stored or decoding throws.
 * Only changes to the TV caption style are also pushed to a subject that backs
 * tvClosedCaptionsStylePublisher.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.player.models.JasperClosedCaptionsCoordinates
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperClosedCaptionsStyle
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperTvCaptionsStyleConfiguration
import ca.zenvazo.jasper.settings.JasperInternalUserSettings
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase

import com.dralanor.trikot.streams.reactive.Publishers

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

import org.reactivestreams.Publisher

internal class UserSettingsUseCaseImpl(private val userSettings: JasperInternalUserSettings) : JasperUserSettingsUseCase {
    companion object {
        /**
         * Lenient parsing accepts loosely formatted JSON, and unknown keys are skipped, so a
         * stored string carrying fields these model classes lack still decodes.
         */
        private fun configureJson(builder: JsonBuilder) = with(builder) {
            isLenient = true
            ignoreUnknownKeys = true
        }
    }

    private val json = Json { configureJson(this) }

    /**
     * Seeded by running the tvClosedCaptionsStyle getter during construction. Property
     * initializers run in declaration order, so json above must stay declared first. Only the
     * tvClosedCaptionsStyle setter updates this subject, so writes made directly to userSettings
     * are not emitted.
     */
    private val tvClosedCaptionsStyleSubject = Publishers.behaviorSubject(tvClosedCaptionsStyle)
    override val tvClosedCaptionsStylePublisher: Publisher<JasperTvCaptionsStyleConfiguration> =
        tvClosedCaptionsStyleSubject

    /**
     * Lowercased on both read and write, so setting "FR" stores and returns "fr". Values written
     * to userSettings by other code still come back lowercased, and lowercase() uses the invariant
     * locale.
     */
    override var audioLanguage: String?
        get() = userSettings.audioLanguage?.lowercase()
        set(value) {
            userSettings.audioLanguage = value?.lowercase()
        }

    override var closedCaptionsActive: Boolean?
        get() = userSettings.closedCaptionsActive
        set(value) {
            userSettings.closedCaptionsActive = value
        }

    override var closedCaptionsCoordinates: JasperClosedCaptionsCoordinates
        get() = userSettings.closedCaptionsCoordinates?.let {
            // Any exception from decoding, such as malformed text, is caught and replaced with the
            // default; a null stored value reaches the same default through the elvis. Either way,
            // bad stored data does not surface as an error.
            runCatching {
                json.decodeFromString(
                    JasperClosedCaptionsCoordinates.serializer(),
                    it
                )
            }.getOrDefault(
                JasperClosedCaptionsCoordinates.default
            )
        } ?: JasperClosedCaptionsCoordinates.default
        set(value) {
            // Stored as the encoded JSON string. The non-null type means this never writes null,
            // so the default fallback applies only to unset or unreadable data.
            userSettings.closedCaptionsCoordinates =
                json.encodeToString(JasperClosedCaptionsCoordinates.serializer(), value)
        }

    override var closedCaptionsStyle: JasperClosedCaptionsStyle
        get() = userSettings.closedCaptionsStyle?.let {
            runCatching {
                json.decodeFromString(
                    JasperClosedCaptionsStyle.serializer(),
                    it
                )
            }.getOrDefault(
                JasperClosedCaptionsStyle.default
            )
        } ?: JasperClosedCaptionsStyle.default
        set(value) {
            userSettings.closedCaptionsStyle = json.encodeToString(JasperClosedCaptionsStyle.serializer(), value)
        }

    override var describedVideoActive: Boolean?
        get() = userSettings.describedVideoActive
        set(value) {
            userSettings.describedVideoActive = value
        }

    override var hdrEnabled: Boolean?
        get() = userSettings.hdrEnabled
        set(value) {
            userSettings.hdrEnabled = value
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

    override var tvClosedCaptionsStyle: JasperTvCaptionsStyleConfiguration
        get() = userSettings.tvClosedCaptionsStyle?.let {
            runCatching {
                json.decodeFromString(
                    JasperTvCaptionsStyleConfiguration.serializer(),
                    it
                )
            }.getOrDefault(
                JasperTvCaptionsStyleConfiguration.default
            )
        } ?: JasperTvCaptionsStyleConfiguration.default
        set(value) {
            // Storage is written before the subject emits. The emitted object is the one passed
            // in, not one decoded back from storage.
            userSettings.tvClosedCaptionsStyle = json.encodeToString(JasperTvCaptionsStyleConfiguration.serializer(), value)
            tvClosedCaptionsStyleSubject.value = value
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
}
