/*
 * Shows a hero carousel as a horizontal pager with one feed item per page. Every page gets the
 * same width, which is a thumbnail size derived from the screen's width and height. On narrow
 * screens the content padding centres that page. At or above the tablet portrait width it is
 * pinned at the horizontal margin instead. A line limit is measured once across all items and
 * applied to every page, and a graphics-layer scale shrinks pages as they slide away from the
 * settled position.
 */
package com.evtara.media.news.android.ui.feed.content.carousel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.feeditem.ArticleVideoFeedContentView
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemLayoutType
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemStyle
import com.evtara.media.news.android.ui.shared.feeditem.shared.getMaxLines
import com.evtara.media.news.android.ui.shared.feeditem.shared.getUpdatedLayoutType
import com.evtara.media.news.viewmodel.feed.FeedContent
import com.dralanor.compose.utils.screenHeight
import com.dralanor.compose.utils.screenWidth
import com.dralanor.compose.utils.valueWithWidthThresholds
import kotlin.math.absoluteValue

/**
 * A composable representing a carousel of feed items.
 *
 * @param carousel the hero carousel to display.
 * @param modifier the [Modifier] for the pager.
 */
@Composable
fun FeedContentHeroCarouselView(carousel: FeedContent.HeroCarousel, modifier: Modifier = Modifier) {
    // The page count is read through a lambda, so the pager takes its count from the current size
    // of the item list.
    val pagerState: PagerState = rememberPagerState(pageCount = { carousel.countItems() })
    // The width-keyed size is capped at 40% of the screen height and then multiplied by the
    // theme's thumbnail ratio; for example, a 178.dp pick on an 800.dp-tall screen stays at 178.dp
    // because the cap is 320.dp.
    val thumbnailHeight = valueWithWidthThresholds(
        NewsTheme.dimensions.tablet10InchesLandscape to 396.dp,
        NewsTheme.dimensions.tablet10InchesPortrait to 350.dp,
        0.dp to 178.dp,
    ).coerceAtMost(screenHeight() * HEIGHT_RATIO) * NewsTheme.dimensions.defaultThumbnailImageRatio

    // In the narrowest case half of the leftover width goes on each side, so on a 360.dp screen
    // with a 200.dp thumbnail the padding is 80.dp; the lower bound of zero stops negative padding
    // when the thumbnail is wider than the screen.
    val startPadding = valueWithWidthThresholds(
        NewsTheme.dimensions.tablet10InchesPortrait to NewsTheme.dimensions.horizontalMargin,
        0.dp to ((screenWidth() - thumbnailHeight) / 2f),
    ).coerceAtLeast(0.dp)

    // On wider screens the end padding takes up the rest of the row, so the page width (screen
    // minus both paddings) comes out equal to the thumbnail size.
    val endPadding = valueWithWidthThresholds(
        NewsTheme.dimensions.tablet10InchesPortrait to (screenWidth() - thumbnailHeight - NewsTheme.dimensions.horizontalMargin),
        0.dp to ((screenWidth() - thumbnailHeight) / 2f),
    ).coerceAtLeast(0.dp)

    val layoutType = FeedItemLayoutType.Carousel(maxLines = carousel.carouselStyleOptions.maxLines)
    // The cache size is clamped to 0..20, so large carousels do not grow the measurer's cache
    // without limit.
    val textMeasurer = rememberTextMeasurer(carousel.items.size.coerceIn(MIN_ITEM_COUNT, MAX_ITEM_COUNT))
    // The thumbnail size is converted to whole pixels, and one line limit is computed for the
    // entire list so that every page shares the same layout type.
    val maxLines = carousel.items.getMaxLines(
        layoutType,
        textMeasurer,
        with(LocalDensity.current) { thumbnailHeight.toPx() }.toInt(),
    )

    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        contentPadding = PaddingValues(start = startPadding, end = endPadding),
    ) { page: Int ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .applyPageScale(pagerState, page),
            contentAlignment = Alignment.TopStart,
        ) {
            ArticleVideoFeedContentView(
                content = carousel.items[page],
                type = layoutType.getUpdatedLayoutType(maxLines),
                style = FeedItemStyle.NORMAL,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Compute the scale of a page inside the pager based on its position in the pager layout.
 */
private fun Modifier.applyPageScale(
    pagerState: PagerState,
    page: Int,
) = graphicsLayer {
    // Gives the page's distance from the scroll position in pages; for example, currentPage 2 with
    // fraction 0.3 gives 0.7 for page 3 and 0.3 for page 2.
    val pageOffset = (pagerState.currentPage - page + pagerState.currentPageOffsetFraction).absoluteValue
    // The distance is clamped to 0..1, so a page scales between 0.9 and 1; a distance of 0.7 gives
    // 0.93, and any page one or more pages away stays at 0.9.
    val scale = lerp(
        start = SCALE_RATIO_SMALL,
        stop = SCALE_RATIO_LARGE,
        fraction = 1f - pageOffset.coerceIn(0f, 1f),
    )

    // Scaling is done in the graphics layer and not in layout, so the page keeps its measured size
    // and shrinks only visually.
    scaleX = scale
    scaleY = scale
}

private fun FeedContent.HeroCarousel.countItems() = items.size

/**
 * Lower bound for the text measurer cache size.
 */
private const val MIN_ITEM_COUNT = 0

/**
 * Upper bound for the text measurer cache size.
 */
private const val MAX_ITEM_COUNT = 20

/**
 * Scale of a page one or more pages away from the scroll position.
 */
private const val SCALE_RATIO_SMALL = 0.9f

/**
 * Scale of the page that is exactly at the scroll position.
 */
private const val SCALE_RATIO_LARGE = 1f

/**
 * Share of the screen height that caps the thumbnail size before the theme ratio is applied.
 */
private const val HEIGHT_RATIO = 0.4f
