/*
 * Lays out a show page as a pull-to-refresh bottom sheet over a header image, with the model's app
 * bar and content inside the sheet. ShowPageSheetView builds one shared sheet state and one top
 * app bar scroll behavior and computes a peek height from the window width. It also derives an
 * isSheetBelow flag from the sheet's pixel offset. The flag goes to both the sheet's top bar and
 * the header's floating leading action, so the two react to the same threshold. Scrolling the
 * background header feeds the same scroll behavior the sheet's top bar uses.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.evtara.media.news.android.ui.showpage

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.AnimatedNavigationIconNewsTopAppBar
import com.evtara.media.news.android.ui.shared.NavigationAction
import com.evtara.media.news.android.ui.shared.PullToRefreshContainer
import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.showpage.ShowPageViewModel
import com.evtara.media.utils.extensions.plus
import kotlin.ranges.coerceAtLeast

@Composable
fun ShowPageSheetView(
    model: ShowPageViewModel,
    screenHeight: Dp,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues()
) {
    // The inset is converted to pixels here because the sheet offset it is later compared with is
    // in pixels.
    val density = LocalDensity.current
    val windowInsets = WindowInsets.systemBars.asPaddingValues()
    val topPadding = with(density) { windowInsets.calculateTopPadding().toPx() }

    // The sheet opens partially expanded, and skipHiddenState means it can only move between
    // partially and fully expanded, never off screen.
    val showPageBottomSheetState = rememberStandardBottomSheetState(
        initialValue = SheetValue.PartiallyExpanded,
        skipHiddenState = true
    )

    // Scaffold setup
    val snackbarHostState = remember { SnackbarHostState() }
    // The scaffold takes this same sheet state object, so reading scaffoldState.bottomSheetState
    // below sees the offset the scaffold actually drives.
    val scaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = showPageBottomSheetState,
        snackbarHostState = snackbarHostState
    )

    // Keyed on the sheet state and the top inset so a new derived state is built only when either changes;
    // reads of the offset inside derivedStateOf recompose readers only when the comparison flips.
    val isSheetBelow = remember(scaffoldState.bottomSheetState, topPadding) {
        derivedStateOf {
            // requireOffset throws until the sheet has been laid out
            try {
                // The offset is the sheet's top edge measured from the top of its layout, so with
                // a 63px inset an offset of 40px gives true: the sheet has been dragged up into
                // the status bar area.
                scaffoldState.bottomSheetState.requireOffset() < topPadding
            } catch(e: Throwable) {
                // Until layout, and on any other throw, the flag reads false, so the page starts
                // in the state used for a low sheet.
                false
            }
        }
    }

    // Scroll behavior
    val topAppBarState = rememberTopAppBarState()
    // This one pinned behavior is shared: the background scaffold feeds it through nestedScroll
    // and the sheet's top bar reads it.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(topAppBarState)

    // Calculate dynamic peek height based on thumbnail.
    val imageHeight = with(LocalDensity.current) {
        (LocalWindowInfo.current.containerSize.width.toDp() /
                NewsTheme.dimensions.defaultThumbnailImageRatio) // Keep the height dynamic
    }
    // For example, with an 800dp screen, a 24dp top inset and a 360dp-wide window at a ratio of
    // 1.6, the image is 225dp and the peek is 800 - 24 - 225 + 12 = 563dp. The sheet's top then
    // sits at 237dp, 12dp above the bottom of an image drawn from the inset. If the image is
    // taller than the space left, the peek clamps to 0dp.
    val sheetPeekHeight = (screenHeight - windowInsets.calculateTopPadding() - imageHeight + 12.dp).coerceAtLeast(0.dp)

    // This outer container wraps the whole sheet scaffold with its indicator pushed below the top
    // inset. A second container built from the same model wraps the header further down.
    PullToRefreshContainer(
        model,
        windowInsets.calculateTopPadding(),
        modifier
            .fillMaxSize(),
    ) {
        // Calling this BoxScope extension compiles only because the container's content lambda
        // supplies a BoxScope receiver.
        ShowPageBottomSheetScaffold(
            cornerRadius = 12.dp,
            scaffoldState = scaffoldState,
            sheetPeekHeight = sheetPeekHeight,
            model = model,
            scrollBehavior = scrollBehavior,
            isSheetBelow = isSheetBelow,
            padding = padding
        )
    }
}

@Composable
private fun BoxScope.ShowPageBottomSheetScaffold(
    cornerRadius: Dp,
    scaffoldState: BottomSheetScaffoldState,
    sheetPeekHeight: Dp,
    model: ShowPageViewModel,
    scrollBehavior: TopAppBarScrollBehavior,
    isSheetBelow: State<Boolean>,
    padding: PaddingValues,
) {
    // One radius rounds all four corners, including the bottom ones.
    val sheetShape = RoundedCornerShape(cornerRadius)

    // An empty drag handle lambda draws no handle, and zero tonal elevation keeps the sheet the
    // same tint as the page.
    BottomSheetScaffold(
        sheetContent = {
            ShowPageScaffold(
                model = model,
                scrollBehavior = scrollBehavior,
                isSheetBelow = isSheetBelow,
                padding = padding,
            )
        },
        scaffoldState = scaffoldState,
        sheetPeekHeight = sheetPeekHeight,
        sheetShape = sheetShape,
        sheetTonalElevation = 0.dp,
        sheetDragHandle = {},
        containerColor = NewsTheme.colors.backgroundPrimary,
    ) { innerPadding ->
        ShowPageScaffoldWithScroll(
            scrollBehavior=scrollBehavior,
            model=model,
            isSheetBelow=isSheetBelow,
            innerPadding=innerPadding,
        )
    }
}

/**
 * The ColumnScope receiver comes from sheetContent's lambda and is not used in the body.
 */
@Composable
private fun ColumnScope.ShowPageScaffold(
    model: ShowPageViewModel,
    scrollBehavior: TopAppBarScrollBehavior,
    isSheetBelow: State<Boolean>,
    padding: PaddingValues
) {
    // The inner padding this Scaffold passes on includes the height of the top bar, which keeps
    // the content clear of it.
    Scaffold(
        topBar = {
            ShowTopAppBar(model, scrollBehavior, isSheetBelow)
        }
    ) { innerPadding ->
        ShowPageContent(
            model = model,
            padding = padding,
            innerPadding = innerPadding
        )
    }
}

/**
 * Reading the derived flag here means this bar recomposes only when the offset comparison flips,
 * not on every drag frame.
 */
@Composable
fun ShowTopAppBar(
    model: ShowPageViewModel,
    scrollBehavior: TopAppBarScrollBehavior,
    isSheetBelow: State<Boolean>
) {
    val content = model.topAppBarContent
    val sheetBelow = isTopBarHidden(isSheetBelow)

    AnimatedNavigationIconNewsTopAppBar(
        content,
        sheetBelow,
        Modifier.padding(horizontal = NewsTheme.dimensions.horizontalMargin),
        scrollBehavior,
        if (!isTopBarHidden(isSheetBelow)) 2 else 1
    )
}

@Composable
private fun ShowPageContent(
    model: ShowPageViewModel,
    padding: PaddingValues,
    innerPadding: PaddingValues,
) {
    // The sheet scaffold's padding is combined with only the bottom of the caller's padding
    // through the project's plus extension, so the caller's top and side padding are dropped.
    ShowPageContentView(
        model.content,
        contentPadding = innerPadding + PaddingValues(bottom = padding.calculateBottomPadding())
    )
}

@Composable
private fun ShowPageScaffoldWithScroll(
    scrollBehavior: TopAppBarScrollBehavior,
    model: ShowPageViewModel,
    isSheetBelow: State<Boolean>,
    innerPadding: PaddingValues,
) {
    // nestedScroll routes scrolls from the header column below into the shared scroll behavior.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(scrollBehavior.nestedScrollConnection),
    ) { padding ->
        ShowPullToRefreshContent(
            model=model,
            isSheetBelow=isSheetBelow,
            padding=padding,
        )
    }
}

@Composable
private fun ShowPullToRefreshContent(
    model: ShowPageViewModel,
    isSheetBelow: State<Boolean>,
    padding: PaddingValues,
) {
    // The indicator is offset by this Scaffold's top padding, so it appears below the system bar
    // rather than under it.
    PullToRefreshContainer(
        refreshable = model,
        indicatorOffset = padding.calculateTopPadding(),
        modifier = Modifier.fillMaxWidth(),
    ) {
        ShowPageHeader(
            padding = padding,
            model = model,
            isSheetBelow = isSheetBelow,
        )
    }
}

@Composable
private fun BoxScope.ShowPageHeader(
    padding: PaddingValues,
    model: ShowPageViewModel,
    isSheetBelow: State<Boolean>
) {
    // The column scrolls vertically, and that scroll is what reaches the nestedScroll connection
    // set on the Scaffold above.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = padding.calculateTopPadding()),
            contentAlignment = Alignment.TopStart
        ) {
            // The image is drawn first, so the leading action that follows is layered over its
            // top-start corner.
            ShowPageHeaderImageView(model.headerImage)

            // Nothing is drawn when the model has no leading action. Otherwise it shows only while
            // the flag is false, which is when the sheet's top is still below the inset.
            model.topAppBarContent.leadingAction?.let { leadingAction ->
                FadingLeadingAction(visible = !isTopBarHidden(isSheetBelow), leadingAction = leadingAction)
            }
        }
    }
}

// Outside the column, so the fade is the free-standing AnimatedVisibility, not the column's.
@Composable
private fun FadingLeadingAction(visible: Boolean, leadingAction: TopAppBarContent.TopAppBarAction) {
    // Fades are used in both directions, so the action does not slide or resize when the sheet
    // crosses the threshold.
    AnimatedVisibility(visible = visible, enter = fadeIn(), exit = fadeOut()) {
        ShowLeadingAction(leadingAction = leadingAction)
    }
}

@Composable
private fun AnimatedVisibilityScope.ShowLeadingAction(
    leadingAction: TopAppBarContent.TopAppBarAction,
) {
    // The button sits 10dp in and 4dp down from the image corner, on a circle filled with the page
    // background so it stays readable over the picture.
    NavigationAction(
        action = leadingAction,
        modifier = Modifier.padding(start = 10.dp, top = 4.dp),
        values = PaddingValues(5.dp),
        containerColor = NewsTheme.colors.backgroundPrimary,
        shape = CircleShape,
    )
}

/**
 * Whether the sheet's top edge has moved above the top system bar padding.
 */
private fun isTopBarHidden(isSheetBelow: State<Boolean>): Boolean = isSheetBelow.value
