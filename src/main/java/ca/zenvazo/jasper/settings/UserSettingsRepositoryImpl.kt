/*
 * Persists a fixed set of player preferences as key-value entries in a Settings store and exposes
 * each one as a nullable property. Every getter reads its key with the matching typed getOrNull
 * call, so a key that was never written, or was removed, reads back as null. Every setter removes
 * the key when given null and otherwise passes the value to putValue, which picks the typed put
 * call. The store is taken from the shared atomic reference once, on the first property access, so
 * that reference should be filled before any setting is touched.
 */
package ca.zenvazo.jasper.settings

import com.russhwolf.settings.Settings
import kotlinx.atomicfu.AtomicRef
import unnamed.AssertionLogger

/**
 * Each property maps to exactly one key from the companion object, and a value must be written and
 * read with the same type, for example volume as Int and playbackSpeed as Float.
 */
internal class UserSettingsRepositoryImpl(
    private val settingsReference: AtomicRef<Settings?>,
) : JasperInternalUserSettings {

    // Resolved on first use; falls back to the default platform settings when no instance was provided.
    private val settingsLazy: Lazy<Settings> = lazy {
        // The reference is read only here, and the lazy result is cached for the life of this
        // object, so an instance placed into the reference after the first access is not picked
        // up.
        settingsReference.value ?: Settings()
    }

    /**
     * Every accessor goes through this delegate, so whichever accessor runs first triggers the
     * lookup.
     */
    private val settings: Settings by settingsLazy


    companion object
    {
        // These strings are the persisted identifiers; changing one leaves values saved under the
        // old string unreachable through the properties.
        private const val KEY_AUDIO_LANGUAGE = "jasper_audio_language"

        private const val KEY_CC_ACTIVE = "jasper_cc_active"

        private const val KEY_CLOSED_CAPTIONS_COORDINATES =
            "jasper_closed_captions_coordinates"

        private const val KEY_CLOSED_CAPTIONS_STYLE = "jasper_closed_captions_style"

        private const val KEY_DESCRIBED_VIDEO_ACTIVE = "jasper_described_video_active"

        private const val KEY_HDR_ENABLED = "jasper_hdr_enabled"

        private const val KEY_MUTED = "jasper_muted"

        private const val KEY_PLAYBACK_SPEED = "jasper_playback_speed"

        private const val KEY_QUALITY_LEVEL = "jasper_quality_level"

        private const val KEY_SURROUND_SOUND_ACTIVE = "jasper_surround_sound_active"

        private const val KEY_TEXT_LANGUAGE = "jasper_text_language"

        private const val KEY_TV_CLOSED_CAPTIONS_STYLE =
            "jasper_tv_closed_captions_style"

        private const val KEY_VOLUME = "jasper_volume"

        private const val KEY_WIFI_ONLY = "jasper_wifi_only"
    }

    // Stores the value with the put method matching its static type.
    private inline fun <reified T> Settings.putValue(key: String, value: T) {
        // The branch is chosen from the type argument at the call site, not from the runtime
        // value. The playbackSpeed setter passes a Float and lands on putFloat; the volume setter
        // lands on putInt. Types outside these six go to AssertionLogger.fail, and nothing is
        // stored.
        when (T::class) {
            Int::class -> putInt(key, value as Int)
            Long::class -> putLong(key, value as Long)
            String::class -> putString(key, value as String)
            Float::class -> putFloat(key, value as Float)
            Double::class -> putDouble(key, value as Double)
            Boolean::class -> putBoolean(key, value as Boolean)
            else -> AssertionLogger.fail("Invalid type!")
        }
    }

    override var audioLanguage: String?
        get() = settings.getStringOrNull(KEY_AUDIO_LANGUAGE)
        set(value) {
            // Null clears the entry instead of storing a placeholder, so the getter then returns
            // null, just as for a key that was never set.
            if (value == null) {
                settings.remove(KEY_AUDIO_LANGUAGE)
            } else
            {
                // After the null check the value is a non-null String, so putValue stores it with
                // putString.
                settings.putValue(KEY_AUDIO_LANGUAGE, value)
            }
        }

    override var closedCaptionsActive: Boolean?
        get() = settings.getBooleanOrNull(KEY_CC_ACTIVE)
        set(value) {
            if (value == null) {
                settings.remove(KEY_CC_ACTIVE)
            } else
            {
                settings.putValue(KEY_CC_ACTIVE, value)
            }
        }

    override var closedCaptionsCoordinates: String?
        get() = settings.getStringOrNull(KEY_CLOSED_CAPTIONS_COORDINATES)
        set(value) {
            if (value == null) {
                settings.remove(KEY_CLOSED_CAPTIONS_COORDINATES)
            } else
            {
                settings.putValue(KEY_CLOSED_CAPTIONS_COORDINATES, value)
            }
        }

    override var closedCaptionsStyle: String?
        get() = settings.getStringOrNull(KEY_CLOSED_CAPTIONS_STYLE)
        set(value) {
            if (value == null) {
                settings.remove(KEY_CLOSED_CAPTIONS_STYLE)
            } else
            {
                settings.putValue(KEY_CLOSED_CAPTIONS_STYLE, value)
            }
        }

    override var describedVideoActive: Boolean?
        get() = settings.getBooleanOrNull(KEY_DESCRIBED_VIDEO_ACTIVE)
        set(value) {
            if (value == null) {
                settings.remove(KEY_DESCRIBED_VIDEO_ACTIVE)
            } else
            {
                settings.putValue(KEY_DESCRIBED_VIDEO_ACTIVE, value)
            }
        }

    override var hdrEnabled: Boolean?
        get() = settings.getBooleanOrNull(KEY_HDR_ENABLED)
        set(value) {
            if (value == null) {
                settings.remove(KEY_HDR_ENABLED)
            } else
            {
                settings.putValue(KEY_HDR_ENABLED, value)
            }
        }

    override var muted: Boolean?
        get() = settings.getBooleanOrNull(KEY_MUTED)
        set(value) {
            if (value == null) {
                settings.remove(KEY_MUTED)
            } else
            {
                settings.putValue(KEY_MUTED, value)
            }
        }

    /**
     * Read with getFloatOrNull and written through the Float branch, so a speed such as 1.5
     * round-trips unchanged.
     */
    override var playbackSpeed: Float?
        get() = settings.getFloatOrNull(KEY_PLAYBACK_SPEED)
        set(value) {
            if (value == null) {
                settings.remove(KEY_PLAYBACK_SPEED)
            } else
            {
                settings.putValue(KEY_PLAYBACK_SPEED, value)
            }
        }

    override var qualityLevel: String?
        get() = settings.getStringOrNull(KEY_QUALITY_LEVEL)
        set(value) {
            if (value == null) {
                settings.remove(KEY_QUALITY_LEVEL)
            } else
            {
                settings.putValue(KEY_QUALITY_LEVEL, value)
            }
        }

    override var surroundSoundActive: Boolean?
        get() = settings.getBooleanOrNull(KEY_SURROUND_SOUND_ACTIVE)
        set(value) {
            if (value == null) {
                settings.remove(KEY_SURROUND_SOUND_ACTIVE)
            } else
            {
                settings.putValue(KEY_SURROUND_SOUND_ACTIVE, value)
            }
        }

    override var textLanguage: String?
        get() = settings.getStringOrNull(KEY_TEXT_LANGUAGE)
        set(value) {
            if (value == null) {
                settings.remove(KEY_TEXT_LANGUAGE)
            } else
            {
                settings.putValue(KEY_TEXT_LANGUAGE, value)
            }
        }

    override var tvClosedCaptionsStyle: String?
        get() = settings.getStringOrNull(KEY_TV_CLOSED_CAPTIONS_STYLE)
        set(value) {
            if (value == null) {
                settings.remove(KEY_TV_CLOSED_CAPTIONS_STYLE)
            } else
            {
                settings.putValue(KEY_TV_CLOSED_CAPTIONS_STYLE, value)
            }
        }

    /**
     * No range is enforced here, so any Int, including a negative one, is saved as given.
     */
    override var volume: Int?
        get() = settings.getIntOrNull(KEY_VOLUME)
        set(value) {
            if (value == null) {
                settings.remove(KEY_VOLUME)
            } else
            {
                settings.putValue(KEY_VOLUME, value)
            }
        }

    /**
     * True and false are both stored explicitly; only null removes the key, so that the getter
     * reports no preference.
     */
    override var wifiOnly: Boolean?
        get() = settings.getBooleanOrNull(KEY_WIFI_ONLY)
        set(value) {
            if (value == null) {
                settings.remove(KEY_WIFI_ONLY)
            } else
            {
                settings.putValue(KEY_WIFI_ONLY, value)
            }
        }

}
