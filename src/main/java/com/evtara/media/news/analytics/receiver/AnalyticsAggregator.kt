/*
 * Fans out each analytics callback to six receivers supplied through the constructor, so callers
 * hold one AnalyticsReceiver instead of six. The constructor arguments are fixed into an ordered
 * list once, and every override walks that list and calls the same-named method with its arguments
 * unchanged. Apart from that list the aggregator holds no state, so anything like the current
 * screen name or signed-in token lives inside each receiver. Delivery is synchronous on the
 * caller's thread, in list order, with no catching, so an exception from one receiver reaches the
 * caller and stops delivery to the receivers after it.
 */
package com.evtara.media.news.analytics.receiver

import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.model.AcSwipeDirection
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.feed.analytics.FeedAnalyticsReceiver
import com.evtara.media.news.model.SearchFilter
import com.evtara.media.news.model.stock.MarketChartTimePeriod
import com.evtara.media.um.model.Token
import com.evtara.media.utils.analytics.BmAnalyticsContext
import kotlin.time.Duration
import org.koin.core.annotation.Single

/**
 * Forwards every analytics event to all of the app's analytics receivers.
 */
@Single
internal class AnalyticsAggregator(
    mParticleAnalyticsReceiver: MParticleAnalyticsReceiver,
    chartbeatAnalyticsReceiver: ChartbeatAnalyticsReceiver,
    comscoreAnalyticsReceiver: ComscoreAnalyticsReceiver,
    newsAnalyticsReceiver: NewsAnalyticsReceiver,
    welredorAnalyticsReceiver: WelredorAnalyticsReceiver,
    firebaseCrashlyticsReceiver: FirebaseCrashlyticsReceiver,
) : AnalyticsReceiver {

    /**
     * Fixes the delivery order for every event, from mParticleAnalyticsReceiver first to
     * firebaseCrashlyticsReceiver last. One call here becomes six delegate calls; if the third
     * receiver throws, the first two have already recorded the event and the last three never see
     * it. A new receiver must be added both as a constructor parameter and to this list, or it is
     * injected but never called.
     */
    private val receivers = listOf<AnalyticsReceiver>(
        mParticleAnalyticsReceiver,
        chartbeatAnalyticsReceiver,
        comscoreAnalyticsReceiver,
        newsAnalyticsReceiver,
        welredorAnalyticsReceiver,
        firebaseCrashlyticsReceiver,
    )

    /**
     * The aggregator keeps no copy of the name; each receiver handles it on its own, and any later
     * event that depends on it relies on that receiver-side state.
     */
    override fun setCurrentScreenName(currentScreenName: String) {
        receivers.forEach { it.setCurrentScreenName(currentScreenName) }
    }

    override fun onContentShown(analyticsContext: AcAnalyticsContext) {
        receivers.forEach { it.onContentShown(analyticsContext) }
    }

    /**
     * The increment is passed as given; nothing here sums it or rejects zero or negative
     * durations, so any accumulation happens per receiver.
     */
    override fun increaseTimeSpentInsideVideo(increment: Duration) {
        receivers.forEach { it.increaseTimeSpentInsideVideo(increment) }
    }

    /**
     * Sign-in, sign-out and token change are separate fan-outs that the aggregator does not
     * relate, so receivers see them in exactly the order callers invoke them.
     */
    override fun onUserSignIn(token: Token) {
        receivers.forEach { it.onUserSignIn(token) }
    }

    override fun onUserSignOut() {
        receivers.forEach { it.onUserSignOut() }
    }

    override fun onAuthenticationTokenChanged(token: Token) {
        receivers.forEach { it.onAuthenticationTokenChanged(token) }
    }

    /**
     * All favorite add and remove callbacks share one shape: the item's id, its display name and
     * the favorites list, whose single reference is handed to every receiver.
     */
    override fun onFavoriteArticleAdded(articleId: String, title: String, favorites: List<String>) {
        receivers.forEach { it.onFavoriteArticleAdded(articleId, title, favorites) }
    }

    override fun onFavoriteArticleRemoved(articleId: String, title: String, favorites: List<String>) {
        receivers.forEach { it.onFavoriteArticleRemoved(articleId, title, favorites) }
    }

    override fun onFavoriteSectionAdded(id: String, name: String, favorites: List<String>) {
        receivers.forEach { it.onFavoriteSectionAdded(id, name, favorites) }
    }

    override fun onFavoriteSectionRemoved(id: String, name: String, favorites: List<String>) {
        receivers.forEach { it.onFavoriteSectionRemoved(id, name, favorites) }
    }

    override fun onFavoriteStockAdded(symbol: String, name: String, favorites: List<String>) {
        receivers.forEach { it.onFavoriteStockAdded(symbol, name, favorites) }
    }

    override fun onFavoriteStockRemoved(symbol: String, name: String, favorites: List<String>) {
        receivers.forEach { it.onFavoriteStockRemoved(symbol, name, favorites) }
    }

    override fun onFavoriteCityAdded(cityId: String, name: String, favorites: List<String>) {
        receivers.forEach { it.onFavoriteCityAdded(cityId, name, favorites) }
    }

    override fun onFavoriteCityRemoved(cityId: String, name: String, favorites: List<String>) {
        receivers.forEach { it.onFavoriteCityRemoved(cityId, name, favorites) }
    }

    /**
     * The three strings go positionally in declaration order; since all are String, swapping two
     * here would still compile and send wrong labels to every receiver.
     */
    override fun trackEmailVerificationStep(
        screenType: String,
        pageTitle: String,
        referringPage: String,
    ) {
        receivers.forEach { it.trackEmailVerificationStep(screenType, pageTitle, referringPage) }
    }

    override fun trackButtonActionEmailVerification(
        actionName: String,
        pageTitle: String,
        buttonName: String,
    ) {
        receivers.forEach { it.trackButtonActionEmailVerification(actionName, pageTitle, buttonName) }
    }

    override fun onPageView(analyticsContext: BmAnalyticsContext) {
        receivers.forEach { it.onPageView(analyticsContext) }
    }

    /**
     * analyticsContext may be null, and a null is forwarded unchanged to each receiver, which must
     * handle that case itself.
     */
    override fun onDeeplinkReceived(
        deeplink: String,
        fromPushNotification: Boolean,
        analyticsContext: BmAnalyticsContext?,
    ) {
        receivers.forEach {
            it.onDeeplinkReceived(
                deeplink = deeplink,
                fromPushNotification = fromPushNotification,
                analyticsContext = analyticsContext,
            )
        }
    }

    /**
     * Unlike the sign-in callbacks, which forward the whole Token, this passes only Token.Value
     * with the page section.
     */
    override fun trackSignedUp(
        pageSection: String,
        token: Token.Value,
    ) {
        receivers.forEach { it.trackSignedUp(pageSection, token) }
    }

    override fun onVideoShown(videoId: String) {
        receivers.forEach { it.onVideoShown(videoId) }
    }

    /**
     * pageTitleParts is forwarded as the caller's list without joining, and a null referringPage
     * goes through as null.
     */
    override fun trackPageView(
        pageSection: String,
        pageTitleParts: List<String>,
        referringPage: String?,
    ) {
        receivers.forEach { it.trackPageView(pageSection, pageTitleParts, referringPage) }
    }

    override fun trackEvent(
        pageSection: String,
        eventName: String,
    ) {
        receivers.forEach { it.trackEvent(pageSection, eventName) }
    }

    override fun onUserInteraction() {
        receivers.forEach { it.onUserInteraction() }
    }

    /**
     * resultCount is not checked, so a zero-result search reaches every receiver the same way as a
     * non-empty one.
     */
    override fun onWeatherCitySearched(
        analyticsContext: BmAnalyticsContext,
        query: String,
        resultCount: Int,
    ) {
        receivers.forEach { it.onWeatherCitySearched(analyticsContext, query, resultCount) }
    }

    /**
     * searchFilter is nullable for this click event, while onSearched requires a non-null filter.
     */
    override fun onWeatherCitySearchResultClicked(
        analyticsContext: BmAnalyticsContext,
        query: String,
        name: String,
        searchFilter: SearchFilter?,
    ) {
        receivers.forEach {
            it.onWeatherCitySearchResultClicked(
                analyticsContext = analyticsContext,
                query = query,
                name = name,
                searchFilter = searchFilter,
            )
        }
    }

    override fun onStockSearched(analyticsContext: BmAnalyticsContext, query: String, resultCount: Int) {
        receivers.forEach { it.onStockSearched(analyticsContext, query, resultCount) }
    }

    /**
     * Three String parameters sit side by side, so named arguments keep them matched even if the
     * receiver's parameter order changes.
     */
    override fun onStockSearchResultClicked(
        analyticsContext: BmAnalyticsContext,
        query: String,
        symbol: String,
        name: String,
        searchFilter: SearchFilter?,
    ) {
        receivers.forEach {
            it.onStockSearchResultClicked(
                analyticsContext = analyticsContext,
                query = query,
                symbol = symbol,
                name = name,
                searchFilter = searchFilter,
            )
        }
    }

    override fun onVideoShared(analyticsContext: BmAnalyticsContext, sharePlatform: String) {
        receivers.forEach {
            it.onVideoShared(analyticsContext, sharePlatform)
        }
    }

    /**
     * These arguments are positional, but their four types all differ, so a mismatch with the
     * interface's order would fail to compile.
     */
    override fun onSearched(
        analyticsContext: BmAnalyticsContext,
        query: String,
        resultCount: Int,
        filter: SearchFilter,
    ) {
        receivers.forEach {
            it.onSearched(
                analyticsContext,
                query,
                resultCount,
                filter,
            )
        }
    }

    /**
     * Also positional, yet query, id and title are all String, so a reordering of these parameters
     * in AnalyticsReceiver would compile and deliver the id as the title or the reverse.
     */
    override fun onNewsSearchResultClicked(
        analyticsContext: BmAnalyticsContext,
        query: String,
        id: String,
        title: String,
        searchFilter: SearchFilter?,
    ) {
        receivers.forEach {
            it.onNewsSearchResultClicked(
                analyticsContext,
                query,
                id,
                title,
                searchFilter,
            )
        }
    }

    override fun onExternalLinkClicked(
        analyticsContext: BmAnalyticsContext,
        uri: String,
        parentPageSection: AnalyticsReceiver.ParentPageSection,
    ) {
        receivers.forEach {
            it.onExternalLinkClicked(
                analyticsContext,
                uri,
                parentPageSection,
            )
        }
    }

    override fun onMarketIndexChanged(analyticsContext: BmAnalyticsContext, symbol: String) {
        receivers.forEach { it.onMarketIndexChanged(analyticsContext, symbol) }
    }

    override fun onFeedStockIndexClicked(analyticsContext: BmAnalyticsContext, symbol: String) {
        receivers.forEach { it.onFeedStockIndexClicked(analyticsContext, symbol) }
    }

    override fun onStockGraphPeriodChanged(
        analyticsContext: BmAnalyticsContext,
        symbol: String,
        period: MarketChartTimePeriod,
    ) {
        receivers.forEach { it.onStockGraphPeriodChanged(analyticsContext, symbol, period) }
    }

    /**
     * Four String and two Int parameters make named arguments the guard against silent swaps such
     * as vertical and horizontal positions. This event takes AnalyticsReceiver's shelf types,
     * while onShelfContentViewed takes FeedAnalyticsReceiver's, so the two are not
     * interchangeable.
     */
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
        receivers.forEach {
            it.onFeedContentClicked(
                analyticsContext = analyticsContext,
                contentId = contentId,
                contentName = contentName,
                shelfName = shelfName,
                shelfId = shelfId,
                shelfType = shelfType,
                shelfContentCategory = shelfContentCategory,
                positionVertical = positionVertical,
                positionHorizontal = positionHorizontal,
                mediaTitle = mediaTitle,
            )
        }
    }

    /**
     * shelfContentCategory is a plain String here, whereas onFeedContentClicked takes an
     * AnalyticsReceiver.ShelfContentCategory, so callers supply the string form for this event.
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
        mediaTitle: String?,
    ) {
        receivers.forEach {
            it.onShelfContentViewed(
                analyticsContext = analyticsContext,
                shelfId = shelfId,
                shelfName = shelfName,
                contentId = contentId,
                contentName = contentName,
                shelfContentCategory = shelfContentCategory,
                shelfType = shelfType,
                interactionType = interactionType,
                positionVertical = positionVertical,
                positionHorizontal = positionHorizontal,
                mediaTitle = mediaTitle,
            )
        }
    }

    override fun onArticleShelfContentViewed(
        analyticsContext: AcAnalyticsContext,
        contentId: String,
        contentName: String,
        shelfName: String,
        shelfId: String,
        positionVertical: Int,
        positionHorizontal: Int,
        mediaTitle: String?,
    ) {
        receivers.forEach {
            it.onArticleShelfContentViewed(
                analyticsContext = analyticsContext,
                contentId = contentId,
                contentName = contentName,
                shelfName = shelfName,
                shelfId = shelfId,
                positionVertical = positionVertical,
                positionHorizontal = positionHorizontal,
                papiCollectionId = mediaTitle,
            )
        }
    }

    override fun onArticleSwipe(analyticsContext: BmAnalyticsContext, direction: AcSwipeDirection) {
        receivers.forEach {
            it.onArticleSwipe(analyticsContext, direction)
        }
    }

    /**
     * Links inside articles use AcAnalyticsReceiver.AcLinkType and an AcAnalyticsContext, separate
     * from onExternalLinkClicked, which takes a BmAnalyticsContext and a ParentPageSection.
     */
    override fun onArticleLink(
        analyticsContext: AcAnalyticsContext,
        url: String,
        type: AcAnalyticsReceiver.AcLinkType,
    ) {
        receivers.forEach {
            it.onArticleLink(analyticsContext, url, type)
        }
    }

    /**
     * As with onVideoShared, sharePlatform is a free-form String passed through without
     * validation, so whatever label the caller chooses reaches every receiver.
     */
    override fun onArticleShared(analyticsContext: AcAnalyticsContext, sharePlatform: String) {
        receivers.forEach {
            it.onArticleShared(analyticsContext, sharePlatform)
        }
    }
}
