package com.welredor.android

import android.net.Uri
import androidx.annotation.CheckResult
import com.welredor.android.MediaTracker.PageProperties
import com.welredor.android.MediaTracker.VideoProperties
import com.welredor.android.metrics.SdkMetrics
import java.io.Closeable
import java.util.Date

/**
 * This class is intended to be the entry point for using the SDK
 */
interface WelredorApi : WelredorSdk, Closeable {
    /**
     * Returns the currentMetrics collected by the SDK
     */
    @get:Suppress("GetterSetterNames")
    val currentMetrics: SdkMetrics

    /**
     * Clears all persistent data that the SDK has stored
     *
     * @param onSuccess the block to execute when all data is successfully cleared
     * @param onFailure the block to execute when there was a failure in clearing all data
     */
    fun clearPersistentData(onSuccess: () -> Unit, onFailure: (Throwable) -> Unit)

    /**
     * Coroutine version of clearPersistentData
     */
    suspend fun clearPersistentData(): Result<Unit>

    /**
     * Sets `developerMode` to `enable`.
     */
    fun setDeveloperMode(enable: Boolean)

    /**
     * This method will open a 'session', configure the tracking id from now on and immediately
     * reporting a Client alias to be watched in the dashboards
     * @param identity The required user id for tracking a particular user
     */
    fun setIdentity(identity: String)

    /**
     * This method will open a 'session', configure the tracking id from now on and immediately
     * reporting a Client alias to be watched in the dashboards
     * Optional values can be provided such as Priority and Expiry for alias merging in the
     * dashboards. priority and expiry are open to implementation by the client,
     * but recommended defaults mentioned in method signature. (i.e. User's logged in using most recent credentials)
     * @param identity The required user id for tracking a particular user
     * @param priority Optional alias for priority within the given key. i.e. User id = 123
     *  (Recommended default is the least priority - not trying to use old identity)
     * @param expiry Optional expiry date for the dashboards to manage their grouping,
     * knowing this alias is still valid and not stale.
     * (Recommended default, the alias never expires)
     */
    fun setIdentity(
        identity: String,
        priority: Int? = Alias.LOWEST_PRIORITY,
        expiry: Date? = Alias.NEVER_EXPIRE
    )

    /**
     * This method will open a 'session', configure the tracking id from now on and immediately reporting a list of Client aliases to be watched in the dashboards
     * Optional values can be provided such as Priority and Expiry for alias merging in the
     * dashboards. priority and expiry are open to implementation by the client,
     * but recommended defaults mentioned in method signature. (i.e. User's logged in using most recent credentials)
     * @param aliases The required user id for tracking a particular user. An "Alias" object with a default key: "id"
     */
    fun setIdentity(aliases: List<Alias>)

    /**
     * This will configure the referrer property for page's. This value should be a valid Android intent's URI
     * or an application's URI. This value will be associated in all credentials from now on.
     * @param referrer The referrer URI to be associated for every page event in the future
     */
    @Deprecated("Please use the PageTracker api to track page referrer.")
    fun setReferrer(referrer: Uri?)

    /**
     * This will configure the URL property for page's.
     * @param url The URL to be associated for every page event in the future
     */
    @Deprecated("Please use the PageTracker api to track page url.")
    fun setUrl(url: Uri?)

    /**
     * This will configure the title property for page's.
     * @param title The title property to be associated for every page event in the future
     */
    @Deprecated("Please use the PageTracker api to track page title.")
    fun setTitle(title: String?)

    /**
     * Will create and return an VideoTraker helper that will be assigned to a single video.
     * A 'video_view' event MUST be tracked otherwise this event will not be batched nor sent.
     * If a predefined video Running time exists, the trackers passed duration value will be considered in the video_stopped and
     * video percentage reporting. As this value can be set multiple times (i.e. video replay or playlist)
     * please visit Tracker's setDuration to know how this value is considered.
     * Same video instances need to be used to nail the video instance to use the same scope and not to report the 'video_play'
     * assigned to the same video instance multiple times.
     * @param duration                The duration of a video
     * @param eventProperties A set of properties that will be associated to the 'video_view' event being tracked
     * @param title                   Sets the Header (Page) of the view page (Errors empty strings)
     * @param url                     Sets the URL (Page) of the view page
     * @param referrer                Sets the referrer (Page) of the view page
     * @see MediaTracker Validations
     */
    @Deprecated("Deprecated, please use the trackVideoView function instead")
    fun createVideoTracker(
        duration: Long,
        eventProperties: EventProperties? = null,
        title: String? = null,
        url: Uri? = null,
        referrer: Uri? = null
    ): MediaTracker

    /**
     * Will create and return an VideoTraker helper that will be assigned to a single video.
     * A 'video_view' event MUST be tracked otherwise this event will not be batched nor sent.
     * If a predefined video Running time exists, the trackers passed duration value will be considered in the video_stopped and
     * video percentage reporting. As this value can be set multiple times (i.e. video replay or playlist)
     * please visit Tracker's setDuration to know how this value is considered.
     * Same video instances need to be used to nail the video instance to use the same scope and not to report the 'video_play'
     * assigned to the same video instance multiple times.
     * @param durationMilliseconds                The duration of a video
     * @param videoProperties                         The VideoProperties for this video view (or null). If this is not null title in video properties will be ignored
     * @param pageProperties                          The PageProperties for this video view (or null)
     * @param customEventProperties                   A set of custom properties that will be associated to the 'video_view' event being tracked
     */
    fun trackVideoView(
        durationMilliseconds: Long,
        videoProperties: VideoProperties?,
        pageProperties: PageProperties?,
        customEventProperties: EventProperties? = null
    ): MediaTracker

    /**
     * Creates a new AdTracker and returns an AdView helper to track ad playback.
     *
     * Note: Client is responsible for calling AdTracker.playAd and AdTracker.endAd.
     *
     * @param durationMs length of advertisement
     * @param adProperties The AdProperties for this ad view (or null)
     * @param pageProperties The PageProperties for this ad view (or null)
     * @param customEventProperties A set of custom properties that will be associated to the 'ad_view' event being tracked
     */
    fun trackVideoAdView(
        durationMs: Long,
        adProperties: AdTracker.AdProperties?,
        pageProperties: PageProperties?,
        customEventProperties: EventProperties? = null
    ): AdTracker

    /**
     * Starts the tracking of a page. Each tracker should be used to track _one_ page. If you have multiple pages/scenes in
     * in memory you should initialise a separate tracker for that page. Trackers also support nested pages (i.e. one page can have another page added
     * to it as a subpage), with each page needing its own tracking calls to mark the start and end of tracking for that page.
     *
     * @param eventProperties A set of properties that will be associated to the event being
     * tracked.
     * @param title Sets the Header (Page) of the page being tracked (errors on empty strings)
     * @param url Sets the URL (Page) of the page being tracked
     * @param referrer Sets the referrer (Page) of the page being tracked
     */
    @CheckResult
    fun trackPage(
        eventProperties: EventProperties? = null,
        title: String? = null,
        url: Uri? = null,
        referrer: Uri? = null
    ): PageTracker

    /**
     * Returns a tracker to track custom event. This returned interface does not inherit from any
     * other interface like PageTracker. This provides alternate way to track custom events and context.
     */
    @CheckResult
    fun eventTracker(): EventTracker

    /**
     * Returns the triggers provider to get the latest fact of triggers
     * This supports rxjava and coroutines
     */
    @CheckResult
    fun triggersProvider(): TriggersProvider
}
