/*
 * Draws one lazy-list row showing the current view model's environment picker through
 * DebugTextPickerView.
 */
package ca.zenvazo.news.view.main.debugpanel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.evtara.media.news.sdk.viewmodel.debugpanel.DebugPanelViewModel

internal class DebugPanelEnvironmentPickerItem(private val viewModelState: State<DebugPanelViewModel>) :
    @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Reading value here makes Compose redraw the row when the state gets a new view model.
        DebugTextPickerView(viewModelState.value.environmentPicker)
    }
}
