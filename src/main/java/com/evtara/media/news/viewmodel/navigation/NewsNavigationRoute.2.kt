package com.evtara.media.news.viewmodel.navigation

/**
 * Two routes match when they are the same kind of route and, for kinds that carry data, their data
 * is also equal. Kinds without data match on kind alone. The when has no else branch, so a new
 * route subtype won't compile until it gets its own branch here.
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
            // Only title, message and buttons are compared, so two dialogs that agree on these
            // three match even if anything else in their data differs.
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
        // A null route matches only another null, so null against any route gives false.
        null -> route == null
    }
}

/**
 * This is the exact negation of isTheSame: two nulls give false, and a null against any route
 * gives true.
 */
infix fun NewsNavigationRoute?.isNotTheSame(route: NewsNavigationRoute?): Boolean {
    return !(this isTheSame route)
}
