/*
 * Renders a settings row with the picker's label on the left and a dropdown picker on the right,
 * each given half of the row's width. The open or closed state of the dropdown lives here and is
 * shared both ways: the picker reads it and reports changes back through a setter, and the row's
 * accessibility click action flips the same value. All child semantics are replaced by one
 * dropdown-list node whose description comes from the picker's accessibility flow.
 */
package com.evtara.media.news.android.ui.settings.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.viewmodel.settings.sections.SettingsSectionItemContent
import com.dralanor.pilot.components.ui.material3.PilotPicker

@Composable
fun SettingsPickerItemView(
    picker: SettingsSectionItemContent.Picker,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(),
) {
    // Held with remember, so the menu starts closed each time this item enters composition and is
    // not restored after a configuration change.
    var expanded by remember { mutableStateOf(false) }
    // Collected as state so that a new accessibility label recomposes the row and rebuilds its
    // semantics.
    val accessibilityInfo by picker.accessibilityInfo.collectAsState()

    Row(
        modifier = modifier
            .fillMaxWidth()
            .clearAndSetSemantics {
                // With a null label no content description is set, leaving only the role and the
                // click action.
                accessibilityInfo.label?.let { contentDescription = it }
                role = Role.DropdownList
                // Returning true reports the action as handled; toggling here lets assistive
                // services open or close the menu even though the picker's own semantics are
                // cleared.
                onClick {
                    expanded = !expanded
                    true
                }
            }
            .padding(values),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        SettingTextItemView(
            picker.label,
            Modifier
                .weight(1F)
        )

        Box(
            modifier = Modifier
                .weight(1F),
            contentAlignment = Alignment.CenterEnd
        ) {
            // Writing back through onExpandedChange keeps the picker and the row's click action on
            // one shared value; both the selected value and each menu entry are drawn as plain
            // Text.
            PilotPicker(
                pilotPicker = picker.picker,
                expanded = expanded,
                onExpandedChange = { expanded = it },
                modifier = Modifier
                    .background(NewsTheme.colors.backgroundPrimary)
                    .then(
                        if (isSystemInDarkTheme()) {
                            // The border is applied only in dark theme, after the background, so
                            // the picker keeps a visible 4dp-rounded edge there.
                            Modifier.border(
                                width = 1.dp,
                                color = NewsTheme.colors.borderButtonUnselected,
                                shape = RoundedCornerShape(4.dp)
                            )
                        } else {
                            Modifier
                        }
                    ),
                enabled = true,
                dropdownMenuItemColors = NewsTheme.colors.menuItemColors,
                selectedItemContent = { Text(text = it) },
                itemContent = { Text(text = it) }
            )
        }
    }
}
