/*
 * Renders a list of feed items either as a single vertical column or, on screens at least as wide
 * as the theme's 10-inch-tablet portrait width, as a six-column grid. FeedContentView picks the
 * layout, and both layouts hand each item to FeedContentItemView, which switches on the
 * FeedContent subtype to choose a dedicated view and decides how the shared layout padding is
 * applied to it. The ad container map is passed down unchanged and is only read by block and ad
 * items. In the grid, article/video items may replace their own span with one derived from the
 * layout type their style maps to.
 */
package com.evtara.media.news.android.ui.feed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.ads.BMAdContainer
import com.evtara.media.feed.android.ui.FeedWebView
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.feed.content.ad.NewsAdView
import com.evtara.media.news.android.ui.feed.content.autoplayvideo.FeedContentAutoplayVideo
import com.evtara.media.news.android.ui.feed.content.block.FeedContentBlockLayout
import com.evtara.media.news.android.ui.feed.content.calltoaction.CallToActionView
import com.evtara.media.news.android.ui.feed.content.carousel.FeedContentCrossPromotionCarouselView
import com.evtara.media.news.android.ui.feed.content.carousel.FeedContentHeroCarouselView
import com.evtara.media.news.android.ui.feed.content.carousel.FeedContentUncontainedCarouselView
import com.evtara.media.news.android.ui.feed.content.image.FeedImage
import com.evtara.media.news.android.ui.feed.content.morenews.FeedContentMoreNewsView
import com.evtara.media.news.android.ui.feed.content.sectiontitle.FeedSectionTitle
import com.evtara.media.news.android.ui.feed.content.show.FeedContentShowView
import com.evtara.media.news.android.ui.feed.content.showlist.FeedContentShowListView
import com.evtara.media.news.android.ui.feed.content.symbols.FeedContentSymbolsView
import com.evtara.media.news.android.ui.foryou.feedwidget.ForYouWidgetView
import com.evtara.media.news.android.ui.markets.graph.StockGraphSectionView
import com.evtara.media.news.android.ui.shared.feeditem.ArticleVideoFeedContentView
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemLayoutType
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemStyle
import com.evtara.media.news.android.ui.stocks.favorite.MyStockListWidgetView
import com.evtara.media.news.android.ui.weather.feedwidget.WeatherWidgetView
import com.evtara.media.news.android.ui.widget.WidgetTutorialView
import com.evtara.media.news.viewmodel.feed.ArticleVideoFeedContentStyle
import com.evtara.media.news.viewmodel.feed.FeedContent
import com.evtara.media.utils.extensions.horizontal
import com.evtara.media.utils.extensions.vertical
import com.taldafen.compose.grid.SimpleGridCells
import com.taldafen.compose.grid.VerticalGrid
import com.dralanor.compose.utils.screenWidth

/**
 * Picks the layout by comparing screenWidth() with the tablet threshold; a width exactly equal to
 * the threshold takes the grid path. Both branches get the same arguments, so only the layout and
 * the paddings they build differ.
 */
@Composable
internal fun FeedContentView(
    items: List<FeedContent>,
    adContainers: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    if (screenWidth() >= NewsTheme.dimensions.tablet10InchesPortrait) {
        FeedContentViewTablet(
            items = items,
            adContainers = adContainers,
            modifier = modifier,
            contentPadding = contentPadding,
        )
    } else {
        FeedContentColumn(
            items = items,
            adContainers = adContainers,
            modifier = modifier,
            contentPadding = contentPadding,
        )
    }
}

@Composable
private fun FeedContentColumn(
    items: List<FeedContent>,
    adContainers: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // The Column has no arrangement, so the gap between items comes only from each item's vertical
    // padding: 12.dp bottom plus 12.dp top gives 24.dp between neighbours.
    val itemSpacing = 12.dp
    val layoutPadding = PaddingValues(horizontal = NewsTheme.dimensions.horizontalMargin, vertical = itemSpacing)

    // contentPadding surrounds the whole column once, while layoutPadding is applied inside every
    // item by FeedContentItemView.
    Column(
        modifier = modifier
            .padding(contentPadding),
    ) {
        items.forEach {
            // Passing false means a MAIN article item maps to LargeVertical rather than the grid's
            // Horizontal layout.
            FeedContentItemView(
                content = it,
                isTablet10Inches = false,
                adContainers = adContainers,
                modifier = Modifier.fillMaxWidth(),
                layoutPaddings = layoutPadding
            )
        }
    }
}

/**
 * Lays items out in a six-column grid where each item fills as many columns as its resolved span.
 */
@Composable
private fun FeedContentViewTablet(
    items: List<FeedContent>,
    adContainers: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // Negative spacing overlaps the horizontal margins of neighbouring cells so only a 16.dp gap remains
    val itemSpacing = -(
        (
            (
                NewsTheme.dimensions.horizontalMargin * 2
            ) - 16.dp
        )
        )
    // Each cell keeps the full horizontal margin on both sides, which the negative spacing cancels
    // out. For example, with a 20.dp margin the spacing is -(40 - 16) = -24.dp, so two
    // neighbouring contents end up 20 + 20 - 24 = 16.dp apart.
    val layoutPadding = PaddingValues(horizontal = NewsTheme.dimensions.horizontalMargin, vertical = 16.dp)

    VerticalGrid(
        columns = SimpleGridCells.Fixed(6),
        modifier = modifier.padding(contentPadding),
        horizontalArrangement = Arrangement.spacedBy(itemSpacing)
    ) {
        items.forEach {
            // The override wins only when it is non-null. Non-article items, and article styles
            // whose layout type gives no override, fall back to the item's own span.
            val span = gridSpanOverrideFor(it) ?: it.span
            FeedContentItemView(
                content = it,
                isTablet10Inches = true,
                adContainers = adContainers,
                modifier = Modifier.span { span },
                layoutPaddings = layoutPadding,
            )
        }
    }
}

/**
 * Dispatches one feed item to its view and decides how layoutPaddings reaches it. Some views
 * receive the paddings as a parameter and apply them themselves. Others get them as modifier
 * padding. The hero carousel uses only the vertical part, the section title uses only top and
 * horizontal, and the image uses none. When adding a subtype, choose one of these styles
 * deliberately, because it changes the spacing between items.
 */
@Composable
internal fun FeedContentItemView(
    content: FeedContent,
    isTablet10Inches: Boolean,
    adContainers: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
    layoutPaddings: PaddingValues = PaddingValues(),
) {
    // The section title uses only this top value, so it keeps space above it but gets no bottom
    // padding and sits closer to the item that follows.
    val veryTopPadding = layoutPaddings.calculateTopPadding()

    // The article layout type depends on isTablet10Inches, so the same item can render differently
    // on phones and tablets. The grid span chosen in FeedContentViewTablet uses the grid mapping,
    // which keeps span and layout consistent there.
    when (content) {
        is FeedContent.Symbols -> FeedContentSymbolsView(
            feedContent = content.content,
            modifier = modifier,
            contentPadding = layoutPaddings,
        )

        is FeedContent.MyStockList -> MyStockListWidgetView(
            content = content.content,
            modifier.padding(layoutPaddings)
        )

        is FeedContent.Weather -> WeatherWidgetView(
            content = content.content,
            modifier = modifier,
            values = layoutPaddings,
        )

        is FeedContent.ArticleVideo -> ArticleVideoFeedContentView(
            content = content.content,
            type = content.content.style.toFeedItemLayoutType(isGridCell = isTablet10Inches),
            style = FeedItemStyle.NORMAL,
            modifier = modifier,
            padding = layoutPaddings,
        )

        is FeedContent.Block -> FeedContentBlockLayout(
            items = content.items,
            style = content.style,
            adLibrary = adContainers,
            modifier = modifier,
            contentPadding = layoutPaddings,
        )

        is FeedContent.UncontainedCarousel -> FeedContentUncontainedCarouselView(
            carousel = content,
            modifier = modifier.fillMaxWidth(),
            values = layoutPaddings,
        )
        is FeedContent.HeroCarousel -> FeedContentHeroCarouselView(
            carousel = content,
            modifier = modifier
                .padding(layoutPaddings.vertical())
                .fillMaxWidth(),
        )
        is FeedContent.CrossPromotionCarousel -> FeedContentCrossPromotionCarouselView(
            carousel = content,
            modifier = modifier
                .padding(layoutPaddings)
                .fillMaxWidth(),
        )

        is FeedContent.Ad -> NewsAdView(
            content = content.content,
            adContainers = adContainers,
            modifier = modifier.padding(layoutPaddings),
        )

        is FeedContent.SectionTitle -> FeedSectionTitle(
            title = content,
            modifier = modifier
                .fillMaxWidth()
                .padding(top = veryTopPadding)
                .padding(layoutPaddings.horizontal()),
        )

        is FeedContent.Image -> FeedImage(
            image = content,
            modifier = modifier.fillMaxWidth(),
        )

        is FeedContent.Show -> FeedContentShowView(
            show = content,
            modifier = modifier.fillMaxWidth(),
            contentPaddingValues = layoutPaddings,
        )

        is FeedContent.ShowList -> FeedContentShowListView(
            list = content,
            modifier = modifier.fillMaxWidth(),
            values = layoutPaddings,
        )
        is FeedContent.MoreApps -> FeedContentMoreNewsView(
            list = content.apps,
            modifier = modifier.fillMaxWidth(),
            contentPadding = layoutPaddings,
        )
        is FeedContent.StockGraph -> StockGraphSectionView(
            section = content.section,
            modifier = modifier
                .fillMaxWidth()
                .padding(layoutPaddings),
        )
        is FeedContent.AutoplayVideo -> FeedContentAutoplayVideo(
            video = content,
            modifier = modifier.fillMaxWidth(),
            contentPadding = layoutPaddings,
        )
        is FeedContent.ForYou -> ForYouWidgetView(
            content = content.content,
            modifier = modifier.fillMaxWidth(),
            values = layoutPaddings,
        )

        is FeedContent.NewsWidgetTutorial -> WidgetTutorialView(flow = content.content, modifier = modifier.fillMaxWidth(), values = layoutPaddings)

        is FeedContent.WebView -> FeedWebView(content = content.content, modifier = modifier.fillMaxWidth().padding(layoutPaddings))

        is FeedContent.CallToAction -> CallToActionView(
            action = content,
            modifier = modifier
                .fillMaxWidth()
                .padding(layoutPaddings),
        )
    }
}

/**
 * Returns null for any item that is not an ArticleVideo. Otherwise it returns the span override of
 * the layout type the style maps to in the grid, using isGridCell = true to match the type
 * FeedContentItemView renders on the tablet path.
 */
@Composable
private fun gridSpanOverrideFor(content: FeedContent): Int? {
    val video = content as? FeedContent.ArticleVideo ?: return null
    return video.content.style.toFeedItemLayoutType(isGridCell = true).gridSpanOverride
}

/**
 * Maps an article/video style to the layout type used to draw it. MAIN is the only style whose
 * result depends on isGridCell: it is Horizontal in the grid and LargeVertical in the column.
 * DEFAULT is LargeVertical in both cases, so the two styles look alike on phones.
 */
private fun ArticleVideoFeedContentStyle.toFeedItemLayoutType(isGridCell: Boolean) = when (this) {
    ArticleVideoFeedContentStyle.MAIN -> if (isGridCell) FeedItemLayoutType.Horizontal else FeedItemLayoutType.LargeVertical
    ArticleVideoFeedContentStyle.DEFAULT -> FeedItemLayoutType.LargeVertical
    ArticleVideoFeedContentStyle.LEADER_PROFILE -> FeedItemLayoutType.LeaderProfile
    ArticleVideoFeedContentStyle.BIG -> FeedItemLayoutType.BigVertical
    ArticleVideoFeedContentStyle.COMPACT -> FeedItemLayoutType.SmallHorizontal
    ArticleVideoFeedContentStyle.ONLY_TEXT -> FeedItemLayoutType.SmallVerticalNoThumbnail
    ArticleVideoFeedContentStyle.HEADLINE -> FeedItemLayoutType.Headline
}
