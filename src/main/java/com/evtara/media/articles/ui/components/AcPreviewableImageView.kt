/*
 * Draws an image from an observed view model and composes a fullscreen view next to it, so both
 * redraw whenever the view model publishes new data.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter
import com.evtara.media.articles.viewmodel.image.AcPreviewableImageViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState

@Composable
fun AcPreviewableImage(
    imageViewModel: AcPreviewableImageViewModel,
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.Fit,
    onState: ((AsyncImagePainter.State) -> Unit)? = null,
) {
    // Delegation to the observed state makes every read below use the latest view model snapshot.
    val imageViewModelData: AcPreviewableImageViewModel by imageViewModel.observeAsState()

    val isAccessibilityActive = rememberAcAccessibilityState(imageViewModelData)

    AcSizedImage(
        imageViewModel = imageViewModelData.image,
        scale = scale,
        onState = onState,
        modifier = if (isAccessibilityActive) modifier else modifier.clickable(onClick = imageViewModelData.actionBlock)
    )

    // Composed on every pass and fed from the same observed data as the image.
    AcFullscreenImageView(fullscreenImageViewModel = imageViewModelData.fullScreenImage)
}
