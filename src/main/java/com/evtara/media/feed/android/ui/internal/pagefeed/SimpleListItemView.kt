/*
 * Renders one feed item as a compact list row: an optional headline of up to three lines, then a
 * line with the overline and date/byline on the left and an optional bookmark button on the right,
 * closed by a divider. Each optional field of FeedItemContent is drawn only when it is non-null.
 * Each text keeps its latest TextLayoutResult in remembered state, filled by onTextLayout and
 * handed to loadingPlaceholderForText together with showLoadingPlaceholder. While that flag is
 * true the row is not clickable; otherwise a tap anywhere on it calls content.navigationAction.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.evtara.media.feed.android.ui.internal.component.BookmarkButton
import com.evtara.media.feed.android.ui.internal.component.FeedText
import com.evtara.media.feed.android.ui.internal.component.rememberFeedStyles
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.FeedItemContent
import com.evtara.media.utils.extensions.loadingPlaceholderForText

@Composable
internal fun SimpleListItemView(content: FeedItemContent, showLoadingPlaceholder: Boolean, modifier: Modifier = Modifier) {
    // The styles come from the item's breakpoints. Only the overline and the date/byline read
    // them; the headline takes its style straight from the theme typography.
    val styles = rememberFeedStyles(breakpoints = content.styles)

    // Because clickable comes before padding, the tap target includes the 12dp of vertical
    // padding. It is disabled while the placeholder shows, so tapping a loading row does nothing.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = !showLoadingPlaceholder) { content.navigationAction.invoke() }
            .padding(vertical = 12.dp)
    ) {
        content.headline?.let {
            // This starts as null, so the first placeholder pass gets no layout. When onTextLayout
            // writes the measured result, the state change makes the modifier read it again. The
            // state lives inside let, so it is dropped whenever the headline turns null.
            var layout by remember { mutableStateOf<TextLayoutResult?>(null) }
            Text(
                text = it,
                style = FeedTheme.typography.alternateBold,
                color = FeedTheme.colors.primaryText,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .fillMaxWidth()
                    .loadingPlaceholderForText(
                        showLoadingPlaceholder,
                        color = FeedTheme.colors.onPrimaryBackground,
                        textLayoutResult = layout
                    ),
                onTextLayout = { layout = it }
            )
        }

        // Both children share one Box, so the meta row aligns to the start and the bookmark to the
        // end of the same full-width area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
        ) {
            // Overline and date/byline are read together as one semantics node
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .semantics(mergeDescendants = true) {}
            ) {
                content.overline?.let {
                    val overline = it
                    // This layout state belongs to the overline text alone and does not affect the
                    // date/byline text.
                    var layout by remember { mutableStateOf<TextLayoutResult?>(null) }
                    FeedText(
                        text = overline,
                        color = FeedTheme.colors.brandText,
                        style = styles.overlineOrDefault,
                        textStyle = FeedTheme.typography.primaryBold,
                        modifier = Modifier
                            .loadingPlaceholderForText(
                                showLoadingPlaceholder,
                                color = FeedTheme.colors.onPrimaryBackground,
                                textLayoutResult = layout
                            ),
                        onTextLayout = { layout = it }
                    )
                }

                // The "|" separator is drawn only when an overline exists, so the line never
                // starts with it. An overline "Sport" with a byline "2 h" shows "Sport | 2 h";
                // with no overline it shows just "2 h".
                content.displayDateAndByLine?.let {
                    var layout by remember { mutableStateOf<TextLayoutResult?>(null) }
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        val isOverlineVisible = content.overline != null
                        if (isOverlineVisible) {
                            Text(
                                text = "|",
                                style = FeedTheme.typography.primaryBold,
                                color = FeedTheme.colors.brandText
                            )
                        }
                        FeedText(
                            text = it,
                            color = FeedTheme.colors.secondaryText,
                            style = styles.displayDateAndBylineOrDefault,
                            textStyle = FeedTheme.typography.primary,
                            modifier = Modifier
                                .loadingPlaceholderForText(
                                    showLoadingPlaceholder,
                                    color = FeedTheme.colors.onPrimaryBackground,
                                    textLayoutResult = layout
                                ),
                            onTextLayout = { layout = it }
                        )
                    }
                }
            }

            // The bookmark gets the same placeholder flag, so it switches to its loading state
            // together with the texts.
            content.bookmarkButton?.let { bookmark ->
                BookmarkButton(
                    bookmark = bookmark,
                    showLoadingPlaceholder = showLoadingPlaceholder,
                    modifier = Modifier.align(Alignment.CenterEnd)
                )
            }
        }

        // The divider's 12dp top padding separates it from the meta line. The column's vertical
        // padding then adds 12dp below the divider, which sets the gap to the next row.
        HorizontalDivider(
            color = FeedTheme.colors.tertiaryBorder,
            modifier = Modifier.padding(top = 12.dp)
        )
    }
}
