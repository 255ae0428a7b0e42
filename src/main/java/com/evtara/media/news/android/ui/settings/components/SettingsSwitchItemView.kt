/*
 * Renders a settings row with a label and a Material 3 switch, and the whole row can be tapped to
 * toggle it. The checked value is read from the switch model's isOn() flow, and both the row and
 * the Switch send the requested value to onCheckedChange. No local state is kept, so the switch
 * only moves once the model's flow emits the new value.
 */
package com.evtara.media.news.android.ui.settings.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.viewmodel.settings.sections.SettingsSectionItemContent

@Composable
fun SettingsSwitchItemView(
    switchItem: SettingsSectionItemContent.Switch,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(),
) {

    val isEnabled by switchItem.switch.isOn().collectAsState()

    // The toggleable row passes the inverse of the current value: with isEnabled false, a tap
    // anywhere on the row calls onCheckedChange(true).
    Row(
        modifier = modifier
            .fillMaxWidth()
            .toggleable(
            value = isEnabled,
            role = Role.Switch,
            onValueChange = { switchItem.switch.onCheckedChange.invoke(it) }
        )
            .padding(values),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // The label takes all remaining width, pushing the switch to the row's end at its natural
        // size.
        SettingTextItemView(switchItem.switch.label, Modifier.weight(1F))
        // The thumb uses one color in both states, so the on and off states differ only by track
        // color.
        Switch(
            checked = isEnabled,
            onCheckedChange = {
                switchItem.switch.onCheckedChange.invoke(it)
            },
            // The row's toggleable provides the accessibility semantics
            modifier = Modifier.clearAndSetSemantics {},
            colors = SwitchDefaults.colors(
                checkedTrackColor = NewsTheme.colors.imagePrimary,
                uncheckedThumbColor = NewsTheme.colors.imageInsideToggle,
                checkedThumbColor = NewsTheme.colors.imageInsideToggle,
                uncheckedTrackColor = NewsTheme.colors.imageOutsideToggle,
                uncheckedBorderColor = NewsTheme.colors.imageOutsideToggle,
            ),
        )
    }
}
