/*
 * Draws one lazy-list row with the webViewUrl text field from the current view model, stretched to
 * the full row width.
 */
package ca.zenvazo.news.view.main.debugpanel

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.evtara.media.news.sdk.viewmodel.debugpanel.DebugPanelViewModel

internal class DebugPanelWebViewUrlItem(private val viewModelState: State<DebugPanelViewModel>) :
    @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // fillMaxWidth makes the field take the whole width the list gives the row.
        DebugTextFieldView(viewModelState.value.webViewUrl, modifier = Modifier.fillMaxWidth())
    }
}
