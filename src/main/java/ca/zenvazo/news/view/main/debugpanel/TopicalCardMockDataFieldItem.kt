/*
 * Shows a full-width text field for topical card mock data as a single lazy-list item. The field
 * is bound to the topicalCardMockData sub-model of the current view model, and singleLine is
 * turned off.
 */
package ca.zenvazo.news.view.main.debugpanel

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.evtara.media.news.sdk.viewmodel.debugpanel.DebugPanelViewModel

class TopicalCardMockDataFieldItem(private val viewModel: State<DebugPanelViewModel>) {
    @Composable
    operator fun invoke(scope: LazyItemScope) = with(scope) {

        DebugTextFieldView(
            viewModel = viewModel.value.topicalCardMockData,
            modifier = Modifier.fillMaxWidth(),
            singleLine = false,
        )
    }
}
