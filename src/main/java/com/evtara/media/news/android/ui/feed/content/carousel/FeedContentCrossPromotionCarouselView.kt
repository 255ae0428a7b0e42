/*
 * Renders a brand-themed cross-promotion carousel card for the feed, wrapping the body in a theme
 * picked by the carousel's brand so every color read inside resolves against that brand. The card
 * stacks a brand logo, an optional section title, a horizontal pager of article/video items, a
 * page indicator sharing the pager's state, and an optional open-app button. A rounded border is
 * drawn behind the content through a cached draw step, with a nonzero width only in dark theme.
 */
package com.evtara.media.news.android.ui.feed.content.carousel

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.extensions.toHorizontalAlignment
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.feed.content.sectiontitle.FeedSectionTitle
import com.evtara.media.news.android.ui.shared.NewsScrollingPagingIndicator
import com.evtara.media.news.android.ui.shared.components.NewsSurfaceButton
import com.evtara.media.news.android.ui.shared.feeditem.ArticleVideoFeedContentView
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemLayoutType
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemStyle
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.viewmodel.feed.ArticleVideoFeedContent
import com.evtara.media.news.viewmodel.feed.FeedContent
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

private val cardShape = RoundedCornerShape(8.dp)

@Composable
fun FeedContentCrossPromotionCarouselView(
    carousel: FeedContent.CrossPromotionCarousel,
    modifier: Modifier = Modifier
) {
    // Theming must wrap the body, because carouselContent reads NewsTheme colors that depend on
    // the brand passed here.
    NewsTheme(newsBrand = carousel.brand) {
        carouselContent(modifier, carousel)
    }
}

@Composable
private fun carouselContent(
    modifier: Modifier,
    carousel: FeedContent.CrossPromotionCarousel
) {
    val density = LocalDensity.current
    // In dark theme the border is 1dp in pixels (2f at density 2.0); otherwise it is 0f and the
    // drawn area is not shrunk.
    val borderWidth = when {
        isSystemInDarkTheme() -> with(density) { 1.dp.toPx() }
        else -> 0f
    }
    val theme = NewsTheme
    val borderColor = theme.colors.borderButtonUnselected
    // Matches the 8dp corners of cardShape so the stroked border follows the clipped background.
    val cornerRadius = with(LocalDensity.current) { 8.dp.toPx() }
    Column(
        modifier = modifier
            .clip(cardShape)
            .background(theme.colors.backgroundCrossPromotion, cardShape)
            .drawWithCache {
                buildBorderDrawResult(
                    borderWidth,
                    cornerRadius,
                    borderColor,
                    this
                )
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The logo takes the title's alignment so both line up; with no title, or a title without
        // alignment, it falls back to Start.
        val alignment = carousel.title?.alignment?.toHorizontalAlignment() ?: Alignment.Start
        Image(
            painter = pilotImageResourcePainter(carousel.brandLogo.imageResource),
            modifier = Modifier
                .align(alignment)
                .padding(top = 16.dp)
                .padding(horizontal = 24.dp),
            contentDescription = carousel.brandLogo.contentDescription
        )
        carousel.title?.let {
            FeedSectionTitle(
                title = it,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .padding(horizontal = 24.dp),
                color = theme.colors.textCrossPromotion
            )
        }
        // Page count is read through a lambda so it follows carousel.items; an empty list gives a
        // pager with no pages. The indicator below shares this state to track the current page.
        val pagerState = rememberPagerState(pageCount = { carousel.items.size })
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            pageContent = { carouselPage(carousel, it) },
        )
        NewsScrollingPagingIndicator(
            pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 12.dp)
        )
        carousel.openAppButton?.let {
            NewsSurfaceButton(button = it, modifier = Modifier.fillMaxWidth())
        }
    }
}

/**
 * The shrunk size is computed once per cache pass, then drawn behind the content; for a 300x200 px
 * card with a 2 px border, the rectangle drawn is 298x198 from the top-left corner.
 */
private fun buildBorderDrawResult(
    borderWidth: Float,
    cornerRadius: Float,
    color: Color,
    cacheDrawScope: CacheDrawScope
): DrawResult {
    // Shrink the drawn area by the stroke width so the border stays inside the card
    val size = cacheDrawScope.size.copy(
        width = cacheDrawScope.size.width - borderWidth,
        height = cacheDrawScope.size.height - borderWidth
    )
    return cacheDrawScope.onDrawBehind {
        drawBorder(cornerRadius, borderWidth, color, size, this)
    }
}

/**
 * Strokes a rounded rectangle of the given size anchored at the origin, with the same radius on
 * every corner.
 */
private fun drawBorder(
    cornerRadius: Float,
    borderWidth: Float,
    color: Color,
    size: Size,
    drawScope: DrawScope
) {
    drawScope.drawRoundRect(
        color = color,
        topLeft = Offset.Zero,
        size = size,
        cornerRadius = CornerRadius(cornerRadius),
        style = Stroke(borderWidth)
    )
}

/**
 * Renders the item at the pager's index; each item must be an ArticleVideoFeedContent or the cast
 * throws. Line limits come from the carousel's style options, and only the CP24 brand gets the
 * contrasted style.
 */
@Composable
private fun PagerScope.carouselPage(
    carousel: FeedContent.CrossPromotionCarousel,
    index: Int
) {
    ArticleVideoFeedContentView(
        content = carousel.items[index] as ArticleVideoFeedContent,
        type = FeedItemLayoutType.CrossPromotion(carousel.carouselStyleOptions.maxLines),
        style = if (carousel.brand == NewsBrand.CP24) FeedItemStyle.CONTRASTED else FeedItemStyle.NORMAL,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        true
    )
}
