/*
 * Draws one settings section: a header row with optional text and icon, then a column of items,
 * with dividers between them. The caller's padding is applied unchanged to the header row and to
 * the dividers. Items get that padding plus an extra 16dp start inset. The disableLastDivider flag
 * decides whether the final item is followed by a divider.
 */
package com.evtara.media.news.android.ui.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.NewsHorizontalDivider
import com.evtara.media.news.viewmodel.settings.sections.SettingsSectionContent
import com.evtara.media.utils.extensions.plus
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

@Composable
fun SettingsSectionView(
    content: SettingsSectionContent,
    disableLastDivider: Boolean,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(),
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = modifier.padding(values),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null header or icon is simply not drawn, so a section can show text only, an icon
            // only, or neither.
            content.header?.let {
                Text(
                    it,
                    modifier = Modifier.semantics { heading() },
                    color = NewsTheme.colors.textSecondary,
                    style = NewsTheme.typography.headline6,
                )
            }

            content.headerIcon?.let {
                // The icon has a null content description, so it is treated as decorative. It is
                // tinted the same secondary colour as the header text.
                Image(
                    pilotImageResourcePainter(it),
                    colorFilter = ColorFilter.tint(NewsTheme.colors.textSecondary),
                    contentDescription = null
                )
            }
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Each item gets a minimum height of 40dp and is indented 16dp beyond the section
            // padding.
            content.items.forEachIndexed { index, itemContent ->
                SettingsSectionItemView(
                    itemContent,
                    Modifier.heightIn(min = 40.dp),
                    values + PaddingValues(
                        start = 16.dp
                    )
                )

                // Example: with three items and disableLastDivider true, indices 0 and 1 get
                // dividers but index 2 does not. With the flag false, all three get dividers.
                if (!disableLastDivider || index != content.items.count() - 1) NewsHorizontalDivider(
                    Modifier.padding(values)
                )
            }
        }
    }
}
