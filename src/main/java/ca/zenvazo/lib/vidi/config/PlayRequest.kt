/*
 * Holds the settings for one playback request, filled in through the nested Builder. PlayRequest
 * copies each Builder field once in its constructor. buildUpon goes the other way, seeding a new
 * Builder from the current values so a caller can change some of them and build again. A few
 * fields stay var after build, and buildUpon picks up their current values. The audio capture
 * policy takes part only on Android Q and above, both in the Builder's default and in buildUpon.
 */
package ca.zenvazo.lib.vidi.config

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.annotation.RestrictTo
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import ca.zenvazo.lib.vidi.player.offline.OfflinePlaybackData
import ca.zenvazo.lib.vidi.player.utils.Language
import ca.zenvazo.lib.vidi.video.ImaParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope

class PlayRequest(builder: Builder) {

    @JvmField
    val activity = builder.activity
    /**
     * Recomputed on each access. An AppCompatActivity yields its lifecycleScope, which is
     * cancelled when the activity is destroyed; a plain Activity or a null activity falls back to
     * GlobalScope.
     */
    internal val coroutineScope: CoroutineScope
        get() = (activity as? AppCompatActivity)?.lifecycleScope ?: GlobalScope
    @JvmField
    val contentId = builder.contentId

    @JvmField
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    val lastPlaybackPosition = builder.lastPlaybackPosition
    /**
     * Still var after build, like imaParams and offlinePlaybackData, so a change made on this
     * request is what buildUpon passes on.
     */
    @JvmField
    var videoPlayerContainer = builder.videoPlayerContainer

    @JvmField
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    val contentLanguage = builder.contentLanguage

    @JvmField
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    val playbackLanguage = builder.playbackLanguage

    // Always -1: setChannelID doesn't change it
    @JvmField
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    val channelID: Int = -1

    @JvmField
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    val audioCapturePolicy = builder.audioCapturePolicy

    @JvmField
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    var imaParams = builder.imaParams

    @JvmField
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    var offlinePlaybackData = builder.offlinePlaybackData

    /**
     * Never null: when setAnalyticsExtras was not called, the request gets a fresh empty Bundle.
     */
    @JvmField
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    val analyticsExtras = builder.analyticsExtras ?: Bundle()

    /**
     * analyticsExtras is non-null here and setAnalyticsExtras copies it, so the new Builder does
     * not share this request's Bundle.
     */
    fun buildUpon(): Builder {
        val builder = Builder()
                .setActivity(activity)
                .setContentId(contentId)
                .setLastPlaybackPosition(lastPlaybackPosition)
                .setVideoPlayerContainer(videoPlayerContainer)
                .setContentLanguage(contentLanguage)
                .setPlaybackLanguage(playbackLanguage)
                .setChannelID(channelID)
                .setOfflinePlaybackData(offlinePlaybackData)
                .setImaParams(imaParams)
                .setAnalyticsExtras(analyticsExtras)

        // Below Q the policy is not copied, and the new Builder keeps its default of 0, the same
        // value a request built on that device already holds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.setAllowedAudioCapturePolicy(audioCapturePolicy)
        }

        return builder
    }


    /**
     * Defaults are null references and 0 for contentId and lastPlaybackPosition. Each setter
     * returns this for chaining, and build can be called more than once.
     */
    class Builder {
        internal var activity: Activity? = null
        internal var contentId: Int = 0
        internal var lastPlaybackPosition: Int = 0
        internal var videoPlayerContainer: ViewGroup? = null

        internal var contentLanguage: Language? = null

        internal var playbackLanguage: Language? = null
        internal var audioCapturePolicy: Int = 0
        internal var imaParams: ImaParams? = null

        internal var offlinePlaybackData: OfflinePlaybackData? = null

        internal var analyticsExtras: Bundle? = null

        /**
         * On Q and above, a request built without setAllowedAudioCapturePolicy carries 3 instead
         * of 0.
         */
        init {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this.audioCapturePolicy = 3
            }
        }

        fun setActivity(activity: Activity?): Builder {
            this.activity = activity
            return this
        }

        fun setContentId(contentId: Int): Builder {
            this.contentId = contentId
            return this
        }

        @RestrictTo(RestrictTo.Scope.LIBRARY)
        fun setLastPlaybackPosition(lastPosition: Int): Builder {
            this.lastPlaybackPosition = lastPosition
            return this
        }

        fun setVideoPlayerContainer(container: ViewGroup?): Builder {
            this.videoPlayerContainer = container
            return this
        }

        /**
         * Writes the same field as setContentLanguage but accepts no null. Whichever of the two
         * setters runs last wins.
         */
        fun setLanguage(language: Language): Builder {
            this.contentLanguage = language
            return this
        }

        @RestrictTo(RestrictTo.Scope.LIBRARY)
        fun setContentLanguage(contentLanguage: Language?): Builder {
            this.contentLanguage = contentLanguage
            return this
        }

        fun setPlaybackLanguage(language: Language?): Builder {
            this.playbackLanguage = language
            return this
        }

        @RequiresApi(Build.VERSION_CODES.Q)
        fun setAllowedAudioCapturePolicy(audioCapturePolicy: Int): Builder {
            this.audioCapturePolicy = audioCapturePolicy
            return this
        }

        fun setImaParams(value: ImaParams?): Builder {
            imaParams = value
            return this
        }

        /**
         * Stores a copy, so later changes to the caller's Bundle do not reach the Builder or the
         * request.
         */
        fun setAnalyticsExtras(analyticsExtras: Bundle): Builder {
            this.analyticsExtras = Bundle(analyticsExtras)
            return this
        }

        fun setOfflinePlaybackData(metadata: OfflinePlaybackData?): Builder {
            this.offlinePlaybackData = metadata
            return this
        }

        /**
         * Reads the Builder's current values. Later setter calls replace Builder fields and leave
         * requests already built unchanged.
         */
        fun build(): PlayRequest {
            return PlayRequest(this)
        }

        @RestrictTo(RestrictTo.Scope.LIBRARY)
        fun setChannelID(channelID: Int): Builder {
            return this
        }
    }
}
