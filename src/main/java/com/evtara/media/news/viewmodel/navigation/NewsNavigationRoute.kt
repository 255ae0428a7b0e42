/*
 * Defines every destination the news app can navigate to as a sealed hierarchy of route objects.
 * Each route passes a fixed NewsNavigationRouteName to EnumPilotNavigationRoute, and most routes
 * also carry a screen-specific navigationData payload. Every route carries the analytics context
 * of the screen that opened it. The isTheSame extension decides whether two routes point at the
 * same destination by comparing only the route type and, for some routes, their payload, and
 * isNotTheSame is its negation.
 */
package com.evtara.media.news.viewmodel.navigation

import com.evtara.media.articles.viewmodel.gallery.AcGalleryPageNavigationData
import com.evtara.media.articles.viewmodel.gallery.fullscreen.AcGalleryFullScreenNavigationData
import com.evtara.media.articles.viewmodel.main.AcMainNavigationData
import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.bootstrap.ZenvaZoApp
import com.evtara.media.news.viewmodel.dialog.DialogNavigationData
import com.evtara.media.news.viewmodel.local.selection.LocalSelectionNavigationData
import com.evtara.media.news.viewmodel.onboarding.OnboardingNavigationData
import com.evtara.media.news.viewmodel.player.fullscreen.PlayerFullscreenNavigationData
import com.evtara.media.news.viewmodel.section.page.SectionOrCollectionPageNavigationData
import com.evtara.media.news.viewmodel.share.ShareNavigationData
import com.evtara.media.news.viewmodel.showpage.ShowPageNavigationData
import com.evtara.media.news.viewmodel.showslist.ShowsListNavigationData
import com.evtara.media.news.viewmodel.stock.country.CountryStocksNavigationData
import com.evtara.media.news.viewmodel.stock.mystocklist.MyStockListNavigationData
import com.evtara.media.news.viewmodel.stock.page.StockPageNavigationData
import com.evtara.media.news.viewmodel.videopage.VideoPageNavigationData
import com.evtara.media.news.viewmodel.weather.page.FavoriteWeatherPageNavigationData
import com.evtara.media.news.viewmodel.weather.page.WeatherPageNavigationData
import com.evtara.media.news.viewmodel.weather.search.WeatherCitiesSearchNavigationData
import com.evtara.media.news.viewmodel.weather.weathercitylist.WeatherCityListNavigationData
import com.evtara.media.news.viewmodel.webview.WebViewNavigationData
import com.evtara.media.um.bdu.BduLoginProvidersNavigationData
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.dralanor.pilot.navigation.EnumPilotNavigationRoute

/**
 * Each subclass fixes its route name by passing one enum constant to this constructor, so
 * routeName never varies between instances of the same subclass. Because the subclasses are data
 * classes, their generated equals covers every constructor property, including
 * parentAnalyticsContext, which isTheSame deliberately leaves out.
 */
sealed class NewsNavigationRoute(val routeName: NewsNavigationRouteName) : EnumPilotNavigationRoute<NewsNavigationRouteName>(routeName) {
    /**
     * Nullable at this level, and each subclass overrides it as a constructor property so that it
     * takes part in data-class equality and copy.
     */
    abstract val parentAnalyticsContext: BmAnalyticsContext?

    data class ArticleDetails(val navigationData: AcMainNavigationData, override val parentAnalyticsContext: BmAnalyticsContext?) :
        NewsNavigationRoute(NewsNavigationRouteName.ARTICLE_DETAILS)

    /**
     * Routes with no payload, such as this one, are matched by isTheSame on their type alone, so
     * any two BookmarkList routes count as the same destination.
     */
    data class BookmarkList(override val parentAnalyticsContext: BmAnalyticsContext?) : NewsNavigationRoute(NewsNavigationRouteName.BOOKMARK_LIST)

    data class CountryStocks(val navigationData: CountryStocksNavigationData, override val parentAnalyticsContext: BmAnalyticsContext?) :
        NewsNavigationRoute(NewsNavigationRouteName.COUNTRY_STOCKS)

    data class DebugPanel(override val parentAnalyticsContext: BmAnalyticsContext?) : NewsNavigationRoute(NewsNavigationRouteName.DEBUG_PANEL)

    /**
     * isTheSame does not compare this payload with plain equality; it checks only its title,
     * message and buttons.
     */
    data class Dialog(val navigationData: DialogNavigationData, override val parentAnalyticsContext: BmAnalyticsContext?) :
        NewsNavigationRoute(NewsNavigationRouteName.DIALOG)

    data class Faq(override val parentAnalyticsContext: BmAnalyticsContext?) : NewsNavigationRoute(NewsNavigationRouteName.FAQ)

    /**
     * isTheSame ignores this payload, so two FavoriteWeatherPage routes with different
     * navigationData are treated as the same destination.
     */
    data class FavoriteWeatherPage(val navigationData: FavoriteWeatherPageNavigationData, override val parentAnalyticsContext: BmAnalyticsContext?) :
        NewsNavigationRoute(NewsNavigationRouteName.FAVORITE_WEATHER_PAGE)

    data class GalleryFullscreen(val navigationData: AcGalleryFullScreenNavigationData, override val parentAnalyticsContext: BmAnalyticsContext?) :
        NewsNavigationRoute(NewsNavigationRouteName.GALLERY_FULLSCREEN)

    data class GalleryPage(val navigationData: AcGalleryPageNavigationData, override val parentAnalyticsContext: BmAnalyticsContext?) :
        NewsNavigationRoute(NewsNavigationRouteName.GALLERY_PAGE)

    /**
     * As with FavoriteWeatherPage, isTheSame matches this route by type only and ignores
     * navigationData.
     */
    data class LocalSelection(val navigationData: LocalSelectionNavigationData, override val parentAnalyticsContext: BmAnalyticsContext?) :
        NewsNavigationRoute(NewsNavigationRouteName.LOCAL_SELECTION)

    data class MyNewsList(override val parentAnalyticsContext: BmAnalyticsContext?) : NewsNavigationRoute(NewsNavigationRouteName.MY_NEWS_LIST)

    /**
     * isTheSame ignores this payload as well and compares only the route type.
     */
    data class MyStockList(val navigationData: MyStockListNavigationData, override val parentAnalyticsContext: BmAnalyticsContext?) :
        NewsNavigationRoute(NewsNavigationRouteName.MY_STOCK_LIST)

    data class Notifications(override val parentAnalyticsContext: BmAnalyticsContext?) : NewsNavigationRoute(NewsNavigationRouteName.NOTIFICATIONS)

    /**
     * The class name differs from its route name, which is WEB_VIEW. isTheSame compares
     * navigationData here, so two web views with different payloads count as different
     * destinations.
     */
    data class NewsWebView(val navigationData: WebViewNavigationData, override val parentAnalyticsContext: BmAnalyticsContext?) :
        NewsNavigationRoute(NewsNavigationRouteName.WEB_VIEW)

    data class Onboarding(val navigationData: OnboardingNavigationData, override val parentAnalyticsContext: BmAnalyticsContext?) :
        NewsNavigationRoute(NewsNavigationRouteName.ONBOARDING)

    data class PlayerFullscreen(val navigationData: PlayerFullscreenNavigationData, override val parentAnalyticsContext: BmAnalyticsContext?) :
        NewsNavigationRoute(NewsNavigationRouteName.PLAYER_FULLSCREEN)

    data class Search(override val parentAnalyticsContext: BmAnalyticsContext?) : NewsNavigationRoute(NewsNavigationRouteName.SEARCH)

    data class SectionOrCollectionPage(val navigationData: SectionOrCollectionPageNavigationData, override val parentAnalyticsContext: BmAnalyticsContext?) :
        NewsNavigationRoute(NewsNavigationRouteName.SECTION_OR_COLLECTION_PAGE)

    data class Settings(override val parentAnalyticsContext: BmAnalyticsContext?) : NewsNavigationRoute(NewsNavigationRouteName.SETTINGS)

    data class Share(val navigationData: ShareNavigationData, override val parentAnalyticsContext: BmAnalyticsContext?) :
        NewsNavigationRoute(NewsNavigationRouteName.SHARE)

    /**
     * This is the only route whose analytics context is non-null and narrowed to AnalyticsContext,
     * and Kotlin accepts the override only because that type is a subtype of BmAnalyticsContext.
     * isTheSame matches it on the newsApp value.
     */
    data class ShareApp(val newsApp: ZenvaZoApp.NewsApp, override val parentAnalyticsContext: AnalyticsContext) :
        NewsNavigationRoute(NewsNavigationRouteName.SHARE_APP)

    data class ShowPage(val navigationData: ShowPageNavigationData, override val parentAnalyticsContext: BmAnalyticsContext?) :
        NewsNavigationRoute(NewsNavigationRouteName.SHOW_PAGE)

    /**
     * Because the defaulted navigationData comes before a parameter without a default, callers
     * that omit it must pass parentAnalyticsContext by name. isTheSame ignores navigationData for
     * this route.
     */
    data class ShowsList(
        val navigationData: ShowsListNavigationData? = null,
        override val parentAnalyticsContext: BmAnalyticsContext?
    ) : NewsNavigationRoute(NewsNavigationRouteName.SHOWS_LIST)

    data class StockPage(val navigationData: StockPageNavigationData, override val parentAnalyticsContext: BmAnalyticsContext?) :
        NewsNavigationRoute(NewsNavigationRouteName.STOCK_PAGE)

    data class StocksSearch(override val parentAnalyticsContext: BmAnalyticsContext?) : NewsNavigationRoute(NewsNavigationRouteName.STOCKS_SEARCH)

    data class VideoPage(val navigationData: VideoPageNavigationData, override val parentAnalyticsContext: BmAnalyticsContext?) :
        NewsNavigationRoute(NewsNavigationRouteName.VIDEO_PAGE)

    /**
     * isTheSame matches any two WeatherCitiesSearch routes regardless of navigationData.
     */
    data class WeatherCitiesSearch(
        val navigationData: WeatherCitiesSearchNavigationData,
        override val parentAnalyticsContext: BmAnalyticsContext?
    ) : NewsNavigationRoute(NewsNavigationRouteName.WEATHER_CITIES_SEARCH)

    /**
     * isTheSame also matches this route by type only.
     */
    data class WeatherCityList(val navigationData: WeatherCityListNavigationData, override val parentAnalyticsContext: BmAnalyticsContext?) :
        NewsNavigationRoute(NewsNavigationRouteName.WEATHER_CITY_LIST)

    data class WeatherPage(val navigationData: WeatherPageNavigationData, override val parentAnalyticsContext: BmAnalyticsContext?) :
        NewsNavigationRoute(NewsNavigationRouteName.WEATHER_PAGE)

    /**
     * successCallback is part of the data-class equals, but isTheSame looks only at
     * navigationData. So two login routes with the same providers data but different callbacks
     * count as the same destination there.
     */
    data class BduLogin(
        val navigationData: BduLoginProvidersNavigationData,
        val successCallback: () -> Unit,
        override val parentAnalyticsContext: BmAnalyticsContext?
    ) : NewsNavigationRoute(NewsNavigationRouteName.BDU_LOGIN)
}

/**
 * Compares destinations rather than whole objects. parentAnalyticsContext is never compared, so
 * ArticleDetails(d, ctxA) isTheSame ArticleDetails(d, ctxB) is true even though == on the two data
 * classes is false. Routes that carry a payload either compare it with == or, like MyStockList,
 * Onboarding or LocalSelection, ignore it. The when is used as an expression over a sealed type
 * plus null, so adding a new subclass without a branch here fails to compile.
 */
infix fun NewsNavigationRoute?.isTheSame(route: NewsNavigationRoute?): Boolean {
    return when (this) {
        is NewsNavigationRoute.ArticleDetails -> route is NewsNavigationRoute.ArticleDetails &&
            navigationData == route.navigationData
        is NewsNavigationRoute.StockPage -> route is NewsNavigationRoute.StockPage &&
            navigationData == route.navigationData
        is NewsNavigationRoute.CountryStocks -> route is NewsNavigationRoute.CountryStocks &&
                navigationData == route.navigationData
        is NewsNavigationRoute.DebugPanel -> route is NewsNavigationRoute.DebugPanel
        is NewsNavigationRoute.Dialog -> {
            // Only these three fields are compared, so dialogs that differ in any other field of
            // DialogNavigationData still count as the same.
            route is NewsNavigationRoute.Dialog &&
                navigationData.title == route.navigationData.title &&
                navigationData.message == route.navigationData.message &&
                navigationData.buttons == route.navigationData.buttons
        }
        is NewsNavigationRoute.Faq -> route is NewsNavigationRoute.Faq
        is NewsNavigationRoute.MyNewsList -> route is NewsNavigationRoute.MyNewsList
        is NewsNavigationRoute.MyStockList -> route is NewsNavigationRoute.MyStockList
        is NewsNavigationRoute.NewsWebView -> route is NewsNavigationRoute.NewsWebView
                && navigationData == route.navigationData
        is NewsNavigationRoute.Onboarding -> route is NewsNavigationRoute.Onboarding
        is NewsNavigationRoute.PlayerFullscreen -> route is NewsNavigationRoute.PlayerFullscreen
                && navigationData == route.navigationData
        is NewsNavigationRoute.SectionOrCollectionPage ->
            route is NewsNavigationRoute.SectionOrCollectionPage &&
                navigationData == route.navigationData
        is NewsNavigationRoute.Settings -> route is NewsNavigationRoute.Settings
        is NewsNavigationRoute.Share -> route is NewsNavigationRoute.Share &&
            navigationData == route.navigationData
        is NewsNavigationRoute.ShowPage -> route is NewsNavigationRoute.ShowPage &&
            navigationData == route.navigationData
        is NewsNavigationRoute.ShowsList -> route is NewsNavigationRoute.ShowsList
        is NewsNavigationRoute.StocksSearch -> route is NewsNavigationRoute.StocksSearch
        is NewsNavigationRoute.VideoPage -> route is NewsNavigationRoute.VideoPage &&
            navigationData == route.navigationData
        is NewsNavigationRoute.WeatherPage -> route is NewsNavigationRoute.WeatherPage &&
            navigationData == route.navigationData
        is NewsNavigationRoute.FavoriteWeatherPage -> route is NewsNavigationRoute.FavoriteWeatherPage
        is NewsNavigationRoute.WeatherCitiesSearch -> route is NewsNavigationRoute.WeatherCitiesSearch
        is NewsNavigationRoute.WeatherCityList -> route is NewsNavigationRoute.WeatherCityList
        is NewsNavigationRoute.ShareApp -> route is NewsNavigationRoute.ShareApp && newsApp == route.newsApp
        is NewsNavigationRoute.BookmarkList -> route is NewsNavigationRoute.BookmarkList
        is NewsNavigationRoute.LocalSelection -> route is NewsNavigationRoute.LocalSelection
        is NewsNavigationRoute.Search -> route is NewsNavigationRoute.Search
        is NewsNavigationRoute.Notifications -> route is NewsNavigationRoute.Notifications
        is NewsNavigationRoute.BduLogin -> route is NewsNavigationRoute.BduLogin
                && navigationData == route.navigationData
        is NewsNavigationRoute.GalleryFullscreen -> route is NewsNavigationRoute.GalleryFullscreen
                && navigationData == route.navigationData
        is NewsNavigationRoute.GalleryPage -> route is NewsNavigationRoute.GalleryPage
                && navigationData == route.navigationData
        // A null receiver matches only a null argument. A non-null receiver given a null route
        // falls into its own branch, where the `is` check fails on null and the result is false.
        null -> route == null
    }
}

/**
 * Defined as the exact negation of isTheSame, so null isNotTheSame null is false, and two routes
 * that differ only in analytics context also give false.
 */
infix fun NewsNavigationRoute?.isNotTheSame(route: NewsNavigationRoute?): Boolean {
    return !(this isTheSame route)
}
