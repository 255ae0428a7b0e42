/*
 * Draws the AMP URL suffix as a full-width editable text field in a lazy-list item, backed by the
 * panel's ampUrlSuffixValue child.
 */
package ca.zenvazo.news.view.main.debugpanel

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.evtara.media.news.sdk.viewmodel.debugpanel.DebugPanelViewModel

class AmpUrlSuffixValueItem(private val viewModel: State<DebugPanelViewModel>) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) =
        DebugTextFieldView(
            viewModel = viewModel.value.ampUrlSuffixValue,
            modifier = Modifier.fillMaxWidth(),
        )
}
