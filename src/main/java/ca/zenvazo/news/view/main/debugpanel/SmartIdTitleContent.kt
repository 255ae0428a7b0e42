/*
 * Draws the smart ID title as row content rather than as a list item, taking RowScope as its
 * receiver.
 */
package ca.zenvazo.news.view.main.debugpanel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.evtara.media.news.sdk.viewmodel.debugpanel.DebugPanelViewModel

class SmartIdTitleContent(private val viewModel: State<DebugPanelViewModel>) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(labeledComponentScope: RowScope) =
        DebugTextView(
            viewModel = viewModel.value.smartIdTitle,
        )
}
