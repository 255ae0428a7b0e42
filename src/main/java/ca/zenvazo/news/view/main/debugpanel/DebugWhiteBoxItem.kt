/*
 * Wraps the token block in a DebugWhiteBox as a single lazy-list item and passes the same State
 * along.
 */
package ca.zenvazo.news.view.main.debugpanel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.evtara.media.news.sdk.viewmodel.debugpanel.DebugPanelViewModel

class DebugWhiteBoxItem(private val viewModel: State<DebugPanelViewModel>) {
    @Composable
    operator fun invoke(scope: LazyItemScope) = with(scope) {

        DebugWhiteBox {
            // The content needs a ColumnScope, so `this` here is the box lambda's receiver, not
            // the lazy item scope.
            DebugWhiteBoxContent(viewModel = viewModel).invoke(this)
        }
    }
}
