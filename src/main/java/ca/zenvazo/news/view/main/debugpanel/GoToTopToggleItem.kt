/*
 * Shows a debug switch for the go-to-top button setting as one lazy-list item.
 */
package ca.zenvazo.news.view.main.debugpanel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.evtara.media.news.sdk.viewmodel.debugpanel.DebugPanelViewModel

class GoToTopToggleItem(private val viewModel: State<DebugPanelViewModel>) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) =
        DebugSwitchView(viewModel.value.showGoToTopButtonToggle)
}
