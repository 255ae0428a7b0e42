/*
 * Draws one lazy-list row inside VMDLabeledComponent, with the jasperVersionTitle text as label
 * and the jasperVersionValue text as content, both read from the same view model state.
 */
package ca.zenvazo.news.view.main.debugpanel

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.news.sdk.viewmodel.debugpanel.DebugPanelViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDLabeledComponent

internal class DebugPanelJasperVersionItem(private val viewModelState: State<DebugPanelViewModel>) :
    @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The label and content lambdas each read the state themselves, so both follow whichever
        // view model the state currently holds.
        VMDLabeledComponent(
            modifier = Modifier.padding(end = 8.dp),
            label = { DebugTextView(viewModelState.value.jasperVersionTitle) },
            content = { DebugTextView(viewModelState.value.jasperVersionValue) }
        )
    }
}
