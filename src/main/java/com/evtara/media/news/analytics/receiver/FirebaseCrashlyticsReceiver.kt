/*
 * Turns analytics callbacks into Crashlytics breadcrumbs and custom keys so that crash reports
 * show what the user was doing. Page views and authentication changes write custom keys, and page
 * views also add a log line. Every other callback funnels through logEvent, which formats one
 * "Event: name [key=value, ...]" line per call. The class keeps no state of its own, so each call
 * writes straight through to the provider, and call order only decides the order of the breadcrumb
 * lines.
 */
package com.evtara.media.news.analytics.receiver

import com.evtara.media.news.analytics.AnalyticsContextFormatter
import com.evtara.media.news.analytics.provider.FirebaseCrashlyticsProvider
import com.evtara.media.news.model.SearchFilter
import com.evtara.media.news.model.stock.MarketChartTimePeriod
import com.evtara.media.um.model.Token
import com.evtara.media.utils.analytics.BmAnalyticsContext
import org.koin.core.annotation.Single

@Single
class FirebaseCrashlyticsReceiver(
    private val crashlyticsProvider: FirebaseCrashlyticsProvider,
    private val contextFormatter: AnalyticsContextFormatter,
) : AnalyticsReceiver {

    /**
     * The log line builds a screen history, while the custom key is overwritten on each view and
     * so holds only the latest screen.
     */
    override fun onPageView(analyticsContext: BmAnalyticsContext) {
        crashlyticsProvider.log("Screen: ${contextFormatter.getScreenTitle(analyticsContext)}")
        crashlyticsProvider.setCustomKey("screen", contextFormatter.getScreenTitle(analyticsContext))
        // Sections are joined in the order the formatter returns them, so a list of "Home" and
        // "News" becomes "Home > News", and an empty list becomes an empty string.
        crashlyticsProvider.setCustomKey("screen_sections", contextFormatter.getScreenSectionsFromRoot(analyticsContext).joinToString(" > "))
    }

    /**
     * The context may be null here and is not read, so this works the same whether or not a screen
     * context exists.
     */
    override fun onDeeplinkReceived(
        deeplink: String,
        fromPushNotification: Boolean,
        analyticsContext: BmAnalyticsContext?,
    ) {
        logEvent(
            "Deeplink received",
            "deeplink" to deeplink,
            "fromPushNotification" to fromPushNotification,
        )
    }

    override fun onExternalLinkClicked(
        analyticsContext: BmAnalyticsContext,
        uri: String,
        parentPageSection: AnalyticsReceiver.ParentPageSection,
    ) {
        logEvent("External link clicked", "uri" to uri)
    }

    override fun onFeedStockIndexClicked(analyticsContext: BmAnalyticsContext, symbol: String) {
        logEvent("Feed stock index clicked", "symbol" to symbol)
    }

    override fun onFeedContentClicked(
        analyticsContext: BmAnalyticsContext,
        contentId: String,
        contentName: String,
        shelfName: String,
        shelfId: String,
        shelfType: AnalyticsReceiver.ShelfType,
        shelfContentCategory: AnalyticsReceiver.ShelfContentCategory,
        positionVertical: Int,
        positionHorizontal: Int,
        mediaTitle: String?,
    ) {
        // Enum and object arguments are rendered through toString, and a null mediaTitle appears
        // literally as "selection_media_title=null".
        logEvent(
            "Feed content clicked",
            "contentId" to contentId,
            "contentName" to contentName,
            "shelfName" to shelfName,
            "shelfId" to shelfId,
            "shelfType" to shelfType,
            "shelfContentCategory" to shelfContentCategory,
            "positionVertical" to positionVertical,
            "positionHorizontal" to positionHorizontal,
            "selection_media_title" to mediaTitle,
        )
    }

    /**
     * The token is ignored here; user identity is set separately in onAuthenticationTokenChanged.
     */
    override fun onUserSignIn(token: Token) {
        logEvent("User signed in")
    }

    override fun onUserSignOut() {
        logEvent("User signed out")
    }

    override fun onAuthenticationTokenChanged(token: Token) {
        // Only Token.Value counts as logged in. Any other Token subtype sets false and resets the
        // user id to an empty string, so a sign-out replaces the previous account id rather than
        // leaving it in place.
        crashlyticsProvider.setCustomKey("is_logged_in", token is Token.Value)
        crashlyticsProvider.setUserId(if (token is Token.Value) token.accountId else "")
    }

    override fun onMarketIndexChanged(analyticsContext: BmAnalyticsContext, symbol: String) {
        logEvent("Market index changed", "symbol" to symbol)
    }

    override fun onStockGraphPeriodChanged(
        analyticsContext: BmAnalyticsContext,
        symbol: String,
        period: MarketChartTimePeriod,
    ) {
        logEvent("Stock graph period changed", "symbol" to symbol, "period" to period)
    }

    /**
     * The favorites list is not recorded, only the changed item's id and name; the other favorite
     * handlers below follow the same pattern.
     */
    override fun onFavoriteSectionAdded(
        id: String,
        name: String,
        favorites: List<String>,
    ) {
        logEvent("Favorite section added", "id" to id, "name" to name)
    }

    override fun onFavoriteSectionRemoved(
        id: String,
        name: String,
        favorites: List<String>,
    ) {
        logEvent("Favorite section removed", "id" to id, "name" to name)
    }

    override fun onFavoriteCityAdded(
        cityId: String,
        name: String,
        favorites: List<String>,
    ) {
        logEvent("Favorite city added", "cityId" to cityId, "name" to name)
    }

    override fun onFavoriteCityRemoved(
        cityId: String,
        name: String,
        favorites: List<String>,
    ) {
        logEvent("Favorite city removed", "cityId" to cityId, "name" to name)
    }

    override fun onFavoriteStockAdded(
        symbol: String,
        name: String,
        favorites: List<String>,
    ) {
        logEvent("Favorite stock added", "symbol" to symbol, "name" to name)
    }

    override fun onFavoriteStockRemoved(
        symbol: String,
        name: String,
        favorites: List<String>,
    ) {
        logEvent("Favorite stock removed", "symbol" to symbol, "name" to name)
    }

    override fun onSearched(
        analyticsContext: BmAnalyticsContext,
        query: String,
        resultCount: Int,
        filter: SearchFilter,
    ) {
        // The filter is logged through its toString, so what appears in the log depends on how
        // SearchFilter renders itself.
        logEvent("Searched", "query" to query, "resultCount" to resultCount, "filter" to filter)
    }

    override fun onNewsSearchResultClicked(
        analyticsContext: BmAnalyticsContext,
        query: String,
        id: String,
        title: String,
        searchFilter: SearchFilter?,
    ) {
        // searchFilter is nullable, and a null value shows as "filter=null".
        logEvent("News search result clicked", "query" to query, "id" to id, "title" to title, "filter" to searchFilter)
    }

    override fun onStockSearched(analyticsContext: BmAnalyticsContext, query: String, resultCount: Int) {
        logEvent("Stock searched", "query" to query, "resultCount" to resultCount)
    }

    override fun onStockSearchResultClicked(
        analyticsContext: BmAnalyticsContext,
        query: String,
        symbol: String,
        name: String,
        searchFilter: SearchFilter?,
    ) {
        logEvent("Stock search result clicked", "query" to query, "symbol" to symbol, "name" to name, "filter" to searchFilter)
    }

    override fun onWeatherCitySearched(analyticsContext: BmAnalyticsContext, query: String, resultCount: Int) {
        logEvent("Weather city searched", "query" to query, "resultCount" to resultCount)
    }

    override fun onWeatherCitySearchResultClicked(
        analyticsContext: BmAnalyticsContext,
        query: String,
        name: String,
        searchFilter: SearchFilter?,
    ) {
        logEvent("Weather city search result clicked", "query" to query, "name" to name, "filter" to searchFilter)
    }

    override fun onVideoShown(videoId: String) {
        logEvent("Video shown", "videoId" to videoId)
    }

    override fun onVideoShared(analyticsContext: BmAnalyticsContext, sharePlatform: String) {
        logEvent("Video shared", "sharePlatform" to sharePlatform)
    }

    /**
     * Values are interpolated without escaping, so a value that itself contains ", " or "=" cannot
     * be told apart from a separator in the log text.
     */
    private fun logEvent(
        name: String,
        vararg params: Pair<String, Any?>,
    ) {
        // For example, logEvent("Searched", "query" to "oil", "resultCount" to 3) logs "Event:
        // Searched [query=oil, resultCount=3]", and a call with no params such as "User signed
        // out" logs "Event: User signed out []".
        crashlyticsProvider.log("Event: $name [${params.joinToString(", ") { "${it.first}=${it.second}" }}]")
    }
}
