/*
 * Builds the Compose header above a stock graph: the section name in a button, the current price
 * block and the section's disclaimer, stacked top to bottom and aligned to the start. The price
 * block is read from the section's stockPriceInfo state flow, collected as state so the header
 * recomposes whenever a new StockPriceInfo arrives. StockPriceInfoView puts the price and an
 * optional variation on a shared baseline, then the timestamp, and sets the accessibility of the
 * whole block from the info's accessibility data.
 */
package com.evtara.media.news.android.ui.markets.graph

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.evtara.media.news.android.theme.NewsTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.ui.stocks.toTextColor
import com.evtara.media.news.viewmodel.markets.graph.StockGraphSection
import com.evtara.media.news.viewmodel.markets.graph.StockPriceInfo
import com.dralanor.pilot.components.ui.PilotButton
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility

/**
 * Text content lambda usable inside a Box, drawing its string in the primary text color with
 * subheadline2 style.
 */
internal val headerText: @Composable BoxScope.(String) -> Unit = { text ->
    Text(text, color = NewsTheme.colors.textPrimary, style = NewsTheme.typography.subheadline2)
}

@Composable
public fun StockGraphHeaderView(
    section: StockGraphSection,
    modifier: Modifier = Modifier,
) {
    // Delegated with by, so reading currentPriceInfo below ties this composable to changes in the
    // flow.
    val currentPriceInfo by section.stockPriceInfo.collectAsState()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The trailing lambda is given a title string and draws it as secondary caption1 text.
        PilotButton(section.name) { title ->
            Text(
                text = title,
                color = NewsTheme.colors.textSecondary,
                style = NewsTheme.typography.caption1,
            )
        }
        StockPriceInfoView(currentPriceInfo)
        Text(
            text = section.disclaimer,
            color = NewsTheme.colors.textSecondary,
            style = NewsTheme.typography.caption2,
        )
    }
}

@Composable
private fun StockPriceInfoView(info: StockPriceInfo, modifier: Modifier = Modifier) =
    Column(
        modifier = modifier.clearAndSetAccessibility(info.accessibilityData),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Bottom) {
            // alignByBaseline on both texts lines their baselines up even though headline1 and
            // subheadline2 differ in size.
            Text(
                text = info.price,
                color = NewsTheme.colors.textPrimary,
                style = NewsTheme.typography.headline1,
                modifier = Modifier.alignByBaseline(),
            )

            // With no variation only the price is shown; the variation color comes from
            // variationType, and 16dp separates it from the price.
            info.variation?.let {
                Text(
                    text = it,
                    color = info.variationType.toTextColor(),
                    style = NewsTheme.typography.subheadline2,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .alignByBaseline(),
                )
            }
        }
        // The timestamp sits below the price row in secondary caption2 text.
        Text(
            text = info.timestamp,
            color = NewsTheme.colors.textSecondary,
            style = NewsTheme.typography.caption2,
        )
    }
