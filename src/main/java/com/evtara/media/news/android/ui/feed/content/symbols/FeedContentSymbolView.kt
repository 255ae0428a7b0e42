/*
 * Renders one tappable stock-symbol card showing the symbol name, a percentage change and a price,
 * with a 4dp colour stripe along its left edge. The percentage and price come from symbol.content,
 * and the accessibility info comes from a second flow. Both are collected as Compose state, so the
 * card recomposes whenever either one emits. The variation type on the content picks both the
 * percentage text colour and the stripe colour, so the two always change together.
 */
package com.evtara.media.news.android.ui.feed.content.symbols

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.components.LoadingTextView
import com.evtara.media.news.android.ui.stocks.toImageColor
import com.evtara.media.news.android.ui.stocks.toTextColor
import com.evtara.media.news.viewmodel.feed.SymbolsContent
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility

@Suppress("LongMethod")
@Composable
fun FeedContentSymbolView(
    symbol: SymbolsContent.Symbol,
    modifier: Modifier = Modifier
) {
    val symbolContent by symbol.content.collectAsState()
    val symbolAccessibilityInfo by symbol.accessibilityInfo.collectAsState()
    // height(IntrinsicSize.Min) gives the box a finite height equal to its content's natural
    // height. Without it, the stripe's fillMaxHeight would expand to the parent's maximum height
    // instead of matching the card.
    Box(
        modifier = modifier
            .widthIn(min = 112.dp)
            .height(IntrinsicSize.Min)
            .let {
                // Dark theme draws a border around the card
                if (isSystemInDarkTheme()) {
                    it.border(
                        width = 1.dp,
                        color = NewsTheme.colors.borderButtonUnselected,
                        shape = RoundedCornerShape(8.dp)
                    )
                } else {
                    it
                }
            }
            .clip(RoundedCornerShape(8.dp))
            .background(color = NewsTheme.colors.backgroundDataAndHighlight)
            .clickable(onClick = { symbol.tapAction.invoke() })
            .semantics(mergeDescendants = false) { role = Role.Button }
            .clearAndSetAccessibility(symbolAccessibilityInfo),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = symbol.name,
                color = NewsTheme.colors.textPrimary,
                maxLines = 1,
                style = NewsTheme.typography.headline6
            )
            // The percentage and price rows share the same isLoading flag, so both switch between
            // loading and loaded at the same time. Only the price row is given a minimum width of
            // 40dp.
            LoadingTextView(
                text = symbolContent.percentage,
                isLoading = symbolContent.isLoading,
                color = symbolContent.variationType.toTextColor(),
                maxLines = 1,
                style = NewsTheme.typography.body1
            )
            LoadingTextView(
                text = symbolContent.price,
                isLoading = symbolContent.isLoading,
                color = NewsTheme.colors.textPrimary,
                minWidth = 40.dp,
                maxLines = 1,
                style = NewsTheme.typography.body1
            )
        }

        // This box is declared after the column, so it is drawn on top of it. The column's 16dp
        // horizontal padding keeps the text clear of this 4dp stripe.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(4.dp)
                .align(Alignment.CenterStart)
                .background(symbolContent.variationType.toImageColor())
        )
    }
}
