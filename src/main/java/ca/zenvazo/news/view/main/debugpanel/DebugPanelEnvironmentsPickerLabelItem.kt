/*
 * Draws one lazy-list row holding the environments picker label text from the current view model.
 */
package ca.zenvazo.news.view.main.debugpanel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.evtara.media.news.sdk.viewmodel.debugpanel.DebugPanelViewModel

/**
 * As a composable function type, an instance can be passed wherever a LazyItemScope item content
 * lambda is expected.
 */
internal class DebugPanelEnvironmentsPickerLabelItem(private val viewModelState: State<DebugPanelViewModel>) :
    @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        DebugTextView(viewModelState.value.environmentsPickerLabel)
    }
}
