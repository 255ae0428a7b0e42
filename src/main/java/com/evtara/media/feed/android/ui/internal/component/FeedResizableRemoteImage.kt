/*
 * Renders a remote image whose URL is sized to the space it is given. It reads the box's layout
 * bounds, turns each bounded axis into pixels and asks the image model for a URL of that size,
 * then passes that URL to Coil's AsyncImage. A placeholder painter fills any loading or error
 * state that has no painter of its own. In narrow slots the placeholder is swapped for a smaller
 * variant.
 */
package com.evtara.media.feed.android.ui.internal.component

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import coil3.request.ImageRequest
import coil3.request.allowHardware
import com.evtara.media.feed.resource.FeedImageResource
import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.pilot.components.PilotResizableRemoteImage
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

@Composable
fun FeedResizableRemoteImage(
    image: PilotResizableRemoteImage,
    modifier: Modifier = Modifier,
    onState: ((AsyncImagePainter.State) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    scale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    filter: ColorFilter? = null,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
    allowHardware: Boolean = true,
    requestBuilder: ImageRequest.Builder.() -> Unit = {},
) {
    // BoxWithConstraints exposes the incoming maxWidth and maxHeight; the image fills this box
    // through matchParentSize, so it never changes the box's size.
    BoxWithConstraints(modifier = modifier) {
        val density = LocalDensity.current
        val url =
            remember(image, maxWidth, maxHeight) {
                val width =
                    if (maxWidth == Dp.Infinity || maxWidth == Dp.Unspecified) {
                        null
                    } else {
                        // Converts with the current density; for example 120.dp at density 2.5
                        // becomes 300 px.
                        with(density) { maxWidth.roundToPx() }
                    }
                val height =
                    if (maxHeight == Dp.Infinity || maxHeight == Dp.Unspecified) {
                        null
                    } else {
                        with(density) { maxHeight.roundToPx() }
                    }

                // With both axes unbounded there is no size to ask for, so the request is built
                // with null data.
                if (width == null && height == null) {
                    null
                } else {
                    image.imageUrl(width, height)
                }
            }

        val placeholder: PilotImageResource? =
            when {
                // Only the generic article placeholder is swapped, by equality: a 150.dp wide slot
                // gets the small variant, a 201.dp one keeps the regular asset, and any other
                // placeholder passes through unchanged.
                maxWidth <= 200.dp && image.placeholder == FeedImageResource.ARTICLE_IMAGE_PLACEHOLDER -> FeedImageResource.ARTICLE_IMAGE_PLACEHOLDER_SMALL
                else -> image.placeholder
            }

        AsyncImage(
            model =
                ImageRequest
                    .Builder(LocalContext.current)
                    .data(url)
                    .allowHardware(allowHardware)
                    .apply(requestBuilder)
                    .build(),
            contentDescription = image.contentDescription,
            modifier = Modifier.matchParentSize(),
            // Shows the placeholder painter while loading or on error when Coil provides none
            transform =
                placeholder?.let {
                    // The painter is resolved here, outside the transform lambda, so each state
                    // change reuses the same instance.
                    it.pilotImageResourcePainter().let { painter ->
                        { state: AsyncImagePainter.State ->
                            when {
                                // A state is replaced only when its painter is null, so a painter
                                // Coil already supplies, for example from requestBuilder, is kept.
                                state is AsyncImagePainter.State.Loading && state.painter == null -> state.copy(painter = painter)
                                state is AsyncImagePainter.State.Error && state.painter == null -> state.copy(painter = painter)
                                else -> state
                            }
                        }
                    }
                } ?: AsyncImagePainter.DefaultTransform,
            onState = onState,
            alignment = alignment,
            contentScale = scale,
            alpha = alpha,
            colorFilter = filter,
            filterQuality = filterQuality,
        )
    }
}
