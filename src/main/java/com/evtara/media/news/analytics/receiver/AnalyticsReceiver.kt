package com.evtara.media.news.analytics.receiver

import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.feed.analytics.FeedAnalyticsReceiver
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.evtara.media.news.model.SearchFilter
import com.evtara.media.news.model.stock.MarketChartTimePeriod
import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.model.Token
import kotlin.time.Duration

/**
 * Every member has an empty default body, so an implementation overrides only the events it
 * tracks, and any other call does nothing. Two parameters may be null: analyticsContext in
 * onDeeplinkReceived, and mediaTitle in onFeedContentClicked, which defaults to null when
 * omitted. The nested enums carry explicit string values instead of relying on their constant
 * names.
 */
interface AnalyticsReceiver : AcAnalyticsReceiver, UmAnalyticsTracker, FeedAnalyticsReceiver {

    /**
     * Called when a page view is tracked in the app
     *
     * @param analyticsContext Interface containing analytics contextual data
     */
    fun onPageView(analyticsContext: BmAnalyticsContext) {

    }

    /**
     * Called when a user interacts with the app
     */
    fun onUserInteraction() { }

    /**
     * Called when a new item is added on user's favorite stocks list.
     *
     * @param symbol The favorite stock symbol.
     * @param name The friendly name.
     */
    fun onFavoriteStockAdded(symbol: String, name: String, favorites: List<String>) { }

    /**
     * Called when an item is removed from user's favorite stocks list.
     *
     * @param symbol The favorite stock symbol.
     * @param name The friendly name.
     */
    fun onFavoriteStockRemoved(symbol: String, name: String, favorites: List<String>) { }

    /**
     * Called when market index is changed.
     */
    fun onMarketIndexChanged(analyticsContext: BmAnalyticsContext, symbol: String) { }

    /**
     * Called when stock index is pressed.
     *
     * @param symbol The market index symbol.
     */
    fun onFeedStockIndexClicked(analyticsContext: BmAnalyticsContext, symbol: String) { }

    /**
     * Called when stock graph period is changed.
     *
     * @param symbol The favorite stock symbol.
     * @param period Stock graph period.
     */
    fun onStockGraphPeriodChanged(analyticsContext: BmAnalyticsContext, symbol: String, period: MarketChartTimePeriod) { }

    /**
     * Called when a new item is added on user's favorite cities list.
     *
     * @param cityId The city id.
     * @param name The friendly name.
     */
    fun onFavoriteCityAdded(cityId: String, name: String, favorites: List<String>) { }

    /**
     * Called when an item is removed from user's favorite cities list.
     *
     * @param cityId The city id.
     * @param name The friendly name.
     */
    fun onFavoriteCityRemoved(cityId: String, name: String, favorites: List<String>) { }

    /**
     * Called when a new item is added on user's favorite sections list.
     *
     * @param id The section id.
     * @param name The friendly name.
     */
    fun onFavoriteSectionAdded(id: String, name: String, favorites: List<String>) { }

    /**
     * Called when an item is removed from user's favorite sections list.
     *
     * @param id The section id.
     * @param name The friendly name.
     */
    fun onFavoriteSectionRemoved(id: String, name: String, favorites: List<String>) { }

    /**
     * Called when a video is shared.
     *
     * @param analyticsContext Interface containing analytics contextual data
     * @param sharePlatform The shared platform.
     */
    fun onVideoShared(analyticsContext: BmAnalyticsContext, sharePlatform: String) { }

    /**
     * Called when a deeplink is received.
     *
     * @param deeplink The deeplink URL.
     * @param fromPushNotification Whether the deeplink came from a push notification
     * @param analyticsContext Interface containing analytics contextual data
     */
    fun onDeeplinkReceived(deeplink: String,
                           fromPushNotification: Boolean,
                           analyticsContext: BmAnalyticsContext?) { }

    /**
     * Called for tracking  stock searched in app.
     *
     * @param analyticsContext Interface containing analytics contextual data
     * @param query the query
     * @param resultCount the number of the results obtained
     */
    fun onStockSearched(analyticsContext: BmAnalyticsContext,
                        query: String,
                        resultCount: Int) { }

    /**
     * Called for tracking when user click a search result for stock.
     *
     * @param analyticsContext Interface containing analytics contextual data
     * @param query the query
     * @param symbol item symbol
     * @param name item name
     */
    fun onStockSearchResultClicked(analyticsContext: BmAnalyticsContext,
                                   query: String,
                                   symbol: String,
                                   name: String,
                                   searchFilter: SearchFilter? = null) { }

    /**
     * Called for tracking weather searched in app.
     *
     * @param analyticsContext Interface containing analytics contextual data
     * @param query the query
     * @param resultCount the number of the results obtained
     */
    fun onWeatherCitySearched(analyticsContext: BmAnalyticsContext,
                              query: String,
                              resultCount: Int) { }

    /**
     * Called for tracking when user click a search result for city.
     *
     * @param analyticsContext Interface containing analytics contextual data
     * @param query the query
     * @param name item name
     */
    fun onWeatherCitySearchResultClicked(analyticsContext: BmAnalyticsContext,
                                         query: String,
                                         name: String,
                                         searchFilter: SearchFilter? = null) { }

    /**
     * Called for tracking external links
     *
     * @param analyticsContext Interface containing analytics contextual data
     * @param uri Raw external uri
     * @param parentPageSection Where on the page the link was
     */
    fun onExternalLinkClicked(analyticsContext: BmAnalyticsContext, uri: String, parentPageSection: ParentPageSection) { }

    /**
     * Called when a feed content is clicked.
     *
     * @param analyticsContext Interface containing analytics contextual data
     * @param contentId Content ID
     * @param contentName the name of the content
     * @param shelfName the shelf name (card header)
     * @param shelfId the shelf ID
     * @param shelfType the shelf type (rotator, grid, list)
     * @param shelfContentCategory the category of the content
     * @param positionVertical the vertical position of the content
     * @param positionHorizontal the horizontal position of the content
     * @param mediaTitle The title of the media the content belongs to, when there is one
     */
    fun onFeedContentClicked(analyticsContext: BmAnalyticsContext,
                             contentId: String,
                             contentName: String,
                             shelfName: String,
                             shelfId: String,
                             shelfType: ShelfType,
                             shelfContentCategory: ShelfContentCategory,
                             positionVertical: Int,
                             positionHorizontal: Int,
                             mediaTitle: String? = null) { }

    /**
     * Called when the token of the current session is changed
     *
     * @param token the new value of the token
     */
    fun onAuthenticationTokenChanged(token: Token) { }

    /**
     * Called when a user signed in
     *
     * @param token the new value of the token
     */
    fun onUserSignIn(token: Token) { }

    /**
     * Called when a user signed out
     */
    fun onUserSignOut() { }

    /**
     * Called when the screen the user sees changes
     *
     * @param currentScreenName the name of that screen
     */
    fun setCurrentScreenName(currentScreenName: String) { }

    /**
     * Called when a video starts playing
     *
     * @param videoId the video's ID
     */
    fun onVideoShown(videoId: String) { }

    /**
     * Called with the time a video played since the last call
     *
     * @param increment the time played
     */
    fun increaseTimeSpentInsideVideo(increment: Duration) { }

    /**
     * Called for tracking a search of every kind in the app.
     *
     * @param analyticsContext Interface containing analytics contextual data
     * @param query the query
     * @param resultCount the number of the results obtained
     * @param filter the kind of results searched
     */
    fun onSearched(analyticsContext: BmAnalyticsContext, query: String, resultCount: Int, filter: SearchFilter) { }

    /**
     * Called for tracking when user click a search result for news.
     *
     * @param analyticsContext Interface containing analytics contextual data
     * @param query the query
     * @param id item ID
     * @param title item title
     * @param searchFilter the filter the result was listed under
     */
    fun onNewsSearchResultClicked(
        analyticsContext: BmAnalyticsContext,
        query: String,
        id: String,
        title: String,
        searchFilter: SearchFilter? = null,
    ) { }

    /**
     * Where on a page a link was
     */
    enum class ParentPageSection {
        CENTER,
        BOTTOM,
    }

    /**
     * Document shelf type used in the feed model
     */
    enum class ShelfType(val value: String) {
        /**
         * The lowercase strings in value are independent of the constant names. Renaming a
         * constant keeps value the same, while editing a string changes what every caller reads
         * from value.
         */
        GRID("grid"),
        ROTATOR("rotator"),
        LIST("list"),
        SHELF("shelf")
    }

    /**
     * Document shelf content type used in the feed model
     */
    enum class ShelfContentCategory(val value: String) {
        /**
         * As with ShelfType, value is the lowercase form of each name, kept as a separate field so
         * names and strings can change independently.
         */
        ARTICLE("article"),
        VIDEO("video"),
        SHOW ("show"),
        GALLERY("gallery")
    }

    // Interaction types
    enum class InteractionType(val value: String) {
        /**
         * These strings contain '/' and '-', which Kotlin identifiers cannot hold, so the text
         * cannot be derived from the constant name. Read value rather than name.
         */
        PAGE_SCREEN("page/screen"),
        PLAYTHROUGH("play-through")
    }

}
