/*
 * Renders a hero image carousel as a horizontal pager with a separate dot indicator, plus a
 * modifier that sizes the pager and rounds its top corners. The caller owns the PagerState and
 * passes the same instance to HeroCarousel and HeroCarouselIndicator, so the dots follow the
 * visible page. Each page picks its layout from the screen width. Below the tablet-landscape
 * threshold, the image is capped to a fraction of the screen height. At or above it, a centred
 * fixed-ratio image is drawn, on API 33 and up over a blurred, darkened copy of itself.
 * heroCarouselModifier uses the same threshold to choose between an aspect-ratio box and a
 * computed fixed height.
 */
package com.evtara.media.articles.home

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImagePainter
import com.evtara.media.articles.ui.components.AcPreviewableImage
import com.evtara.media.articles.ui.components.AcSizedImage
import com.evtara.media.articles.ui.components.Anchor
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.hero.AcHeroCarouselItemViewModel
import com.evtara.media.utils.ui.screenWidth
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel

/**
 * The page count comes from state, not from model.elements, so state must report no more pages
 * than the list holds or indexing elements fails; swiping is turned off for one page or none.
 */
@Composable
fun HeroCarousel(
    model: VMDListViewModel<AcHeroCarouselItemViewModel>,
    state: PagerState,
    modifier: Modifier = Modifier,
) {
    HorizontalPager(
        state = state,
        modifier = modifier,
        userScrollEnabled = state.pageCount > 1,
    ) {
        when (val item = model.elements[it]) {
            is AcHeroCarouselItemViewModel.Image -> item.HeroImage(modifier = Modifier.fillMaxSize())
        }
    }
}

@Composable
fun HeroCarouselIndicator(
    state: PagerState,
    modifier: Modifier = Modifier,
) {
    // Zero or one page draws nothing, so a single hero image shows no dots.
    if (state.pageCount <= 1) return
    Row(
        modifier = modifier,
        horizontalArrangement =
            Arrangement.spacedBy(
                space = ArticleTheme.dimensions.pageIndicatorSpacing,
                alignment = Alignment.CenterHorizontally,
            ),
        verticalAlignment = Alignment.Top,
    ) {
        repeat(state.pageCount) {
            // Only the dot whose index equals currentPage gets the primary colour; every other dot
            // uses the disabled colour.
            val color =
                if (state.currentPage == it) {
                    ArticleTheme.colors.primary
                } else {
                    ArticleTheme.colors.indicatorDisabled
                }
            // Clipping before background makes the fill circular rather than square.
            Box(
                modifier =
                    Modifier
                        .clip(CircleShape)
                        .background(color = color)
                        .size(ArticleTheme.dimensions.pageIndicatorSize),
            )
        }
    }
}

@Composable
private fun AcHeroCarouselItemViewModel.Image.HeroImage(
    modifier: Modifier = Modifier,
) {
    val screenWidth = screenWidth()
    when {
        screenWidth < ArticleTheme.dimensions.tablet10InchesLandscape -> {
            // screenHeightDp is already in dp, so the product is wrapped with .dp directly; with
            // 800 and a ratio of 0.5, the image is capped at 400.dp.
            val screenHeightDp = LocalConfiguration.current.screenHeightDp
            val maxHeight = screenHeightDp * ArticleTheme.dimensions.carouselMaxHeightRatio
            AcPreviewableImage(
                model = image,
                modifier
                    .heightIn(max = maxHeight.dp)
                    .fillMaxSize(),
            )
        }
        else -> HeroImageLandscape(modifier = modifier)
    }
}

@Composable
private fun AcHeroCarouselItemViewModel.Image.HeroImageLandscape(
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Stays false until the foreground painter reports Success, so during loading or after
            // an error only the sharp image slot is shown, with no backdrop.
            var imageLoaded by remember { mutableStateOf(false) }

            // Blurred, darkened backdrop shown behind the image once it has loaded
            if (imageLoaded) {
                AcSizedImage(
                    model = image.image,
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .blur(20.dp)
                            .drawWithContent {
                                // The content is drawn first and the rect after it, so the 30%
                                // black layer darkens the blurred picture instead of lying beneath
                                // it.
                                drawContent()
                                drawRect(Color.Black.copy(alpha = 0.3f))
                            },
                    anchor = listOf(Anchor.WIDTH),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop,
                )
            }

            // Declared after the backdrop so it draws on top; aspectRatio keeps it at the carousel
            // ratio, centred in the Box.
            AcPreviewableImage(
                model = image,
                modifier = Modifier.aspectRatio(ArticleTheme.dimensions.carouselAspectRatio),
                onState = {
                    if (it is AsyncImagePainter.State.Success) {
                        imageLoaded = true
                    }
                },
            )
        } else {
            // Below API 33 there is no backdrop; one cropped image fills the whole box.
            AcSizedImage(
                model = image.image,
                modifier = Modifier.fillMaxSize(),
                anchor = listOf(Anchor.WIDTH),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/**
 * Uses the same width threshold as HeroImage, so the pager size and the page layout switch
 * together; the clip comes after sizing and rounds only the top corners.
 */
@Composable
fun Modifier.heroCarouselModifier(): Modifier =
    this.then(
        if (screenWidth() >= ArticleTheme.dimensions.tablet10InchesLandscape) {
            Modifier.landscapeCarouselModifier()
        } else {
            Modifier.portraitCarouselModifier()
        },
    ).clip(
        shape =
            RoundedCornerShape(
                topStart = ArticleTheme.dimensions.contentRoundedCorners,
                topEnd = ArticleTheme.dimensions.contentRoundedCorners,
            ),
    )

/**
 * Height is capped at the window height times the ratio, and aspectRatio then sets the
 * width-to-height ratio within that cap.
 */
@Composable
private fun Modifier.portraitCarouselModifier() =
    this
        .heightIn(
            max = LocalDensity.current.run { LocalWindowInfo.current.containerSize.height.toDp() } *
                ArticleTheme.dimensions.carouselMaxHeightRatio,
        ).aspectRatio(ArticleTheme.dimensions.carouselAspectRatio)

/**
 * Example: a 1280.dp-wide window with an aspect ratio of 2 gives 640.dp, but if the height is
 * 800.dp and the ratio is 0.5, the cap of 400.dp wins.
 */
@Composable
private fun Modifier.landscapeCarouselModifier(): Modifier {
    val density = LocalDensity.current
    val containerSize = LocalWindowInfo.current.containerSize
    val screenWidth = density.run { containerSize.width.toDp() }
    val screenHeight = density.run { containerSize.height.toDp() }

    return this.height(
        (screenWidth / ArticleTheme.dimensions.carouselAspectRatio)
            .coerceAtMost(screenHeight * ArticleTheme.dimensions.carouselMaxHeightRatio),
    )
}
