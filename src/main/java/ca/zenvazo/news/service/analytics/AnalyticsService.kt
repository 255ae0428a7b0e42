/*
 * Declares the analytics contract the app reports through. Tracking is split into small tracker
 * interfaces (Custom, Amp, Lifecycle, Screen, Action, Heartbeat), each reached by its own track
 * method. Most of those methods take a function that receives the tracker and returns a
 * Serializable result, and hand back an Observable of that result type. Lifecycle is the
 * exception: its tracker is returned as an Observable instead. The account, favourite, search and
 * attribute hooks have empty default bodies, so an implementation only overrides the ones it
 * supports.
 */
package ca.zenvazo.news.service.analytics

import android.app.Activity

import com.evtara.media.news.sdk.model.capiconfiguration.CapiConfiguration
import com.evtara.media.news.sdk.provider.FavouriteType
import com.evtara.media.news.sdk.service.SearchAction
import com.evtara.media.um.model.Token

import io.reactivex.Observable
import io.reactivex.functions.Function

import java.io.Serializable

interface AnalyticsService {
    interface Custom {
        fun track(vararg args: Serializable): Boolean
    }

    interface Amp {
        fun track(url: String, title: String): Boolean
    }

    interface Lifecycle {
        fun resume(activity: Activity)
        fun pause(activity: Activity)
    }

    interface Screen {
        fun track(vararg pageData: String): Boolean

        /**
         * Flattens structured page data into the string vararg of track, converting the title
         * parts and attributes with their standard toString forms, and includes pageType only when
         * it is non-null. For example, pageSection "news", pageType null, title parts ["a", "b"]
         * and an empty map become track("news", "[a, b]", "{}"), which is three values. With
         * pageType "list" the same input becomes four values, with "list" in the second position.
         */
        fun trackCommonScreen(pageSection: String, pageType: String?, pageTitleParts: List<String>, attributes: Map<String, Any?>): Boolean {
            return if (pageType != null) {
                track(pageSection, pageType, pageTitleParts.toString(), attributes.toString())
            } else track(pageSection, pageTitleParts.toString(), attributes.toString())
        }

        // Home screens
        fun homeNews(): Boolean
        fun homeMyFeed(): Boolean
        fun homeVideos(): Boolean
        fun homeHappeningNow(): Boolean
        fun homeMostPopular(): Boolean
        fun recommended(): Boolean

        // Live screens
        fun live(): Boolean

        // Shows
        fun shows(): Boolean
        fun showDetails(showName: String): Boolean

        // Watch videos screen
        fun watchVideos(): Boolean

        // Watch Live TV screen
        fun watchLive(): Boolean

        // Watch Shows
        fun watchShows(): Boolean

        fun moreAbout(): Boolean

        fun morePreferences(): Boolean
        fun moreFeedback(): Boolean

        // Local News screen
        fun localNews(city: String): Boolean

        // Select Local News Sections screen
        fun selectLocalNewsSections(city: String): Boolean

        // Select News Sections screen
        fun selectNewsSections(): Boolean

        // Gallery screen
        fun gallery(galleryId: String, galleryName: String): Boolean

        // Traffic screen
        fun traffic(): Boolean

        // Weather screen
        fun weather(city: String): Boolean

        // Markets screen
        fun markets(): Boolean

        // Stock screens
        fun viewAllStocks(): Boolean
        fun stockOverview(stock: String): Boolean
        fun companyInfo(stock: String): Boolean
        fun editStocks(): Boolean
        fun addStock(): Boolean

        // My Stock List screen
        fun mystockList(): Boolean

        // Onboarding Select Local Cities screen
        fun onboardingSelectLocalCities(): Boolean

        // Onboarding Select MyFeed Favorites screen
        fun onboardingSelectMyFeedFavorites(): Boolean

        // Select Local Cities screen
        fun selectLocalCities(): Boolean

        // Customize MyFeed screen
        fun homeMyFeedCustomize(): Boolean

        // Market Call screen
        fun marketCall(): Boolean
    }

    interface Action {
        fun gallery(galleryId: String, galleryName: String): Boolean
    }

    /**
     * Each phase accepts any number of Serializable arguments, so the interface fixes no payload
     * shape.
     */
    interface Heartbeat {
        fun start(vararg args: Serializable): Boolean
        fun pause(vararg args: Serializable): Boolean
        fun interacted(vararg args: Serializable): Boolean
        fun stop(vararg args: Serializable): Boolean
    }

    fun bind(isDeepLink: Boolean, isPush: Boolean)
    fun initialize(configuration: CapiConfiguration)

    /**
     * The caller supplies a function that is given a Custom tracker and returns a Serializable
     * result. The returned Observable is typed to that result.
     */
    fun trackCustom(
        call: Function<Custom, out Serializable>,
    ): Observable<out Serializable>

    fun trackAmp(
        call: Function<Amp, out Serializable>,
    ): Observable<out Serializable>

    /**
     * Unlike the other track methods, this one takes no function. A subscriber receives the
     * Lifecycle tracker and calls resume and pause on it directly.
     */
    fun trackLifecycle(): Observable<Lifecycle>

    fun trackScreen(
        call: Function<Screen, out Serializable>,
    ): Observable<out Serializable>

    fun trackAction(
        call: Function<Action, out Serializable>,
    ): Observable<out Serializable>

    fun trackHeartbeat(
        call: Function<Heartbeat, out Serializable>,
    ): Observable<out Serializable>

    /**
     * The empty default bodies make this hook and the four that follow optional for
     * implementations.
     */
    fun onAuthenticationChanged(token: Token) {}

    fun onUserSignInSuccess(token: Token) {}

    fun trackFavourite(contentId: String, type: FavouriteType, isSelected: Boolean) {}

    fun trackSearch(action: SearchAction) {}

    fun updateGenericAttributes(attributes: Map<String, Any?>) {}
}
