/*
 * Shows a news dialog whose title, message, optional image, buttons and optional checkbox all come
 * from a NewsDialogViewModel. DialogView wraps everything in PilotLifecycleView and a Compose
 * Dialog, then fills AlertDialogContent with these pieces. Each button's DialogButtonStyle chooses
 * its layout, and through the two extension functions it also chooses the button and checkbox
 * colors. The checkbox shows the value collected from the content's state flow and reports each
 * toggle through its action. A dismiss request, such as back or a tap outside, calls
 * model.dismiss().
 */
package com.evtara.media.news.android.ui.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.viewmodel.dialog.DialogButtonContent
import com.evtara.media.news.viewmodel.dialog.DialogButtonStyle
import com.evtara.media.news.viewmodel.dialog.DialogCheckboxContent
import com.evtara.media.news.viewmodel.dialog.NewsDialogViewModel
import com.dralanor.pilot.components.ui.PilotLifecycleView
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

@Composable
fun DialogView(model: NewsDialogViewModel, modifier: Modifier = Modifier) {
    PilotLifecycleView(model) {
        // usePlatformDefaultWidth is false, so the dialog's width comes only from dialogModifier:
        // at most 528dp, less the 16dp margins on narrow screens.
        Dialog(
            onDismissRequest = {
                model.dismiss()
            },
            properties = DialogProperties(
                usePlatformDefaultWidth = false,
            )
        ) {
            // Padding comes first, so the 16dp gap stays outside the outline. The clip uses the
            // same 8dp shape as the border, so a full-width image cannot draw past the rounded
            // corners.
            val dialogModifier = modifier
                .padding(horizontal = 16.dp)
                .widthIn(max = 528.dp)
                .border(
                    width = 1.dp,
                    color = NewsTheme.colors.borderButtonUnselected,
                    shape = RoundedCornerShape(8.dp)
                )
                .clip(RoundedCornerShape(8.dp))
            // Arguments are passed by position in this order: the button area, the modifier, the
            // image slot (null when the model has no image), the title, the message and the
            // container color.
            AlertDialogContent(
                {
                    Column(
                        Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Buttons that do not fit on one line wrap onto extra centered rows, 8dp
                        // apart. For example, three buttons at their 120dp minimum need 376dp with
                        // the two gaps, so they fit in the 528dp maximum but may wrap on a
                        // narrower screen.
                        FlowRow(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(
                                8.dp,
                                Alignment.CenterHorizontally
                            ),
                            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                        ) {
                            model.buttons.forEach {
                                DialogButton(it)
                            }
                        }
                        // The checkbox sits below the buttons and is drawn only when the model
                        // provides one.
                        model.checkbox?.let { NewsCheckbox(it) }
                    }
                },
                dialogModifier,
                model.image?.let { image ->
                    @Composable {
                        // The image is decorative, with no content description. It fills the
                        // dialog width, and its height scales to keep its proportions.
                        Image(
                            pilotImageResourcePainter(image),
                            contentDescription = null,
                            modifier = Modifier.fillMaxWidth(),
                            contentScale = ContentScale.FillWidth,
                        )
                    }
                },
                {
                    // The title slot is always passed but draws nothing when the title is null.
                    model.title?.let {
                        Text(
                            color = NewsTheme.colors.textPrimary,
                            text = it,
                            textAlign = TextAlign.Center,
                            style = NewsTheme.typography.headline4,
                        )
                    }
                },
                {
                    Text(
                        color = NewsTheme.colors.textPrimary,
                        text = model.message,
                        textAlign = TextAlign.Center,
                        style = NewsTheme.typography.body2,
                    )
                },
                NewsTheme.colors.backgroundPrimary,
            )
        }
    }
}

@Composable
private fun DialogButton(content: DialogButtonContent) {
    when (content.style) {
        // PRIMARY and SECONDARY share one layout and differ only in colors. The side padding drops
        // to 8dp while the top and bottom keep the defaults, and each button is at least 120dp
        // wide.
        DialogButtonStyle.PRIMARY, DialogButtonStyle.SECONDARY ->
            TextButton(
                onClick = content.action,
                shape = RoundedCornerShape(8.dp),
                colors = content.style.textButtonColors(),
                contentPadding = PaddingValues(
                    top = ButtonDefaults.ContentPadding.calculateTopPadding(),
                    start = 8.dp,
                    end = 8.dp,
                    bottom = ButtonDefaults.ContentPadding.calculateBottomPadding(),
                ),
                modifier = Modifier.widthIn(min = 120.dp),
            ) {
                Text(
                    text = content.title,
                    style = NewsTheme.typography.headline6,
                )
            }

        // The outlined variant keeps the default padding, has no minimum width and adds a 1dp
        // border.
        DialogButtonStyle.SECONDARY_OUTLINED ->
            OutlinedButton(
                onClick = content.action,
                shape = RoundedCornerShape(8.dp),
                colors = content.style.textButtonColors(),
                border = BorderStroke(1.dp, NewsTheme.colors.borderPrimary)
            ) {
                Text(
                    text = content.title,
                    style = NewsTheme.typography.headline6,
                )
            }
    }
}

@Composable
fun DialogButtonStyle.textButtonColors() =
    when (this) {
        // Only PRIMARY sets a container color. SECONDARY keeps the default container from
        // textButtonColors.
        DialogButtonStyle.PRIMARY -> ButtonDefaults.textButtonColors(
            containerColor = NewsTheme.colors.borderButtonSelected,
            contentColor = NewsTheme.colors.textOnTag,
        )

        DialogButtonStyle.SECONDARY -> ButtonDefaults.textButtonColors(
            contentColor = NewsTheme.colors.textPrimary,
        )

        DialogButtonStyle.SECONDARY_OUTLINED ->  ButtonDefaults.outlinedButtonColors(
            contentColor = NewsTheme.colors.textPrimary,
        )
    }

@Composable
fun NewsCheckbox(content: DialogCheckboxContent) {
    // isChecked is read as state, so the checkbox recomposes whenever the flow emits. Neither
    // click path writes to it here; the checkmark changes only when the action leads to a new
    // emitted value.
    val isChecked = content.isChecked.collectAsState()
    // The whole row is clickable and sends the inverse of the current value, so a click on an
    // unchecked row calls action(true). The zero padding keeps the box flush with the button edge.
    TextButton(
        onClick = { content.action(!isChecked.value) },
        shape = RoundedCornerShape(8.dp),
        colors = content.style.textButtonColors(),
        contentPadding = PaddingValues(0.dp),
    ) {
        // A tap on the box itself sends the Checkbox's own new value straight to the same action.
        Checkbox(
            checked = isChecked.value,
            onCheckedChange = content.action,
            colors = content.style.checkboxColors(),
        )
        Text(
            text = content.title,
            style = NewsTheme.typography.headline6,
        )
    }
}

@Composable
fun DialogButtonStyle.checkboxColors() =
    when (this) {
        // For PRIMARY, the checked and unchecked box both use the selected-border color. The other
        // styles use the primary text color for both.
        DialogButtonStyle.PRIMARY -> CheckboxDefaults.colors(
            checkedColor = NewsTheme.colors.borderButtonSelected,
            uncheckedColor = NewsTheme.colors.borderButtonSelected,
        )

        DialogButtonStyle.SECONDARY, DialogButtonStyle.SECONDARY_OUTLINED -> CheckboxDefaults.colors(
            checkedColor = NewsTheme.colors.textPrimary,
            uncheckedColor = NewsTheme.colors.textPrimary,
        )
    }
