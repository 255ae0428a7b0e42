/*
 * Draws one lazy-list row with the execute-deeplink button from the current view model, shown
 * through DebugLargeButtonView.
 */
package ca.zenvazo.news.view.main.debugpanel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.evtara.media.news.sdk.viewmodel.debugpanel.DebugPanelViewModel

internal class DebugPanelExecuteDeeplinkButtonItem(private val viewModelState: State<DebugPanelViewModel>) :
    @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The view model is read on each composition, so a replaced view model shows its own
        // button.
        DebugLargeButtonView(viewModelState.value.executeDeeplinkButton)
    }
}
