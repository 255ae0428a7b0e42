/*
 * Shows a list of images fullscreen inside a dialog, where each image can be paged through,
 * pinch-zoomed and panned. The entry composable watches the model's isHidden flag. It shows or
 * hides the dialog and a scale animation in a fixed order with 300 ms gaps, and it locks the
 * screen orientation while the dialog is up. The pager has one page per image and reports the
 * current page back to the gallery model. Each page keeps its own zoom and offset and resets them
 * when it scrolls out of view. A close button, a description and a page counter sit over the
 * pager.
 */
package com.evtara.media.articles.ui.components

import android.content.pm.ActivityInfo
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtara.media.articles.extensions.getActivity
import com.evtara.media.articles.extensions.getDefaultLayoutOrientation
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.image.AcFullscreenGalleryImageViewModel
import com.evtara.media.articles.viewmodel.image.AcFullscreenImageViewModel
import com.evtara.media.utils.ui.valueWithWidthThresholds
import com.composables.core.Dialog
import com.composables.core.DialogPanel
import com.composables.core.rememberDialogState
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.alphaOverride
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlin.math.abs
import kotlin.ranges.coerceIn

/**
 * Sets up the dialog around the gallery. Visibility is driven only by the model's isHidden flag,
 * so showing or closing always goes through the model rather than through dialogState directly.
 */
@Composable
fun AcFullscreenGalleryImageView(model: AcFullscreenGalleryImageViewModel) {
    val scope = LocalPauseableScope.current
    val fullscreenImageViewModel = model.observeAsState()
    val isGalleryVisible = remember { mutableStateOf(false) }
    val dialogState = rememberDialogState(false)
    val viewModelProxy = fullscreenImageViewModel.value

    // Restarts whenever the observed model instance or the scope changes. The first emission is
    // the current isHidden value, so a gallery created visible opens right away.
    LaunchedEffect(viewModelProxy, scope) {
        snapshotFlow { fullscreenImageViewModel.value.isHidden }
            .collect { isHidden ->
                if (isHidden) {
                    // Hiding runs in reverse order: the content scales out first, and the dialog
                    // is removed only after the delay. Removing the dialog first would drop the
                    // exit animation before it could play.
                    isGalleryVisible.value = false
                    // 300 ms matches the default duration of tween(), which the scaleIn and
                    // scaleOut transitions below use.
                    delay(300)
                    dialogState.visible = false
                } else {
                    // The dialog must be visible first so the AnimatedVisibility inside it is
                    // composed with visible = false. Flipping isGalleryVisible afterwards then
                    // produces a real scale-in.
                    dialogState.visible = true
                    delay(300)
                    isGalleryVisible.value = true
                    // Called only on the show path, after the scale-in delay, and never on hide.
                    scope.pauseAll()
                }
            }
    }

    // The orientation lock is in the composition only while the dialog is visible. When
    // dialogState.visible turns false, the effect is disposed and the default orientation is
    // restored.
    if (dialogState.visible) {
        GalleryImageLockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER)
    }

    Dialog(
        state = dialogState,
        onDismiss = {
            fullscreenImageViewModel.value.onClose.invoke()
        }
    ) {
        DialogPanel(
            modifier = Modifier.fillMaxSize()
        ) {
            AnimatedVisibility(
                visible = isGalleryVisible.value,
                enter = scaleIn(tween(), initialScale = 0f),
                exit = scaleOut(tween(), targetScale = 0f),
            ) {
                // isGalleryVisible is also passed down, so each page runs its own scale animation
                // in step with this one when the flag changes.
                AcGalleryPagerImageView(
                    model,
                    isGalleryVisible.value,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }
}

/**
 * Pager view. The pager owns the selected page; the model is told about page changes but does not
 * drive the pager after the first composition.
 */
@Composable
fun AcGalleryPagerImageView(
    fullscreenGalleryImageViewModel: AcFullscreenGalleryImageViewModel,
    isVisible: Boolean,
    modifier: Modifier = Modifier,
) {
    val viewModelState = fullscreenGalleryImageViewModel.observeAsState()

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // initialSelectedIndex is read only when the pager state is first remembered. The
        // pageCount lambda is re-evaluated, so a change in the image list size updates the page
        // count.
        val pagerState = rememberPagerState(
            initialPage = viewModelState.value.initialSelectedIndex,
            pageCount = {
                viewModelState.value.fullScreenImages.size
            }
        )

        // Sends every distinct currentPage to the model, starting with the initial page.
        // collectLatest drops a pending call if a newer page arrives first.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }
                .collectLatest { page ->
                    viewModelState.value.onSelectedIndexImage.invoke(page)
                }
        }

        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth(),
            beyondViewportPageCount = 1,
        ) { index ->
                val fullscreenImageViewModel = viewModelState.value.fullScreenImages[index]
                // True only for pages actually inside the viewport. Composed neighbour pages are
                // false, which makes them reset their zoom.
                val isPageVisible = pagerState.layoutInfo.visiblePagesInfo.any { it.index == index }

                AcFullScreenGalleryImageContentView(
                    model = fullscreenImageViewModel,
                    isGalleryVisible = isVisible,
                    isPageVisible = isPageVisible,
                    modifier = Modifier
                        .fillMaxSize(),
                )
        }

        // Observes only the close model's isHidden property, so only that flag drives the fade of
        // the button.
        val fullscreenImageCloseViewModel = viewModelState.value.close.observeAsState(VMDViewModel::isHidden)
        AnimatedVisibility(
            visible = !fullscreenImageCloseViewModel.value,
            modifier = Modifier.align(Alignment.TopStart),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            VMDButton(
                viewModel = viewModelState.value.close,
                modifier = Modifier
                    .alphaOverride(1f)
                    .statusBarsPadding()
                    .padding(start = 8.dp, top = 8.dp)
                    .background(ArticleTheme.colors.darkBackground.copy(alpha = 0.5f)),
                content = {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null,
                    )
                },
            )
        }

        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            AcFullScreenGalleryImageDescriptionView(
                model = viewModelState.value.description,
            )

            // The counter is shown only when there are at least two images. The description and
            // the bottom spacer are always composed.
            if (viewModelState.value.fullScreenImages.size > 1) {
                AcPagerCountView(
                    pagerState = pagerState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(ArticleTheme.colors.overlayBackgroundOnImage.copy(alpha = 0.8f))
                        .padding(horizontal = 0.dp, vertical = 5.dp),
                )
            }

            // Paints the overlay colour under the navigation bar area, so the overlay reaches the
            // screen edge.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ArticleTheme.colors.overlayBackgroundOnImage.copy(alpha = 0.8f))
                    .navigationBarsPadding(),
            )
        }
    }
}

/**
 * Applies the requested orientation when entering the composition or when the context changes.
 * onDispose sets it back to the default. If getActivity() returns null, both steps do nothing.
 */
@Composable
private fun GalleryImageLockScreenOrientation(orientation: Int) {
    val context = LocalContext.current
    DisposableEffect(context) {
        context.getActivity()?.requestedOrientation = orientation
        onDispose {
            // restore the default orientation when the view disappears
            context.getActivity()?.requestedOrientation = context.getDefaultLayoutOrientation()
        }
    }
}

/**
 * One gallery page. Zoom and offset live in local state here, so each page zooms independently and
 * the model only hears about taps and interactions.
 */
@Composable
fun AcFullScreenGalleryImageContentView(
    model: AcFullscreenImageViewModel,
    isGalleryVisible: Boolean,
    isPageVisible: Boolean,
    modifier: Modifier = Modifier,
) {
    val fullscreenImageViewModelState = model.observeAsState()
    BoxWithConstraints(
        modifier = modifier,
    ) {
        // Zoom is 1f (unzoomed) and offset is Offset.Zero (centered). Both are remembered per page
        // composition.
        val zoomState = remember { mutableFloatStateOf(1f) }
        val offsetState = remember { mutableStateOf(Offset.Zero) }

        // Runs when visibility changes, so a page returning to view starts unzoomed and centered.
        LaunchedEffect(isPageVisible) {
            if (!isPageVisible) {
                zoomState.floatValue = 1f
                offsetState.value = Offset.Zero
            }
        }

        AnimatedVisibility(
            visible = isGalleryVisible,
            enter = scaleIn(tween(), initialScale = 0f),
            exit = scaleOut(tween(), targetScale = 0f),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            fullscreenImageViewModelState.value.onClick.invoke()
                        },
                    )
                    .background(ArticleTheme.colors.darkBackground)
                    .pointerInput(Unit) {
                        // Each gesture starts at a first down and loops over pointer events until
                        // every pointer is released. Zoom and pan are applied to state on every
                        // event.
                        awaitEachGesture {
                            // Initial touch down event
                            awaitFirstDown()

                            // Process events (pinch, pan, etc.)
                            do {
                                val event = awaitPointerEvent()
                                var processEvent = false

                                val zoomChange = event.calculateZoom()
                                val panChange = event.calculatePan()

                                // Update zoom level
                                val newZoom = (zoomState.floatValue * zoomChange).coerceIn(1f, 5f)
                                if (zoomState.floatValue != newZoom)
                                    processEvent = true

                                zoomState.floatValue = newZoom

                                // Calculate maximum offsets based on zoom level
                                val maxOffsetX =
                                    (zoomState.floatValue - 1f) * constraints.maxWidth
                                val maxOffsetY =
                                    (zoomState.floatValue - 1f) * constraints.maxHeight

                                // Update pan position
                                val newOffset = Offset(
                                    (offsetState.value.x + panChange.x).coerceIn(
                                        -maxOffsetX / 2,
                                        maxOffsetX / 2
                                    ),
                                    (offsetState.value.y + panChange.y).coerceIn(
                                        -maxOffsetY / 2,
                                        maxOffsetY / 2
                                    )
                                )

                                // An offset change of more than 10 px in either direction counts
                                // as a pan. Unzoomed, the offset stays clamped to zero and events
                                // are not consumed, so horizontal swipes still reach the pager.
                                if (abs(newOffset.y - offsetState.value.y) > 10 || abs(newOffset.x - offsetState.value.x) > 10)
                                    processEvent = true

                                offsetState.value = newOffset

                                if (processEvent) {
                                    // Consume all pointer events to prevent propagation to other components
                                    fullscreenImageViewModelState.value.onInteract.invoke()
                                    // Consuming the changes keeps the pager from scrolling while
                                    // the user zooms or pans. The model's onInteract is notified
                                    // just before.
                                    event.changes.forEach { it.consume() }
                                }

                            } while (event.changes.any { it.pressed }) // Continue processing until all touches are released
                        }
                    },
                contentAlignment = Alignment.TopStart,
            ) {
                VMDImage(
                    viewModel = model.image,
                    modifier = Modifier
                            .align(Alignment.Center)
                            .fillMaxSize()
                            .graphicsLayer {
                                // Reading the state inside the graphicsLayer block updates the
                                // scale and translation in the layer without recomposing the
                                // image.
                                scaleX = zoomState.floatValue
                                scaleY = zoomState.floatValue
                                translationX = offsetState.value.x
                                translationY = offsetState.value.y
                            }
                            .clipToBounds(),
                    contentScale = ContentScale.Fit,
                )
            }
        }
    }
}

/**
 * Shows the description text in a rounded overlay, fading in and out with the model's isHidden
 * flag.
 */
@Composable
fun AcFullScreenGalleryImageDescriptionView(
    model: VMDTextViewModel,
    modifier: Modifier = Modifier,
) {
    val descriptionViewModelState = model.observeAsState()
    // Chooses 12.sp or 10.sp through valueWithWidthThresholds, using the given 720.dp and 0.dp
    // pairs.
    val textSize: TextUnit = valueWithWidthThresholds(720.dp to 12.sp, 0.dp to 10.sp)

    AnimatedVisibility(
        visible = !descriptionViewModelState.value.isHidden,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        val descriptionViewModelProxy = descriptionViewModelState.value
        Text(
            text = descriptionViewModelProxy.text,
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
                .background(ArticleTheme.colors.overlayBackgroundOnImage.copy(alpha = 0.8f))
                .padding(horizontal = 25.dp, vertical = 8.dp),
            color = ArticleTheme.colors.onDarkBackground,
            fontSize = textSize,
            lineHeight = 16.sp,
        )
    }
}
