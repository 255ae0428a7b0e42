/*
 * Hosts web content in a BaseWebViewActivity and reports analytics for the pages it shows; its
 * arguments come from a nested bundle that createBundle builds and the activity reads back from
 * its intent. onPageLoaded starts a heartbeat and records a page view, and both save url and title
 * into shared fields. onResume restarts the heartbeat from those fields, a lifecycle observer
 * stops it on pause, and onDestroy pauses it. Backing out of ARTICLES content increments the app
 * rating counter.
 */
package ca.zenvazo.news.view.main.webview.simple

import android.os.Bundle
import android.util.ArrayMap

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import ca.zenvazo.news.domain.util.ValueHelper
import ca.zenvazo.news.service.AppRatingService
import ca.zenvazo.news.view.base.BaseActivity
import ca.zenvazo.news.view.main.webview.base.BaseWebViewActivity
import ca.zenvazo.news.view.main.webview.simple.model.SimpleWebViewEntity
import ca.zenvazo.news.view.presentation.model.WebViewPresentationEntity

import io.reactivex.disposables.Disposable

import java.io.Serializable

import javax.inject.Inject

import kotlin.jvm.JvmStatic

class SimpleWebViewActivity : BaseWebViewActivity<SimpleWebViewViewModel>() {
    @Inject
    override lateinit var viewModel: SimpleWebViewViewModel
    @Inject
    lateinit var appRatingService: AppRatingService
    /**
     * Each analytics call keeps its own disposable, so a repeat call disposes the earlier
     * subscription of the same kind before starting another.
     */
    private var analyticsTrackPageViewDisposable: Disposable? = null
    private var startAnalyticsHeartbeatDisposable: Disposable? = null
    private var pauseAnalyticsHeartbeatDisposable: Disposable? = null
    private var stopAnalyticsHeartbeatDisposable: Disposable? = null
    /**
     * Last page url and title stored by the analytics methods; onResume and the pause observer
     * reuse them, and they keep their initial values until a page load stores new ones.
     */
    private var url: String = ""
    private var title: String = ""
    private var activityLifecycleObserver: LifecycleObserver? = null
    override fun allowBrowsing(): Boolean {
        // A missing or non-Boolean value falls back to false.
        return arguments[KEY_ALLOW_BROWSING] as? Boolean ?: false
    }

    override fun contentIsSeen(entity: WebViewPresentationEntity) {
        viewModel.onContentClicked(entity)
    }

    /**
     * Gets the data required to build this Activity.
     * Returns the entries parsed so far if the Bundle cannot be fully parsed.
     *
     * @return A map of the parsed arguments.
     */

    override val arguments: Map<String, Serializable>
        get() {
            // A new map is built on every access, so each read of arguments parses the intent's
            // nested bundle under BUNDLE_EXTRA again.
            val arguments: MutableMap<String, Serializable> = ArrayMap()
            try {
                val bundle: Bundle = intent.extras?.getBundle(BUNDLE_EXTRA)!!
                arguments[KEY_CONTENT] = ValueHelper.requireInstance(
                    bundle.getSerializable(KEY_CONTENT) as ArrayList<*>?,
                    ArrayList::class.java
                )!!
                // The type entry holds the ContentType name written by createBundle, which the
                // type property parses back.
                arguments[KEY_CONTENT_TYPE] = bundle[KEY_CONTENT_TYPE] as String
                arguments[KEY_ALLOW_BROWSING] = bundle[KEY_ALLOW_BROWSING] as Boolean
            } catch (iae: IllegalArgumentException) {
            }
            return arguments
        }

    override fun getLayoutResId(): Int = BaseActivity.NO_LAYOUT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drops any observer from an earlier onCreate on this instance, so only one pause observer
        // stays registered.
        if (activityLifecycleObserver != null) lifecycle.removeObserver(activityLifecycleObserver!!)
        activityLifecycleObserver = object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                // Stops the heartbeat for the url last stored by the analytics methods.
                stopAnalyticsHeartbeat(url)
            }
        }
        lifecycle.addObserver(activityLifecycleObserver!!)
    }

    override fun onPageLoaded(url: String, title: String) {
        // Starting the heartbeat first stores url and title for onResume to reuse later.
        startAnalyticsHeartbeat(url, title)
        trackAnalyticsPageView(url, title)
    }

    override fun onResume() {
        super.onResume()
        // Before any page has loaded, this passes the initial field values.
        startAnalyticsHeartbeat(url, title)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Only ARTICLES content counts toward app rating. onErrorComplete turns a failure into
        // completion, so it never reaches the subscribe() that has no error handler.
        if (type === ContentType.ARTICLES) {
            compositeDisposable.add(
                appRatingService.incrementOnEvent(false)
                    .onErrorComplete()
                    .subscribeOn(schedulerProvider.ui())
                    .observeOn(schedulerProvider.ui())
                    .subscribe()
            )
        }
    }

    override fun onDestroy() {
        // The heartbeat is paused before super.onDestroy, and the pause observer is removed
        // afterwards.
        pauseAnalyticsHeartbeat()
        super.onDestroy()
        if (activityLifecycleObserver != null) lifecycle.removeObserver(activityLifecycleObserver!!)
    }

    private val type: ContentType?
        get() {
            // Returns null when the key is absent or not a String. valueOf throws
            // IllegalArgumentException, a RuntimeException, for an unknown name, which also gives
            // null.
            val name = arguments[KEY_CONTENT_TYPE] as? String ?: return null
            return try {
                ContentType.valueOf(name)
            } catch (e: RuntimeException) {
                null
            }
        }

    /**
     * trackAnalyticsPageView is used to track page views when a page is loaded and displayed.
     *
     * @param url the url of the loaded page
     * @param title the title of the loaded page
     */
    private fun trackAnalyticsPageView(url: String, title: String) {
        mLog.d(TAG, "trackAnalyticsPageView() called with: url = [$url], title = [$title]")
        try {
            // The previous page-view subscription is disposed before validation. If requireValue
            // throws IllegalArgumentException, the error is only logged and no page-view
            // subscription stays active.
            if (analyticsTrackPageViewDisposable != null) analyticsTrackPageViewDisposable!!.dispose()
            this.url = ValueHelper.requireValue(url, "Url cannot be null or empty")
            this.title = ValueHelper.requireValue(title, "Title cannot be null or empty")
            analyticsTrackPageViewDisposable =
                mAnalyticsService
                    .trackAmp { amp -> amp.track(url, title) }
                    .subscribeOn(mSchedulerProvider.io())
                    .observeOn(mSchedulerProvider.ui())
                    .subscribe()
        } catch (iae: IllegalArgumentException) {
            mLog.e(TAG, "trackAnalyticsPageView: " + iae.message, iae)
        }
    }

    /**
     * startAnalyticsHeartbeat is used to start tracking calls.
     *
     * @param url the url of the loaded page
     * @param title the title of the loaded page
     */
    private fun startAnalyticsHeartbeat(url: String, title: String) {
        mLog.d(TAG, "startAnalyticsHeartbeat() called with: url = [$url], title = [$title]")
        try {
            // Same order as the page-view call: the old heartbeat-start subscription is disposed
            // before url and title are validated.
            if (startAnalyticsHeartbeatDisposable != null) startAnalyticsHeartbeatDisposable!!.dispose()
            this.url = ValueHelper.requireValue(url, "Url cannot be null or empty")
            this.title = ValueHelper.requireValue(title, "Title cannot be null or empty")
            startAnalyticsHeartbeatDisposable =
                mAnalyticsService
                    .trackHeartbeat { heartbeat -> heartbeat.start(url, title) }
                    .subscribeOn(mSchedulerProvider.io())
                    .observeOn(mSchedulerProvider.ui())
                    .subscribe()
        } catch (iae: IllegalArgumentException) {
            mLog.e(TAG, "startAnalyticsHeartbeat: " + iae.message, iae)
        }
    }

    /**
     * pauseAnalyticsHeartbeat is used to pause tracking calls.
     */
    private fun pauseAnalyticsHeartbeat() {
        mLog.d(TAG, "pauseAnalyticsHeartbeat() called")
        if (pauseAnalyticsHeartbeatDisposable != null) pauseAnalyticsHeartbeatDisposable!!.dispose()
        pauseAnalyticsHeartbeatDisposable = mAnalyticsService
            .trackHeartbeat { heartbeat -> heartbeat.pause() }
            .subscribeOn(mSchedulerProvider.io())
            .observeOn(mSchedulerProvider.ui())
            .subscribe()
    }

    /**
     * stopAnalyticsHeartbeat is used to stop tracking calls.
     *
     * @param url the url of the loaded page
     */
    private fun stopAnalyticsHeartbeat(url: String) {
        mLog.d(TAG, "stopAnalyticsHeartbeat() called with: url = [$url]")
        try {
            // Only url is updated here; title keeps the value from the last start or page-view
            // call.
            if (stopAnalyticsHeartbeatDisposable != null) stopAnalyticsHeartbeatDisposable!!.dispose()
            this.url = ValueHelper.requireValue(url, "Url cannot be null or empty")
            stopAnalyticsHeartbeatDisposable =
                mAnalyticsService
                    .trackHeartbeat { heartbeat -> heartbeat.stop(url) }
                    .subscribeOn(mSchedulerProvider.io())
                    .observeOn(mSchedulerProvider.ui())
                    .subscribe()
        } catch (iae: IllegalArgumentException) {
            mLog.e(TAG, "stopAnalyticsHeartbeat: " + iae.message, iae)
        }
    }

    /**
     * Types of content shown.
     */
    enum class ContentType {
        HTML, URL, ARTICLES // Necessary to implement AppRating for user on this screen.
    }

    companion object {
        const val BUNDLE_EXTRA = "bundleExtra"
        private const val TAG = "SimpleWebViewActivity"
        private const val KEY_CONTENT = "simpleContent"
        private const val KEY_CONTENT_TYPE = "type"
        private const val KEY_CURRENT_URL = "currentUrl"
        private const val KEY_ALLOW_BROWSING = "allowBrowsing"

        @JvmStatic
        fun createBundle(content: List<SimpleWebViewEntity>, trackableUrl: String, type: ContentType, allowBrowsing: Boolean): Bundle {
            val bundle = Bundle()
            // Content is copied into an ArrayList so that the stored value is Serializable and
            // matches the ArrayList cast in the arguments getter.
            bundle.putSerializable(KEY_CONTENT, ArrayList(content))
            bundle.putString(KEY_CURRENT_URL, trackableUrl)
            // Stored by enum name, so the type property can restore it with valueOf.
            bundle.putString(KEY_CONTENT_TYPE, type.name)
            bundle.putBoolean(KEY_ALLOW_BROWSING, allowBrowsing)
            return bundle
        }
    }
}
