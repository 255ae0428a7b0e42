/*
 * Draws one lazy-list row showing the current view model's webViewTitle text through
 * DebugTextView.
 */
package ca.zenvazo.news.view.main.debugpanel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.evtara.media.news.sdk.viewmodel.debugpanel.DebugPanelViewModel

/**
 * The constructor takes the State wrapper, so the row reads the latest view model at composition
 * time.
 */
internal class DebugPanelWebViewTitleItem(private val viewModelState: State<DebugPanelViewModel>) :
    @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        DebugTextView(viewModelState.value.webViewTitle)
    }
}
