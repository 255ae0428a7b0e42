// Stand-in for the toolkit's Material 3 text view of declarative text view models: written from its callers in this project.
package com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDTextWith

/** The text of the view model, drawn by Material 3; nothing while it is hidden. */
@Composable
fun VMDText(
    viewModel: VMDTextViewModel? = null,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    style: TextStyle = LocalTextStyle.current,
    textStyle: TextStyle? = null,
    model: VMDTextViewModel? = null,
) {
    val source = viewModel ?: model ?: return
    VMDTextWith(source) {
        Text(
            it, modifier, color = color, fontSize = fontSize, fontStyle = fontStyle, fontWeight = fontWeight,
            lineHeight = lineHeight, textAlign = textAlign, overflow = overflow, maxLines = maxLines, minLines = minLines,
            style = textStyle ?: style,
        )
    }
}
