// Stand-in for the toolkit's Compose views of declarative components: written from its callers in this project.
package com.dralanor.trikot.viewmodels.declarative.compose.viewmodel

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Switch
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.TextUnit
import coil3.compose.AsyncImage
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDToggleViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDNoContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

/** The text of the view model; nothing while it is hidden. */
@Composable
fun VMDText(
    viewModel: VMDTextViewModel,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
) {
    val model by viewModel.observeAsState()
    if (model.isHidden) return
    Text(model.text, modifier, color = color, fontSize = fontSize, fontStyle = fontStyle, lineHeight = lineHeight, maxLines = maxLines, style = style)
}

/** A local image, by its key. */
@Composable
fun LocalImage(imageResource: VMDImageResource, modifier: Modifier = Modifier, contentDescription: String? = null) {
    Image(painterResource(imageResource), contentDescription, modifier)
}

/** The local image, or the remote one with its placeholder; nothing while hidden. */
@Composable
fun VMDImage(
    viewModel: VMDImageViewModel,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) {
    val model by viewModel.observeAsState()
    if (model.isHidden) return
    when (val image = model.image) {
        is VMDImageDescriptor.Local -> Image(painterResource(image.image), model.contentDescription, modifier, contentScale = contentScale)
        is VMDImageDescriptor.Remote -> {
            val placeholder = painterResource(image.placeholderImageResource)
            AsyncImage(image.url, model.contentDescription, modifier, placeholder = placeholder, error = placeholder, contentScale = contentScale)
        }
    }
}

/** Shows a content of the usual kinds: text, image, or text beside an image. */
@Composable
fun RowScope.VMDContentView(content: VMDContent) {
    when (content) {
        is VMDTextContent -> Text(content.text)
        is VMDImageContent -> Image(painterResource(content.image), content.contentDescription)
        is VMDTextImagePairContent -> {
            content.image?.let { Image(painterResource(it), null) }
            Text(content.text)
        }
        is VMDNoContent -> Unit
    }
}

/** A row running the button's action when tapped (while enabled), showing its content. */
@Composable
fun <C : VMDContent> VMDButton(
    viewModel: VMDButtonViewModel<C>,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.(C) -> Unit = { VMDContentView(it) },
) {
    val model by viewModel.observeAsState()
    if (model.isHidden) return
    Row(
        modifier.clickable(enabled = model.isEnabled, role = Role.Button) { model.actionBlock() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        content(model.content)
    }
}

/** The toggle's label and a switch; flipping it tells the view model. */
@Composable
fun <C : VMDContent> VMDSwitch(
    viewModel: VMDToggleViewModel<C>,
    modifier: Modifier = Modifier,
    switchColors: SwitchColors = SwitchDefaults.colors(),
    label: @Composable RowScope.(C) -> Unit = { VMDContentView(it) },
) {
    val model by viewModel.observeAsState()
    if (model.isHidden) return
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        label(model.label)
        Switch(checked = model.isOn, onCheckedChange = { model.onValueChange(it) }, enabled = model.isEnabled, colors = switchColors)
    }
}
