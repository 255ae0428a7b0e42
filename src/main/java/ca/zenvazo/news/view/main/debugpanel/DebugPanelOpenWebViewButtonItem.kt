/*
 * Draws one lazy-list row with the open-web-view button from the current view model, through
 * DebugLargeButtonView.
 */
package ca.zenvazo.news.view.main.debugpanel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.evtara.media.news.sdk.viewmodel.debugpanel.DebugPanelViewModel

/**
 * The item keeps only the State holder, not the view model, so each call reads whichever view
 * model it holds.
 */
internal class DebugPanelOpenWebViewButtonItem(private val viewModelState: State<DebugPanelViewModel>) :
    @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        DebugLargeButtonView(viewModelState.value.openWebViewButton)
    }
}
