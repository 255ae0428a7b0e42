/*
 * Shows the debug panel's save button as a large button in a lazy-list item.
 */
package ca.zenvazo.news.view.main.debugpanel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.evtara.media.news.sdk.viewmodel.debugpanel.DebugPanelViewModel

class SaveButtonItem(private val viewModel: State<DebugPanelViewModel>) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) =
        DebugLargeButtonView(viewModel.value.saveButton)
}
