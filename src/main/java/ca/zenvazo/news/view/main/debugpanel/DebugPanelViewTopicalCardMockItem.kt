/*
 * Draws one debug-panel list row as a switch bound to the topical-card mock toggle.
 */
package ca.zenvazo.news.view.main.debugpanel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.evtara.media.news.sdk.viewmodel.debugpanel.DebugPanelViewModel

@Composable
internal fun LazyItemScope.DebugPanelViewTopicalCardMockItem(
    viewModelState: State<DebugPanelViewModel>
) {
    // Reading the state's value here re-runs this row whenever the state changes.
    DebugSwitchView(viewModelState.value.showTopicalCardMockToggle)
}
