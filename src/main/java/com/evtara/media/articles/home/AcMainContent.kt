/*
 * Shows the main article screen as a sheet that slides in from the bottom, can be dragged up or
 * down, and can be dismissed with a predictive back gesture, each path ending in the view model's
 * onDismiss. A shared snapshot map of player states feeds a derived flag that turns off dragging
 * and back handling while any player is fullscreen. Two anchored-drag states, one per direction,
 * and one Int Animatable set the content offset, the scrim visibility and the tutorial alpha.
 * AcMainScreen measures the available space with BoxWithConstraints and passes that scope down so
 * that offsets can be worked out in pixels.
 */
package com.evtara.media.articles.home

import androidx.activity.compose.PredictiveBackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.evtara.media.articles.ui.components.AcScrim
import com.evtara.media.articles.ui.components.AcSnackbarHost
import com.evtara.media.articles.ui.components.ArticleDismissState
import com.evtara.media.articles.ui.components.PauseableScope
import com.evtara.media.articles.ui.components.dismiss
import com.evtara.media.articles.ui.components.rememberDismissDraggableState
import com.evtara.media.articles.ui.components.rememberDismissNestedScroll
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.main.AcMainViewModel
import com.evtara.media.articles.viewmodel.main.AcSwipeNavigationTutorialContent
import com.evtara.media.player.android.JasperComposePlayerState
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Entry point that renders AcMainScreen inside PauseableScope and forwards the caller's modifier.
 */
@Composable
fun AcMainContent(
    model: AcMainViewModel,
    modifier: Modifier = Modifier,
) {
    PauseableScope { AcMainScreen(model, modifier) }
}

// Drag distance used as the dismiss threshold.
private val DismissThreshold = 80.dp

@Composable
private fun AcMainScreen(
    model: AcMainViewModel,
    modifier: Modifier = Modifier,
) {
    // Remembered map of player states keyed by Int, handed to MainContent as playerStates; entries
    // are read here only through the derived flag below.
    val fullscreen = remember { mutableStateMapOf<Int, JasperComposePlayerState>() }
    // True when at least one stored player reports fullscreen; an empty map gives false, so
    // dragging and back handling stay on.
    val hasFullscreenPlayer = remember { derivedStateOf { fullscreen.values.any { it.fullscreen } } }

    BoxWithConstraints(Modifier.fillMaxSize()) {
        DismissableContent(
            model = model,
            modifier = modifier,
            fullscreen = fullscreen,
            hasFullscreenPlayer = hasFullscreenPlayer,
            scope = this,
        )
    }
}

@Composable
private fun DismissableContent(
    model: AcMainViewModel,
    modifier: Modifier,
    fullscreen: SnapshotStateMap<Int, JasperComposePlayerState>,
    hasFullscreenPlayer: State<Boolean>,
    scope: BoxWithConstraintsScope,
) {
    val density = LocalDensity.current

    val settleThresholdPx = with(density) { DismissThreshold.toPx() }
    // Full box height in pixels; it is passed as a positive anchor for the upward state and a
    // negative one for the downward state.
    val maxPx = with(density) { scope.maxHeight.toPx() }

    val swipeUpState = rememberDismissDraggableState(maxPx) { model.onDismiss() }
    val swipeDownState = rememberDismissDraggableState(-maxPx) { model.onDismiss() }

    val swipeUpNestedScroll = rememberDismissNestedScroll(
        state = swipeUpState,
        enabled = true,
        offsetThreshold = settleThresholdPx,
        velocityThreshold = with(LocalDensity.current) { 5_000.dp.toPx() },
    )
    val swipeDownNestedScroll = rememberDismissNestedScroll(
        state = swipeDownState,
        enabled = false,
        offsetThreshold = settleThresholdPx,
        velocityThreshold = with(LocalDensity.current) { 5_000.dp.toPx() },
    )

    // Enter animation: slides the content up from the bottom once. The flag is saved, so
    // after a restore the content starts at its final position.
    var visible = rememberSaveable { mutableStateOf(false) }
    // Starts one full height below its final place (for example 2400px on a 2400px-tall box) only
    // when the enter animation has not yet run, and otherwise starts at 0.
    val offsetY = remember { Animatable(if (!visible.value) scope.constraints.maxHeight else 0, Int.VectorConverter) }

    LaunchedEffect(Unit) {
        // The flag is set only after animateTo returns, so cancelling the effect mid-slide leaves
        // it false; MainContent's preloadAllArticles also waits on this flag.
        launch { if (!visible.value) { offsetY.animateTo(0); visible.value = true } }
    }

    // True once any of the three offsets reaches the threshold in either direction; at density 2.5
    // the threshold is 200px, so a 150px drag keeps the scrim and 200px hides it. Because offsetY
    // starts at the full height, the scrim also stays hidden during the enter slide until the
    // content is within 200px of its place.
    val primaryDragging =
        remember { derivedStateOf { abs(swipeDownState.offset) >= settleThresholdPx || abs(swipeUpState.offset) >= settleThresholdPx || abs(offsetY.value) >= settleThresholdPx } }

    // Scrim behind the content; hidden once a drag or back gesture passes the threshold.
    AcScrim(
        color = ArticleTheme.colors.backgroundOverlay,
        onClose = { model.onDismiss() },
        visible = !primaryDragging.value,
    )

    with(scope) {
        // The tutorial fades with the downward drag state only; upward drags do not change its
        // alpha.
        SwipeNavigationTutorialLayer(
            content = model.swipeToCloseTutorial,
            anchorState = swipeDownState,
            settleThresholdPx = settleThresholdPx,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 20.dp)
                .navigationBarsPadding(),
        )
    }

    Scaffold(
        modifier = modifier,
        bottomBar = {},
        snackbarHost = {
            AcSnackbarHost(
                flow = model.toastMessage,
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding(),
            )
        },
        containerColor = Color.Transparent,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { values ->
        val dragEnabled = !hasFullscreenPlayer.value
        // Registered only while no player is fullscreen, so back presses then reach other
        // handlers.
        PredictiveBackDismiss(
            fullscreen = hasFullscreenPlayer.value,
            offsetY = offsetY,
            constraints = scope.constraints,
            onDismiss = model::onDismiss,
        )
        val coroutineScope = rememberCoroutineScope()

        // The enter and back offsets are applied through a lambda offset, read at placement,
        // before both dismiss modifiers; both directions share one coroutine scope and the same
        // enabled flag.
        MainContent(
            mainViewModel = model,
            playerStates = fullscreen,
            preloadAllArticles = visible.value,
            modifier = Modifier
                .fillMaxSize()
                .padding(values)
                .offset { IntOffset(0, offsetY.value) }
                .dismiss(
                    coroutineScope = coroutineScope,
                    state = swipeDownState,
                    nestedScroll = swipeDownNestedScroll,
                    enabled = dragEnabled,
                )
                .dismiss(
                    coroutineScope = coroutineScope,
                    state = swipeUpState,
                    nestedScroll = swipeUpNestedScroll,
                    enabled = dragEnabled,
                )
        )
    }
}

/**
 * Moves the content sideways while a predictive back gesture runs, snapping offsetY to progress ×
 * maxWidth × base, so progress 0.5 on a 1080px-wide box gives 270px. When the gesture completes,
 * the remembered scope animates the offset to the full height and calls onDismiss in a finally
 * block, so the dismissal still happens if that animation is cancelled. A cancelled gesture throws
 * CancellationException out of collect, and the offset snaps back to 0.
 */
@Composable
private fun PredictiveBackDismiss(
    fullscreen: Boolean,
    offsetY: Animatable<Int, AnimationVector1D>,
    constraints: Constraints,
    onDismiss: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    PredictiveBackHandler(enabled = !fullscreen) { flow ->
        try {
            flow.collect { event ->
                offsetY.snapTo((event.progress * constraints.maxWidth * base).roundToInt())
            }
            // Launched in the composable's own scope rather than the handler's coroutine, so the
            // slide-out is not tied to the handler lambda returning.
            coroutineScope.launch {
                try {
                    offsetY.animateTo(constraints.maxHeight)
                } finally {
                    onDismiss()
                }
            }
        } catch (e: CancellationException) {
            offsetY.snapTo(0)
        }
    }
}

// Share of the screen width the content moves by at full back progress.
private const val base = .5f

/**
 * Swipe-to-close tutorial whose alpha follows the drag offset of [anchorState] up to
 * [settleThresholdPx] and drops to zero beyond it.
 */
@Composable
private fun SwipeNavigationTutorialLayer(
    content: StateFlow<AcSwipeNavigationTutorialContent>,
    anchorState: AnchoredDraggableState<ArticleDismissState>,
    settleThresholdPx: Float,
    modifier: Modifier = Modifier,
) {
    // With a 200px threshold, an offset of -100 gives alpha 0.5, -200 gives 1, and -250 falls into
    // the else branch and gives 0; the clamp keeps the in-range result within 0 to 1.
    val tutorialAlpha = remember {
        derivedStateOf {
            if (abs(anchorState.offset) <= settleThresholdPx) {
                max(0f, min(1f, abs(anchorState.offset) / settleThresholdPx))
            } else {
                0f
            }
        }
    }

    // The alpha is applied to the whole tutorial through one graphics layer rather than to each
    // child.
    Box(modifier = modifier.graphicsLayer(alpha = tutorialAlpha.value)) {
        SwipeNavigationTutorial(content)
    }
}
