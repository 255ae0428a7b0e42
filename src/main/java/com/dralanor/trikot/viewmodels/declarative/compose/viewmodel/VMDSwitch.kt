package com.dralanor.trikot.viewmodels.declarative.compose.viewmodel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Switch
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDToggleViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.content.VMDNoContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

// Label shown next to the switch for text content
private val renderTextContent: @Composable RowScope.(VMDTextContent) -> Unit = { content ->
    Text(text = content.text)
}

// Nothing is shown next to the switch when there is no content
private val renderNoContent: @Composable RowScope.(VMDNoContent) -> Unit = { }

/**
 * The toggle's label and a switch; flipping it tells the view model. The label is drawn by [label]
 * from the label content, or by [content] from a text view model made of it.
 */
@Composable
fun <C> VMDSwitch(
    viewModel: VMDToggleViewModel<C>,
    modifier: Modifier = Modifier,
    switchColors: SwitchColors = SwitchDefaults.colors(),
    label: (@Composable RowScope.(C) -> Unit)? = null,
    content: (@Composable RowScope.(VMDTextViewModel) -> Unit)? = null,
) {
    val model by viewModel.observeAsState()
    if (model.isHidden) return
    val scope = rememberCoroutineScope()
    val labelText = (model.label as? VMDTextContent)?.text ?: (model.label as? VMDTextImagePairContent)?.text ?: ""
    val labelViewModel: VMDTextViewModelImpl = remember(labelText) { VMDComponents.Text.withContent(labelText, scope) }
    Row(modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
        when {
            label != null -> label(model.label)
            content != null -> content(labelViewModel)
            model.label is VMDTextContent -> renderTextContent(model.label as VMDTextContent)
            else -> renderNoContent(VMDNoContent)
        }
        Switch(checked = model.isOn, onCheckedChange = { model.onValueChange(it) }, enabled = model.isEnabled, colors = switchColors)
    }
}
