/*
 * Shows pages in a horizontal pager as shrunken, shadowed cards that can each be dragged between a
 * peeking and a fullscreen state. Each page gets its own peeking draggable state, and that state's
 * progress interpolates the card's scale and its horizontal offset so neighbouring cards show at
 * the edges. The current page's effect writes whether it is fullscreen into shared peekVisible
 * state, which the tap handler reads to decide whether a tap above the cards counts. Derived
 * states from the fullscreen flag, the page count and accessibility decide when swiping, scaling
 * and shadows apply.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.snapTo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.util.lerp
import androidx.compose.ui.zIndex
import kotlin.math.roundToInt

/**
 * Inset on each side of a peeking card; with maxWidth 400dp, peekFraction is (400 - 48) / 400 =
 * 0.88.
 */
private val PeekInset = 24.dp
private val PageSpacing = 8.dp

/**
 * Horizontal pager whose pages are shown as scaled, shadowed cards that can be dragged to fullscreen.
 *
 * Horizontal paging is enabled only when not in [fullscreen] and there is more than one page.
 * Tapping the area above the cards calls [onPeekClick]; [onPeekVisibilityChanged] reports whether
 * the current page is fullscreen. [pageContent] receives the page index and its current scale fraction.
 */
@Composable
fun AcHorizontalPager(
    pagerState: PagerState,
    onPeekClick: () -> Unit,
    onPeekVisibilityChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    fullscreen: Boolean = false,
    pageKey: ((Int) -> Any)? = null,
    backdrop: @Composable BoxScope.() -> Unit = {},
    pageContent: @Composable PagerScope.(page: Int, peekFraction: Float) -> Unit,
) {
    BoxWithConstraints(modifier = modifier) {
        val density = LocalDensity.current
        // Card width matches container minus horizontal peeking insets.
        val peekFraction = (maxWidth - PeekInset * 2) / maxWidth
        // The part of the height removed by that scale; with maxHeight 800dp and fraction 0.88,
        // this is 96dp.
        val peekHeightDp = maxHeight * (1f - peekFraction)
        val peekHeightPx = with(density) { peekHeightDp.toPx() }
        // Only the current page's effect writes this, as true when that page is FULLSCREEN; the
        // tap handler reads it to ignore taps.
        val peekVisible = remember { mutableStateOf(false) }
        // Horizontal paging is locked in fullscreen and with a single page.
        val fullscreenState = rememberUpdatedState(fullscreen)
        val horizontalPagingEnabled = remember {
            derivedStateOf { !fullscreenState.value && pagerState.pageCount > 1 }
        }
        val accessibilityActive = rememberAcAccessibilityState(pagerState.currentPage)
        // Wrapped like fullscreen so the remembered derived state below sees the latest
        // accessibility value.
        val accessibilityActiveState = rememberUpdatedState(accessibilityActive)
        // False in fullscreen or while accessibility is active; it turns off the card scaling and
        // the shadow, and it is passed to peeking().
        val snapSwipeEnabled = remember {
            derivedStateOf {
                !fullscreenState.value && !accessibilityActiveState.value
            }
        }

        // Backdrop drawn behind the pager.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(peekHeightDp),
            contentAlignment = Alignment.TopStart,
        ) { backdrop() }

        // The pointerInput key is Unit, so the handler is never restarted; it reads paging and
        // peek state through State objects to get current values.
        val peekTapModifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // A tap counts only while paging is enabled, the current page is not fullscreen,
                // and the tap lies in the top peekHeightPx band.
                detectTapGestures(
                    onTap = { offset ->
                        if (!isScrollEnabled(horizontalPagingEnabled) || isPeekVisible(peekVisible)) {
                            return@detectTapGestures
                        }
                        if (offset.y < peekHeightPx) onPeekClick()
                    },
                )
            }

        // One page beyond the viewport stays composed so neighbours can peek; the fling moves to
        // the next page once a drag passes 10% of the page width.
        HorizontalPager(
            state = pagerState,
            modifier = peekTapModifier,
            beyondViewportPageCount = 1,
            pageSpacing = PageSpacing,
            flingBehavior = PagerDefaults.flingBehavior(
                state = pagerState,
                snapPositionalThreshold = 0.1f,
            ),
            userScrollEnabled = isScrollEnabled(horizontalPagingEnabled),
            key = pageKey,
        ) { page ->
            val peekingState = rememberPeekingDraggableState(peekHeightPx)
            // The second argument is 5000dp converted to pixels at the current density.
            val peekingNestedScroll = rememberPeekingNestedScroll(
                peekingState,
                with(LocalDensity.current) { 5000.dp.toPx() },
            )

            // Snap the page to fullscreen when fullscreen is requested.
            LaunchedEffect(fullscreen) {
                // Only a true value snaps; turning fullscreen off leaves the page where it is.
                if (fullscreen) {
                    peekingState.snapTo(ArticlePeekingState.FULLSCREEN)
                }
            }

            // Progress from peeking to fullscreen.
            val fullscreenProgress = peekingState.progress(
                ArticlePeekingState.PEEKING,
                ArticlePeekingState.FULLSCREEN,
            )
            // Scale goes from peekFraction to 1 as progress rises; with 0.88 and progress 0.5 it
            // is 0.94.
            val itemPeekFraction = lerp(peekFraction, 1f, fullscreenProgress)
            // The offset step shrinks from 48dp to 16dp as the card grows; at rest the next page
            // (page = current + 1) is shifted by minus this many pixels, toward the current card.
            val itemPeekHorizontalPadding = with(density) {
                lerp(PeekInset * 2f, PageSpacing * 2f, fullscreenProgress).toPx()
            }
            // Adjacent pages peek from both edges: previous at +offset, next at -offset.
            val pageOffsetPx = ((pagerState.currentPage - page + pagerState.currentPageOffsetFraction) * itemPeekHorizontalPadding).roundToInt()

            // Keyed so it runs again when this page becomes current or its drag settles; because
            // only the current page writes, listeners get the current page's fullscreen status.
            LaunchedEffect(page, pagerState.currentPage, peekingState.currentValue) {
                if (page == pagerState.currentPage) {
                    setPeekVisible(peekVisible, peekingState.currentValue == ArticlePeekingState.FULLSCREEN)
                    onPeekVisibilityChanged(isPeekVisible(peekVisible))
                }
            }

            // Neighbours overlap the current card because of the offset, so the current page gets
            // zIndex 1 to draw on top.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        // When snap swiping is disabled the layer keeps scale 1, even though
                        // itemPeekFraction may be below 1.
                        if (isShadowed(snapSwipeEnabled)) {
                            // Anchor at top so shrunk cards stay top-aligned, not centered vertically.
                            scaleX = itemPeekFraction
                            scaleY = itemPeekFraction
                            transformOrigin = TransformOrigin(0.5f, 0f)
                        }
                    }
                    .zIndex(if (page == pagerState.currentPage) 1f else 0f)
                    .offset { IntOffset(pageOffsetPx, 0) }
                    .peeking(
                        peekingState,
                        peekingNestedScroll,
                        isShadowed(snapSwipeEnabled),
                    )
                    .then(
                        if (isShadowed(snapSwipeEnabled)) {
                            // The current card casts a deeper shadow (8dp) than its neighbours
                            // (4dp).
                            Modifier
                                .shadow(
                                    elevation = if (page == pagerState.currentPage) 8.dp else 4.dp,
                                    shape = RoundedCornerShape(16.dp),
                                )
                                .background(Color.White, RoundedCornerShape(16.dp))
                        } else {
                            // No shadow or background when snap swiping is disabled.
                            Modifier
                        },
                    ),
            ) {
                // The content always receives the interpolated fraction, whether or not the layer
                // applies the scale.
                pageContent(page, itemPeekFraction)
            }
        }
    }
}

/**
 * Reading value during composition subscribes this composable, so a change in paging state
 * recomposes the pager.
 */
private fun isScrollEnabled(state: State<Boolean>): Boolean = state.value

private fun isPeekVisible(state: MutableState<Boolean>): Boolean = state.value

private fun setPeekVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * It is read both in composition and inside the graphicsLayer block, so a change updates the layer
 * as well as the modifiers.
 */
private fun isShadowed(state: State<Boolean>): Boolean = state.value
