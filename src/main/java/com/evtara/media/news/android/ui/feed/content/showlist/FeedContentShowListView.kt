/*
 * Renders a feed section of shows: a header button built from the list's title, then a
 * horizontally scrolling row of show cards. Before the row is laid out, every show title is
 * measured at the card width, and one shared title line count is passed to every card. The padding
 * values are split: the vertical part pads the column, and the horizontal part pads the header row
 * and becomes the row's content padding.
 */
package com.evtara.media.news.android.ui.feed.content.showlist

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.viewmodel.feed.FeedContent
import com.evtara.media.news.viewmodel.feed.ShowFeedItemContent
import com.evtara.media.utils.extensions.horizontal
import com.evtara.media.utils.extensions.vertical
import com.dralanor.pilot.components.ui.PilotButton
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

@Composable
fun FeedContentShowListView(
    list: FeedContent.ShowList,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(0.dp),
) {
    Column(
        modifier = modifier
            .background(NewsTheme.colors.backgroundMarket)
            .padding(values.vertical()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PilotButton(
            list.title,
            Modifier.semantics(mergeDescendants = false) {
                heading()
            }
        ) { value ->
            Row(
                modifier = Modifier
                    .padding(values.horizontal()),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = value.showName,
                    color = NewsTheme.colors.textTagAndDuration,
                    style = NewsTheme.typography.headline2
                )
                Text(
                    text = value.showsNumber,
                    color = NewsTheme.colors.textTagAndDuration,
                    style = NewsTheme.typography.body1
                )

                // The icon is drawn only when the header value has an image, and it is tinted with
                // the same color as the two texts.
                value.image?.let {
                    Image(
                        painter = pilotImageResourcePainter(it.imageResource),
                        contentDescription = it.contentDescription,
                        modifier = Modifier
                            .padding(start = 2.dp)
                            .height(14.dp),
                        colorFilter = ColorFilter.tint(color = NewsTheme.colors.textTagAndDuration)
                    )
                }
            }
        }

        // This becomes the text measurer's cache size. It is zero for an empty list and capped at
        // 20, so 35 shows still give a cache of 20 entries.
        val coercedShowNumber = list.shows.size.coerceIn(0, 20)
        val textMeasurer = rememberTextMeasurer(coercedShowNumber)
        // Card width is 240dp scaled by the theme's poster ratio; for example, a ratio of 0.75
        // gives 180dp.
        val showWidth = 240.dp * NewsTheme.dimensions.posterImageRatio
        val coercedTitleLineCount = with(LocalDensity.current) {
            // Constraints takes whole pixels, so the width is truncated to an Int before
            // measuring.
            val narrowedShowWidth = showWidth.toPx().toInt()
            // The shared count is clamped to one or two lines, so a title that wraps to three
            // lines still yields 2.
            list.shows.maxTitleLineCount(textMeasurer, narrowedShowWidth)
                .coerceIn(1, 2)
        }

        LazyRow(
            modifier = Modifier
                .padding(top = 16.dp),
            contentPadding = values.horizontal(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            items(list.shows) {
                ShowFeedItemContentView(
                    it,
                    showWidth,
                    coercedTitleLineCount
                )
            }
        }
    }
}

// Largest number of lines any show title takes at the given width, or 2 when there are no shows.
@Composable
private fun List<ShowFeedItemContent>.maxTitleLineCount(
    textMeasurer: TextMeasurer,
    showWidth: Int,
) =
    maxOfOrNull {
        // Measuring with a maximum width and soft wrapping makes lineCount reflect the wrapping at
        // the card width in headline5.
        textMeasurer.measure(
            constraints = Constraints(maxWidth = showWidth),
            text = it.title,
            style = NewsTheme.typography.headline5,
            softWrap = true
        ).lineCount
    } ?: 2
