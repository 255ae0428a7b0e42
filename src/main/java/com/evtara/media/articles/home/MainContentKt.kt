/*
 * Builds the horizontally paged article reader: MainContent observes the main view model's article
 * list and drives a pager whose pages each render ArticlePageContent with their own player state.
 * Pager position flows both ways: page changes are written to the view model, and view-model index
 * changes scroll the pager. A separate pair of collectors turns finished user scrolls into left or
 * right swipe events. The current page's player, looked up in the shared playerStates map, decides
 * fullscreen, which hides top bars and status bar padding, switches orientation and window mode,
 * and lets back exit fullscreen.
 */
package com.evtara.media.articles.home

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.evtara.media.articles.extensions.getActivity
import com.evtara.media.articles.extensions.getDefaultLayoutOrientation
import com.evtara.media.articles.extensions.requireWindow
import com.evtara.media.articles.model.AcSwipeDirection
import com.evtara.media.articles.ui.components.AcDragHandle
import com.evtara.media.articles.ui.components.AcHorizontalPager
import com.evtara.media.articles.ui.components.ArticleFontSize
import com.evtara.media.articles.ui.components.JasperPauseHandler
import com.evtara.media.articles.ui.components.LocationRequestState
import com.evtara.media.articles.ui.components.rememberLocationRequestState
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.main.AcArticlePageViewModel
import com.evtara.media.articles.viewmodel.main.AcMainViewModel
import com.evtara.media.player.android.JasperComposePlayerState
import com.evtara.media.player.android.extensions.clearFullscreenWindowSettings
import com.evtara.media.player.android.extensions.configureImmersiveFullscreenWindowSettings
import com.evtara.media.player.android.rememberJasperPlayerState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import kotlinx.coroutines.launch

/**
 * Lays out one article page: a top bar that disappears in player fullscreen, the article body, and
 * a swipe tutorial overlay shown while the body reports a value above 0.01. It also reports the
 * usable text width to the main view model.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun ArticlePageContent(
    mainViewModel: AcMainViewModel,
    articlePageViewModel: AcArticlePageViewModel,
    locationRequestState: LocationRequestState,
    playerState: JasperComposePlayerState,
    modifier: Modifier = Modifier,
) {
    BoxWithConstraints(modifier) {
        // Width as dp values: the box width capped at the theme's content maximum, minus a margin
        // on each side. For example, a width of 400 with a cap of 600 and a margin of 16 gives 400
        // − 32 = 368.
        val contentWidth = (minOf(maxWidth, ArticleTheme.dimensions.contentMaxWidth).value -
            (2 * ArticleTheme.dimensions.horizontalMargin.value))
        // Keyed on the computed width, so the view model is told again only when that width
        // changes.
        LaunchedEffect(contentWidth) {
            mainViewModel.setBodyContentWidth(contentWidth)
        }

        // Insets are zeroed so the Scaffold adds no system bar padding itself; MainContent applies
        // status bar padding only outside fullscreen.
        Scaffold(
            modifier = Modifier.fillMaxWidth(),
            topBar = {
                if (!playerState.fullscreen) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .verticalScroll(rememberScrollState())
                    ) {
                        ArticleDragHandle(
                            modifier = Modifier.fillMaxWidth()
                        )

                        ArticleTopAppBar(
                            model = articlePageViewModel.navigationBar,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            },
            contentWindowInsets = WindowInsets(left = 0, top = 0, right = 0, bottom = 0)
        ) { innerPadding ->
            val tutorialOverlayVisibility = remember { mutableStateOf(false) }
            Box(
                modifier = Modifier.fillMaxHeight(),
                contentAlignment = Alignment.TopStart
            ) {
                // The body's progress callback drives the overlay flag. Values at or below 0.01
                // hide the overlay, so a near-zero leftover value does not keep it shown.
                ArticleStateContent(
                    viewModel = articlePageViewModel,
                    playerState = playerState,
                    locationRequestState = locationRequestState,
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(innerPadding)
                ) { alpha ->
                    tutorialOverlayVisibility.value = alpha > 0.01f
                }
                // In fullscreen the overlay is not composed at all, whatever the flag says.
                if (!playerState.fullscreen) {
                    AnimatedVisibility(
                        visible = tutorialOverlayVisibility.value,
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 20.dp),
                        label = "ArticleSwipeTutorialOverlayVisibilityAnimation"
                    ) {
                        ArticleSwipeTutorialOverlay(
                            model = mainViewModel,
                            modifier = Modifier.graphicsLayer { alpha = 0.95f }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Hosts the article pager and wires it to the main view model. playerStates is filled by the pages
 * themselves, keyed by page index, and read back to find the current page's player. When
 * preloadAllArticles is true, each composed page starts loading its article after a staggered
 * delay.
 */
@Composable
fun MainContent(
    mainViewModel: AcMainViewModel,
    playerStates: SnapshotStateMap<Int, JasperComposePlayerState>,
    preloadAllArticles: Boolean,
    modifier: Modifier = Modifier
) {
    val mainState by mainViewModel.observeAsState()
    val articles by mainState.articles.observeAsState()
    val initialArticleIndex = mainState.initialArticleIndex
    // The page count lambda reads the observed article list, so the pager follows its size. The
    // initial page is used only when the pager state is first created.
    val pagerState = rememberPagerState(initialPage = initialArticleIndex) { articles.elements.size }
    val locationRequestState = rememberLocationRequestState()

    JasperPauseHandler(pagerState)

    val activity = LocalContext.current.getActivity()

    val scope = rememberCoroutineScope()

    // Derived so readers update only when the current page or its map entry changes. It is null
    // until the page at currentPage has composed and registered its player.
    val playerState by remember {
        derivedStateOf {
            playerStates[pagerState.currentPage]
        }
    }
    // False whenever there is no player for the current page.
    val isFullscreen by remember {
        derivedStateOf {
            playerState?.fullscreen == true
        }
    }

    // Swipe tracking shared by the pager collectors below
    var swipeInProgress = remember { false }
    // Baseline page for swipe direction. The collectors below compare against it and move it after
    // each finished scroll.
    var previousSwipePage = pagerState.currentPage

    // While fullscreen, back leaves fullscreen instead of being handled further up.
    BackHandler(enabled = isFullscreen) {
        playerState?.fullscreen = false
    }

    val view = LocalView.current
    val window = view.requireWindow()

    // Keyed on Unit so the collector starts once. snapshotFlow still follows playerState as the
    // current page changes, so moving to a page whose player is not fullscreen restores the normal
    // orientation.
    DisposableEffect(Unit) {
        // Follow the current player's fullscreen state with the screen orientation and window mode
        scope.launch {
            snapshotFlow { playerState?.fullscreen }.collect { value ->
                if (activity != null) {
                    // Both null and false take the exit branch.
                    if (value == true) {
                        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                        window.configureImmersiveFullscreenWindowSettings()
                    } else {
                        activity.requestedOrientation = activity.getDefaultLayoutOrientation()
                        window.clearFullscreenWindowSettings()
                    }
                }
            }
        }

        // Leaving composition restores the default orientation and clears the immersive window
        // settings, so the activity is not left in landscape fullscreen.
        onDispose {
            if (activity != null) {
                window.clearFullscreenWindowSettings()
                activity.requestedOrientation = activity.getDefaultLayoutOrientation()
            }
        }
    }

    LaunchedEffect(pagerState) {
        launch {
            // Each scroll is counted at most once: the flag is set when scrolling starts and
            // consumed when it stops.
            snapshotFlow { pagerState.isScrollInProgress }
                .collect { isScrolling ->
                    if (isScrolling) {
                        swipeInProgress = true
                    } else if (swipeInProgress) {
                        val targetPage = pagerState.currentPage
                        if (targetPage != previousSwipePage) {
                            // Moving to a higher index is RIGHT, so page 2 to 3 reports RIGHT and
                            // 3 to 2 reports LEFT. A scroll that settles back on the same page
                            // reports nothing.
                            val direction = if (targetPage > previousSwipePage) {
                                AcSwipeDirection.RIGHT
                            } else {
                                AcSwipeDirection.LEFT
                            }
                            mainState.onSwipeBetweenArticle(direction)
                        }
                        // The baseline moves even when no swipe was reported, so the next
                        // comparison starts from where the pager settled.
                        previousSwipePage = targetPage
                        swipeInProgress = false
                    }
                }
        }

        // Target changes seen while no scroll is running are not treated as swipes. They only
        // reset the baseline and clear the flag.
        launch {
            snapshotFlow { pagerState.targetPage }
                .collect { targetPage ->
                    if (!pagerState.isScrollInProgress) {
                        swipeInProgress = false
                        previousSwipePage = targetPage
                    }
                }
        }

        // Every new current page is pushed to the view model.
        launch {
            snapshotFlow { pagerState.currentPage }
                .collect { currentPage ->
                    mainViewModel.setArticleIndex(currentPage)
                }
        }
    }

    // Restarts when mainState changes. Each index is handled in its own child coroutine, so a
    // running scroll does not hold up collecting the next index.
    LaunchedEffect(pagerState, mainState) {
        snapshotFlow { mainState.currentArticleIndex }
            .collect { index ->
                launch {
                    // The guard breaks the loop with setArticleIndex: an index that came from the
                    // pager already matches currentPage and triggers no scroll.
                    if (index != pagerState.currentPage) {
                        pagerState.scrollToPage(index)
                    }
                }
            }
    }

    // All pages below share the font scale taken from the main state.
    ArticleFontSize(mainState.acFontSize.fontScale) {
        val currentModifier = if (!isFullscreen) {
            modifier.statusBarsPadding()
        } else modifier

        // Pages are keyed by article identifier, so per-page state follows the article rather than
        // the index when the list changes.
        AcHorizontalPager(
            pagerState = pagerState,
            onPeekClick = mainState::onDismiss,
            onPeekVisibilityChanged = mainState::onArticleFullscreenChanged,
            modifier = currentModifier,
            fullscreen = isFullscreen,
            pageKey = { page -> articles.elements[page].identifier },
            backdrop = {
                SwipeNavigationTutorial(
                    mainState.swipeNavigationTutorial,
                    Modifier.align(Alignment.Center)
                )
            }
        ) { page, gestureScaleOffset ->
            val articleViewModel = articles.elements[page] as AcArticlePageViewModel

            // Each page owns its player state. The pager's gesture scale offset is copied in on
            // every composition, and the state is stored under this page index so MainContent can
            // find the current player.
            val articlePlayerState = rememberJasperPlayerState()
            articlePlayerState.gestureScaleOffset = gestureScaleOffset
            playerStates[page] = articlePlayerState

            val pagerPageState = pagerState.rememberHorizontalPagerState(page = page)
            // Keyed on the flag and the pager only, so a page that stays composed loads once per
            // key change. When preloadAllArticles is false, nothing is loaded here.
            LaunchedEffect(preloadAllArticles, pagerState) {
                launch {
                    if (preloadAllArticles) {
                        // Pages before the current one load after a short delay, pages after it later still
                        val currentPage = pagerState.currentPage
                        // The current page loads at once, earlier pages after 500 ms and later
                        // pages after 1000 ms. With currentPage 3, page 1 waits 500 ms and page 5
                        // waits 1000 ms; currentPage is read once, when the effect starts.
                        val delay = when {
                            page < currentPage -> 500L
                            page == currentPage -> 0L
                            else -> 1000L
                        }
                        kotlinx.coroutines.delay(delay)
                        articleViewModel.load()
                    }
                }
            }

            // Exposes this page's pager state to everything inside the page through
            // LocalPagerPageState.
            CompositionLocalProvider(LocalPagerPageState provides pagerPageState.value) {
                ArticlePageContent(
                    mainViewModel = mainState,
                    articlePageViewModel = articleViewModel,
                    locationRequestState = locationRequestState,
                    playerState = articlePlayerState,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}

/**
 * Centered drag handle on the primary background, with 8 dp above and below. zIndex 2 draws it
 * over lower-index siblings in the same parent.
 */
@Composable
fun ArticleDragHandle(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .zIndex(2f)
            .background(ArticleTheme.colors.primaryBackground)
            .padding(vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        AcDragHandle()
    }
}

/**
 * Observes the page view model and passes its current article state to ArticleStateView,
 * forwarding onScaleChanged as the scroll progress handler. The default callback ignores the
 * value.
 */
@Composable
fun ArticleStateContent(
    viewModel: AcArticlePageViewModel,
    playerState: JasperComposePlayerState,
    locationRequestState: LocationRequestState,
    modifier: Modifier = Modifier,
    onScaleChanged: (Float) -> Unit = { },
) {
    val articlePageState by viewModel.observeAsState()
    ArticleStateView(
        model = articlePageState.articleState,
        playerState = playerState,
        locationRequestState = locationRequestState,
        modifier = modifier,
        handleScrollProgress = onScaleChanged
    )
}
