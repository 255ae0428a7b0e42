/*
 * Shows a full-screen, swipeable gallery of images driven by an AcGalleryFullscreenViewModel. The
 * entry composable first changes the status bar appearance and the allowed screen orientation, and
 * undoes both on dispose. It then builds a pager whose page changes are reported back to the
 * model. Each page is a pinch-zoomable, pannable image, and taps and interactions go to the model
 * as well. The caption, close button and counter each collect their own StateFlow from the model.
 * Shared-bounds and shared-element keys built from the model's uniqueId and each image's uniqueId
 * link these views to matching elements for transitions.
 */
@file:OptIn(androidx.compose.animation.ExperimentalSharedTransitionApi::class)

package com.evtara.media.articles.ui.gallery.fullscreen

import android.content.pm.ActivityInfo
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowInsetsControllerCompat
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import com.evtara.media.articles.extensions.getActivity
import com.evtara.media.articles.extensions.getDefaultLayoutOrientation
import com.evtara.media.articles.extensions.requireWindow
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.gallery.fullscreen.AcGalleryFullscreenImage
import com.evtara.media.articles.viewmodel.gallery.fullscreen.AcGalleryFullscreenViewModel
import com.dralanor.pilot.components.ui.coil3.PilotRemoteImage as PilotRemoteImageView
import com.evtara.media.utils.ui.LocalSharedTransitionScope
import com.evtara.media.utils.ui.sharedBounds
import com.evtara.media.utils.ui.sharedElement
import com.evtara.media.utils.ui.rememberSharedContentState
import com.evtara.media.utils.ui.valueWithWidthThresholds
import com.dralanor.pilot.components.PilotButton
import kotlin.math.abs

/**
 * Entry point. The status bar and orientation effects are declared before the content, so both are
 * applied while the gallery is composed and reverted when it leaves composition.
 */
@Composable
public fun AcGalleryFullscreen(
    model: AcGalleryFullscreenViewModel,
    modifier: Modifier = Modifier
) {
    // Force light status bar icons while shown and restore the previous appearance on dispose.
    val view = LocalView.current
    // Keyed on the view, so if the view changes, onDispose first restores the old window's
    // appearance and then the new window is read again.
    DisposableEffect(view) {
        val window = view.requireWindow()
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        // Read before it is overwritten, so the value restored on dispose is whatever the screen
        // had before the gallery, not a hard-coded default.
        val originalLightStatusBar = insetsController.isAppearanceLightStatusBars()
        insetsController.setAppearanceLightStatusBars(false)

        onDispose {
            insetsController.setAppearanceLightStatusBars(originalLightStatusBar)
        }
    }

    // FULL_USER lets the gallery rotate as the user's settings allow, even if the host screen is
    // locked to one orientation.
    GalleryImageLockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER)

    GalleryContent(model, modifier)
}

/**
 * Layers the pager, close button, caption strip and counter in one Box. Children are drawn in
 * declaration order, so the counter ends up on top and the pager at the bottom.
 */
@Composable
private fun GalleryContent(
    model: AcGalleryFullscreenViewModel,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Start the pager on the initial index
        val pagerState = rememberPagerState(
            initialPage = model.initialIndex,
            pageCount = { model.images.size }
        )

        // snapshotFlow emits the current page right away and then only when it differs, so the
        // model hears the initial index once and then each settled page change. collectLatest
        // drops a pending call if the page changes again first.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }.collectLatest { pageIndex ->
                model.onIndexChanged(pageIndex)
            }
        }

        // beyondViewportPageCount = 1 keeps one neighbour page composed on each side, so adjacent
        // images are ready before a swipe. Each page keeps its own zoom state inside
        // ZoomableImage.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .sharedBounds(
                    state = rememberSharedContentState(key = "${model.uniqueId}-pager"),
                    clipInOverlayDuringTransition = LocalSharedTransitionScope.current
                        ?.OverlayClip(RoundedCornerShape(12.dp))
                )
                .background(color = ArticleTheme.colors.galleryBackground),
            beyondViewportPageCount = 1
        ) { index ->
            val image = model.images[index]
            // The index comes from the pager, whose pageCount lambda reads model.images.size, so
            // the lookup above stays within the list.
            ZoomableImage(
                image = image,
                onTap = model::onTap,
                modifier = Modifier
                    .fillMaxSize()
            )
        }

        // Close button
        CloseButton(
            closeButtonStateFlow = model.closeButton, modifier = Modifier.align(Alignment.TopStart)
        )

        // Bottom Section with Caption and Navigation Bar
        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The Spacer below has only navigationBarsPadding as its height and the same
            // translucent colour. This extends the caption background behind the navigation bar
            // while the text stays above it.
            Caption(
                captionStateFlow = model.caption,
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = ArticleTheme.colors.overlayBackgroundOnImage.copy(alpha = 0.8f)
                    )
                    .navigationBarsPadding(),
            )
        }

        // Counter display
        Counter(
            model = model,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(horizontal = 16.dp, vertical = 20.dp)
                .statusBarsPadding()
                .sharedBounds(
                    state =
                        rememberSharedContentState(key = "${model.uniqueId}-counter"),
                    zIndexInOverlay = 1f,
                )
                .clip(RoundedCornerShape(12.dp))
        )
    }
}

/**
 * Combines tap handling with a custom pinch and pan loop. It consumes pointer events only when
 * they actually change the view, so at scale 1 a horizontal drag stays unconsumed and reaches the
 * pager as a swipe.
 */
@Composable
private fun ZoomableImage(
    image: AcGalleryFullscreenImage,
    onTap: () -> Unit,
    modifier: Modifier = Modifier
) {
    // BoxWithConstraints supplies the pixel constraints used below to bound panning.
    BoxWithConstraints(modifier = modifier) {
        // The scale and offset live only as long as this page stays composed.
        val scale = remember { mutableFloatStateOf(1f) }
        val offset = remember { mutableStateOf(Offset.Zero) }
        // A dedicated interaction source with indication = null makes a tap show no ripple.
        val interactionSource = remember { MutableInteractionSource() }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onTap
                )
                .pointerInput(Unit) {
                    // Each gesture starts at the first press and keeps reading events until no
                    // pointer is pressed.
                    awaitEachGesture {
                        awaitFirstDown()
                        do {
                            val event = awaitPointerEvent()
                            var changes = false

                            val zoom = event.calculateZoom()
                            val pan = event.calculatePan()

                            // Zoom is multiplicative and clamped to 1..5. For example, scale 4
                            // with zoom 1.5 gives 6, clamped to 5. If the scale is already 5,
                            // nothing changes and this step does not mark the event as handled.
                            if ((scale.floatValue * zoom).coerceIn(1f, 5f) != scale.floatValue) {
                                scale.floatValue = (scale.floatValue * zoom).coerceIn(1f, 5f)
                                changes = true
                            }

                            // Scaling about the centre grows the content by (scale − 1) × size,
                            // half on each side. With a width of 1000 px at scale 2, maxX is 500,
                            // so x stays within −500..500. At scale 1 both limits are 0, which
                            // pins the image in place. Because the offset is re-clamped on every
                            // event, zooming out pulls the image back inside the limits.
                            val maxX = (scale.floatValue - 1) * constraints.maxWidth / 2
                            val maxY = (scale.floatValue - 1) * constraints.maxHeight / 2
                            val newOffsetX = (offset.value.x + pan.x).coerceIn(-maxX, maxX)
                            val newOffsetY = (offset.value.y + pan.y).coerceIn(-maxY, maxY)

                            // A pan only counts as an interaction past a 10px threshold
                            if (
                                abs(newOffsetY - offset.value.y) > 10f ||
                                abs(newOffsetX - offset.value.x) > 10f
                            ) {
                                changes = true
                            }

                            // The offset is written even for moves under the threshold, so small
                            // drags still shift the image. They just don't trigger onInteract or
                            // consumption.
                            offset.value = Offset(newOffsetX, newOffsetY)

                            // Leaving unchanged events unconsumed lets the clickable receive taps
                            // and the pager receive swipes.
                            if (changes) {
                                // This can fire on many events within one gesture, not once per
                                // gesture.
                                image.onInteract()
                                event.changes.forEach { changeEvent -> changeEvent.consume() }
                            }
                        } while (event.changes.any { changes -> changes.pressed })
                    }
                }
        ) {
            // The scale and translation are applied in a graphics layer after sharedElement, so
            // they affect drawing only, not layout or the shared-element bounds. clipToBounds then
            // trims what overflows.
            PilotRemoteImageView(
                imageContent = image.image,
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxSize()
                    .aspectRatio(ArticleTheme.dimensions.galleryAspectRatio)
                    .sharedElement(
                        state = rememberSharedContentState(key = image.uniqueId),
                        boundsTransform = { _, _ -> tween(delayMillis = 100) }
                    )
                    .graphicsLayer {
                        // The state is read inside the layer block, so zoom and pan updates redraw
                        // the layer without recomposing the image. The default transform origin is
                        // the centre, which matches the pan limits above.
                        scaleX = scale.floatValue
                        scaleY = scale.floatValue

                        translationX = offset.value.x
                        translationY = offset.value.y
                    }
                    .clipToBounds()
            )
        }
    }
}

@Composable
private fun Caption(
    captionStateFlow: StateFlow<String?>,
    modifier: Modifier = Modifier
) {
    val textSize = valueWithWidthThresholds(
        720.dp to 12.sp,
        0.dp to 10.sp
    )

    val content by captionStateFlow.collectAsState()
    // The old caption fades out over 90 ms, and the new one fades in over 220 ms starting after
    // that same 90 ms delay, so the two texts do not overlap.
    AnimatedContent(
        targetState = content,
        modifier = modifier
            .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
            .background(
                color = ArticleTheme.colors.overlayBackgroundOnImage.copy(alpha = 0.8f)
            )
            .padding(horizontal = 25.dp, vertical = 8.dp),
        transitionSpec = {
            fadeIn(
                animationSpec = tween(
                    durationMillis = 220,
                    delayMillis = 90
                )
            ).togetherWith(
                fadeOut(
                    animationSpec = tween(
                        durationMillis = 90
                    )
                )
            )
        },
        contentAlignment = Alignment.BottomCenter
    ) { caption ->
        if (caption == null) {
            // For a null caption, the empty box plus the 8 dp top and bottom padding leaves a 16
            // dp translucent strip instead of collapsing it.
            Box(modifier = Modifier.fillMaxWidth())
        } else {
            Text(
                text = caption,
                color = ArticleTheme.colors.onDarkBackground,
                fontSize = textSize,
                modifier = Modifier.fillMaxWidth(),
                lineHeight = 16.sp
            )
        }
    }
}

@Composable
private fun Counter(
    model: AcGalleryFullscreenViewModel,
    modifier: Modifier = Modifier
) {
    // counterText is a delegated property, so it cannot be smart-cast after the null check.
    // orEmpty only satisfies the type. A null value hides the counter entirely.
    val counterText by model.counter.collectAsState()
    if (counterText != null) {
        Text(
            text = counterText.orEmpty(),
            fontSize = 14.sp,
            color = ArticleTheme.colors.onDarkBackground,
            modifier = modifier
                .background(Color.Black.copy(alpha = 0.85f), RoundedCornerShape(12.dp))
                .padding(horizontal = 8.dp, vertical = 4.dp),
            style = ArticleTheme.typography.alternateBold
        )
    }
}

@Composable
private fun CloseButton(
    closeButtonStateFlow: StateFlow<PilotButton<*>?>,
    modifier: Modifier = Modifier
) {
    // Crossfade animates between successive button values from the flow, including null.
    val button by closeButtonStateFlow.collectAsState()

    Crossfade(
        targetState = button,
        modifier = modifier,
    ) {
        PilotButton(
            pilotButton = it,
            modifier = Modifier.statusBarsPadding(),
            default = Modifier
                .padding(16.dp)
                .then(
                    if (!LocalInspectionMode.current) {
                        // The background comes after the 16 dp padding, so the circle sits inside
                        // it. It is skipped in inspection mode (previews).
                        Modifier.background(Color.Black.copy(alpha = 0.5f), CircleShape)
                    } else {
                        Modifier
                    }
                )
        )
    }
}

// Applies the given orientation while in composition and restores the default one on dispose.
@Composable
private fun GalleryImageLockScreenOrientation(orientation: Int) {
    val context = LocalContext.current
    DisposableEffect(context) {
        // If no activity is found, the request is silently skipped. On dispose the app's default
        // orientation is restored, not the value the activity had before.
        context.getActivity()?.requestedOrientation = orientation

        onDispose {
            context.getActivity()?.requestedOrientation = context.getDefaultLayoutOrientation()
        }
    }
}
