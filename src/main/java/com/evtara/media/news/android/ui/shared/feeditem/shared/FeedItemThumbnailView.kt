/*
 * Renders a feed item's thumbnail, cross-fading between a shimmering placeholder while loading and
 * a remote image with an overlay row once loaded. The caller's modifier is applied to the outer
 * box in both states, so the placeholder and the image take the same bounds. When a shared-element
 * key is given, only the image joins the shared transition; the overlay row does not.
 */
@file:OptIn(ExperimentalSharedTransitionApi::class)

package com.evtara.media.news.android.ui.shared.feeditem.shared

import androidx.compose.animation.ExperimentalSharedTransitionApi
import android.annotation.SuppressLint
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.viewmodel.feed.ArticleVideoFeedContentStyle
import com.evtara.media.utils.ui.rememberSharedContentState
import com.evtara.media.utils.ui.sharedElement
import com.dralanor.pilot.components.PilotResizableRemoteImage
import com.dralanor.pilot.components.ui.coil3.PilotResizableRemoteImage as PilotResizableRemoteImageView
import com.valentinilk.shimmer.shimmer

/**
 * The content lambda runs inside the overlay Row, so its children sit side by side with 8dp gaps,
 * and it is shown only once loading has ended.
 */
@SuppressLint("ComposableLambdaParameterNaming")
@Composable
internal fun FeedItemThumbnailView(
    image: PilotResizableRemoteImage,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    fitToBounds: Boolean = false,
    sharedElementKey: String? = null,
    style: ArticleVideoFeedContentStyle? = null,
    content: @Composable RowScope.() -> Unit = {}
) {
    // Crossfade keys on isLoading, so each change fades the old state out while the new one fades
    // in, rather than swapping them at once.
    Crossfade(
        targetState = isLoading,
        label = "LoadingAnimation"
    ) { isLoadingAnim ->
        if (isLoadingAnim) {
            // Loading placeholder with shimmer effect
            Box(
                modifier = modifier
                    .background(
                        color = NewsTheme.colors.shimmerPrimary
                    )
                    .shimmer()
            )
        } else {
            // Full view mode - show image with optional content overlay
            Box(
                modifier = modifier,
                contentAlignment = Alignment.TopStart
            ) {
                // Headline style forces Fit just as fitToBounds does, showing the whole image with
                // possible empty bands; otherwise Crop fills the bounds and trims what overflows.
                val contentScale = if (fitToBounds || style == ArticleVideoFeedContentStyle.HEADLINE) {
                    ContentScale.Fit
                } else {
                    ContentScale.Crop
                }
                // Fill the Box always
                val baseModifier = Modifier.fillMaxSize()
                // Without a key the image has no shared-element behaviour. If sharedElement yields
                // null, the plain fill modifier is used, so the image still fills the box.
                val sharedModifier = if (sharedElementKey != null) {
                    val sharedElemKey = rememberSharedContentState(key = sharedElementKey)
                    // The bounds animation starts after a 100 ms delay and otherwise uses tween's
                    // default duration and easing.
                    baseModifier.sharedElement(
                        state = sharedElemKey,
                        boundsTransform = { _, _ ->
                            tween(delayMillis = 100)
                        }
                    ) ?: baseModifier
                } else {
                    baseModifier
                }
                // The gallery background comes after the size and shared-element modifiers, so it
                // shows through any empty bands that Fit leaves.
                PilotResizableRemoteImageView(
                    image = image,
                    modifier = sharedModifier.background(NewsTheme.colors.backgroundGallery),
                    contentScale = contentScale,
                )

                // Overlay content
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = 16.dp, bottom = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The overlay is drawn after the image, so it sits on top, 16dp from the left
                    // edge and 12dp above the bottom.
                    content()
                }
            }
        }
    }
}
