/*
 * Draws a full-width carousel on the market background, with an optional section title above a
 * horizontal list of small vertical items in contrasted style. The caller's padding is split
 * between two places. Its vertical part pads the column, and its horizontal part pads the title
 * and is passed to the list as content padding. The background color is also provided through a
 * composition local so that items inside the list can read the color they sit on.
 */
package com.evtara.media.news.android.ui.feed.content.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.feed.content.sectiontitle.FeedSectionTitle
import com.evtara.media.news.android.ui.preview.DevicePreviews
import com.evtara.media.news.android.ui.preview.NewsThemePreview
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedHorizontalListView
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemLayoutType
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemStyle
import com.evtara.media.news.viewmodel.feed.FeedContent
import com.evtara.media.utils.extensions.horizontal
import com.evtara.media.utils.extensions.vertical

/**
 * Background color of the enclosing carousel, provided to the items it displays.
 */
val LocalBackgroundColor: ProvidableCompositionLocal<Color> = compositionLocalOf {
    // Composables read this default when no carousel provides a color above them.
    Color.Unspecified
}

/**
 * A composable representing an uncontained carousel of feed items.
 *
 * @param carousel the carousel to display.
 * @param modifier the [Modifier] for layout customizations of the content. This modifier does
 * not impact the padding values.
 * @param values the padding to apply to the content.
 */
@Composable
fun FeedContentUncontainedCarouselView(
    carousel: FeedContent.UncontainedCarousel,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(),
) {
    // The background is applied before both paddings, so it fills the padded area as well. The
    // 8.dp bottom padding is added on top of any bottom value from the caller.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(NewsTheme.colors.backgroundMarket)
            .padding(values.vertical())
            .padding(bottom = 8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Copying the title into a local value allows the null check below to smart-cast it.
        val title = carousel.title
        if (title != null) {
            // With a null title nothing is added, so the spacedBy gap of 12.dp only appears when a
            // title is shown.
            FeedSectionTitle(
                title = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(values.horizontal()),
                color = NewsTheme.colors.textTagAndDuration,
            )
        }

        // The color provided here is the same as the column's background, so items see the surface
        // they are actually drawn on.
        CompositionLocalProvider(
            LocalBackgroundColor provides NewsTheme.colors.backgroundMarket,
        ) {
            // Horizontal padding is passed as content padding and not as a modifier, so the list
            // itself still spans the full width.
            FeedHorizontalListView(
                list = carousel.items,
                type = FeedItemLayoutType.SmallVertical(maxLines = carousel.carouselStyleOptions.maxLines),
                style = FeedItemStyle.CONTRASTED,
                modifier = Modifier.fillMaxWidth(),
                contentPadding = values.horizontal(),
            )
        }
    }
}

/**
 * Preview with no items and no title, so it shows only the background and the padding.
 */
@DevicePreviews
@Composable
fun FeedContentVideosViewPreview() {
    NewsThemePreview {
        // The 16.dp applies on all sides: its vertical part pads the column and its horizontal
        // part pads the list content.
        FeedContentUncontainedCarouselView(
            carousel = FeedContent.UncontainedCarousel(
                id = "carousel",
                items = listOf(),
                carouselStyleOptions = FeedContent.CarouselStyleOptions(maxLines = 1),
                title = null,
            ),
            values = PaddingValues(16.dp),
            modifier = Modifier,
        )
    }
}
