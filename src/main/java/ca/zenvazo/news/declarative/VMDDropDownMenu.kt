package ca.zenvazo.news.declarative

import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.evtara.media.news.sdk.viewmodel.declarative.NewsVMDPickerViewModel

/**
 * The news picker's drop-down: one row per element, by its display name. Choosing a row selects
 * it in the picker, runs the picker's change action with its value, then [onSelection].
 */
@Composable
fun <T : Any> VMDDropDownMenu(
    viewModel: NewsVMDPickerViewModel<T>,
    isExpanded: Boolean,
    onSelection: (T) -> Unit,
    onPopupMenuDismiss: () -> Unit
) {
    DropdownMenu(expanded = isExpanded, onDismissRequest = onPopupMenuDismiss) {
        viewModel.elements.forEachIndexed { index, element ->
            DropdownMenuItem(onClick = {
                viewModel.selectedIndex = index
                viewModel.onChangeActionBlock(element.value)
                onSelection(element.value)
            }) {
                Text(element.displayName)
            }
        }
    }
}
