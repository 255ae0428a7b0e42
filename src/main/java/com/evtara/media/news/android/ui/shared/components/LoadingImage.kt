/*
 * Shows a LoadingImage state and cross-fades through NewsStateCrossfade whenever the state
 * changes. Both states paint the state's own image resource with its content description and fill
 * the available space. The Loading state alone sets the image's alpha to zero over a shimmering
 * background, so the user sees a placeholder box instead of the picture.
 */
package com.evtara.media.news.android.ui.shared.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import com.evtara.media.news.android.common.NewsStateCrossfade
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.viewmodel.components.LoadingImage
import com.dralanor.pilot.components.ui.pilotImageResourcePainter
import com.valentinilk.shimmer.shimmer

@Composable
public fun LoadingImage(
    image: LoadingImage,
    modifier: Modifier = Modifier,
    backgroundColor: Color = NewsTheme.colors.shimmerPrimary,
    alignment: Alignment = Alignment.Center,
    scale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null
) {
    // The lambda uses loadingImage, the state that the crossfade passes in, not the outer image
    // parameter.
    NewsStateCrossfade(
        targetState = image,
        modifier = modifier,
        labelPrefix = "LoadingImageAnimation"
    ) { loadingImage ->
        val resPainter = pilotImageResourcePainter(loadingImage.image.imageResource)
        val imageContentDescription = loadingImage.image.contentDescription
        // Only the Loading subtype turns on the placeholder look; every other subtype draws with
        // the caller's settings.
        val isLoading = loadingImage is LoadingImage.Loading

        val fillModifier = Modifier.fillMaxSize()
        // While loading, the image is hidden behind a shimmering placeholder
        val imageModifier = if (isLoading) fillModifier.shimmer().background(backgroundColor) else fillModifier

        Image(
            painter = resPainter,
            contentDescription = imageContentDescription,
            modifier = imageModifier,
            alignment = alignment,
            contentScale = scale,
            alpha = if (isLoading) 0.0f else alpha,
            colorFilter = colorFilter,
        )
    }
}
