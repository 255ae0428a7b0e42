package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.api.config.JasperPlaybackRequestOverrides
import ca.zenvazo.jasper.player.request.JasperOfflineData
import kotlinx.serialization.Serializable
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Sealed, so Streaming and Offline are the only subtypes and a when over them needs no else
 * branch.
 */
sealed class JasperPlaybackRequest {

    abstract val contentId: String

    abstract val overrides: JasperPlaybackRequestOverrides?

    abstract val playbackLanguage: String

    abstract val startPositionInSeconds: Long?

    fun asStreamingRequest() = this as? Streaming

    fun isOffline(): Boolean = this is Offline

    @Serializable
    data class Streaming(
        /**
         * Unique content ID
         */
        override val contentId: String,

        /**
         * Playback language, in 2-letter code
         */
        override val playbackLanguage: String = "en",

        /**
         * User's location
         */
        val location: JasperLocation? = null,

        /**
         * Start position in seconds
         */
        override val startPositionInSeconds: Long? = null,

        /**
         * Content share URL
         */
        val shareUrl: String? = null,

        /**
         * Determine if video should be start muted
         */
        val startMuted: Boolean = false,

        /**
         * Content thumbnail URL
         */
        val thumbnailUrl: String? = null,

        /**
         * Starting date time of the live video
         */
        val liveStartTime: String? = null,

        /**
         * Override specific configurations for this request
         */
        override val overrides: JasperPlaybackRequestOverrides? = null
    ) : JasperPlaybackRequest() {

        /**
         * Same as the primary constructor, without a live start time
         */
        constructor(
            contentId: String,
            playbackLanguage: String = "en",
            location: JasperLocation? = null,
            startPositionInSeconds: Long? = null,
            shareUrl: String? = null,
            startMuted: Boolean = false,
            thumbnailUrl: String? = null,
            overrides: JasperPlaybackRequestOverrides? = null
        ) : this(
            contentId,
            playbackLanguage,
            location,
            startPositionInSeconds,
            shareUrl,
            startMuted,
            thumbnailUrl,
            null,
            overrides
        )

        /**
         * Null stays null; otherwise seconds become whole milliseconds, so 90 gives 90000. It is
         * set once from the constructor value and, being outside the primary constructor, is left
         * out of equals, hashCode and copy, which recomputes it.
         */
        val startPositionInMilliseconds = startPositionInSeconds?.toDuration(DurationUnit.SECONDS)?.inWholeMilliseconds

        /**
         * Returns a new request with every other field kept; the receiver itself is not changed.
         */
        fun forceStartMuted() = copy(startMuted = true)
    }

    /**
     * Unlike Streaming, data has no default and must always be supplied.
     */
    data class Offline(
        /**
         * Unique content ID
         */
        override val contentId: String,

        /**
         * Playback language, in 2-letter code
         */
        override val playbackLanguage: String = "en",

        /**
         * Start position in seconds
         */
        override val startPositionInSeconds: Long? = null,

        /**
         * Offline data needed to play content
         */
        val data: JasperOfflineData,

        /**
         * Offline content metadata
         */
        val metadata: JasperOfflineContentMetadata? = null,

        /**
         * Override specific configurations for this request
         */
        override val overrides: JasperPlaybackRequestOverrides? = null,

        /**
         * Offline watch preferences
         */
        val watchPreferences: JasperOfflineWatchPreferences? = null
    ) : JasperPlaybackRequest()

    companion object {
        /**
         * Both strings are empty, replacing the "en" language default; every other field keeps its
         * default, and isOffline() is false for it.
         */
        val none = Streaming(contentId = "", playbackLanguage = "")
    }
}
