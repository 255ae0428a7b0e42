/*
 * Renders the favourite-stock widget as a rounded, bordered card whose body crossfades whenever
 * the MyStockListWidgetContent state changes. The Data state shows a header row (title, update
 * time and an edit button), then a stock list laid out in one or two columns, then a full-list
 * button. The Empty state shows a centred title, message and outlined button. Any other state
 * renders an empty box, so the card still draws its background and border.
 */
package com.evtara.media.news.android.ui.stocks.favorite

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.common.NewsStateCrossfade
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.components.LoadingTextView
import com.evtara.media.news.android.ui.shared.components.NewsOutlinedTextImageButton
import com.evtara.media.news.android.ui.shared.components.NewsSurfaceButton
import com.evtara.media.news.android.ui.stocks.list.StockListContentView
import com.evtara.media.news.viewmodel.stock.favorite.MyStockListWidgetContent
import com.evtara.media.utils.extensions.mergeDescendants
import com.dralanor.compose.utils.valueWithWidthThresholds
import com.dralanor.pilot.components.ui.pilotImageResourcePainter
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility
import com.dralanor.pilot.components.ui.material3.PilotRichText as PilotRichTextView

/**
 * Shared by background, border and clip so all three follow the same 8dp corners; with different
 * shapes, content or fill would show past the rounded border.
 */
private val cornerShape = RoundedCornerShape(8.dp)

@Composable
fun MyStockListWidgetView(
    content: MyStockListWidgetContent,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .background(NewsTheme.colors.backgroundDataAndHighlight, cornerShape)
            .border(1.dp, NewsTheme.colors.borderButtonUnselected, cornerShape)
            .clip(cornerShape),
        contentAlignment = Alignment.TopStart
    ) {
        // The else branch catches every state other than Data and Empty and renders nothing inside
        // the card.
        NewsStateCrossfade(content) { state ->
            when (state) {
                is MyStockListWidgetContent.Data -> dataView(state)
                is MyStockListWidgetContent.Empty -> emptyView(state)
                else -> placeholderBox()
            }
        }
    }
}

@Composable
private fun dataView(
    data: MyStockListWidgetContent.Data,
    modifier: Modifier = Modifier
) {
    // Subtract the text button's own content padding so its text lines up with the margins
    val horizontalMargin = NewsTheme.dimensions.horizontalMargin
    // Material3's TextButton adds its own content padding, so only the remainder is applied as the
    // row's end padding. For example, a 16dp margin minus the button's 12dp end padding gives 4dp.
    // maxOf clamps the result to 0dp when the margin is smaller than that padding.
    val horizontalHiddenMargin =
        maxOf(0.dp, horizontalMargin - ButtonDefaults.TextButtonContentPadding.calculateEndPadding(LocalLayoutDirection.current))

    val verticalMargin = 24.dp
    // Same idea vertically: 24dp minus the button's 8dp top padding gives 16dp of row top padding,
    // so the button's text sits close to the 24dp margin.
    val verticalHiddenMargin = maxOf(0.dp, verticalMargin - ButtonDefaults.TextButtonContentPadding.calculateTopPadding())

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = horizontalMargin,
                    end = horizontalHiddenMargin,
                    top = verticalHiddenMargin
                )
        ) {
            // alignByBaseline here pairs with the one on the TextButton, so the title's first
            // baseline and the button label's baseline share a line even though their fonts
            // differ.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.alignByBaseline().mergeDescendants()
            ) {
                PilotRichTextView(
                    richText = data.title,
                    color = NewsTheme.colors.textTitle,
                    style = NewsTheme.typography.headline4,
                    modifier = Modifier.semantics {
                        // Marking the title as a heading lets screen-reader users jump to the
                        // widget by heading navigation.
                        heading()
                    }
                )

                LoadingTextView(
                    loadingText = data.updatedDateTime,
                    color = NewsTheme.colors.textPrimary,
                    style = NewsTheme.typography.caption2,
                    placeholderWidth = 150.dp,
                    modifier = Modifier.padding(top = 4.dp)
                )
            }
            // The weighted spacer takes all leftover width, pushing the edit button to the row's
            // end.
            Spacer(Modifier.weight(1f))

            TextButton(
                onClick = data.editButton.action,
                modifier = Modifier.alignByBaseline()
            ) {
                // Collecting the button's content state inside the button lambda means a new text
                // or icon recomposes the button's contents with the latest value.
                val editButtonState by data.editButton.content.collectAsState()

                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is drawn only when an image is present. It has no content
                    // description because the Text beside it already gives the button its label.
                    editButtonState.image?.let { image ->
                        Image(
                            painter = pilotImageResourcePainter(image.imageResource),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(NewsTheme.colors.textTitle)
                        )
                    }

                    Text(
                        text = editButtonState.text,
                        color = NewsTheme.colors.textTitle,
                        style = NewsTheme.typography.tag
                    )
                }
            }
        }
        // The horizontal content padding matches the header's start margin so the list items line
        // up with the title. The column argument pairs the tablet10InchesPortrait width with 2
        // columns and 0dp with 1 column.
        StockListContentView(
            content = data.stockList,
            modifier = Modifier.fillMaxWidth(),
            values = PaddingValues(horizontal = NewsTheme.dimensions.horizontalMargin),
            columns = valueWithWidthThresholds(
                NewsTheme.dimensions.tablet10InchesPortrait to 2,
                0.dp to 1
            )
        )

        // Full-width button, set 10dp below the list.
        NewsSurfaceButton(
            button = data.viewFullList,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
        )
    }
}

@Composable
private fun emptyView(
    empty: MyStockListWidgetContent.Empty,
    modifier: Modifier = Modifier
) {
    // The whole column is marked as a heading, and its accessibility content is set from
    // empty.accessibilityInfo through clearAndSetAccessibility instead of from the child texts.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .padding(
                horizontal = NewsTheme.dimensions.horizontalMargin,
                vertical = 24.dp
            )
            .semantics {
                heading()
            }
            .clearAndSetAccessibility(empty.accessibilityInfo)
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = empty.title,
            textAlign = TextAlign.Center,
            style = NewsTheme.typography.headline4,
            color = NewsTheme.colors.textTitle,
        )
        // The message spans the full width, so centred text wraps evenly under the title.
        Text(
            modifier = Modifier.fillMaxWidth()
                .padding(top = 10.dp),
            text = empty.message,
            textAlign = TextAlign.Center,
            style = NewsTheme.typography.body1,
            color = NewsTheme.colors.textPrimary,
        )
        // The outlined button keeps its own width and is centred by the column's horizontal
        // alignment.
        NewsOutlinedTextImageButton(
            button = empty.button,
            modifier = Modifier.padding(top = 18.dp),
        )
    }
}

/**
 * An empty Box sized only by the caller's modifier, used when the state has no dedicated view.
 */
@Composable
private fun placeholderBox(modifier: Modifier = Modifier) {
    Box(modifier)
}
