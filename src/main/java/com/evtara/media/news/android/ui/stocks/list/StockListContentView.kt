/*
 * Renders a stock list from a StockListContent in one of two ways: a scrolling list built on
 * EditableListContentView that reports which rows are on screen, or a multi-column layout built on
 * MultiColumnList that picks small or wide rows. Both draw each row with StockListRowContent.
 * StockListRowContent lays the row's children in a horizontal Row, gives each value column a fixed
 * weight and the name column the weight from stockListTitleColumnWeight, and animates each child
 * in and out by its isVisible flag. Value and name cells show a shimmering placeholder while
 * loading, then switch to their text with an animation.
 */
package com.evtara.media.news.android.ui.stocks.list

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.editablelist.EditableListContentView
import com.evtara.media.news.android.ui.shared.MultiColumnList
import com.evtara.media.news.android.ui.stocks.toTextColor
import com.evtara.media.news.viewmodel.stock.list.StockListContent
import com.evtara.media.news.viewmodel.stock.list.StockListRowContent
import com.evtara.media.news.viewmodel.stock.list.StockListRowElementContent
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility
import com.dralanor.pilot.components.ui.pilotImageResourcePainter
import com.valentinilk.shimmer.shimmer
import kotlin.math.max

/**
 * Share of the row each value column gets; stockListTitleColumnWeight subtracts it once per value
 * column, so three values use 0.66 and leave 0.34 for the name.
 */
const val STOCK_LIST_VALUE_COLUMN_WEIGHT = 0.22f

@Composable
fun LazyStockListContentView(
    content: StockListContent,
    modifier: Modifier = Modifier,
    isEditable: Boolean = false,
    onVisibleRangeChanged: (visibleStartIndex: Int, visibleEndIndex: Int) -> Unit = { _, _ -> },
    values: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
) {
    // Created here rather than inside EditableListContentView so that the visible-range effect
    // below and the list read the same scroll position.
    val listState = rememberLazyListState()
    // Reports the first and last rows on screen, as row indices (the list's placeholder item 0 left out).
    LaunchedEffect(listState, onVisibleRangeChanged) {
        // snapshotFlow emits only when the (first, last) pair changes, so scrolling within one row
        // fires nothing. With items 3..9 on screen, the callback gets 2..8; an empty list reports
        // 0..0. Because the callback is an effect key, passing a new lambda instance restarts the
        // collection.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.let { (it.firstOrNull()?.index ?: 0) to (it.lastOrNull()?.index ?: 0) } }
            .collect { (start, end) -> onVisibleRangeChanged(max(start - 1, 0), max(end - 1, 0)) }
    }
    // Only top and bottom padding become content padding, so the first and last rows can scroll
    // into that space. Start and end padding are applied to each row instead, resolved for the
    // current layout direction.
    EditableListContentView(
        content = content,
        modifier = modifier,
        reorderEnabled = isEditable,
        onMove = { _, _ -> },
        listState = listState,
        contentPadding = PaddingValues(
            top = values.calculateTopPadding(),
            bottom = values.calculateBottomPadding(),
        ),
    ) { _, row ->
        StockListRowContent(
            content = row,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = values.calculateStartPadding(LocalLayoutDirection.current),
                    end = values.calculateEndPadding(LocalLayoutDirection.current),
                )
                .background(NewsTheme.colors.backgroundPrimary),
        )
    }
}

@Composable
fun StockListContentView(
    content: StockListContent,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    columns: Int = 1,
    preferSmallLayout: Boolean = true,
) {
    // Small rows are used only for a single column with preferSmallLayout set; for example,
    // columns = 2 always gets wide rows, whatever preferSmallLayout says.
    val contents = if (columns == 1 && preferSmallLayout) {
        content.smallLayoutRows()
    } else {
        content.wideLayoutRows()
    }
    // The padding wraps the whole multi-column list, unlike the lazy variant, which splits it
    // between content padding and the rows.
    MultiColumnList(
        contents = contents,
        columns = columns,
        modifier = modifier.padding(values),
        verticalArrangement = Arrangement.spacedBy(NewsTheme.dimensions.tabletRowSpacing),
        rowView = { row -> StockListRowContent(row) },
    )
}

@Composable
fun StockListRowContent(content: StockListRowContent, modifier: Modifier = Modifier) {
    // Both branches keep the 40dp minimum height. A row with a tapAction also gets a ripple and
    // the button role; its interaction source is remembered so it survives recomposition.
    val modifierWithTapAction = content.tapAction?.let {
        modifier
            .heightIn(min = 40.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                role = Role.Button,
                onClick = it,
            )
    } ?: modifier.heightIn(min = 40.dp)
    // The row's accessibility is set from content.accessibilityInfo rather than built from its
    // children.
    Row(
        modifier = modifierWithTapAction.clearAndSetAccessibility(content.accessibilityInfo),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (child in content.items) {
            // Keying on the row id plus the child id keeps each child's animation state with that
            // child when the items list changes order or length.
            key(content.id, child.id) {
                val visibility = child.isVisible
                // Row measures the unweighted image children at their own size first, then splits
                // the remaining width by weight. With four values the weights are 4 × 0.22 = 0.88
                // plus the name's 0.25 floor, 1.13 in total; the space is still shared in
                // proportion.
                val childModifier = when (child) {
                    is StockListRowElementContent.Value -> Modifier.weight(STOCK_LIST_VALUE_COLUMN_WEIGHT)
                    is StockListRowElementContent.Name -> Modifier.weight(stockListTitleColumnWeight(content.valueItemsCount))
                    is StockListRowElementContent.Image -> Modifier
                    is StockListRowElementContent.ImageButton -> Modifier
                }
                AnimatedVisibility(
                    visible = visibility,
                    modifier = childModifier,
                ) {
                    // Value and Name cells fill their weighted slot so their text alignment takes
                    // effect; images keep their own size.
                    when (child) {
                        is StockListRowElementContent.Value -> RowElementValue(child, Modifier.fillMaxWidth())
                        is StockListRowElementContent.Name -> RowElementName(child, Modifier.fillMaxWidth())
                        is StockListRowElementContent.Image -> RowElementImage(child)
                        is StockListRowElementContent.ImageButton -> RowElementImageButton(child)
                    }
                }
            }
        }
    }
}

@Composable
fun RowElementImage(image: StockListRowElementContent.Image, modifier: Modifier = Modifier) {
    // Image content is resolved through pilotImageResourcePainter from the element's image
    // resource, with its content description passed through.
    Image(
        painter = pilotImageResourcePainter(image.image.imageResource),
        contentDescription = image.image.contentDescription,
        modifier = modifier,
    )
}

@Composable
fun RowElementImageButton(button: StockListRowElementContent.ImageButton, modifier: Modifier = Modifier) {
    // Same image rendering as RowElementImage, but clickable with the button role, running the
    // element's action on tap.
    Image(
        painter = pilotImageResourcePainter(button.image.imageResource),
        contentDescription = button.image.contentDescription,
        modifier = modifier
            .clickable(
                role = Role.Button,
                onClick = button.action,
            ),
    )
}

@Composable
private fun RowElementValue(value: StockListRowElementContent.Value, modifier: Modifier) {
    // The animation is keyed on isLoading, so it plays only when loading starts or ends, not when
    // the value text changes.
    AnimatedContent(targetState = value.isLoading, modifier = modifier, label = "RowElementValueLoading") { isLoading ->
        if (isLoading) {
            val placeholderColor = NewsTheme.colors.shimmerPrimary
            // An empty Text still takes the line height of body2, so the 40dp shimmer bar has a
            // text-like height. The background is applied after the padding, so the vertical
            // padding is left uncoloured.
            Text(
                text = "",
                modifier = Modifier
                    .padding(vertical = 10.dp)
                    .width(40.dp)
                    .shimmer()
                    .background(placeholderColor),
                style = NewsTheme.typography.body2,
                textAlign = TextAlign.End,
            )
        } else {
            // Clip on a single line keeps the right-aligned figure from wrapping. The colour comes
            // from the value's variationType.
            Text(
                text = value.text,
                modifier = Modifier.padding(vertical = 10.dp),
                color = value.variationType.toTextColor(),
                style = NewsTheme.typography.headline6,
                overflow = TextOverflow.Clip,
                textAlign = TextAlign.End,
                maxLines = 1,
            )
        }
    }
}

@Composable
private fun RowElementName(name: StockListRowElementContent.Name, modifier: Modifier) {
    // Crossfade is used here, unlike the AnimatedContent used for values.
    Crossfade(targetState = name.isLoading, modifier = modifier, label = "RowElementValueLoading") { isLoading ->
        if (isLoading) {
            val placeholderColor = NewsTheme.colors.shimmerPrimary
            // The width is set before the padding, so the bar is 100dp wide and its coloured area
            // excludes the 10dp vertical padding.
            Text(
                text = "",
                modifier = Modifier
                    .width(100.dp)
                    .padding(vertical = 10.dp)
                    .shimmer()
                    .background(placeholderColor),
                color = NewsTheme.colors.textBodyCopy,
                style = NewsTheme.typography.headline6,
            )
        } else {
            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp),
                modifier = Modifier.padding(vertical = 10.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = name.name,
                    color = NewsTheme.colors.textBodyCopy,
                    style = NewsTheme.typography.headline6,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // The second line appears only when secondaryName is non-null, sitting 2dp below
                // the name.
                name.secondaryName?.let {
                    Text(
                        text = it,
                        color = NewsTheme.colors.textSecondary,
                        style = NewsTheme.typography.body2,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }
}

// The title column takes the width left by the value columns, but never less than a quarter of the row.
fun stockListTitleColumnWeight(valueColumns: Int): Float {
    // Two value columns give 1 − 0.44 = 0.56. Four give 1 − 0.88 = 0.12, which is raised to 0.25.
    // Zero value columns give the full 1.
    return max(0.25f, 1f - (valueColumns * STOCK_LIST_VALUE_COLUMN_WEIGHT))
}
