/*
 * Builds the app's navigation graph: a root destination that shows the caller's content, plus one
 * destination for each NewsNavigationRouteName entry, registered as a dialog, an article
 * destination or an animated composable. While NewsNavHost is in composition, it attaches
 * listeners to the NewsNavigationManager that drive the NavHostController, and it removes them on
 * dispose. Each destination turns its back stack entry back into a NewsNavigationRoute through the
 * manager. ContentViewForRoute then picks the screen and has Koin build its view model from that
 * route. Enter and exit animations are chosen by route name, read from the first path segment of
 * the destination route.
 */
package com.evtara.media.news.android.ui.navigation

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import com.evtara.media.articles.ui.gallery.GalleryPage
import com.evtara.media.articles.ui.gallery.fullscreen.AcGalleryFullscreen
import com.evtara.media.articles.ui.navigation.ArticleHost
import com.evtara.media.articles.ui.navigation.ArticleNavigator
import com.evtara.media.articles.ui.navigation.article
import com.evtara.media.articles.viewmodel.gallery.AcGalleryPageViewModel
import com.evtara.media.articles.viewmodel.gallery.fullscreen.AcGalleryFullscreenViewModel
import com.evtara.media.articles.viewmodel.main.AcMainViewModelController
import com.evtara.media.news.android.BuildConfig
import com.evtara.media.news.android.MainActivity
import com.evtara.media.news.android.articles.NewsArticleTheme
import com.evtara.media.news.android.extensions.findActivity
import com.evtara.media.news.android.ui.articles.ArticleDetailsView
import com.evtara.media.news.android.ui.articles.bookmarks.BookmarkListView
import com.evtara.media.news.android.ui.debug.DebugView
import com.evtara.media.news.android.ui.dialog.DialogView
import com.evtara.media.news.android.ui.faq.FaqView
import com.evtara.media.news.android.ui.foryou.mynews.mynewslist.MyNewsListView
import com.evtara.media.news.android.ui.local.LocalSelectionView
import com.evtara.media.news.android.ui.onboarding.OnboardingView
import com.evtara.media.news.android.ui.player.fullscreen.FullscreenPlayerView
import com.evtara.media.news.android.ui.search.SearchView
import com.evtara.media.news.android.ui.section.page.SectionOrCollectionPageView
import com.evtara.media.news.android.ui.settings.SettingsView
import com.evtara.media.news.android.ui.settings.notifications.NotificationsView
import com.evtara.media.news.android.ui.shared.components.LocalInterstitialState
import com.evtara.media.news.android.ui.showpage.ShowPageView
import com.evtara.media.news.android.ui.showslist.ShowsListView
import com.evtara.media.news.android.ui.stocks.country.CountryStocksView
import com.evtara.media.news.android.ui.stocks.mystocklist.MyStockListView
import com.evtara.media.news.android.ui.stocks.page.StockPageView
import com.evtara.media.news.android.ui.stocks.search.StocksSearchView
import com.evtara.media.news.android.ui.videopage.VideoPageView
import com.evtara.media.news.android.ui.weather.FavoriteWeatherPageView
import com.evtara.media.news.android.ui.weather.WeatherPageView
import com.evtara.media.news.android.ui.weather.list.WeatherCityListView
import com.evtara.media.news.android.ui.weather.search.WeatherCitiesSearchView
import com.evtara.media.news.android.ui.webview.WebView
import com.evtara.media.news.viewmodel.article.bookmarks.list.BookmarkListViewModel
import com.evtara.media.news.viewmodel.debug.NewsDebugPanelViewModel
import com.evtara.media.news.viewmodel.dialog.NewsDialogViewModel
import com.evtara.media.news.viewmodel.faq.FaqViewModel
import com.evtara.media.news.viewmodel.foryou.mynewslist.MyNewsListViewModel
import com.evtara.media.news.viewmodel.gallery.GalleryPageNavigationManager
import com.evtara.media.news.viewmodel.local.selection.LocalSelectionViewModel
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRouteName
import com.evtara.media.news.viewmodel.onboarding.OnboardingViewModel
import com.evtara.media.news.viewmodel.player.fullscreen.PlayerFullscreenViewModel
import com.evtara.media.news.viewmodel.search.SearchViewModel
import com.evtara.media.news.viewmodel.section.page.SectionOrCollectionPageViewModel
import com.evtara.media.news.viewmodel.settings.SettingsViewModel
import com.evtara.media.news.viewmodel.settings.notifications.NotificationsViewModel
import com.evtara.media.news.viewmodel.showpage.ShowPageViewModel
import com.evtara.media.news.viewmodel.showslist.ShowsListViewModel
import com.evtara.media.news.viewmodel.stock.country.CountryStocksViewModel
import com.evtara.media.news.viewmodel.stock.mystocklist.MyStockListViewModel
import com.evtara.media.news.viewmodel.stock.page.StockPageViewModel
import com.evtara.media.news.viewmodel.stock.search.StocksSearchViewModel
import com.evtara.media.news.viewmodel.videopage.VideoPageViewModel
import com.evtara.media.news.viewmodel.weather.page.FavoriteWeatherPageViewModel
import com.evtara.media.news.viewmodel.weather.page.WeatherPageViewModel
import com.evtara.media.news.viewmodel.weather.search.WeatherCitiesSearchViewModel
import com.evtara.media.news.viewmodel.weather.weathercitylist.WeatherCityListViewModel
import com.evtara.media.news.viewmodel.webview.WebViewModel
import com.evtara.media.utils.ui.LocalNavAnimated
import com.evtara.media.utils.ui.LocalSharedTransitionLayout
import com.dralanor.pilot.navigation.compose.PilotBackHandler
import com.dralanor.pilot.navigation.compose.findRoute
import com.dralanor.pilot.navigation.compose.pilotNavArguments
import com.dralanor.pilot.navigation.compose.pilotNavRoute
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Start destination of the NavHost and the route of the root composable, and also handed to
 * PilotBackHandler, so all three agree on which entry is the root.
 */
const val ROOT_ROUTE = "root"

/**
 * Hosts the whole graph and connects it to the navigation manager. The pop transitions default to
 * the forward ones. The default exit adds KeepUntilTransitionsFinished, so outgoing content stays
 * composed until every running transition ends. Destinations made by createComposableRoutes as
 * plain composables pass their own transition lambdas, so these parameters mainly govern the root
 * destination. The same showBottomNav flag feeds LocalSharedTransitionLayout, the root's
 * LocalNavAnimated and the isRoot argument of the generated routes.
 */
@SuppressLint("ComposableLambdaParameterNaming")
@Composable
fun NewsNavHost(
    navHostController: NavHostController,
    newsNavigationManager: NewsNavigationManager,
    articleNavigator: ArticleNavigator,
    showBottomNav: Boolean,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
        EnterTransition.None
    },
    exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
        ExitTransition.None + ExitTransition.KeepUntilTransitionsFinished
    },
    popEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = enterTransition,
    popExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = exitTransition,
    content: @Composable () -> Unit,
) {
    // The hard cast means this composable only works inside a MainActivity; any other hosting
    // context makes it throw here during composition.
    val activity = LocalContext.current.findActivity() as MainActivity
    // Read from composition locals so the listeners can use them outside composition; both are
    // also keys of the effect below.
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    val interstitialState = LocalInterstitialState.current

    // Connects the navigation manager to this nav controller while in composition
    DisposableEffect(
        newsNavigationManager,
        navHostController,
        softwareKeyboardController,
        interstitialState,
    ) {
        // Key changes make Compose run onDispose first and then this block again, so the manager
        // always points at the current controller, keyboard controller and interstitial state.
        // Navigation requests then flow from the manager through this listener to
        // navHostController.
        newsNavigationManager.listener = NewsNavControllerNavigationListener(
            navHostController,
            softwareKeyboardController,
            interstitialState,
        )
        // Action requests get a second listener, built from the activity and interstitial state
        // rather than from the nav controller.
        newsNavigationManager.actionListener = NewsActionNavigationListener(
            activity,
            interstitialState,
        )

        // Runs when NewsNavHost leaves composition and before every re-run caused by a key change.
        // The manager then keeps no listener tied to a controller that is gone.
        onDispose {
            // Drops both listeners at once, so navigation and action requests made while nothing
            // is composed reach neither old listener.
            newsNavigationManager.clearListeners()
        }
    }

    // Wraps the NavHost so that its destinations run inside the shared transition layout, set up
    // with the bottom-nav flag.
    LocalSharedTransitionLayout(showBottomNav) {
        // NavHost owns the back stack in navHostController, and each entry it shows also serves as
        // that screen's ViewModelStoreOwner for koinViewModel.
        NavHost(
            navController = navHostController,
            startDestination = ROOT_ROUTE,
            modifier = modifier,
            enterTransition = enterTransition,
            exitTransition = exitTransition,
            popEnterTransition = popEnterTransition,
            popExitTransition = popExitTransition,
        ) {
            // The root destination shows no routed screen, only the caller's content, animated
            // with this destination's AnimatedContentScope.
            composable(route = ROOT_ROUTE) {
                LocalNavAnimated(this, showBottomNav, content)
            }
            // Adds the enum-driven destinations after the root. Passing showBottomNav as isRoot
            // gives them the same LocalNavAnimated flag as the root content.
            createComposableRoutes(
                navigationManager = newsNavigationManager,
                contentPadding = contentPadding,
                isRoot = showBottomNav,
            )
        }
    }

    // Composed after the NavHost, outside the shared transition layout, with the article navigator
    // passed in by the caller.
    ArticleHost(articleNavigator)
    // Back handling gets the same controller and manager the listeners were attached to, plus the
    // root route name.
    PilotBackHandler(
        navHostController,
        newsNavigationManager,
        ROOT_ROUTE,
    )
}

/**
 * Adds one destination for every entry in NewsNavigationRouteName, including BDU_LOGIN, SHARE and
 * SHARE_APP, which ContentViewForRoute renders as nothing. Each destination's route pattern comes
 * from pilotNavRoute on the entry's name and uses the shared pilotNavArguments. A destination's
 * kind (dialog, article or composable) is chosen by the isDialog and isArticle checks.
 */
fun NavGraphBuilder.createComposableRoutes(
    navigationManager: NewsNavigationManager,
    contentPadding: PaddingValues,
    isRoot: Boolean,
) {
    // The content lambda is made per entry and captures routeName, so each destination knows which
    // route name it may render.
    NewsNavigationRouteName.entries.forEach { routeName ->
        val content: @Composable (NavBackStackEntry) -> Unit = { navBackStackEntry ->
            val route = runCatching {
                // Any exception, whether from findRoute or from the cast when the result is not a
                // NewsNavigationRoute, is swallowed by runCatching and gives null. The destination
                // then draws nothing instead of crashing.
                navigationManager.findRoute(navBackStackEntry) as NewsNavigationRoute
            }.getOrNull()

            if (routeName == route?.routeName) {
                // Reached only when the resolved route's name equals this destination's entry;
                // that equality can only hold for a non-null route. For example, a FAQ entry whose
                // arguments resolve to a Settings route renders nothing.
                ContentViewForRoute(
                    modifier = Modifier.fillMaxSize(),
                    route = route,
                    navigationManager = navigationManager,
                    contentPadding = contentPadding,
                )
            }
        }

        // Only DIALOG becomes a dialog destination. It gets no transition lambdas and no
        // LocalNavAnimated wrapper.
        if (routeName.isDialog) {
            dialog(
                route = pilotNavRoute(routeName.name),
                arguments = pilotNavArguments,
            ) { navBackStackEntry ->
                content(navBackStackEntry)
            }
        } else if (routeName.isArticle) {
            // Only ARTICLE_DETAILS is registered through the articles module's article builder,
            // with the same route pattern and arguments as the other kinds.
            article(
                route = pilotNavRoute(routeName.name),
                arguments = pilotNavArguments,
            ) { navBackStackEntry ->
                content(navBackStackEntry)
            }
        } else {
            // Every other entry gets per-route animations. The pop variants pass pop = true, which
            // makes the helpers key on the screen being popped instead of the one being shown.
            composable(
                route = pilotNavRoute(routeName.name),
                arguments = pilotNavArguments,
                enterTransition = { enterTransition(pop = false) },
                exitTransition = { exitTransition(pop = false) },
                popEnterTransition = { enterTransition(pop = true) },
                popExitTransition = { exitTransition(pop = true) },
            ) { navBackStackEntry ->
                LocalNavAnimated(this, isRoot) {
                    // Wrapped in LocalNavAnimated with this destination's AnimatedContentScope and
                    // the isRoot flag, as the root content is.
                    content(navBackStackEntry)
                }
            }
        }
    }
}

/**
 * True for exactly one entry; it picks the dialog builder in createComposableRoutes.
 */
private val NewsNavigationRouteName.isDialog: Boolean
    get() = this == NewsNavigationRouteName.DIALOG

/**
 * True for exactly one entry; it picks the article builder in createComposableRoutes.
 */
private val NewsNavigationRouteName.isArticle: Boolean
    get() = this == NewsNavigationRouteName.ARTICLE_DETAILS

/**
 * Picks the incoming screen's animation from a single route name. On push that name is the
 * target's; on pop it is the initial (popped) screen's, so the screen at the top of the stack
 * always decides. Example: pushing FAQ from root keys on FAQ and slides in from Start. Popping FAQ
 * back to root also keys on FAQ, and root slides in toward End.
 */
private fun AnimatedContentTransitionScope<NavBackStackEntry>.enterTransition(
    pop: Boolean,
): EnterTransition {
    // Null for the root destination, since "root" matches no entry name.
    val fromRoute = initialState.routeTo
    val toRoute = targetState.routeTo
    // A null key, such as root on both sides, falls to the else branch and gives no animation.
    return when (if (pop) fromRoute else toRoute) {
        NewsNavigationRouteName.WEB_VIEW,
        NewsNavigationRouteName.FAQ,
        NewsNavigationRouteName.NOTIFICATIONS,
        NewsNavigationRouteName.SECTION_OR_COLLECTION_PAGE,
        NewsNavigationRouteName.SHOWS_LIST,
        NewsNavigationRouteName.BOOKMARK_LIST,
        NewsNavigationRouteName.LOCAL_SELECTION,
        NewsNavigationRouteName.GALLERY_PAGE -> {
            // Start and End follow the layout direction, so the slide is mirrored in right-to-left
            // layouts.
            slideIntoContainer(
                if (pop) {
                    AnimatedContentTransitionScope.SlideDirection.End
                } else {
                    AnimatedContentTransitionScope.SlideDirection.Start
                },
            )
        }
        // Forward navigation slides the new screen up. On pop the screen underneath appears at
        // once, while exitTransition slides the popped one down.
        NewsNavigationRouteName.SETTINGS,
        NewsNavigationRouteName.DEBUG_PANEL,
        NewsNavigationRouteName.STOCKS_SEARCH,
        NewsNavigationRouteName.WEATHER_CITIES_SEARCH,
        NewsNavigationRouteName.WEATHER_CITY_LIST,
        NewsNavigationRouteName.WEATHER_PAGE,
        NewsNavigationRouteName.FAVORITE_WEATHER_PAGE,
        NewsNavigationRouteName.ARTICLE_DETAILS,
        NewsNavigationRouteName.COUNTRY_STOCKS,
        NewsNavigationRouteName.MY_STOCK_LIST,
        NewsNavigationRouteName.STOCK_PAGE,
        NewsNavigationRouteName.VIDEO_PAGE,
        NewsNavigationRouteName.MY_NEWS_LIST,
        NewsNavigationRouteName.SHOW_PAGE,
        NewsNavigationRouteName.ONBOARDING,
        NewsNavigationRouteName.SEARCH -> {
            if (pop) {
                EnterTransition.None
            } else {
                // Forward push of a vertical-group route; the pop case above returns None so only
                // the departing screen moves.
                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up)
            }
        }
        // Fades in both ways, because only the pop flag switches which route is used as the key.
        NewsNavigationRouteName.GALLERY_FULLSCREEN -> fadeIn()
        else -> EnterTransition.None
    }
}

/**
 * Same key choice as enterTransition, so each pair of enter and exit animations is driven by one
 * route. Every branch adds KeepUntilTransitionsFinished, so the leaving screen stays composed
 * until the entering one finishes. SHOWS_LIST is in the horizontal enter group but in the vertical
 * exit group here. Pushing it slides the new screen in sideways while the previous screen slides
 * down.
 */
private fun AnimatedContentTransitionScope<NavBackStackEntry>.exitTransition(
    pop: Boolean,
): ExitTransition {
    val fromRoute = initialState.routeTo
    val toRoute = targetState.routeTo
    return when (if (pop) fromRoute else toRoute) {
        NewsNavigationRouteName.WEB_VIEW,
        NewsNavigationRouteName.FAQ,
        NewsNavigationRouteName.NOTIFICATIONS,
        NewsNavigationRouteName.SECTION_OR_COLLECTION_PAGE,
        NewsNavigationRouteName.BOOKMARK_LIST,
        NewsNavigationRouteName.LOCAL_SELECTION,
        NewsNavigationRouteName.GALLERY_PAGE -> {
            // On push the covered screen slides toward Start as the new one enters. On pop the
            // popped screen slides toward End.
            slideOutOfContainer(
                if (pop) {
                    AnimatedContentTransitionScope.SlideDirection.End
                } else {
                    AnimatedContentTransitionScope.SlideDirection.Start
                },
            ) + ExitTransition.KeepUntilTransitionsFinished
        }
        NewsNavigationRouteName.SETTINGS,
        NewsNavigationRouteName.DEBUG_PANEL,
        NewsNavigationRouteName.STOCKS_SEARCH,
        NewsNavigationRouteName.WEATHER_CITIES_SEARCH,
        NewsNavigationRouteName.WEATHER_CITY_LIST,
        NewsNavigationRouteName.WEATHER_PAGE,
        NewsNavigationRouteName.FAVORITE_WEATHER_PAGE,
        NewsNavigationRouteName.ARTICLE_DETAILS,
        NewsNavigationRouteName.COUNTRY_STOCKS,
        NewsNavigationRouteName.MY_STOCK_LIST,
        NewsNavigationRouteName.STOCK_PAGE,
        NewsNavigationRouteName.VIDEO_PAGE,
        NewsNavigationRouteName.MY_NEWS_LIST,
        NewsNavigationRouteName.SHOW_PAGE,
        NewsNavigationRouteName.ONBOARDING,
        NewsNavigationRouteName.SHOWS_LIST,
        NewsNavigationRouteName.SEARCH -> {
            // On push the covered screen slides down while the new one slides up. On pop the
            // popped screen slides down over a screen that enters without animation.
            slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down) +
                ExitTransition.KeepUntilTransitionsFinished
        }
        // Pairs with the fadeIn above. The else branch still keeps outgoing content composed, even
        // with no visible exit.
        NewsNavigationRouteName.GALLERY_FULLSCREEN -> fadeOut()
        else -> ExitTransition.None + ExitTransition.KeepUntilTransitionsFinished
    }
}

/**
 * Maps a resolved route to its screen. Most branches pass the manager and the route, cast to its
 * own subclass, to a view model's parameters helper inside the koinViewModel lambda. Koin reads
 * that lambda when it creates the view model in the current owner (the back stack entry under
 * NavHost), so later recompositions reuse the same instance. A route whose subclass doesn't match
 * its routeName makes the cast throw at that point.
 */
@Composable
fun ContentViewForRoute(
    modifier: Modifier = Modifier,
    route: NewsNavigationRoute,
    navigationManager: NewsNavigationManager,
    contentPadding: PaddingValues,
) {
    when (route.routeName) {
        NewsNavigationRouteName.WEB_VIEW -> {
            WebView(
                model = koinViewModel {
                    WebViewModel.parameters(navigationManager, route as NewsNavigationRoute.NewsWebView)
                },
                modifier = modifier,
            )
        }
        NewsNavigationRouteName.FAQ -> {
            FaqView(
                model = koinViewModel {
                    FaqViewModel.parameters(navigationManager, route as NewsNavigationRoute.Faq)
                },
                modifier = modifier,
            )
        }
        NewsNavigationRouteName.SETTINGS -> {
            SettingsView(
                model = koinViewModel {
                    SettingsViewModel.parameters(navigationManager, route as NewsNavigationRoute.Settings)
                },
                modifier = modifier,
            )
        }
        NewsNavigationRouteName.NOTIFICATIONS -> {
            NotificationsView(
                model = koinViewModel {
                    NotificationsViewModel.parameters(navigationManager, route as NewsNavigationRoute.Notifications)
                },
                modifier = modifier,
            )
        }
        NewsNavigationRouteName.DEBUG_PANEL -> {
            DebugView(
                model = koinViewModel {
                    NewsDebugPanelViewModel.parameters(navigationManager, route as NewsNavigationRoute.DebugPanel)
                },
                modifier = modifier,
            )
        }
        // The dialog's view model receives only the route, not the manager, and the view gets no
        // modifier.
        NewsNavigationRouteName.DIALOG -> {
            DialogView(
                model = koinViewModel {
                    NewsDialogViewModel.parameters(route as NewsNavigationRoute.Dialog)
                },
            )
        }
        NewsNavigationRouteName.PLAYER_FULLSCREEN -> {
            FullscreenPlayerView(
                model = koinViewModel {
                    PlayerFullscreenViewModel.parameters(navigationManager, route as NewsNavigationRoute.PlayerFullscreen)
                },
                modifier = modifier,
            )
        }
        NewsNavigationRouteName.STOCKS_SEARCH -> {
            StocksSearchView(
                model = koinViewModel {
                    StocksSearchViewModel.parameters(navigationManager, route as NewsNavigationRoute.StocksSearch)
                },
                modifier = modifier,
            )
        }
        NewsNavigationRouteName.WEATHER_CITIES_SEARCH -> {
            WeatherCitiesSearchView(
                model = koinViewModel {
                    WeatherCitiesSearchViewModel.parameters(
                        navigationManager,
                        route as NewsNavigationRoute.WeatherCitiesSearch,
                    )
                },
                modifier = modifier,
            )
        }
        NewsNavigationRouteName.WEATHER_CITY_LIST -> {
            WeatherCityListView(
                weatherCityListViewModel = koinViewModel {
                    WeatherCityListViewModel.parameters(navigationManager, route as NewsNavigationRoute.WeatherCityList)
                },
                modifier = modifier,
            )
        }
        NewsNavigationRouteName.WEATHER_PAGE -> {
            WeatherPageView(
                model = koinViewModel {
                    WeatherPageViewModel.parameters(navigationManager, route as NewsNavigationRoute.WeatherPage)
                },
                modifier = modifier,
            )
        }
        NewsNavigationRouteName.FAVORITE_WEATHER_PAGE -> {
            FavoriteWeatherPageView(
                model = koinViewModel {
                    FavoriteWeatherPageViewModel.parameters(
                        navigationManager,
                        route as NewsNavigationRoute.FavoriteWeatherPage,
                    )
                },
                modifier = modifier,
            )
        }
        NewsNavigationRouteName.ARTICLE_DETAILS -> {
            // Built with parametersOf rather than a parameters helper; the manager goes to the
            // view instead of the view model.
            ArticleDetailsView(
                controller = koinViewModel<AcMainViewModelController> {
                    val articleDetails = route as NewsNavigationRoute.ArticleDetails
                    parametersOf(articleDetails.navigationData, articleDetails.parentAnalyticsContext)
                },
                manager = navigationManager,
                modifier = modifier,
            )
        }
        NewsNavigationRouteName.COUNTRY_STOCKS -> {
            CountryStocksView(
                model = koinViewModel {
                    CountryStocksViewModel.parameters(navigationManager, route as NewsNavigationRoute.CountryStocks)
                },
                modifier = modifier,
            )
        }
        NewsNavigationRouteName.MY_STOCK_LIST -> {
            MyStockListView(
                model = koinViewModel {
                    MyStockListViewModel.parameters(navigationManager, route as NewsNavigationRoute.MyStockList)
                },
                modifier = modifier,
            )
        }
        NewsNavigationRouteName.STOCK_PAGE -> {
            StockPageView(
                stockPageViewModel = koinViewModel {
                    StockPageViewModel.parameters(navigationManager, route as NewsNavigationRoute.StockPage)
                },
                modifier = modifier,
            )
        }
        NewsNavigationRouteName.SECTION_OR_COLLECTION_PAGE -> {
            // Section pages receive the outer content padding as scaffoldPadding. Shows, bookmarks
            // and local selection receive it as values, and the other screens don't use it.
            SectionOrCollectionPageView(
                model = koinViewModel {
                    SectionOrCollectionPageViewModel.parameters(
                        navigationManager,
                        route as NewsNavigationRoute.SectionOrCollectionPage,
                    )
                },
                modifier = modifier,
                scaffoldPadding = contentPadding,
            )
        }
        NewsNavigationRouteName.VIDEO_PAGE -> {
            VideoPageView(
                model = koinViewModel {
                    VideoPageViewModel.parameters(navigationManager, route as NewsNavigationRoute.VideoPage)
                },
                modifier = modifier,
            )
        }
        NewsNavigationRouteName.MY_NEWS_LIST -> {
            MyNewsListView(
                model = koinViewModel {
                    MyNewsListViewModel.parameters(navigationManager, route as NewsNavigationRoute.MyNewsList)
                },
                modifier = modifier,
            )
        }
        NewsNavigationRouteName.SHOW_PAGE -> {
            ShowPageView(
                model = koinViewModel {
                    ShowPageViewModel.parameters(navigationManager, route as NewsNavigationRoute.ShowPage)
                },
                modifier = modifier,
            )
        }
        NewsNavigationRouteName.ONBOARDING -> {
            OnboardingView(
                model = koinViewModel {
                    OnboardingViewModel.parameters(navigationManager, route as NewsNavigationRoute.Onboarding)
                },
                modifier = modifier,
            )
        }
        NewsNavigationRouteName.SHOWS_LIST -> {
            ShowsListView(
                model = koinViewModel {
                    ShowsListViewModel.parameters(navigationManager, route as NewsNavigationRoute.ShowsList)
                },
                modifier = modifier,
                values = contentPadding,
            )
        }
        NewsNavigationRouteName.BOOKMARK_LIST -> {
            BookmarkListView(
                model = koinViewModel {
                    BookmarkListViewModel.parameters(navigationManager, route as NewsNavigationRoute.BookmarkList)
                },
                modifier = modifier,
                values = contentPadding,
            )
        }
        NewsNavigationRouteName.LOCAL_SELECTION -> {
            LocalSelectionView(
                model = koinViewModel {
                    LocalSelectionViewModel.parameters(navigationManager, route as NewsNavigationRoute.LocalSelection)
                },
                modifier = modifier,
                values = contentPadding,
            )
        }
        NewsNavigationRouteName.SEARCH -> {
            SearchView(
                model = koinViewModel {
                    SearchViewModel.parameters(navigationManager, route as NewsNavigationRoute.Search)
                },
                modifier = modifier,
            )
        }
        NewsNavigationRouteName.GALLERY_PAGE -> {
            // Both gallery screens are themed with the build's BRAND. The page's navigation goes
            // through a GalleryPageNavigationManager wrapper, and the fullscreen view model gets
            // no manager at all.
            NewsArticleTheme(brand = BuildConfig.BRAND) {
                GalleryPage(
                    model = koinViewModel<AcGalleryPageViewModel> {
                        val galleryPage = route as NewsNavigationRoute.GalleryPage
                        AcGalleryPageViewModel.parameters(
                            GalleryPageNavigationManager(navigationManager),
                            galleryPage.navigationData,
                            galleryPage.parentAnalyticsContext,
                        )
                    },
                    modifier = modifier,
                )
            }
        }
        NewsNavigationRouteName.GALLERY_FULLSCREEN -> {
            NewsArticleTheme(brand = BuildConfig.BRAND) {
                AcGalleryFullscreen(
                    model = koinViewModel<AcGalleryFullscreenViewModel> {
                        val galleryFullscreen = route as NewsNavigationRoute.GalleryFullscreen
                        AcGalleryFullscreenViewModel.parameters(
                            galleryFullscreen.navigationData,
                            galleryFullscreen.parentAnalyticsContext,
                        )
                    },
                    modifier = modifier,
                )
            }
        }
        // These entries still have registered destinations, but matching them renders nothing.
        NewsNavigationRouteName.BDU_LOGIN,
        NewsNavigationRouteName.SHARE,
        NewsNavigationRouteName.SHARE_APP -> Unit
    }
}

// Route name matching the first segment of the destination route, if any
private inline val NavBackStackEntry.routeTo: NewsNavigationRouteName?
    get() = destination.route?.let { route ->
        val firstSegment = route.split("/").firstOrNull()
        // Matches the first "/"-separated segment exactly against entry names. Example: a route
        // string "FAQ/x" gives FAQ, while "root" or a null route gives null. split always returns
        // at least one element, so a null from firstOrNull here only means no entry matched.
        NewsNavigationRouteName.values().firstOrNull { it.name == firstSegment }
    }
