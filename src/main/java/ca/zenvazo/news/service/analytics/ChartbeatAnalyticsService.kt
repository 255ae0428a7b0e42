/*
 * Sends view and engagement events to the Chartbeat Tracker, and only heartbeat and custom
 * tracking are wired up. Construction sets up the tracker. bind() must run next and clear the
 * readiness message shared in an AtomicReference; otherwise trackHeartbeat and trackCustom turn
 * into logged errors. trackHeartbeat hands the caller's function a ChartbeatHeartbeat. trackCustom
 * first builds or reuses a lookup map from the Chartbeat config use case and hands over a
 * ChartbeatCustom that resolves caller arguments to a view id and title. Lifecycle, screen, action
 * and AMP tracking return empty streams.
 */
package ca.zenvazo.news.service.analytics

import android.content.Context

import ca.zenvazo.news.R
import ca.zenvazo.news.domain.util.LogUtils
import ca.zenvazo.news.domain.util.ValueHelper
import ca.zenvazo.news.usecase.GetChartbeatConfigUseCase

import com.evtara.media.news.sdk.model.capiconfiguration.CapiConfiguration
import com.chartbeat.androidsdk.Tracker

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function

import java.io.Serializable
import java.util.AbstractMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

/**
 *
 * This analytics service is used to track data for the third-party analysis library !Chartbeat
 */
class ChartbeatAnalyticsService(private val context: Context,
                                private val getChartbeatConfigUseCase: GetChartbeatConfigUseCase,
                                private val mLog: LogUtils) : AnalyticsService {

    companion object {
        val TAG: String = ChartbeatAnalyticsService::class.java.simpleName
    }

    /**
     * Holds the readiness state: an empty string means bind() succeeded, and any other text is the
     * reason tracking is refused and is put into the IllegalStateException text.
     */
    private var mInitializedMessage = AtomicReference("Did you forget to call bind()?")
    /**
     * Lookup cache filled by getMap(). Each key is section, sub-section and title joined,
     * outer-trimmed and lowercased, and each value pairs the config viewId with its title.
     */
    private val mMapCache: LinkedHashMap<String, MutableMap.MutableEntry<String, String>> = LinkedHashMap()

    /**
     * Both string resources pass through ValueHelper.requireValue before Tracker.setupTracker
     * receives them together with the application context instead of the passed context.
     */
    init {
        // Bootstrap Chartbeat
        Tracker.setupTracker(ValueHelper.requireValue(context.getString(R.string.chartbeat_account_id),
                "Chartbeat Account Id cannot be null or empty"),
                ValueHelper.requireValue(context.getString(R.string.chartbeat_domain),
                        "Chartbeat Domain cannot be null or empty"), context.applicationContext)
    }


    /**
     * The configuration argument is ignored; setup happens in init and bind().
     */
    override fun initialize(configuration: CapiConfiguration) {
        // Do nothing
    }

    override fun bind(isDeepLink: Boolean, isPush: Boolean) {
        mLog.d(TAG, "bind() called with: isDeepLink = [${isDeepLink}], isPush = [${isPush}]")
        // The message is cleared before the referrer calls, so an IllegalArgumentException from
        // them writes an error text back and keeps tracking blocked.
        try {
            // Chartbeat service is now ready
            mInitializedMessage.set("")

            // A referrer is set only when exactly one flag is true; both true or both false leave
            // the tracker's referrer untouched.
            if (isDeepLink && !isPush) {
                mLog.i(TAG, "setAppReferrer(deep-link)")
                Tracker.setAppReferrer("deep-link")
            } else if (!isDeepLink && isPush) {
                mLog.i(TAG, "setAppReferrer(push alert)")
                Tracker.setAppReferrer("push alert")
            }

        } catch (e: IllegalArgumentException) {
            mLog.e(TAG, e.message, e)
            mInitializedMessage.set("bind() error: ${e.message}")
        }
    }

    /**
     * Completes at once with no items, as do the screen and action methods below.
     */
    override fun trackLifecycle(): Observable<AnalyticsService.Lifecycle> {
        // Not implemented
        return Observable.empty()
    }

    override fun trackScreen(call: Function<AnalyticsService.Screen, out Serializable>): Observable<out Serializable> {
        // Not implemented
        return Observable.empty()
    }

    override fun trackAction(call: Function<AnalyticsService.Action, out Serializable>): Observable<out Serializable> {
        // Not implemented
        return Observable.empty()
    }

    /**
     * This function implements the interface trackHeartbeat call. It supports start, pause,
     * stop and interacted heartbeat calls.
     *
     * Expects
     *  [AnalyticsService.HeartbeatBegin] - first(string) - view index, second(string) - title - both non-nullable
     *  [AnalyticsService.HeartbeatPause] - no argument(s)
     *  [AnalyticsService.HeartbeatEnd] - first(string) - view index - non-nullable
     */
    override fun trackHeartbeat(call: Function<AnalyticsService.Heartbeat, out Serializable>): Observable<out Serializable> {
        // The message is read when this method is called, not when the result is subscribed, so a
        // stream built before bind() stays rejected even if subscribed afterwards.
        return Observable.just(mInitializedMessage.get())
                .flatMap { message ->
                    if (message.isNotEmpty()) {
                        return@flatMap Observable.error<Any>(IllegalStateException("Service not initialized - $message"))
                    }
                    // Emits no items and only completes. Any exception from the caller's function
                    // is logged and swallowed, so the stream still completes.
                    return@flatMap Observable.create { emitter ->
                        try {
                            call.apply(ChartbeatHeartbeat())
                        } catch (e: Exception) {
                            mLog.e(TAG, "trackHeartbeat: ${e.message}", e)
                        }
                        emitter.onComplete()
                    }
                }
                .cast(Serializable::class.java)
                .onErrorResumeNext { throwable: Throwable ->
                    mLog.e(TAG, "trackHeartbeat: ${throwable.message}", throwable)
                    // Errors such as the not-initialized case end in a stream that never emits,
                    // completes or fails, so subscribers see nothing beyond the log entry.
                    Observable.never()
                }
    }


    /**
     * Returns the cache as is once it has entries. Otherwise it runs the config use case, collects
     * every item into a list and falls back to an empty list on error, then fills the cache. An
     * empty result leaves the cache empty, so the next call queries again.
     */
    private fun getMap(): Single<Map<String, Map.Entry<String, String>>> {
        return if (mMapCache.isNotEmpty()) {
            Single.just(mMapCache)
        } else {
            getChartbeatConfigUseCase.execute()
                    .toList()
                    .onErrorReturnItem(ArrayList())
                    .flatMap {
                        for (c in it) {
                            // Example: section "Markets", subSection "" and title "Stock Overview"
                            // give the key "marketsstock overview". Only outer whitespace and
                            // control characters are trimmed, so inner spaces stay. A later item
                            // with the same key overwrites the earlier one.
                            mMapCache[(c.section + c.subSection + c.title).trim { ch -> ch <= ' ' }.lowercase(Locale.getDefault())] = AbstractMap.SimpleEntry(c.viewId, c.title)
                        }
                        Single.just(mMapCache)
                    }
        }
    }

    /**
     * This function implements the interface trackCustom call.
     *
     * It uses the first two parameters (first: section, second: sub-section) to assemble the
     * lookup-key and find the key in the Chartbeat configuration map.
     *
     * Expects
     *  [AnalyticsService.Custom] - send at least two arguments: strings representing section and sub-section respectively
     */
    override fun trackCustom(call: Function<AnalyticsService.Custom, out Serializable>): Observable<out Serializable> {
        // Uses the same readiness check as trackHeartbeat, read at call time.
        return Observable.just(mInitializedMessage.get())
                .flatMap { message ->
                    if (message.isNotEmpty()) {
                        return@flatMap Observable.error<Any>(IllegalStateException("Service not initialized - $message"))
                    }
                    // The map lookup runs first. The resulting Completable is turned back into an
                    // Observable that emits nothing and just completes, or fails into the
                    // never-ending fallback below.
                    return@flatMap getMap()
                            .flatMapCompletable { map ->
                                try {
                                    Completable.fromAction {
                                        call.apply(ChartbeatCustom(map))
                                    }
                                } catch (e: Exception) {
                                    return@flatMapCompletable Completable.error(e)
                                }
                            }
                            .toObservable()
                }
                .cast(Serializable::class.java)
                .onErrorResumeNext { throwable: Throwable ->
                    mLog.e(TAG, "trackHeartbeat: ${throwable.message}", throwable)
                    Observable.never()
                }
    }

    override fun trackAmp(call: Function<AnalyticsService.Amp, out Serializable>): Observable<out Serializable> {
        // AMP not implemented for !Chartbeat analytics services
        return Observable.empty()
    }

    /**
     * This class implements the [AnalyticsService.Heartbeat] interface
     *
     * This class provides four public methods:
     *  start() which accepts [AnalyticsService.HeartbeatBegin] parameters and tracks the view,
     *  pause() which accepts no parameters and pauses the tracker,
     *  stop() which accepts [AnalyticsService.HeartbeatEnd] parameters and reports that the user left the view,
     *  interacted() which reports a user interaction
     */
    inner class ChartbeatHeartbeat : AnalyticsService.Heartbeat {

        /**
         * Needs exactly two arguments, view id then title. Each is checked for null and then its
         * toString() is checked for emptiness. An IllegalArgumentException is logged and yields
         * false, while other exception types propagate to trackHeartbeat's catch.
         */
        override fun start(vararg args: Serializable): Boolean {
            try {
                if (args.size != 2) {
                    throw IllegalArgumentException("Invalid number of arguments - expected 2 received ${args.size}")
                }
                val viewId = ValueHelper.requireValue(ValueHelper.requireNonNull(args[0]).toString(), "View Id cannot be null or empty")
                val title = ValueHelper.requireValue(ValueHelper.requireNonNull(args[1]).toString(), "Title cannot be null or empty")

                mLog.d(TAG, "start() called viewId = [$viewId], title = [$title]")
                Tracker.trackView(context, viewId, title)
                return true
            } catch (e: IllegalArgumentException) {
                mLog.e(TAG, "start: ${e.message}", e)
            }
            return false
        }

        /**
         * Succeeds only with no arguments; passing any makes it log and return false without
         * pausing.
         */
        override fun pause(vararg args: Serializable): Boolean {
            try {
                if (args.isNotEmpty()) {
                    throw IllegalArgumentException("Invalid number of arguments - expected 0 received ${args.size}")
                }
                mLog.d(TAG, "pause() called")
                Tracker.pauseTracker()
                return true
            } catch (e: IllegalArgumentException) {
                mLog.e(TAG, "pause: ${e.message}", e)
            }
            return false
        }

        /**
         * Needs at least one argument and uses only the first as the view id; any extra arguments
         * are ignored.
         */
        override fun stop(vararg args: Serializable): Boolean {
            try {
                if (args.isEmpty()) {
                    throw IllegalArgumentException("Invalid number of arguments - expected at least 1 received ${args.size}")
                }
                val viewId = ValueHelper.requireValue(ValueHelper.requireNonNull(args[0]).toString(), "View Id cannot be null or empty")
                mLog.d(TAG, "stop() called viewId = [$viewId]")
                Tracker.userLeftView(viewId)
                return true
            } catch (e: IllegalArgumentException) {
                mLog.e(TAG, "stop: ${e.message}", e)
            }
            return false
        }

        /**
         * Ignores its arguments and always reports success.
         */
        override fun interacted(vararg args: Serializable): Boolean {
            mLog.d(TAG, "interacted()")
            Tracker.userInteracted()
            return true
        }

    }

    /**
     * Resolves caller arguments against the map from getMap(). The key is args[0] plus args[1],
     * each outer-trimmed and lowercased, so it matches only a cache key built from
     * section+subSection+title. For example, ("Markets ", "Stock Overview") gives "marketsstock
     * overview", the key from the example above.
     */
    inner class ChartbeatCustom(private val map: Map<String, Map.Entry<String, String>>) : AnalyticsService.Custom {
        override fun track(vararg args: Serializable): Boolean {
            try {
                // At least two arguments are required
                if (args.count() < 2) {
                    // With fewer than two arguments this exception leads to a logged false instead
                    // of an index error.
                    throw IllegalArgumentException("Invalid number of arguments - expected at least 2 received ${args.count()}")
                }

                // First two _required_ arguments are required to search the map object
                val keyParam = StringBuilder().append(args[0].toString().trim { it <= ' ' }.lowercase(Locale.getDefault())).append(args[1].toString().trim { it <= ' ' }.lowercase(Locale.getDefault())).toString()
                val key = ValueHelper.requireValue(keyParam, "Key cannot be null or empty")

                // A key absent from the config map is reported as an IllegalArgumentException and
                // so ends in a logged false return.
                val entry = map[key] ?: throw IllegalArgumentException("Failed to find mapping value for key = [${key}]")

                // Both parts of the config entry are validated again before use, because the
                // config data itself may hold empty strings.
                val viewId = ValueHelper.requireValue(entry.key, "ViewId cannot be null or empty")!!
                val title = ValueHelper.requireValue(entry.value, "Title cannot be null or empty")!!

                // Additional handling for certain keys
                when (entry.key) {
                    "marketsstock overview" -> {
                        // Fetch an external argument (args[2])
                        val tickerName = args[2].toString().trim { it <= ' ' }
                    }
                    else -> {

                    }
                }
                mLog.i(TAG, "Tracker.trackView(context, \"${viewId}\", \"${title}\")")
                // The view id and title come from the config entry, not from the caller's
                // arguments, so the arguments only pick which configured view is tracked.
                Tracker.trackView(context, viewId, title)
                return true
            } catch (e: IllegalArgumentException) {
                mLog.e(TAG, "track: ${e.message}", e)
            }
            return false
        }

        // @todo Implement
        fun trackStock(vararg args: Serializable): Boolean {
            return true
        }
    }
}
