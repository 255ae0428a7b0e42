/*
 * Sends analytics calls from several receiver and use-case interfaces to a single
 * AnalyticsAggregator, so callers that depend on any of those interfaces reach one sink. Each
 * override passes its arguments on unchanged and returns nothing. This class does no filtering,
 * reordering or validation, and keeps no state of its own. Koin resolves AnalyticsUseCase,
 * AnalyticsReceiver and FeedAnalyticsReceiver to this implementation, so what callers share
 * depends only on how the aggregator itself is scoped.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.model.AcSwipeDirection
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.feed.analytics.FeedAnalyticsReceiver
import com.evtara.media.news.analytics.receiver.AnalyticsAggregator
import com.evtara.media.news.analytics.receiver.AnalyticsReceiver
import com.evtara.media.news.model.SearchFilter
import com.evtara.media.news.model.stock.MarketChartTimePeriod
import com.evtara.media.news.usecase.AnalyticsUseCase
import com.evtara.media.um.model.Token
import com.evtara.media.utils.analytics.BmAnalyticsContext
import kotlin.time.Duration
import org.koin.core.annotation.Factory

@Factory(
    binds = [
        AnalyticsUseCase::class,
        AnalyticsReceiver::class,
        FeedAnalyticsReceiver::class
    ]
)
/**
 * Nothing is cached here, so counters, screen names, tokens and session data live only in the
 * aggregator; a change in how events are recorded belongs there, not in these overrides.
 */
internal class AnalyticsUseCaseImpl(
    private val aggregator: AnalyticsAggregator
) : AnalyticsUseCase, AnalyticsReceiver {

    /**
     * referringPage may be null and is forwarded as null rather than replaced by a default.
     */
    override fun trackPageView(pageSection: String, pageTitleParts: List<String>, referringPage: String?) {
        aggregator.trackPageView(pageSection, pageTitleParts, referringPage)
    }

    override fun trackButtonActionEmailVerification(actionName: String, pageTitle: String, buttonName: String) {
        // Named arguments keep these three same-typed Strings bound to the matching aggregator
        // parameters even if that signature is reordered.
        aggregator.trackButtonActionEmailVerification(
            actionName = actionName,
            pageTitle = pageTitle,
            buttonName = buttonName
        )
    }

    override fun trackEmailVerificationStep(screenType: String, pageTitle: String, referringPage: String) {
        // Named for the same reason: screenType, pageTitle and referringPage are all non-null
        // Strings the compiler could not tell apart by type.
        aggregator.trackEmailVerificationStep(
            screenType = screenType,
            pageTitle = pageTitle,
            referringPage = referringPage
        )
    }

    override fun trackEvent(pageSection: String, eventName: String) {
        aggregator.trackEvent(pageSection, eventName)
    }

    override fun trackSignedUp(pageSection: String, token: Token.Value) {
        aggregator.trackSignedUp(pageSection, token)
    }

    override fun setCurrentScreenName(currentScreenName: String) {
        aggregator.setCurrentScreenName(currentScreenName)
    }

    /**
     * The increment is passed on as given; zero or negative durations are not rejected here, so
     * any range check belongs to the aggregator.
     */
    override fun increaseTimeSpentInsideVideo(increment: Duration) {
        aggregator.increaseTimeSpentInsideVideo(increment)
    }

    /**
     * onArticleLink, onArticleShared, onArticleShelfContentViewed and onContentShown take
     * AcAnalyticsContext, whereas onArticleSwipe and the feed, search and video callbacks take
     * BmAnalyticsContext; each context is forwarded without conversion.
     */
    override fun onArticleLink(
        analyticsContext: AcAnalyticsContext,
        url: String,
        type: AcAnalyticsReceiver.AcLinkType
    ) {
        aggregator.onArticleLink(analyticsContext, url, type)
    }

    /**
     * The Throwable is handed over, not thrown or logged here, so a non-fatal article error only
     * interrupts the caller if the aggregator itself throws.
     */
    override fun onArticleNonFatal(
        error: Throwable,
        values: Map<String, String>
    ) {
        aggregator.onArticleNonFatal(error, values)
    }

    override fun onArticleShared(analyticsContext: AcAnalyticsContext, sharePlatform: String) {
        aggregator.onArticleShared(analyticsContext, sharePlatform)
    }

    override fun onArticleShelfContentViewed(
        analyticsContext: AcAnalyticsContext,
        contentId: String,
        contentName: String,
        shelfName: String,
        shelfId: String,
        positionVertical: Int,
        positionHorizontal: Int,
        mediaTitle: String?
    ) {
        // Positional call: content id and name, shelf name and id, then vertical and horizontal
        // position must stay in the aggregator's parameter order, because swapping two Strings or
        // two Ints would still compile.
        aggregator.onArticleShelfContentViewed(
            analyticsContext,
            contentId,
            contentName,
            shelfName,
            shelfId,
            positionVertical,
            positionHorizontal,
            mediaTitle
        )
    }

    override fun onArticleSwipe(
        analyticsContext: BmAnalyticsContext,
        direction: AcSwipeDirection
    ) {
        aggregator.onArticleSwipe(analyticsContext, direction)
    }

    /**
     * Kept apart from onUserSignIn, which takes the same Token type; each reaches its own
     * aggregator method, so any difference in handling is decided there.
     */
    override fun onAuthenticationTokenChanged(token: Token) {
        aggregator.onAuthenticationTokenChanged(token)
    }

    override fun onContentShown(analyticsContext: AcAnalyticsContext) {
        aggregator.onContentShown(analyticsContext)
    }

    /**
     * analyticsContext is nullable here, unlike the other context parameters, so a deeplink that
     * arrives without a screen context is still forwarded, with null.
     */
    override fun onDeeplinkReceived(
        deeplink: String,
        fromPushNotification: Boolean,
        analyticsContext: BmAnalyticsContext?
    ) {
        aggregator.onDeeplinkReceived(deeplink, fromPushNotification, analyticsContext)
    }

    override fun onExternalLinkClicked(
        analyticsContext: BmAnalyticsContext,
        uri: String,
        parentPageSection: AnalyticsReceiver.ParentPageSection
    ) {
        aggregator.onExternalLinkClicked(analyticsContext, uri, parentPageSection)
    }

    /**
     * favorites is passed as received. This class neither adds articleId to it nor removes it, so
     * whether the list already reflects the change is up to the caller; the same holds for the
     * city, section and stock variants below.
     */
    override fun onFavoriteArticleAdded(
        articleId: String,
        title: String,
        favorites: List<String>
    ) {
        aggregator.onFavoriteArticleAdded(articleId, title, favorites)
    }

    override fun onFavoriteArticleRemoved(
        articleId: String,
        title: String,
        favorites: List<String>
    ) {
        aggregator.onFavoriteArticleRemoved(articleId, title, favorites)
    }

    override fun onFavoriteCityAdded(cityId: String, name: String, favorites: List<String>) {
        aggregator.onFavoriteCityAdded(cityId, name, favorites)
    }

    override fun onFavoriteCityRemoved(cityId: String, name: String, favorites: List<String>) {
        aggregator.onFavoriteCityRemoved(cityId, name, favorites)
    }

    override fun onFavoriteSectionAdded(id: String, name: String, favorites: List<String>) {
        aggregator.onFavoriteSectionAdded(id, name, favorites)
    }

    override fun onFavoriteSectionRemoved(id: String, name: String, favorites: List<String>) {
        aggregator.onFavoriteSectionRemoved(id, name, favorites)
    }

    override fun onFavoriteStockAdded(symbol: String, name: String, favorites: List<String>) {
        aggregator.onFavoriteStockAdded(symbol, name, favorites)
    }

    override fun onFavoriteStockRemoved(symbol: String, name: String, favorites: List<String>) {
        aggregator.onFavoriteStockRemoved(symbol, name, favorites)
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
        mediaTitle: String?
    ) {
        // Named arguments guard ten parameters, several of which share String or Int types.
        aggregator.onFeedContentClicked(
            analyticsContext = analyticsContext,
            contentId = contentId,
            contentName = contentName,
            shelfName = shelfName,
            shelfId = shelfId,
            shelfType = shelfType,
            shelfContentCategory = shelfContentCategory,
            positionVertical = positionVertical,
            positionHorizontal = positionHorizontal,
            mediaTitle = mediaTitle
        )
    }

    override fun onFeedStockIndexClicked(analyticsContext: BmAnalyticsContext, symbol: String) {
        aggregator.onFeedStockIndexClicked(analyticsContext, symbol)
    }

    override fun onMarketIndexChanged(analyticsContext: BmAnalyticsContext, symbol: String) {
        aggregator.onMarketIndexChanged(analyticsContext, symbol)
    }

    /**
     * searchFilter is nullable for result clicks but non-null in onSearched, so a search event
     * always carries a filter while a click may not.
     */
    override fun onNewsSearchResultClicked(
        analyticsContext: BmAnalyticsContext,
        query: String,
        id: String,
        title: String,
        searchFilter: SearchFilter?
    ) {
        aggregator.onNewsSearchResultClicked(
            analyticsContext,
            query,
            id,
            title,
            searchFilter
        )
    }

    override fun onPageView(analyticsContext: BmAnalyticsContext) {
        aggregator.onPageView(analyticsContext)
    }

    override fun onSearched(
        analyticsContext: BmAnalyticsContext,
        query: String,
        resultCount: Int,
        filter: SearchFilter
    ) {
        aggregator.onSearched(analyticsContext, query, resultCount, filter)
    }

    /**
     * shelfContentCategory is a plain String here, and the shelf and interaction types come from
     * FeedAnalyticsReceiver, whereas onFeedContentClicked uses AnalyticsReceiver types for its
     * shelf fields.
     */
    override fun onShelfContentViewed(
        analyticsContext: BmAnalyticsContext,
        shelfId: String,
        shelfName: String,
        contentId: String,
        contentName: String,
        shelfContentCategory: String,
        shelfType: FeedAnalyticsReceiver.ShelfType,
        interactionType: FeedAnalyticsReceiver.InteractionType,
        positionVertical: Int,
        positionHorizontal: Int,
        mediaTitle: String?
    ) {
        // Positional call with eleven arguments. shelfId and shelfName come before contentId and
        // contentName, the reverse of onArticleShelfContentViewed, so each call must follow its
        // own aggregator signature.
        aggregator.onShelfContentViewed(
            analyticsContext,
            shelfId,
            shelfName,
            contentId,
            contentName,
            shelfContentCategory,
            shelfType,
            interactionType,
            positionVertical,
            positionHorizontal,
            mediaTitle
        )
    }

    override fun onStockGraphPeriodChanged(
        analyticsContext: BmAnalyticsContext,
        symbol: String,
        period: MarketChartTimePeriod
    ) {
        aggregator.onStockGraphPeriodChanged(analyticsContext, symbol, period)
    }

    override fun onStockSearchResultClicked(
        analyticsContext: BmAnalyticsContext,
        query: String,
        symbol: String,
        name: String,
        searchFilter: SearchFilter?
    ) {
        aggregator.onStockSearchResultClicked(
            analyticsContext,
            query,
            symbol,
            name,
            searchFilter
        )
    }

    /**
     * A resultCount of 0 is forwarded like any other count, since no minimum is enforced here;
     * onWeatherCitySearched behaves the same.
     */
    override fun onStockSearched(
        analyticsContext: BmAnalyticsContext,
        query: String,
        resultCount: Int
    ) {
        aggregator.onStockSearched(analyticsContext, query, resultCount)
    }

    override fun onUserInteraction() {
        aggregator.onUserInteraction()
    }

    override fun onUserSignIn(token: Token) {
        aggregator.onUserSignIn(token)
    }

    /**
     * Takes no token, unlike onUserSignIn, so clearing any user state is left entirely to the
     * aggregator.
     */
    override fun onUserSignOut() {
        aggregator.onUserSignOut()
    }

    override fun onVideoShared(analyticsContext: BmAnalyticsContext, sharePlatform: String) {
        aggregator.onVideoShared(analyticsContext, sharePlatform)
    }

    override fun onVideoShown(videoId: String) {
        aggregator.onVideoShown(videoId)
    }

    /**
     * Unlike the news and stock result clicks, no id or symbol is passed, only the query, the city
     * name and the optional filter.
     */
    override fun onWeatherCitySearchResultClicked(
        analyticsContext: BmAnalyticsContext,
        query: String,
        name: String,
        searchFilter: SearchFilter?
    ) {
        aggregator.onWeatherCitySearchResultClicked(
            analyticsContext,
            query,
            name,
            searchFilter
        )
    }

    override fun onWeatherCitySearched(
        analyticsContext: BmAnalyticsContext,
        query: String,
        resultCount: Int
    ) {
        aggregator.onWeatherCitySearched(analyticsContext, query, resultCount)
    }
}
