package com.welredor.android

import android.net.Uri
import com.welredor.android.common.WelredorParams

/**
 * Provides a set of util methods to report counters, user interaction events and associated states.
 */
interface MediaTracker : EventTracker {

    /**
     * Will identify when a video has unknown (or not set) duration.
     */
    companion object {
        /**
         * @see [setDuration]
         */
        const val UNKNOWN_DURATION = 0L
    }

    /**
     * Class that holds all required and optional params to address Page analytics tag.
     *
     * @param title The title of the page the video is on.
     * @param url The URL of the page the video is on.
     * @param referrer The referrer for the page the video is on.
     *
     */
    class PageProperties(
        val title: String? = null,
        val url: Uri? = null,
        val referrer: Uri? = null
    ) : WelredorParams {
        /**
         * Utility class for building a PageProperties instance using a Java friendly builder pattern.
         */
        class Builder {
            /**
             * All fields start as null, matching the constructor defaults of PageProperties, so an
             * unused builder builds an instance with no title, url or referrer.
             */
            private var title: String? = null
            private var url: Uri? = null
            private var referrer: Uri? = null

            /**
             * The setter returns this builder through apply so that calls can be chained from
             * Java. Passing null clears a value that was set earlier.
             */
            fun setTitle(title: String?) =
                apply { this.title = title }

            fun setUrl(url: Uri?) =
                apply { this.url = url }

            fun setReferrer(referrer: Uri?) =
                apply { this.referrer = referrer }

            /**
             * A new PageProperties is created on every call, so the builder can be reused after
             * build().
             */
            fun build() =
                PageProperties(
                    title = title,
                    url = url,
                    referrer = referrer
                )
        }

        /**
         * Equality is value-based over title, url and referrer. Two instances with all three
         * fields null are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing javaClass rather than using an is-check means an instance only equals
            // another of exactly this class. Together with hashCode, this keeps equality
            // symmetric.
            if (other == null || javaClass != other.javaClass) return false
            val that = other as PageProperties
            if (title != that.title) return false
            if (url != that.url) return false
            if (referrer != that.referrer) return false
            return true
        }

        /**
         * Null fields count as 0. For example, with title "a" (hash 97) and url and referrer null,
         * the result is 97, then 31 * 97 = 3007, then 31 * 3007 = 93217. Keep the field order in
         * step with equals.
         */
        override fun hashCode(): Int {
            var result = title?.hashCode() ?: 0
            result = 31 * result + (url?.hashCode() ?: 0)
            result = 31 * result + (referrer?.hashCode() ?: 0)
            return result
        }

        /**
         * Null fields are printed as "null", so an empty instance prints as
         * PageProperties(title=null, url=null, referrer=null).
         */
        override fun toString(): String = "PageProperties(title=$title, url=$url, referrer=$referrer)"
    }

    /**
     * Class that holds all required and optional params to address Video analytics tag.
     *
     * @param title The title of the video.
     *
     * @param genre The genre of video, i.e. drama, sports, etc.
     * @param contentType e.g. live, dvr
     *
     * @param country The country this content was broadcast, i.e. us,ca,uk etc
     * This could be based on the user’s IP address, which country headquarters, country user info, or on the video content itself.
     *
     * @param runtimeSec Value is defined between 0 to max int. The video length in seconds.
     *
     * @param ageRating The age rating of the video, i.e. PG, NC17.
     *
     * @param originalLanguage Two digits representation of the original language of the video, i.e. en, ko etc.
     * @param audioLanguage   Two digits representation of the audio language, i.e. en, ko etc.
     * @param areSubtitlesEnabled Denotes whether subtitles are turned on ( Once it's turned on - shouldn't change until the instance is destroyed )
     * @param subtitlesLanguage   Two digits representation of the subtitles language, i.e. en, ko etc (should be null if subtitles is off)
     *
     * @param seasonNumber The season number, i.e. 1, 2, 3, etc
     * @param episodeNumber The episode number, i.e. 1, 2, 3, etc
     *
     * @param consecutiveEpisodes The number of consecutive episodes the user has played, i.e. 5 means this is the nth episode, after 5 episodes, 1 would be n + 1 episode, 2 n + 2. This is useful during playlisting, not neccessarily to the episode number
     * @param iabCategories       The IAB genre values e.g.: [IAB-1, IAB-2...]
     *
     */
    class VideoProperties(
        val title: String? = null,
        val genre: List<String>? = null,
        val contentType: List<String>? = null,
        val country: String? = null,
        val runtimeSec: Int? = null,
        val ageRating: String? = null,

        val originalLanguage: String? = null,
        val audioLanguage: String? = null,
        val areSubtitlesEnabled: Boolean? = null,
        val subtitlesLanguage: String? = null,

        val seasonNumber: Int? = null,
        val episodeNumber: Int? = null,

        val consecutiveEpisodes: Int? = null,
        val iabCategories: List<String>? = null
    ) : WelredorParams {

        /**
         * Null runtimeSec passes this check because it is read as 0; only a negative value throws.
         * Builder.build() runs the same check, so a negative runtime stored in the builder
         * surfaces as an IllegalArgumentException from build().
         */
        init {
            if ((runtimeSec ?: 0) < 0) {
                throw IllegalArgumentException("runtimeSec should not be negative")
            }
        }

        /**
         * Utility class for building a VideoProperties instance using a Java friendly builder pattern.
         */
        class Builder {
            /**
             * Every field starts as null, so build() on an untouched builder gives the same result
             * as VideoProperties() with all defaults.
             */
            private var title: String? = null
            private var genre: List<String>? = null
            private var contentType: List<String>? = null
            private var country: String? = null
            private var runtimeSec: Int? = null
            private var ageRating: String? = null
            private var originalLanguage: String? = null
            private var audioLanguage: String? = null
            private var areSubtitlesEnabled: Boolean? = null
            private var subtitlesLanguage: String? = null
            private var seasonNumber: Int? = null
            private var episodeNumber: Int? = null
            private var consecutiveEpisodes: Int? = null
            private var iabCategories: List<String>? = null

            /**
             * Each setter returns this builder through apply so that Java callers can chain calls.
             * Passing null clears a value that was set earlier.
             */
            fun setTitle(title: String?) =
                apply { this.title = title }

            fun setGenre(genre: List<String>?) =
                apply { this.genre = genre }

            fun setContentType(contentType: List<String>?) =
                apply { this.contentType = contentType }

            fun setCountry(country: String?) =
                apply { this.country = country }

            fun setRuntimeSec(runtimeSec: Int?) =
                apply {
                    // applied to enable the domain check provided by the respective setter
                    assignRuntimeSec(runtimeSec)
                }

            fun setAgeRating(ageRating: String?) =
                apply { this.ageRating = ageRating }

            fun setOriginalLanguage(originalLanguage: String?) =
                apply { this.originalLanguage = originalLanguage }

            fun setAudioLanguage(audioLanguage: String?) =
                apply { this.audioLanguage = audioLanguage }

            fun setAreSubtitlesEnabled(areSubtitlesEnabled: Boolean?) =
                apply { this.areSubtitlesEnabled = areSubtitlesEnabled }

            fun setSubtitlesLanguage(subtitlesLanguage: String?) =
                apply { this.subtitlesLanguage = subtitlesLanguage }

            fun setSeasonNumber(seasonNumber: Int?) =
                apply { this.seasonNumber = seasonNumber }

            fun setEpisodeNumber(episodeNumber: Int?) =
                apply { this.episodeNumber = episodeNumber }

            fun setConsecutiveEpisodes(consecutiveEpisodes: Int?) =
                apply { this.consecutiveEpisodes = consecutiveEpisodes }

            fun setIabCategories(iabCategories: List<String>?) =
                apply { this.iabCategories = iabCategories }

            private fun assignRuntimeSec(value: Int?) {
                when {
                    (runtimeSec ?: 0) >= 0 ->
                        runtimeSec = value
                    else ->
                        throw IllegalArgumentException("runtimeSec should not be negative")
                }
            }

            /**
             * build() may be called more than once. Each call creates a new instance from the
             * builder's current values, and later setter calls do not change instances built
             * earlier.
             */
            fun build() =
                VideoProperties(
                    title = title,
                    genre = genre,
                    contentType = contentType,
                    country = country,
                    runtimeSec = runtimeSec,
                    ageRating = ageRating,
                    originalLanguage = originalLanguage,
                    audioLanguage = audioLanguage,
                    areSubtitlesEnabled = areSubtitlesEnabled,
                    subtitlesLanguage = subtitlesLanguage,
                    seasonNumber = seasonNumber,
                    episodeNumber = episodeNumber,
                    consecutiveEpisodes = consecutiveEpisodes,
                    iabCategories = iabCategories
                )
        }

        /**
         * Equality covers all fourteen properties, and a null field only equals null. Any field
         * added to the constructor has to be added here and in hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Exact class match is required, as in PageProperties. List fields are compared with
            // List.equals, so two lists with the same elements in the same order count as equal
            // even when they are different instances.
            if (other == null || javaClass != other.javaClass) return false
            val that = other as VideoProperties
            if (title != that.title) return false
            if (genre != that.genre) return false
            if (contentType != that.contentType) return false
            if (country != that.country) return false
            if (runtimeSec != that.runtimeSec) return false
            if (ageRating != that.ageRating) return false
            if (originalLanguage != that.originalLanguage) return false
            if (audioLanguage != that.audioLanguage) return false
            if (areSubtitlesEnabled != that.areSubtitlesEnabled) return false
            if (subtitlesLanguage != that.subtitlesLanguage) return false
            if (seasonNumber != that.seasonNumber) return false
            if (episodeNumber != that.episodeNumber) return false
            if (consecutiveEpisodes != that.consecutiveEpisodes) return false
            if (iabCategories != that.iabCategories) return false
            return true
        }

        /**
         * Fields are folded in the same order that equals compares them, each step being result =
         * 31 * result + hash. Overflow simply wraps, which is harmless for a hash. A new field
         * must be added to equals, hashCode and toString together, or equal instances could hash
         * differently.
         */
        override fun hashCode(): Int {
            var result = title?.hashCode() ?: 0
            result = 31 * result + (genre?.hashCode() ?: 0)
            result = 31 * result + (contentType?.hashCode() ?: 0)
            result = 31 * result + (country?.hashCode() ?: 0)
            // Int? fields are added as their raw value with null read as 0, since an Int hashes to
            // itself. A runtimeSec of 0 and a null runtimeSec therefore hash the same, although
            // equals still tells them apart.
            result = 31 * result + (runtimeSec ?: 0)
            result = 31 * result + (ageRating?.hashCode() ?: 0)
            result = 31 * result + (originalLanguage?.hashCode() ?: 0)
            result = 31 * result + (audioLanguage?.hashCode() ?: 0)
            result = 31 * result + (areSubtitlesEnabled?.hashCode() ?: 0)
            result = 31 * result + (subtitlesLanguage?.hashCode() ?: 0)
            result = 31 * result + (seasonNumber ?: 0)
            result = 31 * result + (episodeNumber ?: 0)
            result = 31 * result + (consecutiveEpisodes ?: 0)
            result = 31 * result + (iabCategories?.hashCode() ?: 0)
            return result
        }

        /**
         * trimMargin removes everything up to and including each leading '|', so the output spans
         * several lines with one field per line. The runtimeSec value is printed under the key
         * "runtime".
         */
        override fun toString(): String {
            return """
                |VideoProperties(
                |title=$title,
                |genre=$genre,
                |contentType=$contentType,
                |country=$country,
                |runtime=$runtimeSec,
                |ageRating=$ageRating,
                |originalLanguage=$originalLanguage,
                |audioLanguage=$audioLanguage,
                |areSubtitlesEnabled=$areSubtitlesEnabled,
                |subtitlesLanguage=$subtitlesLanguage,
                |seasonNumber=$seasonNumber,
                |episodeNumber=$episodeNumber,
                |consecutiveEpisodes=$consecutiveEpisodes,
                |iabCategories=$iabCategories)
                """.trimMargin()
        }
    }

    /**
     * Will track a 'page' event (page = general area on the app like 'main screen', 'contacts screen')
     * @param eventName The name on the event you want to register.
     */
    fun trackWithMediaProperties(eventName: String)

    /**
     * Will track an event with a set of media related properties
     * @param eventName The name on the event you want to register.
     * @param eventProperties A set of properties that will be associated to the event being
     * tracked
     */
    fun trackWithMediaProperties(eventName: String, eventProperties: EventProperties?)

    /**
     * Will set the duration of the video and denotes that a new "scope" / observing session
     * starts. This can be set multiple times during video instance life. Setting the duration after a VIDEO_STOPPED event
     * would ensure that new "scope" / session will be created. This value will change the opportunity to
     * avoid multiple reporting to the same video view, measuring a minimum percentage value and overall
     * reporting of video related percentages.
     *
     * - Setting the duration with UNKNOWN_DURATION will create a new "scope" / session to observe percentages.
     * - Pause, Stop, Play and Track events are scoped within the duration set.
     *
     * @param duration The duration (in millis) for this video
     */
    fun setDuration(duration: Long)

    /**
     * Will report a VIDEO_PLAYED event and denotes that this video has started. Repeated VIDEO_PLAYED event calls are discarded.
     * The opportunity to report 'VIDEO_VIEW' is reset once the user pauses the video.
     * The opportunity to report is limited by the duration set @see [setDuration]
     * @param position the current video playback position. If null video automatically to a VIDEO_PLAYING state
     */
    fun play(position: Long? = null)

    /**
     * Will report a VIDEO_PAUSED event. Repeated VIDEO_PAUSED event calls are discarded.
     * Further playback/play calls within the scope of this duration will report a VIDEO_PLAYING event.
     * Causation to allow reporting of summary metrics: total video play time for all observed views,
     * average view duration, etc.
     * Will ignore setting the video progress less than 0.
     */
    fun pause()

    /**
     * Will report a VIDEO_STOPPED event. Repeated VIDEO_STOPPED event calls are discarded.
     * Events related to playback will not be reported until a new VIDEO_VIEW / PLAY event is fired. (same as constructor value).
     * The opportunity to report video events is limited by the duration set @see [setDuration].
     * Setting the duration after a STOP event would create a new "scope" and allow play/pause/percentage events to fired again.
     */
    fun stop()

    /**
     * Creates a new AdTracker and returns an AdView helper to track ad playback.
     *
     * Note: Client is responsible for calling AdTracker.playAd and AdTracker.endAd.
     *
     * @param durationMs length of advertisement
     * @param adProperties the essential properties of video related advertisement event
     */
    fun trackAdView(durationMs: Long, adProperties: AdTracker.AdProperties?): AdTracker
}
