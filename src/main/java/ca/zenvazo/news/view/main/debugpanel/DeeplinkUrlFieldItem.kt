/*
 * Shows a text field for the deeplink URL as a single lazy-list item. The field fills the full row
 * width and is bound to the deeplinkUrl sub-model read from the shared State.
 */
package ca.zenvazo.news.view.main.debugpanel

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.evtara.media.news.sdk.viewmodel.debugpanel.DebugPanelViewModel

class DeeplinkUrlFieldItem(private val viewModel: State<DebugPanelViewModel>) {
    @Composable
    operator fun invoke(scope: LazyItemScope) = with(scope) {

        DebugTextFieldView(
            viewModel = viewModel.value.deeplinkUrl,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
