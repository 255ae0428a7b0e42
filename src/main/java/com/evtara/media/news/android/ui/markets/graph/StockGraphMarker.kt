/*
 * Builds a remembered Vico cartesian marker with no text label, coloured from the news theme: a
 * thin pill guideline and a 12-size indicator where a pill in the unselected border colour sits
 * over one in the selected colour.
 */
package com.evtara.media.news.android.ui.markets.graph

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.patrykandpatrick.vico.compose.common.component.rememberLineComponent
import com.patrykandpatrick.vico.compose.common.component.rememberShapeComponent
import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarker
import com.patrykandpatrick.vico.core.common.Fill
import com.patrykandpatrick.vico.core.common.Insets
import com.patrykandpatrick.vico.core.common.LayeredComponent
import com.patrykandpatrick.vico.core.common.shape.CorneredShape

@Composable
public fun rememberMarker(): CartesianMarker {
    val labelBackgroundShape = CorneredShape.Pill
    val labelBackground = rememberShapeComponent(
        fill = Fill(NewsTheme.colors.borderButtonUnselected.toArgb()),
        shape = labelBackgroundShape,
    )
    val indicatorFrontComponent =
        rememberShapeComponent(
            fill = Fill(NewsTheme.colors.borderButtonSelected.toArgb()),
            shape = CorneredShape.Pill,
        )
    // The front pill is inset by 1 on every side, leaving a thin rim of the back pill's colour
    // visible around it.
    val indicatorComponent = LayeredComponent(
        back = indicatorFrontComponent,
        front = labelBackground,
        padding = Insets(1f),
    )
    val guideline = rememberLineComponent(
        fill = Fill(NewsTheme.colors.borderButtonSelected.toArgb()),
        thickness = 1.dp,
        shape = CorneredShape.Pill,
    )
    // Rebuilt only when the indicator or guideline instance changes; the indicator lambda always
    // returns the same layered component.
    return remember(indicatorComponent, guideline) {
        MarkerComponentNoLabel(
            indicator = { indicatorComponent },
            guideline = guideline,
            indicatorSizeDp = 12f,
        )
    }
}
