/*
 * Measures the four app bar slots, found by layoutId, and places them in one row sized to the
 * incoming maximum width and height. The navigation icon, logo and action icons are measured first
 * at their natural width. The title then gets only the width those three leave and is centered on
 * the whole bar. It is shifted right or left when centering would overlap the side items.
 */
package com.evtara.media.articles.home

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints

internal object ArticleTopAppBarMeasurePolicy: MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val navigationIconMeasurable = measurables.first { it.layoutId == "navigationIcon" }
        // With minWidth set to 0, each side slot wraps its content instead of being stretched to a
        // fixed incoming width.
        val navigationIconPlaceable = navigationIconMeasurable.measure(constraints.copy(minWidth = 0))

        val logoMeasurable = measurables.first { it.layoutId == "logo" }
        val logoPlaceable = logoMeasurable.measure(constraints.copy(minWidth = 0))

        val actionIconsMeasurable = measurables.first { it.layoutId == "actionIcons" }
        val actionIconsPlaceable = actionIconsMeasurable.measure(constraints.copy(minWidth = 0))

        // An unbounded width passes through unchanged; otherwise the title gets what the three
        // side slots leave, floored at 0. For example, a maxWidth of 400 with side widths of 46,
        // 100 and 60 leaves 194.
        val titleMaxWidth = if (constraints.maxWidth == Constraints.Infinity) {
            constraints.maxWidth
        } else {
            val wrapContentWidth =
                constraints.maxWidth - navigationIconPlaceable.width - logoPlaceable.width - actionIconsPlaceable.width
            wrapContentWidth.coerceAtLeast(0)
        }

        // The title is measured last because its width limit depends on the other three
        // placeables.
        val titleMeasurable = measurables.first { it.layoutId == "title" }
        val titlePlaceable = titleMeasurable.measure(
            constraints.copy(
                minWidth = 0,
                maxWidth = titleMaxWidth
            )
        )
        // The bar is sized to the maximum constraints rather than to its children, and the
        // centering math below works against that same size.
        return layout(width = constraints.maxWidth, height = constraints.maxHeight) {
            placeItems(
                navigationIconPlaceable,
                constraints,
                logoPlaceable,
                titlePlaceable,
                actionIconsPlaceable
            )
        }
    }

    private fun Placeable.PlacementScope.placeItems(
        navigationIconPlaceable: Placeable,
        constraints: Constraints,
        logoPlaceable: Placeable,
        titlePlaceable: Placeable,
        actionIconsPlaceable: Placeable
    ) {
        // The navigation icon is pinned to the start and the logo follows directly after it; each
        // slot is centered vertically within maxHeight, and placeRelative mirrors these x
        // positions in right-to-left layouts.
        navigationIconPlaceable.placeRelative(
            x = 0,
            y = (constraints.maxHeight - navigationIconPlaceable.height) / 2
        )
        logoPlaceable.placeRelative(
            x = navigationIconPlaceable.width,
            y = (constraints.maxHeight - logoPlaceable.height) / 2
        )

        // Center the title, shifting it when it would collide with the side items
        var titleX = (constraints.maxWidth - titlePlaceable.width) / 2
        // For example, maxWidth 400, nav 46, logo 100 and title 150 give a centered x of 125,
        // which is below 146, so the title moves to 146. With nav 20, logo 20, actions 150 and
        // title 200, x is 100 and the title's end at 300 passes 250, so x becomes 50.
        if (titleX < (navigationIconPlaceable.width + logoPlaceable.width)) {
            titleX += navigationIconPlaceable.width + logoPlaceable.width - titleX
        } else if ((titleX + titlePlaceable.width) > (constraints.maxWidth - actionIconsPlaceable.width)) {
            titleX += (constraints.maxWidth - actionIconsPlaceable.width) - (titleX + titlePlaceable.width)
        }

        titlePlaceable.placeRelative(
            x = titleX,
            y = (constraints.maxHeight - titlePlaceable.height) / 2,
        )
        // The action icons end flush with the bar's end edge.
        actionIconsPlaceable.placeRelative(
            x = (constraints.maxWidth - actionIconsPlaceable.width),
            y = (constraints.maxHeight - actionIconsPlaceable.height) / 2
        )
    }
}
