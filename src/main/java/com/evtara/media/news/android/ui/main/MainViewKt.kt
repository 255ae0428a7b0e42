/*
 * Builds the main news screen: a Scaffold with a bottom tab bar and a snackbar host, whose body is
 * a NavHost with one route for each tab in MainViewModel.tabList. Tab changes start in
 * viewModel.selectedTab, and TabSelectionListener turns them into navigation on the outer
 * controller. Each tab route renders TabContent, which makes its own inner nav controller with an
 * article navigator. TabContent also resolves the tab's view model through Koin, using parameters
 * built from the shared objects of MainViewModel. TabBackHandler ties that inner back stack to tab
 * selection.
 */
package com.evtara.media.news.android.ui.main

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.evtara.media.articles.ui.navigation.rememberArticleNavigator
import com.evtara.media.news.android.extensions.collectIsTalkbackEnabledAsState
import com.evtara.media.news.android.ui.foryou.ForYouView
import com.evtara.media.news.android.ui.home.HomeView
import com.evtara.media.news.android.ui.local.LocalView
import com.evtara.media.news.android.ui.markets.MarketsView
import com.evtara.media.news.android.ui.navigation.NewsTabContainer
import com.evtara.media.news.android.ui.section.list.SectionListView
import com.evtara.media.news.android.ui.shared.NewsSnackbarHost
import com.evtara.media.news.android.ui.tabbar.NewsBottomTabBarContent
import com.evtara.media.news.android.ui.watch.WatchView
import com.evtara.media.news.android.ui.weather.WeatherTabView
import com.evtara.media.news.viewmodel.common.BaseMainTabViewModel
import com.evtara.media.news.viewmodel.foryou.ForYouViewModel
import com.evtara.media.news.viewmodel.home.HomeViewModel
import com.evtara.media.news.viewmodel.local.LocalViewModel
import com.evtara.media.news.viewmodel.main.MainViewModel
import com.evtara.media.news.viewmodel.markets.MarketsViewModel
import com.evtara.media.news.viewmodel.navigation.NewsMainTab
import com.evtara.media.news.viewmodel.section.list.SectionsViewModel
import com.evtara.media.news.viewmodel.watch.WatchViewModel
import com.evtara.media.news.viewmodel.weather.tab.WeatherTabViewModel
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun MainView(
    viewModel: MainViewModel,
    modifier: Modifier = Modifier
) {
    // Outer controller that only switches between tabs; it is remembered so it keeps its back
    // stack across recompositions.
    val navController = rememberNavController()

    Scaffold(
        modifier = modifier,
        bottomBar = { MainTabsBottomBar(viewModel = viewModel) },
        snackbarHost = { MainSnackbarHost(viewModel = viewModel) }
    ) { paddingValues ->
        MainNavigationHost(
            viewModel = viewModel,
            navController = navController,
            paddingValues = paddingValues
        )
    }
}

@Composable
private fun MainTabsBottomBar(viewModel: MainViewModel) {
    NewsBottomTabBarContent(
        viewModel.tabBarContent,
        Modifier.fillMaxWidth()
    )
}

@Composable
private fun MainSnackbarHost(viewModel: MainViewModel) {
    NewsSnackbarHost(viewModel.toast)
}

@Composable
private fun MainNavigationHost(
    viewModel: MainViewModel,
    navController: NavHostController,
    paddingValues: PaddingValues
) {
    // When TalkBack is on, tab content gets bottom padding so it ends above the bottom bar;
    // otherwise it may extend beneath the bar.
    val isTalkbackEnabled = collectIsTalkbackEnabledAsState()
    var currentModifier: Modifier = Modifier.fillMaxSize()
    if (isTalkbackEnabled.value) {
        currentModifier = currentModifier.padding(bottom = paddingValues.calculateBottomPadding())
    }
    // A top padding of 0.dp means the Scaffold supplied no top inset, so safeDrawingPadding keeps
    // content clear of system bars and cutouts.
    if (paddingValues.calculateTopPadding() == 0.dp) {
        currentModifier = currentModifier.safeDrawingPadding()
    }

    // The first tab is the start destination; an empty tabList gives the route "" with no
    // composable registered for it.
    val startDestination = viewModel.tabList.firstOrNull()
    NavHost(
        navController = navController,
        startDestination = startDestination?.name ?: "",
        modifier = Modifier.fillMaxSize(),
        enterTransition = { fadeIn(animationSpec = tween(200)) },
        exitTransition = { fadeOut(animationSpec = tween(200)) }
    ) {
        // Routes are the enum constant names, e.g. NewsMainTab.HOME becomes "HOME".
        // TabSelectionListener navigates by the same names, so the two must stay in step.
        viewModel.tabList.forEach { tab ->
            composable(route = tab.name) {
                TabContent(
                    tab = tab,
                    viewModel = viewModel,
                    paddingValues = paddingValues,
                    modifier = currentModifier
                )
            }
        }
    }

    TabSelectionListener(
        navController = navController,
        viewModel = viewModel
    )
}

@Composable
private fun TabSelectionListener(
    navController: NavHostController,
    viewModel: MainViewModel
) {
    // Keyed on both instances, so collection restarts if either the view model or the controller
    // changes.
    LaunchedEffect(viewModel, navController) {
        viewModel.selectedTab.collect { tab ->
            val route = navController.currentDestination?.route
            // Skips navigation when the selected tab is already shown, for example when the first
            // emitted tab equals the start destination.
            if (tab.name != route) {
                navController.navigate(
                    route = tab.name
                ) {
                    // Popping to the start route keeps the outer stack at the start tab plus at
                    // most one other tab. saveState stores the state of the popped tabs, and
                    // restoreState brings it back when a tab is reselected.
                    navController.graph.startDestinationRoute?.let { start ->
                        popUpTo(start) { saveState = true }
                    }
                    // launchSingleTop stops a second copy of a tab route from being pushed on top
                    // of itself.
                    launchSingleTop = true
                    restoreState = true
                }
            }
        }
    }
}

@Composable
private fun TabContent(
    tab: NewsMainTab,
    viewModel: MainViewModel,
    paddingValues: PaddingValues,
    modifier: Modifier
) {
    // Each tab gets its own article navigator and inner nav controller, so article navigation is
    // kept separately per tab.
    val articleNavigator = rememberArticleNavigator()
    val navController = rememberNavController(articleNavigator)

    TabBackHandler(navController = navController, viewModel = viewModel)

    // The same coroutine scope and the two navigation managers from MainViewModel are passed to
    // every tab view model's Koin factory.
    val parameters = BaseMainTabViewModel.parameters(
        viewModel.coroutineScope,
        viewModel.navigationManager,
        viewModel.tabBarNavigationManager
    )

    // The tab view fills its container, while the container receives the padding-aware modifier
    // from MainNavigationHost.
    val fillMaxSizeModifier = Modifier.fillMaxSize()

    when (tab) {
        NewsMainTab.HOME -> {
            // Each branch below has the same shape: resolve the tab's view model type through Koin
            // with the shared parameters, then wrap its view in NewsTabContainer.
            val tabViewModel: HomeViewModel = koinViewModel { parameters }
            NewsTabContainer(navController, articleNavigator, tabViewModel, modifier, paddingValues) {
                HomeView(tabViewModel, fillMaxSizeModifier, paddingValues)
            }
        }
        NewsMainTab.FOR_YOU -> {
            val tabViewModel: ForYouViewModel = koinViewModel { parameters }
            NewsTabContainer(navController, articleNavigator, tabViewModel, modifier, paddingValues) {
                ForYouView(tabViewModel, fillMaxSizeModifier, paddingValues)
            }
        }
        NewsMainTab.MARKETS -> {
            val tabViewModel: MarketsViewModel = koinViewModel { parameters }
            NewsTabContainer(navController, articleNavigator, tabViewModel, modifier, paddingValues) {
                MarketsView(tabViewModel, fillMaxSizeModifier, paddingValues)
            }
        }
        NewsMainTab.SECTIONS -> {
            val tabViewModel: SectionsViewModel = koinViewModel { parameters }
            NewsTabContainer(navController, articleNavigator, tabViewModel, modifier, paddingValues) {
                SectionListView(tabViewModel, fillMaxSizeModifier, paddingValues)
            }
        }
        NewsMainTab.WATCH -> {
            val tabViewModel: WatchViewModel = koinViewModel { parameters }
            NewsTabContainer(navController, articleNavigator, tabViewModel, modifier, paddingValues) {
                WatchView(tabViewModel, fillMaxSizeModifier, paddingValues)
            }
        }
        NewsMainTab.WEATHER -> {
            val tabViewModel: WeatherTabViewModel = koinViewModel { parameters }
            NewsTabContainer(navController, articleNavigator, tabViewModel, modifier, paddingValues) {
                WeatherTabView(tabViewModel, fillMaxSizeModifier, paddingValues)
            }
        }
        NewsMainTab.LOCAL -> {
            val tabViewModel: LocalViewModel = koinViewModel { parameters }
            NewsTabContainer(navController, articleNavigator, tabViewModel, modifier, paddingValues) {
                LocalView(tabViewModel, fillMaxSizeModifier, paddingValues)
            }
        }
    }
}

@Composable
private fun TabBackHandler(navController: NavHostController, viewModel: MainViewModel) {
    // The tab is read as state, so canGoBack is recomputed whenever the selected tab changes.
    val currentTab by viewModel.selectedTab.collectAsState()
    // The initial value is null, so canGoBack stays false until the inner controller emits its
    // first back stack entry.
    val backStackEntry by navController.currentBackStackEntryFlow.collectAsState(null)

    viewModel.tabList.firstOrNull()?.let { firstTab ->
        // At the root of any other tab, back returns to the first tab
        val canGoBack = currentTab != firstTab && backStackEntry?.destination?.route == "root"
        // The handler is only enabled while canGoBack is true; otherwise back presses go to the
        // other back handlers, such as the inner navigation.
        BackHandler(canGoBack) {
            viewModel.selectTab(firstTab)
        }
    }
}
