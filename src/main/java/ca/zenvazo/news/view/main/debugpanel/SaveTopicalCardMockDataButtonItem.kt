/*
 * Shows the save action for topical card mock data as a single lazy-list item, using the large
 * debug button with its sub-model taken from the shared State.
 */
package ca.zenvazo.news.view.main.debugpanel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.evtara.media.news.sdk.viewmodel.debugpanel.DebugPanelViewModel

class SaveTopicalCardMockDataButtonItem(
    private val viewModel: State<DebugPanelViewModel>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) = with(scope) {

        DebugLargeButtonView(viewModel = viewModel.value.saveTopicalCardMockDataButton)
    }
}
