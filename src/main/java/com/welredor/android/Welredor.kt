package com.welredor.android

import android.content.Context
import android.net.Uri
import com.welredor.android.MediaTracker.PageProperties
import com.welredor.android.MediaTracker.VideoProperties
import com.welredor.android.common.Logger
import com.welredor.android.common.LoggerImpl
import com.welredor.android.identity.AliasProvider
import com.welredor.android.internal.Sdk
import com.welredor.android.metrics.ApiFunction
import com.welredor.android.metrics.SdkMetrics
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The audience SDK's entry point for a workspace: it tracks pages, videos, video ads and custom
 * events for the user, keeps the user's identities, and gives ad requests their targeting.
 */
class Welredor @JvmOverloads constructor(
    context: Context,
    projectId: UUID,
    apiKey: UUID,
    aliasProviders: List<AliasProvider> = emptyList(),
) : WelredorApi {

    internal val sdk = Sdk(context, projectId, apiKey, aliasProviders)

    private var pageTitle: String? = null
    private var pageUrl: Uri? = null
    private var pageReferrer: Uri? = null

    /** Builds a Welredor for a workspace from its context, workspace id and API key. */
    class Builder {
        private var context: Context? = null
        private var workspaceId: UUID? = null
        private var apiKey: UUID? = null
        private var aliasProviders: List<AliasProvider> = emptyList()

        fun context(context: Context) = apply { this.context = context }
        fun workspaceId(workspaceId: UUID) = apply { this.workspaceId = workspaceId }
        fun apiKey(apiKey: UUID) = apply { this.apiKey = apiKey }
        fun aliasProviders(aliasProviders: List<AliasProvider>) = apply { this.aliasProviders = aliasProviders }

        fun build(): Welredor = Welredor(
            checkNotNull(context) { "A context is needed" },
            checkNotNull(workspaceId) { "A workspace id is needed" },
            checkNotNull(apiKey) { "An API key is needed" },
            aliasProviders,
        )
    }

    // region WelredorSdk

    override val currentActivations: Map<String, List<String>>
        get() = sdk.activations

    override fun currentUserId(): String = sdk.userId

    override fun workspaceId(): String = sdk.workspaceId.toString()

    override fun viewId(): String? = sdk.viewId

    override fun sessionId(): String? = sdk.sessionId()

    override fun logger(): Logger = LoggerImpl

    override fun recordGamTargeting(segments: List<String>) = sdk.recordGamTargeting(segments)

    override fun <T> trackApiCall(function: ApiFunction, block: () -> T): T = sdk.trackApiCall(function, block)

    // endregion

    override val currentMetrics: SdkMetrics
        get() = sdk.metrics()

    override fun clearPersistentData(onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) {
        try {
            trackApiCall(ApiFunction.CLEAR_PERSISTENT_DATA) { sdk.clearPersistentData() }
        } catch (e: RuntimeException) {
            onFailure(e)
            return
        }
        onSuccess()
    }

    override suspend fun clearPersistentData(): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching { trackApiCall(ApiFunction.CLEAR_PERSISTENT_DATA) { sdk.clearPersistentData() } }
    }

    override fun setDeveloperMode(enable: Boolean) = sdk.setDeveloperMode(enable)

    override fun setIdentity(identity: String) = setIdentity(identity, Alias.LOWEST_PRIORITY, Alias.NEVER_EXPIRE)

    override fun setIdentity(identity: String, priority: Int?, expiry: Date?) =
        setIdentity(listOf(Alias.create(IDENTITY_TAG, identity, priority, expiry)))

    override fun setIdentity(aliases: List<Alias>) = trackApiCall(ApiFunction.SET_IDENTITY) { sdk.addAliases(aliases) }

    @Deprecated("Please use the PageTracker api to track page referrer.")
    override fun setReferrer(referrer: Uri?) {
        pageReferrer = referrer
    }

    @Deprecated("Please use the PageTracker api to track page url.")
    override fun setUrl(url: Uri?) {
        pageUrl = url
    }

    @Deprecated("Please use the PageTracker api to track page title.")
    override fun setTitle(title: String?) {
        pageTitle = title
    }

    @Deprecated("Deprecated, please use the trackVideoView function instead")
    override fun createVideoTracker(
        duration: Long,
        eventProperties: EventProperties?,
        title: String?,
        url: Uri?,
        referrer: Uri?,
    ): MediaTracker = trackVideoView(duration, VideoProperties(title = title), PageProperties(title, url, referrer), eventProperties)

    override fun trackVideoView(
        durationMilliseconds: Long,
        videoProperties: VideoProperties?,
        pageProperties: PageProperties?,
        customEventProperties: EventProperties?,
    ): MediaTracker = trackApiCall(ApiFunction.TRACK_VIDEO_VIEW) {
        startView(pageProperties)
        VideoTracker(durationMilliseconds, videoProperties, customEventProperties)
    }

    override fun trackVideoAdView(
        durationMs: Long,
        adProperties: AdTracker.AdProperties?,
        pageProperties: PageProperties?,
        customEventProperties: EventProperties?,
    ): AdTracker = trackApiCall(ApiFunction.TRACK_AD_VIEW) {
        startView(pageProperties)
        VideoAdTracker(durationMs, adProperties, customEventProperties)
    }

    override fun trackPage(eventProperties: EventProperties?, title: String?, url: Uri?, referrer: Uri?): PageTracker =
        trackApiCall(ApiFunction.TRACK_PAGE) {
            startView(PageProperties(title ?: pageTitle, url ?: pageUrl, referrer ?: pageReferrer))
            val viewId = sdk.viewId
            sdk.track("Pageview", EventProperties.merge(pageEventProperties(title ?: pageTitle, url ?: pageUrl, referrer ?: pageReferrer), eventProperties))
            object : PageTracker {
                override fun track(eventName: String, properties: EventProperties?) {
                    sdk.viewId = viewId
                    trackApiCall(ApiFunction.TRACK_EVENT) { sdk.track(eventName, properties) }
                }

                override fun close() {
                    if (sdk.viewId == viewId) sdk.viewId = null
                }
            }
        }

    override fun eventTracker(): EventTracker = object : EventTracker {
        override fun track(eventName: String, properties: EventProperties?) =
            trackApiCall(ApiFunction.TRACK_EVENT) { sdk.track(eventName, properties) }
    }

    override fun triggersProvider(): TriggersProvider = TriggersProvider { emptyMap() }

    override fun close() = sdk.close()

    private fun startView(pageProperties: PageProperties?) {
        sdk.viewId = UUID.randomUUID().toString()
        pageProperties?.let {
            pageTitle = it.title
            pageUrl = it.url
            pageReferrer = it.referrer
        }
    }

    private fun pageEventProperties(title: String?, url: Uri?, referrer: Uri?) = EventProperties.from(
        "title" to title,
        "url" to url?.toString(),
        "referrer" to referrer?.toString(),
    )

    private inner class VideoTracker(
        private var durationMs: Long,
        private val videoProperties: VideoProperties?,
        private val customProperties: EventProperties?,
    ) : MediaTracker {
        private val viewId = sdk.viewId

        init {
            trackWithMediaProperties("Videoview", customProperties)
        }

        private fun mediaProperties(): EventProperties = EventProperties.merge(
            EventProperties.from(
                "duration_ms" to durationMs,
                "video_title" to videoProperties?.title,
                "genre" to videoProperties?.genre,
                "content_type" to videoProperties?.contentType,
                "country" to videoProperties?.country,
                "runtime_sec" to videoProperties?.runtimeSec,
                "age_rating" to videoProperties?.ageRating,
                "original_language" to videoProperties?.originalLanguage,
                "audio_language" to videoProperties?.audioLanguage,
                "subtitles_enabled" to videoProperties?.areSubtitlesEnabled,
                "subtitles_language" to videoProperties?.subtitlesLanguage,
                "season_number" to videoProperties?.seasonNumber,
                "episode_number" to videoProperties?.episodeNumber,
                "consecutive_episodes" to videoProperties?.consecutiveEpisodes,
                "iab_categories" to videoProperties?.iabCategories,
            ),
            customProperties,
        )

        override fun track(eventName: String, properties: EventProperties?) {
            sdk.viewId = viewId
            trackApiCall(ApiFunction.TRACK_EVENT) { sdk.track(eventName, properties) }
        }

        override fun trackWithMediaProperties(eventName: String) = trackWithMediaProperties(eventName, null)

        override fun trackWithMediaProperties(eventName: String, eventProperties: EventProperties?) =
            track(eventName, EventProperties.merge(mediaProperties(), eventProperties))

        override fun setDuration(duration: Long) {
            durationMs = duration
        }

        override fun play(position: Long?) =
            trackWithMediaProperties("VideoPlay", position?.let { EventProperties.from("position_ms" to it) })

        override fun pause() = trackWithMediaProperties("VideoPause")

        override fun stop() = trackWithMediaProperties("VideoStop")

        override fun trackAdView(durationMs: Long, adProperties: AdTracker.AdProperties?): AdTracker =
            trackApiCall(ApiFunction.TRACK_AD_VIEW) { VideoAdTracker(durationMs, adProperties, customProperties) }
    }

    private inner class VideoAdTracker(
        private val durationMs: Long,
        private val adProperties: AdTracker.AdProperties?,
        private val customProperties: EventProperties?,
    ) : AdTracker {
        private val viewId = sdk.viewId

        init {
            trackWithAdProperties("VideoAdView")
        }

        override fun track(eventName: String, properties: EventProperties?) {
            sdk.viewId = viewId
            trackApiCall(ApiFunction.TRACK_EVENT) { sdk.track(eventName, properties) }
        }

        override fun trackWithAdProperties(eventName: String) =
            track(eventName, EventProperties.merge(adEventProperties(), customProperties))

        override fun trackWithAdProperties(eventName: String, customProperties: EventProperties) =
            track(eventName, EventProperties.merge(EventProperties.merge(adEventProperties(), this.customProperties), customProperties))

        private fun adEventProperties() = EventProperties.merge(
            EventProperties.from("duration_ms" to durationMs),
            adProperties?.toEventProperties(),
        )

        override fun play(positionMs: Long?) = trackWithAdProperties(
            "VideoAdEngagement", EventProperties.from("action" to "play", "position_ms" to positionMs),
        )

        override fun pause() = trackWithAdProperties("VideoAdEngagement", EventProperties.from("action" to "pause"))

        override fun clicked() = trackWithAdProperties("VideoAdClicked")

        override fun completion() = trackWithAdProperties("VideoAdCompletion")
    }

    companion object {
        /** The tag of an identity set without one. */
        const val IDENTITY_TAG = "identity"
    }
}
