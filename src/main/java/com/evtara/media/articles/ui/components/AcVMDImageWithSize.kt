/*
 * Shows a view-model image inside a BoxWithConstraints. For each dimension listed in anchor, the
 * box's bounded max width or height is turned into a requested pixel size. These sizes are wrapped
 * with the model in ResizableImageViewModelWrapper and passed to VMDImage. The anchor list also
 * decides whether the image fills the width, the height, or both.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

import coil3.compose.AsyncImagePainter

import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage

import unnamed.ResizableImageViewModelWrapper

@Composable
fun AcSizedImage(
    model: AcResizableImageViewModel,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    anchor: List<Anchor> = listOf(Anchor.WIDTH, Anchor.HEIGHT),
    onState: ((AsyncImagePainter.State) -> Unit)? = null,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: Boolean = true,
) =
    BoxWithConstraints(modifier = modifier) {
        val density = LocalDensity.current

        // Reading image here makes it a remember key, so a new image on the same model builds a
        // new wrapper.
        val image = model.image

        // anchor is not a key, so a change to anchor alone reuses the earlier wrapper and its
        // sizes.
        val wrappedModel =
            remember(model, image, maxWidth, maxHeight) {
                // Only anchored, bounded constraints are passed on as the requested pixel size
                val requestedWidth =
                    if (anchor.contains(Anchor.WIDTH) && maxWidth != Dp.Infinity) {
                        // For example, a maxWidth of 360.dp at density 2.0 requests 720 px.
                        with(density) { maxWidth.roundToPx() }
                    } else {
                        // An unanchored or unbounded dimension passes null, which leaves that size
                        // unrequested.
                        null
                    }
                val requestedHeight =
                    if (anchor.contains(Anchor.HEIGHT) && maxHeight != Dp.Infinity) {
                        with(density) { maxHeight.roundToPx() }
                    } else {
                        null
                    }

                ResizableImageViewModelWrapper(
                    model,
                    requestedWidth,
                    requestedHeight
                )
            }

        // This chain starts from a fresh Modifier because the caller's modifier is already on the
        // box. With an empty anchor list, no fill is added.
        var boxedModifier: Modifier = Modifier
        if (anchor.contains(Anchor.WIDTH)) {
            boxedModifier = boxedModifier.fillMaxWidth()
        }
        if (anchor.contains(Anchor.HEIGHT)) {
            boxedModifier = boxedModifier.fillMaxHeight()
        }

        VMDImage(
            viewModel = wrappedModel,
            modifier = boxedModifier,
            alignment = alignment,
            onState = onState,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality
        )
    }
