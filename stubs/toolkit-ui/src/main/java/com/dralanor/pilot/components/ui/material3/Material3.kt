// Stand-in for the toolkit's Material 3 views of rich texts, pickers and text fields: written from its callers in this project.
package com.dralanor.pilot.components.ui.material3

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MenuItemColors
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import com.dralanor.pilot.components.PilotPicker
import com.dralanor.pilot.components.PilotRichText
import com.dralanor.pilot.components.PilotTextField
import com.dralanor.pilot.components.type.PilotKeyboardAutoCapitalization
import com.dralanor.pilot.components.type.PilotKeyboardReturnKeyType
import com.dralanor.pilot.components.type.PilotKeyboardType
import com.dralanor.pilot.components.ui.LocalPilotTextStyleResourceProvider
import com.dralanor.pilot.components.ui.defaultImageInlineTextContent

/** The rich text as an annotated string: each style range takes its provider style; images become inline content ids. */
@Composable
fun PilotRichText.toAnnotatedString(): AnnotatedString {
    val provider = LocalPilotTextStyleResourceProvider.current
    val resolved = contents.filterIsInstance<PilotRichText.Content.Text>().flatMap { it.styles }
        .associate { it.style to provider?.textStyleForResource(it.style) }
    return buildAnnotatedString {
        contents.forEachIndexed { index, content ->
            when (content) {
                is PilotRichText.Content.Text -> {
                    val start = length
                    append(content.text)
                    content.styles.forEach { style ->
                        resolved[style.style]?.let {
                            addStyle(it.toSpanStyle(), start + style.start.coerceIn(0, content.text.length), start + style.end.coerceIn(0, content.text.length))
                        }
                    }
                }
                is PilotRichText.Content.Image -> appendInlineContent("image$index", content.contentDescription ?: "")
            }
        }
    }
}

/** Draws the rich text (also named text or content by callers) with its styles and inline images. */
@Composable
fun PilotRichText(
    richText: PilotRichText? = null,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
    inlineContent: (PilotRichText.Content.Image) -> InlineTextContent = {
        defaultImageInlineTextContent(androidx.compose.ui.text.Placeholder(1.5.em, 1.em, PlaceholderVerticalAlign.Center), it)
    },
    text: PilotRichText? = null,
    content: PilotRichText? = null,
) {
    val richText = richText ?: text ?: content ?: return
    val inline = richText.contents.mapIndexedNotNull { index, content ->
        (content as? PilotRichText.Content.Image)?.let { "image$index" to inlineContent(it) }
    }.toMap()
    Text(
        richText.toAnnotatedString(), modifier, color, fontSize = fontSize, fontStyle = fontStyle,
        fontWeight = fontWeight, fontFamily = fontFamily, letterSpacing = letterSpacing,
        textDecoration = textDecoration, textAlign = textAlign, lineHeight = lineHeight, overflow = overflow,
        softWrap = softWrap, maxLines = maxLines, minLines = minLines, inlineContent = inline,
        onTextLayout = onTextLayout, style = style,
    )
}

/** A drop-down showing the selected option; picking an item hands its index to the picker. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T, R> PilotPicker(
    pilotPicker: PilotPicker<T, R>,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    dropdownMenuItemColors: MenuItemColors = MenuDefaults.itemColors(),
    selectedItemContent: @Composable (T) -> Unit = { Text(it.toString()) },
    itemContent: @Composable (R) -> Unit = { Text(it.toString()) },
) {
    val selected by pilotPicker.selectedOption.collectAsState()
    val options by pilotPicker.options.collectAsState()
    ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = { if (enabled) onExpandedChange(it) }, modifier = modifier) {
        androidx.compose.foundation.layout.Box(Modifier.menuAnchor()) { selectedItemContent(selected) }
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { onExpandedChange(false) }) {
            options.forEachIndexed { index, option ->
                DropdownMenuItem(
                    text = { itemContent(option) },
                    onClick = {
                        pilotPicker.onSelect(index)
                        onExpandedChange(false)
                    },
                    colors = dropdownMenuItemColors,
                )
            }
        }
    }
}

/** A text field editing the model's text with its keyboard settings. */
@Composable
fun PilotTextField(
    textField: PilotTextField,
    modifier: Modifier = Modifier,
    colors: TextFieldColors = TextFieldDefaults.colors(),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    shape: Shape = TextFieldDefaults.shape,
    textStyle: TextStyle = LocalTextStyle.current,
    placeHolderTextStyle: TextStyle = textStyle,
    leading: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    singleLine: Boolean = true,
) {
    val text by textField.text.collectAsState()
    val placeholder by textField.placeholderText.collectAsState()
    val autoCorrect by textField.autoCorrect.collectAsState()
    val capitalization by textField.autoCapitalization.collectAsState()
    val keyboardType by textField.keyboardType.collectAsState()
    val returnKey by textField.returnKeyType.collectAsState()
    TextField(
        value = text,
        onValueChange = { textField.text.value = it },
        modifier = modifier,
        textStyle = textStyle,
        placeholder = { Text(placeholder, style = placeHolderTextStyle) },
        leadingIcon = leading,
        trailingIcon = trailing,
        keyboardOptions = KeyboardOptions(
            capitalization = when (capitalization) {
                PilotKeyboardAutoCapitalization.None -> KeyboardCapitalization.None
                PilotKeyboardAutoCapitalization.Characters -> KeyboardCapitalization.Characters
                PilotKeyboardAutoCapitalization.Words -> KeyboardCapitalization.Words
                PilotKeyboardAutoCapitalization.Sentences -> KeyboardCapitalization.Sentences
            },
            autoCorrectEnabled = autoCorrect,
            keyboardType = when (keyboardType) {
                PilotKeyboardType.Default -> KeyboardType.Text
                PilotKeyboardType.Email -> KeyboardType.Email
                PilotKeyboardType.Number -> KeyboardType.Number
                PilotKeyboardType.Phone -> KeyboardType.Phone
                PilotKeyboardType.Uri -> KeyboardType.Uri
                PilotKeyboardType.Password -> KeyboardType.Password
            },
            imeAction = when (returnKey) {
                PilotKeyboardReturnKeyType.Default -> ImeAction.Default
                PilotKeyboardReturnKeyType.Done -> ImeAction.Done
                PilotKeyboardReturnKeyType.Go -> ImeAction.Go
                PilotKeyboardReturnKeyType.Next -> ImeAction.Next
                PilotKeyboardReturnKeyType.Search -> ImeAction.Search
                PilotKeyboardReturnKeyType.Send -> ImeAction.Send
            },
        ),
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        shape = shape,
        colors = colors,
    )
}
