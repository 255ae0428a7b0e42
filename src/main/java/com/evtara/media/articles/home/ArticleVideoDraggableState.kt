package com.evtara.media.articles.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.DraggableAnchorsConfig
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlin.math.min

import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.player.android.JasperComposePlayerState

/**
 * Creates an [AnchoredDraggableState] with initial state set to [MiniPlayerState.EXPANDED].
 * Anchors must be updated separately.
 */
@OptIn(ExperimentalFoundationApi::class)
fun createDraggableState() = AnchoredDraggableState(
    initialValue = MiniPlayerState.EXPANDED,
)

/**
 * Updates draggable anchors based on the given offsets and player state.
 */
@OptIn(ExperimentalFoundationApi::class)
fun updateDraggableAnchors(
    draggableState: AnchoredDraggableState<MiniPlayerState>,
    playerState: JasperComposePlayerState,
    collapsible: Boolean,
    collapsedOffset: Float,
    expandedOffset: Float,
) {
    draggableState.updateAnchors(
        DraggableAnchors {
            defineDraggableAnchors(
                state = playerState,
                collapsible = collapsible,
                collapsedOffset = collapsedOffset,
                expandedOffset = expandedOffset,
            )
        }
    )
}

/**
 * Defines draggable anchor positions based on whether the player can collapse.
 */
fun DraggableAnchorsConfig<MiniPlayerState>.defineDraggableAnchors(
    state: JasperComposePlayerState,
    collapsible: Boolean,
    collapsedOffset: Float,
    expandedOffset: Float,
) {
    val canCollapse = state.playerState.canCollapse(
        collapsible,
    )
    // Without collapse this anchor sits at 0, so reaching this state hides the player entirely
    // instead of leaving it at the collapsed height.
    MiniPlayerState.HIDDEN_OR_COLLAPSED at (if (canCollapse) collapsedOffset else 0f)
    MiniPlayerState.EXPANDED at expandedOffset
}

/**
 * Convenience composable that creates, remembers, and updates [AnchoredDraggableState].
 * Anchors are updated after every composition.
 *
 * @param state Player state used to decide whether the player can collapse
 * @param collapsible Whether the mini player may be collapsed
 * @return Configured [AnchoredDraggableState] for drag gestures
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun rememberVideoDraggableState(
    state: JasperComposePlayerState,
    collapsible: Boolean,
): AnchoredDraggableState<MiniPlayerState> {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    val screenHeight = configuration.screenHeightDp.toFloat()
    // The height is the smaller of a screen-height cap and the width-based aspect height. For
    // example, a 360 × 800 dp screen with a 0.4 ratio and a 16/9 aspect gives min(320, 202.5) =
    // 202.5 dp.
    val maxHeight = screenHeight * ArticleTheme.dimensions.carouselMaxHeightRatio
    val aspectRatioHeight = screenWidth / ArticleTheme.dimensions.carouselAspectRatio
    val targetHeight = min(
        maxHeight,
        aspectRatioHeight,
    )
    val density = LocalDensity.current
    // Anchors and drag offsets are in pixels, so both heights are converted with the current
    // density.
    val targetHeightPx = with(density) { targetHeight.dp.toPx() }
    val collapsedHeightPx = with(density) { ARTICLE_VIDEO_COLLAPSED_HEIGHT.toPx() }
    // Only the current state value is restored here; the anchors come from the SideEffect below.
    val draggableState = rememberSaveable(saver = AnchoredDraggableState.Saver()) {
        createDraggableState()
    }
    // Runs after each successful composition, so the anchors follow changes to screen size,
    // density, player state and collapsible.
    SideEffect {
        updateDraggableAnchors(
            draggableState = draggableState,
            playerState = state,
            collapsible = collapsible,
            collapsedOffset = collapsedHeightPx,
            expandedOffset = targetHeightPx,
        )
    }
    return draggableState
}
