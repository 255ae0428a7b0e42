/*
 * Draws the smart-ID debug row as a label paired with its value, using the shared debug panel
 * state for both parts.
 */
package ca.zenvazo.news.view.main.debugpanel

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evtara.media.news.sdk.viewmodel.debugpanel.DebugPanelViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDLabeledComponent

@Composable
internal fun LazyItemScope.DebugPanelViewLabeledItem(
    viewModelState: State<DebugPanelViewModel>
) {
    // The first lambda is the label and the second the value; since the value calls a RowScope
    // extension, this slot supplies a RowScope receiver.
    VMDLabeledComponent(
        Modifier.padding(end = 8.dp),
        { SmartIdTitleContent(viewModelState).invoke(this) },
        { DebugPanelViewSmartIdContent(viewModelState) }
    )
}
