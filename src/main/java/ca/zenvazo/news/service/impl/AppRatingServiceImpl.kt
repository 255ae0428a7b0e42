/*
 * Adapts an AppRatingManager to the AppRatingService interface for a single activity. The
 * constructor configures the manager from Configuration and registers a lifecycle observer that
 * forwards the activity's start and stop events to it. onAppStarted and incrementOnEvent update
 * the manager's counters at call time and return already-completed Completables. showAppRating
 * hands the activity's fragment manager to the library dialog, while showNativeAppRating opens the
 * store page directly.
 */
package ca.zenvazo.news.service.impl

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import ca.zenvazo.apprating.library.AppRatingManager
import ca.zenvazo.news.R
import ca.zenvazo.news.domain.util.LogUtils
import ca.zenvazo.news.service.AppRatingService
import com.evtara.media.news.sdk.model.configuration.Configuration
import io.reactivex.Completable

@StabilityInferred(parameters = 0)
class AppRatingServiceImpl constructor(
    private val activity: AppCompatActivity,
    configuration: Configuration,
    private val log: LogUtils,
) : AppRatingService {
    companion object {
        private val TAG = AppRatingServiceImpl::class.java.simpleName
    }

    /**
     * Built from the application context. The property initializer runs before the init block, so
     * the manager is ready there.
     */
    private val appRatingManager: AppRatingManager = AppRatingManager.init(activity.applicationContext, false)

    init {
        appRatingManager.setButtonColor(R.color.colorBrand)
        // Registered during construction, so the manager receives every ON_START and ON_STOP from
        // then on for this activity's lifecycle.
        activity.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
            fun onStart() {
                appRatingManager.activityStarted()
            }

            @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
            fun onStop() {
                appRatingManager.activityStopped()
            }
        })
        appRatingManager.setMinAppLaunchCount(configuration.minNumberOfAppLaunches)
        appRatingManager.setMinEventCount(configuration.minNumberOfTriggerEvents)
        appRatingManager.setMinElapsedTimeSeconds(configuration.minElapseTime.toLong())
        // The prompt is enabled unless the configuration's disablePrompt flag is true.
        appRatingManager.setEnabled(!configuration.disablePrompt)
        appRatingManager.setResetOnBackground(false)
    }

    /**
     * The count is incremented when this method is called, not when the Completable is subscribed.
     */
    override fun onAppStarted(): Completable {
        appRatingManager.incrementAppLaunchCount()
        return Completable.complete()
    }

    override fun showNativeAppRating() {
        log.d(TAG, "showNativeAppRating() called")
        try {
            // Uses the market scheme with this app's package name. If no installed app handles it,
            // the exception is only logged and nothing is shown.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        } catch (e: ActivityNotFoundException) {
            log.d(TAG, "showNativeAppRating() no activity to handle store link")
        }
    }

    override fun showAppRating() {
        appRatingManager.showAppRatingDialog(activity.supportFragmentManager)
    }

    override fun incrementOnEvent(shouldShowAppRating: Boolean): Completable {
        log.d(TAG, "incrementOnEvent() called with: shouldShowAppRating = [$shouldShowAppRating]")
        // True increments the count and lets the manager decide whether to prompt through the
        // fragment manager. False only increments the count.
        if (shouldShowAppRating) {
            appRatingManager.incrementEventCountAndPrompt(activity.supportFragmentManager)
        } else {
            appRatingManager.incrementEventCount()
        }
        return Completable.complete()
    }
}
