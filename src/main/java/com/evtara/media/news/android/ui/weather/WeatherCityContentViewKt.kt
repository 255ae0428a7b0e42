/*
 * Renders one weather condition as a full-width row: a label, an optional icon, then a value. The
 * row is exposed through contentLambda for callers that lay out conditions inside a Column.
 * Accessibility is set once on the row from condition.accessibilityInfo through
 * clearAndSetAccessibility, not on each child.
 */
package com.evtara.media.news.android.ui.weather

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.components.LoadingImage
import com.evtara.media.news.android.ui.shared.components.LoadingTextView
import com.evtara.media.news.viewmodel.weather.WeatherConditionContent
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility

/**
 * Typed as a ColumnScope extension, so it can only be invoked inside a Column. It forwards each
 * WeatherConditionContent to WeatherConditionRow.
 */
internal val contentLambda: @Composable ColumnScope.(WeatherConditionContent) -> Unit = { WeatherConditionRow(it) }

@Composable
private fun ColumnScope.WeatherConditionRow(condition: WeatherConditionContent) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .clearAndSetAccessibility(condition.accessibilityInfo)
    ) {
        // The label and the value both use weight(1f, fill = false). They split the width left
        // after the icon and the gaps, each capped at an equal share, but shrink to their natural
        // size when short. Example: in a 300.dp row with an icon, 300 - 20 - 16 = 264.dp remains,
        // so each is capped at 132.dp. A label longer than its share is ellipsized on one line.
        Text(
            text = condition.label,
            color = NewsTheme.colors.textSecondary,
            style = NewsTheme.typography.body2,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.weight(1f, fill = false)
        )
        // A null icon emits nothing, so no gap is added for it and the label and value sit 8.dp
        // apart.
        condition.icon?.let { LoadingImage(it, Modifier.size(20.dp)) }
        LoadingTextView(
            condition.value,
            style = NewsTheme.typography.headline6,
            color = NewsTheme.colors.textPrimary,
            modifier = Modifier.weight(1f, fill = false)
        )
    }
}
