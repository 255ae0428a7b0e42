/*
 * Shows the model's image, clickable unless accessibility is enabled, and then the model's
 * fullscreen gallery view, reading each value from the observed state cast back to the view model
 * type.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImagePainter
import com.evtara.media.articles.viewmodel.image.AcPreviewableImageViewModel
import com.dralanor.compose.utils.extensions.clickable
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState

/**
 * Renders a sized image followed by its fullscreen gallery view.
 *
 * The image runs the model's action block when clicked, unless the accessibility state is enabled.
 */
@Composable
fun AcPreviewableImage(
    model: AcPreviewableImageViewModel,
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.Fit,
    onState: ((AsyncImagePainter.State) -> Unit)? = null
) {
    val state = model.observeAsState()
    val isAccessibilityEnabled = rememberAcAccessibilityState(state.unwrapViewModel())
    // With accessibility enabled, the caller's modifier passes through unchanged, so the image
    // gets no click handler of its own.
    val clickableModifier = if (isAccessibilityEnabled) modifier else modifier.clickable(state.unwrapViewModel().actionBlock)

    AcSizedImage(
        model = state.unwrapViewModel().image,
        modifier = clickableModifier,
        onState = onState,
        contentScale = scale
    )

    // Emitted after the image in the same scope, so it is always composed.
    AcFullscreenGalleryImageView(state.unwrapViewModel().fullScreenGalleryImage)
}

private fun State<*>.unwrapViewModel(): AcPreviewableImageViewModel {
    // The cast throws ClassCastException if the state holds any other type.
    return value as AcPreviewableImageViewModel
}
