/*
 * Draws a tappable picker row with a label, an icon and a dropdown menu, all bound to one picker
 * view model, with a line along the bottom. Local expanded state opens the menu on a row click and
 * closes it on selection or dismissal.
 */
package ca.zenvazo.news.declarative

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evtara.media.news.sdk.viewmodel.declarative.NewsVMDPickerViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

@Composable
fun <T : Any> TextPicker(
    modifier: Modifier = Modifier,
    textPickerViewModel: NewsVMDPickerViewModel<T>,
    pickerHeight: Int = 25
) {
    // This flag is held only in the composition, not in the view model.
    var expanded by remember { mutableStateOf(false) }
    Row(
        modifier = modifier
            .height(pickerHeight.dp)
            .fillMaxWidth()
            .drawBottomLine(lineColor = Color.Black)
            .clickable {
                expanded = true
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        VMDText(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f)
                .height(pickerHeight.dp),
            viewModel = textPickerViewModel.labelViewModel
        )
        Box(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .defaultMinSize(pickerHeight.dp, pickerHeight.dp),
            contentAlignment = Alignment.Center
        ) {
            VMDImage(textPickerViewModel.iconViewModel)
        }
        // Both callbacks reset expanded, so the menu closes after a choice or a dismissal. A new
        // row click opens it again.
        VMDDropDownMenu(
            viewModel = textPickerViewModel,
            isExpanded = expanded,
            onSelection = {
                expanded = false
            },
            onPopupMenuDismiss = {
                expanded = false
            }
        )
    }
}

fun Modifier.drawBottomLine(
    lineColor: Color,
    lineStrokeDp: Dp = 1.dp
) = this.drawWithCache {
    val strokeWidthPx = lineStrokeDp.toPx()
    // The stroke is centred half its width above the bottom edge, so the line stays inside the
    // bounds. For example, a height of 50 px with a 2 px stroke draws at y = 49, covering 48 to
    // 50.
    val verticalOffset = size.height - strokeWidthPx / 2
    val startPoint = Offset(x = 0f, y = verticalOffset)
    val endPoint = Offset(x = size.width, y = verticalOffset)
    onDrawWithContent {
        // The content is drawn first, so the line paints on top of it.
        drawContent()
        drawLine(
            color = lineColor,
            start = startPoint,
            end = endPoint,
            strokeWidth = strokeWidthPx
        )
    }
}
