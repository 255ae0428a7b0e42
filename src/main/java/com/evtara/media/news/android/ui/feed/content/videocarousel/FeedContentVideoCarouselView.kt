/*
 * Shows the carousel's videos in a horizontal pager whose page width is one card. Cards are
 * centred on narrow screens and start at the horizontal margin on tablets. Card width, start
 * margin and end padding are recomputed from screen size on each composition. The pager state's
 * position drives a per-page scale, so the settled card is full size and its neighbours shrink.
 */
package com.evtara.media.news.android.ui.feed.content.videocarousel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.util.lerp

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.feeditem.ArticleVideoFeedContentView
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemLayoutType
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemStyle
import com.evtara.media.news.viewmodel.feed.FeedContent
import com.dralanor.compose.utils.screenHeight
import com.dralanor.compose.utils.screenWidth
import com.dralanor.compose.utils.valueWithWidthThresholds

import kotlin.math.abs

/**
 * Renders the video carousel feed content as a horizontal pager.
 */
@Composable
fun FeedContentVideoCarouselView(
    content: FeedContent.VideoCarousel,
    modifier: Modifier = Modifier
) {
    // The page count is read through a lambda, so it follows content.videos; an empty list gives
    // zero pages.
    val state = rememberPagerState(pageCount = { content.videos.size })
    // Card width for the screen size, capped at 40% of the screen height and
    // scaled by the thumbnail ratio.
    val cardWidthPx = (min(
        valueWithWidthThresholds(
            NewsTheme.dimensions.tablet10InchesLandscape to 396.dp,
            NewsTheme.dimensions.tablet10InchesPortrait to 350.dp,
            0.dp to 178.dp,
        ),
        (screenHeight() * 0.4f).dp
    ) * NewsTheme.dimensions.defaultThumbnailImageRatio)

    // cardWidthPx holds a Dp despite its name. For example, on a phone 800.dp tall, min(178.dp,
    // 320.dp) keeps 178.dp before the ratio is applied.
    val screenWidth = screenWidth().dp
    val sideMargin: Dp = valueWithWidthThresholds(
        NewsTheme.dimensions.tablet10InchesPortrait to NewsTheme.dimensions.horizontalMargin,
        0.dp to (screenWidth - cardWidthPx) / 2,
    )

    // Each page is the pager width minus both paddings, which equals cardWidthPx when the pager
    // spans the screen. On a phone, 360 - 80 - 80 = 200 for a 200.dp card; on a tablet, width -
    // margin - (width - card - margin) = card.
    val itemSpace: Dp = valueWithWidthThresholds(
        NewsTheme.dimensions.tablet10InchesPortrait to (screenWidth - cardWidthPx) - NewsTheme.dimensions.horizontalMargin,
        0.dp to (screenWidth - cardWidthPx) / 2,
    )
    val contentPadding = PaddingValues(
        start = sideMargin,
        end = itemSpace,
    )

    HorizontalPager(
        state = state,
        modifier = modifier,
        contentPadding = contentPadding,
    ) { page ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .graphicsLayer {
                    // This is the page's distance from the scroll position. With currentPage 2,
                    // offset 0.5 and page 3, |2 - 3 + 0.5| = 0.5, giving scale lerp(0.9, 1.0, 0.5)
                    // = 0.95. Pages a whole page or more away stay at 0.9.
                    val saturation = (1.0f - abs(state.currentPage - page + state.currentPageOffsetFraction).coerceIn(0f, 1f))
                    val scale = lerp(0.9f, 1.0f, saturation)
                    scaleX = scale
                    scaleY = scale
                },
            contentAlignment = Alignment.TopStart
        ) {
            ArticleVideoFeedContentView(
                content = content.videos[page],
                type = FeedItemLayoutType.CAROUSEL,
                style = FeedItemStyle.NORMAL,
                modifier = Modifier.fillMaxWidth(),
                showPrimaryText = true,
            )
        }
    }
}
