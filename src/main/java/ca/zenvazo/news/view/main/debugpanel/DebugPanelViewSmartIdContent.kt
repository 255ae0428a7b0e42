/*
 * Shows the smart-ID value as text; it is the value half of the labeled smart-ID row.
 */
package ca.zenvazo.news.view.main.debugpanel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.evtara.media.news.sdk.viewmodel.debugpanel.DebugPanelViewModel

@Composable
internal fun RowScope.DebugPanelViewSmartIdContent(
    viewModelState: State<DebugPanelViewModel>
) {
    // This needs a RowScope receiver, so it only runs inside a row-like slot.
    DebugTextView(viewModelState.value.smartIdValue)
}
