/*
 * Renders the token block into a column the caller supplies: a title, then the token value, then a
 * row with the copy and share buttons. Each child reads its own sub-model from the current value
 * of the shared State. Because of that read, replacing the view model recomposes the block.
 */
package ca.zenvazo.news.view.main.debugpanel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import ca.zenvazo.news.R
import com.evtara.media.news.sdk.viewmodel.debugpanel.DebugPanelViewModel

class DebugWhiteBoxContent(private val viewModel: State<DebugPanelViewModel>) {
    @Composable
    operator fun invoke(scope: ColumnScope) = with(scope) {

        DebugTextView(
            viewModel = viewModel.value.brazeTokenSectionTitle,
            color = colorResource(R.color.colorBrand),
        )

        // The 24 dp vertical padding separates the token value from the title above and the button
        // row below.
        DebugTextView(
            viewModel = viewModel.value.brazeTokenValue,
            modifier = Modifier.padding(vertical = 24.dp),
            color = colorResource(R.color.colorBrand),
        )

        // SpaceEvenly gives equal gaps at both edges and between the two 80 dp buttons, so the
        // pair stays centred at any width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            DebugButtonView(
                viewModel = viewModel.value.brazeTokenCopyButton,
                modifier = Modifier
                    .width(80.dp),
            )

            DebugButtonView(
                viewModel = viewModel.value.brazeTokenShareButton,
                modifier = Modifier
                    .width(80.dp),
            )
        }

    }
}
