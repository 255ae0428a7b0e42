package com.evtara.media.news.android.ui.markets

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.extensions.unscalable
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.stocks.toTextColor
import com.evtara.media.news.viewmodel.markets.MarketIndexButtonVariationContent
import com.valentinilk.shimmer.shimmer

/**
 * The AnimatedContentScope receiver lets this be passed straight in as AnimatedContent content.
 * The scope is not used, and each target state is drawn by MarketIndexButtonContent.
 */
val MarketIndexButtonLambda: @Composable AnimatedContentScope.(MarketIndexButtonVariationContent) -> Unit =
    {
        MarketIndexButtonContent(
            targetState = it
        )
    }

@Composable
private fun MarketIndexButtonContent(targetState: MarketIndexButtonVariationContent) {
    when (targetState) {
        MarketIndexButtonVariationContent.Loading -> {
            // Empty text with a minimum width serves as the shimmer placeholder
            Text(
                text = "",
                style = NewsTheme.typography.body1.unscalable,
                modifier = Modifier
                    .widthIn(min = 40.dp)
                    .shimmer()
                    .background(NewsTheme.colors.shimmerPrimary)
            )
        }

        is MarketIndexButtonVariationContent.Data -> {
            // Uses the same unscalable body1 style as the loading placeholder, so switching
            // between states keeps the same line height.
            Text(
                text = targetState.variationPercentage,
                color = targetState.variationType.toTextColor(),
                style = NewsTheme.typography.body1.unscalable
            )
        }
    }
}
