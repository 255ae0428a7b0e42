/*
 * Shows the app-rating block of the debug panel, with a title, the current rating value and a
 * reset button inside a white box. Each of the three child view models is observed as state, and
 * the block is drawn only while none of them is hidden.
 */
package ca.zenvazo.news.view.main.debugpanel

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import ca.zenvazo.news.R
import com.evtara.media.news.sdk.viewmodel.debugpanel.DebugPanelViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState

class AppRatingItem(private val viewModel: State<DebugPanelViewModel>) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        val appRatingTitleViewModel = viewModel.value.appRatingTitle.observeAsState()
        val appRatingValueViewModel = viewModel.value.appRatingValue.observeAsState()
        val resetAppRatingViewModel = viewModel.value.resetAppRatingDataButton.observeAsState()

        // If any one of the three is hidden, the whole box is skipped, so the title never appears
        // without its value and its button.
        if (appRatingTitleViewModel.value.isHidden.not() &&
            appRatingValueViewModel.value.isHidden.not() &&
            resetAppRatingViewModel.value.isHidden.not()
        ) {
            DebugWhiteBox {
                DebugTextView(
                    viewModel = appRatingTitleViewModel.value,
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = colorResource(R.color.colorBrand),
                )
                // The 16 dp bottom padding here, against 4 dp under the title, sets the value
                // further apart from the reset button.
                DebugTextView(
                    viewModel = appRatingValueViewModel.value,
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .fillMaxWidth(),
                    color = colorResource(R.color.colorBrand),
                )
                DebugLargeButtonView(
                    viewModel = resetAppRatingViewModel.value,
                )
            }
        }
    }
}
