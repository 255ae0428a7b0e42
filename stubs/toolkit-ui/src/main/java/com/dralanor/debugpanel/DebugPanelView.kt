// Stand-in for the toolkit's debug panel screen: written from its callers in this project.
package com.dralanor.debugpanel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dralanor.debugpanel.usecase.DebugPanelItemViewData
import com.dralanor.debugpanel.viewmodel.DebugPanelViewModel

/** The debug panel: one row per item (picker, text field, label, button, toggle). */
@Composable
fun DebugPanelView(viewModel: DebugPanelViewModel, modifier: Modifier = Modifier) {
    val viewData by viewModel.viewData.collectAsState()
    LazyColumn(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        items(viewData?.items.orEmpty(), key = { it.identifier }) { item ->
            when (item) {
                is DebugPanelItemViewData.Picker -> PickerRow(viewModel, item)
                is DebugPanelItemViewData.TextField -> {
                    val value by viewModel.textFieldValue(item).collectAsState(item.value)
                    TextField(value, { viewModel.changeTextFieldValue(item, it) }, Modifier.fillMaxWidth(), label = { Text(item.label) }, singleLine = true)
                }
                is DebugPanelItemViewData.Label -> {
                    val value by item.value.collectAsState("")
                    Column(Modifier.fillMaxWidth()) {
                        Text(item.label, style = MaterialTheme.typography.labelMedium)
                        Text(value)
                    }
                }
                is DebugPanelItemViewData.Button -> Button(onClick = item.action, modifier = Modifier.fillMaxWidth()) { Text(item.label) }
                is DebugPanelItemViewData.Toggle -> {
                    val isOn by viewModel.toggleValue(item).collectAsState(item.isOn)
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
                        Text(item.label, Modifier.weight(1f))
                        Switch(checked = isOn, onCheckedChange = { viewModel.changeToggleValue(item, it) })
                    }
                }
            }
        }
    }
}

@Composable
private fun PickerRow(viewModel: DebugPanelViewModel, item: DebugPanelItemViewData.Picker) {
    val selected by viewModel.pickerValue(item).collectAsState(item.selectedValue)
    var expanded by remember { mutableStateOf(false) }
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(item.label, Modifier.weight(1f))
        Box(Modifier.weight(1f)) {
            Text(
                item.items.firstOrNull { it.identifier == selected }?.label ?: selected.orEmpty(),
                Modifier.fillMaxWidth().clickable { expanded = true }.padding(8.dp),
            )
            DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                item.items.forEach { choice ->
                    DropdownMenuItem(text = { Text(choice.label) }, onClick = {
                        viewModel.selectPickerValue(item, choice.identifier)
                        expanded = false
                    })
                }
            }
        }
    }
}
