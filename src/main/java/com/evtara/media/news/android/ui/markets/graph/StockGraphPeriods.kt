/*
 * Renders the chart period selector as a radio button group and records where each button sits. On
 * each layout pass every button writes its horizontal offset within its parent into a shared
 * index-to-x map, so a caller passing its own map can read the latest positions.
 */
package com.evtara.media.news.android.ui.markets.graph

import androidx.collection.MutableIntFloatMap
import androidx.collection.mutableIntFloatMapOf
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.ui.shared.components.NewsRadioButtonGroup
import com.evtara.media.news.android.ui.shared.components.NewsSelectableButton
import com.evtara.media.news.android.ui.shared.rememberDebouncer
import com.evtara.media.news.viewmodel.components.content.NewsSelectedTextContent
import com.dralanor.pilot.components.PilotButton

@Composable
public fun StockGraphPeriods(
    list: List<PilotButton<NewsSelectedTextContent>>,
    modifier: Modifier = Modifier,
    buttonPositions: MutableIntFloatMap = remember { mutableIntFloatMapOf() },
) {
    NewsRadioButtonGroup(
        list,
        modifier,
        content = { index, button ->
            StockGraphPeriodButton(buttonPositions, index, button)
        },
    )
}

@Composable
private fun RowScope.StockGraphPeriodButton(
    buttonPositions: MutableIntFloatMap,
    index: Int,
    button: PilotButton<NewsSelectedTextContent>,
) {
    NewsSelectableButton(
        button,
        Modifier
            .widthIn(min = 46.dp)
            .onGloballyPositioned(
                remember(buttonPositions, index) {
                    { coordinates -> recordButtonPosition(buttonPositions, index, coordinates) }
                },
            ),
        rememberDebouncer(500L),
    )
}

private fun recordButtonPosition(
    buttonPositions: MutableIntFloatMap,
    index: Int,
    coordinates: LayoutCoordinates,
) {
    // Pixels relative to the parent; a button 120 px from the row's left edge stores 120f under
    // its index, replacing any earlier value.
    buttonPositions[index] = coordinates.positionInParent().x
}
