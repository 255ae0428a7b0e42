/*
 * Builds one stock search result row: symbol and name on the left, an animated price area, then a
 * favorite button. Tapping the row runs tapAction. The price and the favorite icon each collect
 * their own StateFlow, so only those parts recompose when the flows emit. Price drawing is
 * delegated to stockSearchItemPriceContent through a Crossfade.
 */
package com.evtara.media.news.android.ui.stocks.search

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.viewmodel.stock.search.StockSearchItemPriceContent
import com.evtara.media.news.viewmodel.stock.search.StocksSearchItemContent
import com.dralanor.pilot.components.ui.pilotImageResourcePainter
import kotlinx.coroutines.flow.StateFlow

@Composable
fun StocksSearchContentItemView(content: StocksSearchItemContent, modifier: Modifier = Modifier) {
    // End padding is 6 dp less than the start margin; with a 16 dp margin, for example, the end
    // padding is 10 dp.
    Row(
        modifier = modifier
            .clickable(onClick = content.tapAction)
            .padding(
                start = NewsTheme.dimensions.horizontalMargin,
                end = NewsTheme.dimensions.horizontalMargin - 6.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // weight(1f) gives the text column only the width left after the price and button are
        // measured, so long text is ellipsized instead of pushing them out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Single-line ellipsized text keeps every row the same height.
            Text(
                text = content.symbol,
                style = NewsTheme.typography.headline6,
                color = NewsTheme.colors.textTitle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Text(
                text = content.name,
                style = NewsTheme.typography.caption2,
                color = NewsTheme.colors.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        PriceTransition(flow = content.price)

        // The button runs the favorite action; the icon it shows is read separately from the
        // favorite content flow.
        IconButton(onClick = content.favoriteButton.action) {
            FavoriteIcon(content)
        }
    }
}

@Composable
private fun FavoriteIcon(content: StocksSearchItemContent) {
    // Collecting here means a favorite change recomposes only this icon.
    val favoriteContent = content.favoriteButton.content.collectAsState()
    Icon(
        painter = favoriteContent.value.imageResource.pilotImageResourcePainter(),
        contentDescription = favoriteContent.value.contentDescription,
        tint = NewsTheme.colors.imagePrimary,
    )
}

@Composable
private fun PriceTransition(flow: StateFlow<StockSearchItemPriceContent>, modifier: Modifier = Modifier) {
    // Crossfade animates whenever the collected value changes, for example from Loading to Data,
    // fading the old content out and the new content in.
    Crossfade(
        modifier = modifier,
        targetState = flow.collectAsState().value,
        label = "StockSearchItemPriceTransition",
        content = stockSearchItemPriceContent,
    )
}
