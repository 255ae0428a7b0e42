/*
 * Renders a single-line search input for a SearchTextField model. The input has a tinted search
 * icon on the left and, on the right, a clear button that appears only while the model's
 * clearButton state holds a button. Any keyboard action hides the software keyboard. Untyped state
 * values are cast to PilotButton and PilotLocalImageContent each time they are read.
 */
package com.evtara.media.news.android.ui.shared.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.viewmodel.search.SearchTextField
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.ui.material3.PilotTextField
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

@Composable
fun NewsSearchTextField(
    field: SearchTextField,
    modifier: Modifier = Modifier
) {
    // Read during composition because a CompositionLocal is only reachable inside a composable; it
    // can be null, so hideKeyboard accepts a nullable controller.
    val keyboardController = LocalSoftwareKeyboardController.current

    // The container is transparent and the indicator uses the same border colour whether or not
    // the field is focused, so focus does not change how the field looks.
    PilotTextField(
        textField = field.textField,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            focusedIndicatorColor = NewsTheme.colors.borderPrimary,
            unfocusedIndicatorColor = NewsTheme.colors.borderPrimary,
        ),
        keyboardActions = KeyboardActions(
            onAny = { hideKeyboard(keyboardController, this) }
        ),
        shape = RoundedCornerShape(16.dp),
        textStyle = NewsTheme.typography.body2.copy(color = NewsTheme.colors.textSecondary),
        placeHolderTextStyle = NewsTheme.typography.body2.copy(
            color = NewsTheme.colors.textSecondary.copy(
                alpha = 0.8f
            )
        ),
        modifier = modifier,
        leading = { renderSearchIcon(field) },
        trailing = { renderTrailingAction(field) },
        singleLine = true,
    )
}

@Composable
private fun renderSearchIcon(textField: SearchTextField) {
    // The tint uses 80% alpha, the same alpha as the placeholder text, so the icon and the hint
    // text match.
    Image(
        painter = pilotImageResourcePainter(textField.searchIcon.imageResource),
        contentDescription = textField.searchIcon.contentDescription,
        colorFilter = ColorFilter.tint(NewsTheme.colors.imageNavIcon.copy(alpha = 0.8f)),
    )
}

@Composable
private fun renderTrailingAction(textField: SearchTextField) {
    // collectAsState recomposes this slot on every emission; when the value is null, the let block
    // is skipped and the trailing slot stays empty.
    textField.clearButton.collectAsState().unwrapClearButton()?.let { clearButton ->
        IconButton(
            onClick = clearButton.action,
            content = {
                clearButton.renderClearButtonIcon()
            },
        )
    }
}

/**
 * With a null controller this does nothing.
 */
private fun hideKeyboard(
    controller: SoftwareKeyboardController?,
    scope: KeyboardActionScope,
) {
    controller?.hide()
}

/**
 * A non-null value that is not a PilotButton throws ClassCastException on read; null passes
 * through as "no button".
 */
@Suppress("UNCHECKED_CAST")
private fun androidx.compose.runtime.State<Any?>.unwrapClearButton() = value as PilotButton<*>?

@Composable
private fun PilotButton<*>.renderClearButtonIcon() {
    // The content state is collected separately, so the icon updates when the button's image
    // changes even if the button itself does not.
    content.collectAsState().unwrapImageContent().let { button ->
        Icon(
            painter = pilotImageResourcePainter(button.imageResource),
            contentDescription = button.contentDescription,
            tint = NewsTheme.colors.imageNavIcon.copy(alpha = 0.8f)
        )
    }
}

/**
 * The target type is non-null, so a null content value throws instead of rendering no icon.
 */
@Suppress("UNCHECKED_CAST")
private fun androidx.compose.runtime.State<Any?>.unwrapImageContent() = value as PilotLocalImageContent
