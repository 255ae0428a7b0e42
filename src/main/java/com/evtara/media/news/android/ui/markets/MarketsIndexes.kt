/*
 * Draws a row of market index buttons that act as selectable tabs, each taking an equal share of
 * the width. Each button collects its content and enabled flows from its PilotButton and shows the
 * index name above a variation line. The variation animates between a shimmering placeholder while
 * Loading and the percentage text once Data arrives. The selected button also gets a bar along its
 * bottom edge, coloured from the variation type. MarketIndexButtonLambda offers a separate
 * variation rendering in body1 style, with the percentage coloured by the variation type.
 */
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
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.evtara.media.news.android.ui.stocks.toImageColor
import com.evtara.media.news.viewmodel.markets.MarketIndexButtonContent
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility

/**
 * The AnimatedContentScope receiver lets this be passed straight in as AnimatedContent content.
 * The scope is not used, and each target state is drawn by MarketIndexButtonVariation.
 */
val MarketIndexButtonLambda: @Composable AnimatedContentScope.(MarketIndexButtonVariationContent) -> Unit =
    {
        MarketIndexButtonVariation(
            targetState = it
        )
    }

/**
 * Loading draws an empty shimmer block at least 40dp wide, and Data draws the percentage. Unlike
 * the footnote text inside MarketIndexButton, this one is coloured with toTextColor, so gains and
 * losses look different.
 */
@Composable
private fun MarketIndexButtonVariation(targetState: MarketIndexButtonVariationContent) {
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
            Text(
                text = targetState.variationPercentage,
                color = targetState.variationType.toTextColor(),
                style = NewsTheme.typography.body1.unscalable
            )
        }
    }
}

@Composable
fun MarketsIndexes(
    list: List<PilotButton<MarketIndexButtonContent>>,
    modifier: Modifier = Modifier
) {
    // selectableGroup gathers the selectable children into one group for accessibility services.
    // The 8dp spacing is centred, so any leftover width is split evenly on both sides.
    Row(
        modifier = modifier.selectableGroup(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top,
    ) {
        for (button in list) {
            // The weight of 1f splits the width evenly: three buttons in a 344dp row each get (344
            // − 2 × 8) / 3 ≈ 109dp.
            MarketIndexButton(button, Modifier.weight(1f))
        }
    }
}

@Composable
private fun MarketIndexButton(
    button: PilotButton<MarketIndexButtonContent>,
    modifier: Modifier = Modifier,
) {
    // Both flows are collected so that selection, name, variation and enabled state recompose as
    // soon as the PilotButton publishes a change.
    val modelIndex by button.content.collectAsState()
    val enabled by button.isEnabled.collectAsState()

    // The clip comes before selectable so the touch ripple stays inside the 8dp rounded corners.
    // Selection state and the click action come from the PilotButton as a Tab role, and the
    // semantics are then passed to clearAndSetAccessibility with the model's accessibilityInfo.
    Surface(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .selectable(
                selected = modelIndex.isSelected,
                enabled = enabled,
                role = Role.Tab,
                onClick = button.action
            )
            .clearAndSetAccessibility(modelIndex.accessibilityInfo),
        shape = RoundedCornerShape(8.dp),
        color = NewsTheme.colors.backgroundDataAndHighlight,
        border = BorderStroke(
            // Border is only drawn in dark theme
            Dp(if (isSystemInDarkTheme()) 1f else 0f),
            color = NewsTheme.colors.borderButtonUnselected
        )
    ) {
        // The 66dp minimum height keeps all buttons aligned while content is loading. The column
        // and the selection bar set their own alignments, so TopStart has no effect on them.
        Box(
            modifier = Modifier.heightIn(min = 66.dp),
            contentAlignment = Alignment.TopStart
        ) {

            // The variation is read once so the animated text and the selection bar use the same
            // value.
            val variation = modelIndex.variation
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 4.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp, alignment = Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = modelIndex.name,
                    color = NewsTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = NewsTheme.typography.headline5.unscalable
                )

                // Keying on the class makes the transition run only between Loading and Data. A
                // Data update with a new percentage keeps the same key and is updated in place
                // without animating.
                AnimatedContent(
                    targetState = variation,
                    label = "VariationAnimation",
                    contentKey = { it::class },
                ) { data ->
                    when (data) {
                        MarketIndexButtonVariationContent.Loading -> {
                            // A fixed 85×17dp shimmer box holds the place of the footnote-sized
                            // percentage so the button does not change size when the data arrives.
                            Text(
                                modifier = Modifier
                                    .shimmer()
                                    .height(17.dp)
                                    .width(85.dp),
                                text = "",
                                color = NewsTheme.colors.textSecondary,
                                textAlign = TextAlign.Center,
                                style = NewsTheme.typography.footnote
                            )
                        }

                        is MarketIndexButtonVariationContent.Data -> {
                            Text(
                                text = data.variationPercentage,
                                color = NewsTheme.colors.textSecondary,
                                textAlign = TextAlign.Center,
                                style = NewsTheme.typography.footnote
                            )
                        }
                    }
                }
            }
            // Only the selected button draws the 6dp bar, pinned to the bottom edge across the
            // full width.
            if (modelIndex.isSelected) {
                // The safe cast gives null while the variation is Loading, so toImageColor is
                // called on a null variation type and must accept a nullable receiver.
                val variationData = variation as? MarketIndexButtonVariationContent.Data
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(6.dp)
                        .align(Alignment.BottomCenter)
                        .background(variationData?.variationType.toImageColor()),
                )
            }
        }
    }
}
