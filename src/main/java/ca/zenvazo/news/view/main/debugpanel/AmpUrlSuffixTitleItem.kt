/*
 * Draws the AMP URL suffix title as a single lazy-list item through DebugTextView.
 */
package ca.zenvazo.news.view.main.debugpanel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.evtara.media.news.sdk.viewmodel.debugpanel.DebugPanelViewModel

class AmpUrlSuffixTitleItem(private val viewModel: State<DebugPanelViewModel>) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) =
        DebugTextView(
            viewModel = viewModel.value.ampUrlSuffixTitle,
        )
}
