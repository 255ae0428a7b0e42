/*
 * Shows a shimmering placeholder for a gallery page while it loads: a dark full-width band holding
 * an image-sized box, then a content panel with a short title bar and four text-line bars. One
 * shimmer instance drives every placeholder so they animate together. Each block is centred in a
 * full-width backdrop by the gallery width and padding modifiers.
 */
package com.evtara.media.articles.ui.gallery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.utils.ui.valueWithWidthThresholds
import com.dralanor.compose.utils.RoundedCornerShapeTop
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

@Composable
internal fun GalleryPageLoading(modifier: Modifier = Modifier) {
    // Window bounds tie the shimmer sweep to window coordinates, so bars in separate boxes show
    // one continuous sweep.
    val shimmer = rememberShimmer(ShimmerBounds.Window)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Image
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = ArticleTheme.colors.darkBackground),
            contentAlignment = Alignment.TopStart,
        ) {
            // The primary background is drawn before the shimmer modifier, so it stays solid while
            // only the shimmer-coloured fill after it animates; aspectRatio derives the height
            // from the constrained width.
            Box(
                modifier = Modifier
                    .galleryContentWidthModifier()
                    .align(Alignment.Center)
                    .aspectRatio(ArticleTheme.dimensions.galleryAspectRatio)
                    .background(color = ArticleTheme.colors.primaryBackground)
                    .shimmer(shimmer)
                    .background(color = ArticleTheme.colors.primaryShimmer),
            )
        }

        // Content
        val shape = valueWithWidthThresholds(
            ArticleTheme.dimensions.tablet10InchesPortrait to RoundedCornerShapeTop(8.dp),
            0.dp to RectangleShape,
        )
        // The dark fill covers the whole rectangle and the primary fill is drawn over it in the
        // chosen shape, so with the rounded-top shape paired with tablet10InchesPortrait the dark
        // shows through the 8dp corners; the 0.dp pair gives a plain rectangle.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = ArticleTheme.colors.darkBackground)
                .background(color = ArticleTheme.colors.primaryBackground, shape = shape)
                .clip(shape),
            contentAlignment = Alignment.TopStart,
        ) {
            // In the loop, padding comes before height, so each line is a 24dp bar under its gap:
            // index 2 is half width, and index 3 takes a 24dp gap instead of 8dp, 48dp in all.
            Column(
                modifier = Modifier
                    .galleryContentWidthModifier()
                    .align(Alignment.Center)
                    .galleryContentPaddingModifier(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Padding sits inside the fixed 40dp height, so the visible title bar is 200dp by
                // 24dp with 8dp above and below.
                Box(
                    modifier = Modifier
                        .size(width = 200.dp, height = 40.dp)
                        .padding(top = 8.dp, bottom = 8.dp)
                        .shimmer(shimmer)
                        .background(color = ArticleTheme.colors.primaryShimmer)
                        .size(ArticleTheme.dimensions.pageIndicatorSize),
                )

                (0 until 4).forEach { index ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(if (index == 2) 0.5f else 1f)
                            .padding(top = if (index == 3) 24.dp else 8.dp)
                            .height(24.dp)
                            .shimmer(shimmer)
                            .background(color = ArticleTheme.colors.primaryShimmer)
                            .size(ArticleTheme.dimensions.pageIndicatorSize),
                    )
                }
            }
        }
    }
}
