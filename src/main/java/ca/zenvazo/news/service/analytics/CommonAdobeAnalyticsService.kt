/*
 * Feeds Adobe Mobile analytics with screen views, actions and lifecycle events, each carrying a
 * shared map of context data about the app, device, date, signed-in user and selected markets. The
 * service switches on the Adobe SDK from the destination settings of a configuration object. Each
 * screen, action, amp or lifecycle request then rebuilds that context map from the current auth
 * token and the selected local sections. It hands the caller's function a fresh wrapper seeded
 * with a copy of that map. The nested wrappers add screen-specific keys to their copy and call the
 * SDK, building screen names from the app name followed by colon-separated path segments, while
 * custom and heartbeat tracking emit nothing.
 */
package ca.zenvazo.news.service.analytics

import android.app.Activity
import android.content.Context
import ca.zenvazo.news.NewsApp
import ca.zenvazo.news.R
import ca.zenvazo.news.domain.provider.DeviceInfoProvider
import ca.zenvazo.news.domain.util.BrandConfigUtil
import ca.zenvazo.news.domain.util.LogUtils
import ca.zenvazo.news.domain.util.ValueHelper
import com.adobe.mobile.Analytics
import com.adobe.mobile.Config
import com.adobe.mobile.Visitor
import com.evtara.media.news.sdk.model.capiconfiguration.CapiConfiguration
import com.evtara.media.news.sdk.usecase.LocalSectionsUseCase
import com.evtara.media.um.model.Token
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.IOException
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

/**
 * Subclasses supply the rest of AnalyticsService; the screen, action and lifecycle wrappers handed
 * out here are the nested types of AdobeAnalyticsService, while the amp wrapper is defined below.
 */
abstract class CommonAdobeAnalyticsService(
        @JvmField
        protected val context: Context,
        protected val mBrandConfigUtil: BrandConfigUtil,
        protected val mDeviceInfoProvider: DeviceInfoProvider,
        private val mLocalSectionsUseCase: LocalSectionsUseCase,
        protected val mLog: LogUtils
) : AnalyticsService {

    /**
     * Does nothing when the destination settings are null or Adobe analytics is disabled, so the
     * SDK is then left unconfigured by this service.
     */
    override fun initialize(configuration: CapiConfiguration) {
        val settings = configuration.destinationConfiguration.settings
        settings?.run {
            // Because run is inlined, this return leaves initialize itself, skipping the SDK setup
            // below.
            if (!enableAdobeAnalytics) return
            Config.setDebugLogging(false)
            try {
                // The context is set before the config stream is overridden, so the SDK already
                // has an Android context when it reads the bundled ADBMobileConfig.json asset.
                Config.setContext(context)
                Config.overrideConfigStream(context.assets.open("ADBMobileConfig.json"))
            } catch (e: IOException) {
                // A missing or unreadable asset is not handled here: it is rethrown unchecked and
                // propagates to the caller of initialize.
                throw RuntimeException(e)
            }
        }
    }

    override fun bind(isDeepLink: Boolean, isPush: Boolean) {
        // Not required
    }

    /**
     * Custom events are not sent by this service; the empty Observable completes without emitting,
     * so the caller's function is never applied.
     */
    override fun trackCustom(call: Function<AnalyticsService.Custom, out Serializable>): Observable<out Serializable> =
            Observable.empty<Serializable>()

    /**
     * Each subscription rebuilds the global context map and applies the caller's function to a new
     * OmnitureAmp seeded with it, emitting one result per map.
     */
    override fun trackAmp(call: Function<AnalyticsService.Amp, out Serializable>): Observable<out Serializable> =
            globalContextData.flatMap {
                try {
                    Observable.just<Serializable>(call.apply(OmnitureAmp(it, context, mLog)))
                } catch (e: Exception) {
                    mLog.e(TAG, "trackAction: ${e.message}", e)
                    // Errors from the caller's function do not end the stream: the exception is
                    // logged and emitted as an ordinary item (Throwable is Serializable), so
                    // subscribers see it as a value rather than through onError.
                    Observable.just<Serializable>(e)
                }
            }

    /**
     * The lifecycle wrapper is built from the same context map; cast only narrows the emitted type
     * to the interface.
     */
    override fun trackLifecycle(): Observable<AnalyticsService.Lifecycle> =
            globalContextData.map { AdobeAnalyticsService.OmnitureLifecycle(it) }.cast(AnalyticsService.Lifecycle::class.java)

    /**
     * Same shape as trackAmp: a fresh screen wrapper per context map, with failures from the
     * caller's function logged and emitted as items.
     */
    override fun trackScreen(call: Function<AnalyticsService.Screen, out Serializable>): Observable<out Serializable> =
            globalContextData.flatMap {
                try {
                    Observable.just<Serializable>(call.apply(AdobeAnalyticsService.OmnitureScreen(it, context, mLog)))
                } catch (e: Exception) {
                    mLog.e(TAG, "trackScreen: ${e.message}", e)
                    Observable.just<Serializable>(e)
                }
            }

    /**
     * Same pattern for actions; each emission gets its own wrapper, so keys set while tracking one
     * action are not carried into the next call.
     */
    override fun trackAction(call: Function<AnalyticsService.Action, out Serializable>): Observable<out Serializable> =
            globalContextData.flatMap {
                try {
                    Observable.just<Serializable>(call.apply(AdobeAnalyticsService.OmnitureAction(it, context, mLog)))
                } catch (e: Exception) {
                    mLog.e(TAG, "trackAction: ${e.message}", e)
                    Observable.just<Serializable>(e)
                }
            }

    /**
     * Heartbeat tracking emits nothing and never applies the caller's function.
     */
    override fun trackHeartbeat(call: Function<AnalyticsService.Heartbeat, out Serializable>): Observable<out Serializable> =
            Observable.empty<Serializable>()

    /**
     * Subclasses must create an Action instance that is appropriate for a given anlaytics
     * implementation. This could mean adding app/platform information to custom data dimensions
     * and/or customized the URL routing.
     */
    abstract class CommonOmnitureAction(
            contextData: Map<String, Any>,
            private val context: Context,
            private val log: LogUtils
    ) : AnalyticsService.Action {
        // A private copy, so the keys added below and by each event never write back into the map
        // passed in.
        private val mContextData = HashMap(contextData)

        init {
            // Set once at construction and sent with every action from this instance.
            mContextData["screen.contentType"] = "app screen"
        }

        // Stores the screen name in the same map that is sent, so it stays there for later actions
        // from this instance; returns true whatever the SDK does.
        private fun track(screenName: String, actionName: String): Boolean {
            log.d(TAG, "track() called with: screenName = [$screenName], actionName = [$actionName]")
            mContextData["screen.name"] = screenName
            Analytics.trackAction(actionName, mContextData)
            return true
        }

        // Example: a gallery named "top picks" gives the screen name
        // "<omniture_app_name>:videos:gallery:top picks"; the id, section, type and an event flag
        // of "1" go into the context data before the "gallery click" action is sent.
        override fun gallery(galleryId: String, galleryName: String): Boolean {
            log.d(TAG, "galleryClick() called with: galleryId = [$galleryId]")
            val screenName = context.getString(R.string.omniture_app_name) + ":videos:gallery:" + galleryName
            mContextData["gallery.id"] = galleryId
            mContextData["screen.section"] = "videos"
            mContextData["screen.type"] = "gallery"
            mContextData["event.galleryClick"] = "1"
            return track(screenName, "gallery click")
        }
    }

    /**
     * Subclasses must create an Lifecycle instance that is appropriate for a given anlaytics
     * implementation. This could mean adding app/platform information to custom data dimensions
     * and/or customized the URL routing.
     **/
    abstract class CommonOmnitureLifecycle(private val contextData: Map<String, Any>) : AnalyticsService.Lifecycle {

        /**
         * Pauses lifecycle collection in the SDK; the activity argument is not used.
         */
        override fun pause(activity: Activity) {
            Config.pauseCollectingLifecycleData()
        }

        /**
         * Resumes collection with the context data captured when this wrapper was built, so the
         * SDK receives the map from construction time, not a freshly built one.
         */
        override fun resume(activity: Activity) {
            Config.collectLifecycleData(activity, contextData)
        }
    }

    /**
     * Subclasses must create an Screen instance that is appropriate for a given anlaytics
     * implementation. This could mean adding app/platform information to custom data dimensions
     * and/or customized the URL routing.
     */
    abstract class CommonOmnitureScreen(
            contextData: Map<String, Any>,
            @JvmField val context: Context,
            val mLog: LogUtils
    ) : AnalyticsService.Screen {
        /**
         * Copied from the global map and exposed with JvmField so subclasses, including Java ones,
         * can add keys before calling track. Keys persist across calls on one instance:
         * screen.marketName set by weather() stays for any later screen tracked by the same
         * wrapper unless overwritten.
         */
        @JvmField
        val mContextData: MutableMap<String, Any> = HashMap(contextData)

        init {
            mContextData["screen.contentType"] = "app screen"
        }

        /**
         * Only the first argument is used, as both the state name and screen.name; calling with no
         * arguments throws NoSuchElementException from first(). Returns true regardless of the SDK
         * outcome.
         */
        override fun track(vararg pageData: String): Boolean {
            val screenName = pageData.first()
            mLog.d(TAG, "track() called with: screenName = [$screenName]")
            mContextData["screen.name"] = screenName
            Analytics.trackState(screenName, mContextData)
            return true
        }

        /**
         * Methods that throw here fail at the call site instead of returning false, so a subclass
         * has to override them before callers use them.
         */
        override fun onboardingSelectLocalCities(): Boolean {
            throw UnsupportedOperationException("onboardingSelectLocalCities() not supported by common implementation.")
        }

        override fun onboardingSelectMyFeedFavorites(): Boolean {
            // The screen methods follow one pattern: the app name resource plus a fixed path, then
            // section and type keys, then track.
            val screenName = context.getString(R.string.omniture_app_name) + ":onboarding:choose favorites"
            mContextData["screen.section"] = "onboarding"
            mContextData["screen.type"] = "onboarding"
            return track(screenName)
        }

        override fun homeMyFeed(): Boolean {
            val screenName = context.getString(R.string.omniture_app_name) + ":home:my feed"
            mContextData["screen.section"] = "home"
            mContextData["screen.type"] = "home"
            return track(screenName)
        }

        override fun homeHappeningNow(): Boolean {
            val screenName = context.getString(R.string.omniture_app_name) + ":news feeds:happening now"
            mContextData["screen.section"] = "news feeds"
            mContextData["screen.type"] = "news feeds"
            return track(screenName)
        }

        override fun homeMyFeedCustomize(): Boolean {
            val screenName = context.getString(R.string.omniture_app_name) + ":news feeds:my feed:customize"
            mContextData["screen.section"] = "news feeds"
            mContextData["screen.type"] = "dialog"
            return track(screenName)
        }

        override fun homeNews(): Boolean {
            val screenName = context.getString(R.string.omniture_app_name) + ":news feeds:main feed"
            mContextData["screen.section"] = "news feeds"
            mContextData["screen.type"] = "news feeds"
            return track(screenName)
        }

        override fun selectNewsSections(): Boolean {
            val screenName = context.getString(R.string.omniture_app_name) + ":news feeds:main feed:news sections"
            mContextData["screen.section"] = "news feeds"
            mContextData["screen.type"] = "dialog"
            return track(screenName)
        }

        override fun homeVideos(): Boolean {
            val screenName = context.getString(R.string.omniture_app_name) + ":videos"
            mContextData["screen.section"] = "videos"
            mContextData["screen.type"] = "videos"
            return track(screenName)
        }

        override fun homeMostPopular(): Boolean {
            val screenName = context.getString(R.string.omniture_app_name) + ":news feeds:trending"
            mContextData["screen.section"] = "news feeds"
            mContextData["screen.type"] = "news feeds"
            return track(screenName)
        }

        override fun selectLocalCities(): Boolean {
            throw UnsupportedOperationException("localNews() not supported by common implementation.")
        }

        override fun localNews(city: String): Boolean {
            throw UnsupportedOperationException("localNews() not supported by common implementation.")
        }

        override fun selectLocalNewsSections(city: String): Boolean {
            // The city is made null-safe and lower-cased with the default locale; an empty result
            // skips tracking and returns false rather than sending a screen with an empty segment.
            val city = ValueHelper.nullToEmpty(city).lowercase(Locale.getDefault())
            if (city.isEmpty()) return false

            val screenName = context.getString(R.string.omniture_app_name) + ":news feeds:" + city + ":news sections"
            mContextData["screen.section"] = "news feeds"
            mContextData["screen.type"] = "dialog"
            // Replaces the "national" market name from the global context with the chosen city.
            // Example: "Toronto" gives "<app name>:news feeds:toronto:news sections" with
            // screen.marketName "toronto".
            mContextData["screen.marketName"] = city
            return track(screenName)
        }

        override fun live(): Boolean {
            val screenName = context.getString(R.string.omniture_app_name) + ":watch:live"
            mContextData["screen.section"] = "watch"
            mContextData["screen.type"] = "live"
            return track(screenName)
        }

        override fun shows(): Boolean {
            val screenName = context.getString(R.string.omniture_app_name) + ":shows"
            mContextData["screen.section"] = "shows"
            mContextData["screen.type"] = "show list"
            return track(screenName)
        }

        override fun showDetails(showName: String): Boolean {
            // The lower-cased show name serves both as the last screen segment and as show.name;
            // an empty name returns false without tracking.
            val screenName = ValueHelper.nullToEmpty(showName).lowercase(Locale.getDefault())
            if (screenName.isEmpty()) return false

            val fullyResolvedScreenName = context.getString(R.string.omniture_app_name) + ":shows:" + screenName
            mContextData["show.name"] = screenName
            mContextData["screen.section"] = "shows"
            mContextData["screen.type"] = "show"
            // Marks this screen view as a show view event.
            mContextData["event.showView"] = "1"
            return track(fullyResolvedScreenName)
        }

        override fun morePreferences(): Boolean {
            val screenName = context.getString(R.string.omniture_app_name) + ":more:preferences"
            mContextData["screen.section"] = "more"
            mContextData["screen.type"] = "preferences"
            return track(screenName)
        }

        override fun moreAbout(): Boolean {
            val screenName = context.getString(R.string.omniture_app_name) + ":more:about"
            mContextData["screen.section"] = "more"
            mContextData["screen.type"] = "webview"
            return track(screenName)
        }

        override fun moreFeedback(): Boolean {
            val screenName = context.getString(R.string.omniture_app_name) + ":more:feedback"
            mContextData["screen.section"] = "more"
            mContextData["screen.type"] = "webview"
            return track(screenName)
        }

        override fun weather(city: String): Boolean {
            val city = ValueHelper.nullToEmpty(city).lowercase(Locale.getDefault())
            if (city.isEmpty()) return false

            val screenName = context.getString(R.string.omniture_app_name) + ":weather"
            mContextData["screen.section"] = "weather"
            mContextData["screen.type"] = "weather"
            // Unlike selectLocalNewsSections, the city is not part of the screen name; it is sent
            // only as screen.marketName, so every weather view shares one screen name.
            mContextData["screen.marketName"] = city
            return track(screenName)
        }

        override fun traffic(): Boolean {
            throw UnsupportedOperationException("traffic() not supported by common implementation.")
        }

        override fun gallery(galleryId: String, galleryName: String): Boolean {
            val screenName = context.getString(R.string.omniture_app_name) + ":videos:gallery:" + galleryName
            mContextData["screen.section"] = "videos"
            mContextData["screen.type"] = "gallery"
            mContextData["gallery.id"] = galleryId
            return track(screenName)
        }

        override fun recommended(): Boolean {
            val screenName = context.getString(R.string.omniture_app_name) + ":home:recommended"
            mContextData["screen.section"] = "home"
            mContextData["screen.type"] = "recommended"
            return track(screenName)
        }

        override fun marketCall(): Boolean {
            val screenName = context.getString(R.string.omniture_app_name) + ":home:marketcall"
            mContextData["screen.section"] = "home"
            mContextData["screen.type"] = "marketcall"
            return track(screenName)
        }

        override fun markets(): Boolean {
            val screenName = context.getString(R.string.omniture_app_name) + ":markets"
            mContextData["screen.section"] = "markets"
            mContextData["screen.type"] = "markets"
            return track(screenName)
        }

        override fun watchVideos(): Boolean {
            val screenName = context.getString(R.string.omniture_app_name) + ":watch:videos"
            mContextData["screen.section"] = "watch"
            mContextData["screen.type"] = "videos"
            return track(screenName)
        }

        override fun watchShows(): Boolean {
            val screenName = context.getString(R.string.omniture_app_name) + ":watch:shows"
            mContextData["screen.section"] = "watch"
            mContextData["screen.type"] = "shows"
            return track(screenName)
        }

        override fun watchLive(): Boolean {
            val screenName = context.getString(R.string.omniture_app_name) + ":watch:live"
            mContextData["screen.section"] = "watch"
            mContextData["screen.type"] = "live"
            return track(screenName)
        }

        override fun mystockList(): Boolean {
            val screenName = context.getString(R.string.omniture_app_name) + ":markets:mystocklist"
            mContextData["screen.section"] = "markets"
            mContextData["screen.type"] = "markets"
            return track(screenName)
        }

        override fun addStock(): Boolean {
            val screenName = context.getString(R.string.omniture_app_name) + ":addstocks"
            mContextData["screen.section"] = "addstocks"
            mContextData["screen.type"] = "addstocks"
            return track(screenName)
        }

        override fun editStocks(): Boolean {
            val screenName = context.getString(R.string.omniture_app_name) + ":mystocklist:editstocks"
            mContextData["screen.section"] = "mystocklist"
            mContextData["screen.type"] = "editstocks"
            return track(screenName)
        }

        override fun stockOverview(stock: String): Boolean {
            // Colons are replaced because the screen name itself uses colons as path separators.
            // Example: "TSX:RY" becomes "tsx_ry", giving "<app
            // name>:markets:stockoverview:tsx_ry".
            val city = ValueHelper.nullToEmpty(stock).lowercase(Locale.getDefault()).replace(":", "_")
            if (city.isEmpty()) return false

            val screenName = context.getString(R.string.omniture_app_name) + ":markets:stockoverview:" + city
            mContextData["screen.section"] = "markets"
            mContextData["screen.type"] = "markets"
            return track(screenName)

        }

        override fun viewAllStocks(): Boolean {
            val screenName = context.getString(R.string.omniture_app_name) + ":markets:view all stocks"
            mContextData["screen.section"] = "markets"
            mContextData["screen.type"] = "viewallstocks"
            return track(screenName)
        }

        override fun companyInfo(stock: String): Boolean {
            // Same normalisation as stockOverview, under the companyinfo path segment.
            val city = ValueHelper.nullToEmpty(stock).lowercase(Locale.getDefault()).replace(":", "_")
            if (city.isEmpty()) return false

            val screenName = context.getString(R.string.omniture_app_name) + ":markets:companyinfo:" + city
            mContextData["screen.section"] = "markets"
            mContextData["screen.type"] = "markets"
            return track(screenName)
        }

        /**
         * Returns the URL as rewritten by the Adobe Visitor API; no context data is involved.
         */
        override fun getTrackableUrl(url: String): String {
            return Visitor.appendToURL(url)
        }
    }

    /**
     * A computed property: every access builds a new Observable chain, and each emission reads the
     * current token, markets, date and device values at that moment.
     */
    private val globalContextData: Observable<Map<String, Any>>
        get() {
            // The authentication use case is looked up through the application singleton's service
            // locator rather than passed to the constructor.
            val authenticationUseCase = NewsApp.instance.serviceLocator.authenticationUseCase
            // For each token emitted, subscribes to the selected local sections, and each markets
            // emission yields one context map, so a tracking call emits again whenever either
            // source emits again.
            return Observable.fromPublisher<Any>(authenticationUseCase.token)
                    .flatMap { authToken ->
                        Observable.fromPublisher(mLocalSectionsUseCase.selected)
                                .onErrorReturn { emptyList() }
                                .map { markets ->
                                    markets.joinToString(
                                            transform = {
                                                with(it) {
                                                    // Cities are lower-cased and joined with the default
                                                    // ", " separator, so Toronto and Calgary become
                                                    // "toronto, calgary". A failing markets source
                                                    // becomes an empty list and then an empty string, so
                                                    // tracking still goes ahead.
                                                    city.lowercase()
                                                }
                                            }
                                    )
                                }
                                .flatMap { selectedMarkets ->
                                    val data: MutableMap<String, Any> = HashMap()

                                    // App info and screen resolution
                                    context.resources.apply {
                                        data["app.name"] = getString(R.string.omniture_app_name)
                                        data["app.platform"] = getString(R.string.omniture_app_platform)
                                        data["app.version"] = mBrandConfigUtil.applicationVersion
                                        // Example: a width of 1080 and a height of 1920 give
                                        // "1080x1920".
                                        data["screen.resolution"] =
                                                String.format(
                                                        Locale.getDefault(), "%dx%d", mDeviceInfoProvider.screenWidth, mDeviceInfoProvider.screenHeight
                                                )
                                    }

                                    // Current date and dayParts
                                    Calendar.getInstance().let { gc ->
                                        data["app.currentDate"] = SimpleDateFormat("yyy-MM-dd", Locale.getDefault()).format(gc.time)
                                        // The whole day-and-time text is lower-cased; in an
                                        // English locale a Monday at 14:05 gives "monday 14:05
                                        // pm".
                                        data["app.dayParts"] = SimpleDateFormat("EEEE kk:mm a", Locale.getDefault()).format(gc.time).toLowerCase()
                                    }

                                    // Dynamic auth metadata
                                    with(authToken as? Token.Value) {
                                        // Only a Token.Value counts as signed in; any other token
                                        // yields "anonymous" and leaves user.id and user.authBDU
                                        // out of the map.
                                        data["user.authStatus"] = if (this != null) "logged in" else "anonymous"
                                        this?.run {
                                            data["user.id"] = accountId
                                            // A missing provider name is sent as an empty string
                                            // rather than leaving the key out.
                                            data["user.authBDU"] = accessTokenInfo.bduProviderName ?: ""
                                        }
                                    }

                                    // Selected markets, comma-separated and all lower case
                                    data["app.selectedMarkets"] = selectedMarkets

                                    // Market name for national screens
                                    data["screen.marketName"] = "national"

                                    // Screen wrappers may overwrite screen.marketName in their own
                                    // copy; wrapping the map makes this flatMap emit exactly one
                                    // map per markets emission.
                                    Observable.just<Map<String, Any>>(data)
                                }
                    }
        }

    /**
     * Amp implementation that does not track anything.
     */
    class OmnitureAmp(
            contextData: Map<String, Any>,
            val context: Context,
            val mLog: LogUtils
    ) : AnalyticsService.Amp {
        /**
         * A copy of the context data; track does not read it.
         */
        val mContextData: Map<String, Any> = HashMap(contextData)
        override fun track(url: String, title: String): Boolean {
            return false
        }
    }

    companion object {
        /**
         * One log tag, the outer class's simple name, used by the service and all its nested
         * wrappers.
         */
        val TAG = CommonAdobeAnalyticsService::class.java.simpleName
    }
}
