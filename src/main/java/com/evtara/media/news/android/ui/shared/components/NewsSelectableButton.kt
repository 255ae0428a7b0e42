/*
 * Renders pill-shaped selectable buttons whose look and state come from observable button data.
 * NewsRadioButtonGroup lays the buttons out in a row marked as one selectable group. It passes
 * each button, with its index, to a caller-supplied slot, such as NewsSelectableButton.
 * NewsSelectableButton reads the button's content and enabled flows and recomposes when either
 * emits. Its colors follow the selected flag, and each tap hands the button's action to the
 * debouncer.
 */
package com.evtara.media.news.android.ui.shared.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.extensions.contentDescription
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.Debouncer
import com.evtara.media.news.android.ui.shared.rememberDebouncer
import com.evtara.media.news.viewmodel.components.content.NewsSelectedTextContent
import com.dralanor.pilot.components.PilotButton

@Composable
fun NewsRadioButtonGroup(
    list: List<PilotButton<NewsSelectedTextContent>>,
    modifier: Modifier = Modifier,
    horizontal: Arrangement.Horizontal = Arrangement.spacedBy(
        space = 8.dp,
        alignment = Alignment.CenterHorizontally,
    ),
    vertical: Alignment.Vertical = Alignment.CenterVertically,
    content: @Composable RowScope.(index: Int, button: PilotButton<NewsSelectedTextContent>) -> Unit,
) {
    // height(IntrinsicSize.Max) sizes the row to its tallest child's maximum intrinsic height, so
    // children that fill the height line up. selectableGroup tells accessibility services that the
    // children form one set of choices.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .selectableGroup(),
        horizontalArrangement = horizontal,
        verticalAlignment = vertical,
    ) {
        // Buttons appear in list order, and an empty list yields an empty row. The slot alone
        // decides what each entry draws.
        list.forEachIndexed { index, button -> content(index, button) }
    }
}

@Composable
fun NewsSelectableButton(
    button: PilotButton<NewsSelectedTextContent>,
    modifier: Modifier = Modifier,
    debouncer: Debouncer = rememberDebouncer(),
) {
    // collectAsState without an initial value works only on a StateFlow, so the first frame uses
    // the flow's current value and each later emission triggers recomposition.
    val uiContent by button.content.collectAsState()
    val enabledContent by button.isEnabled.collectAsState()

    val isSelected = uiContent.isSelected
    val checkEnabled = enabledContent

    // clip comes before selectable so the ripple stays inside the circle rather than the
    // rectangle. onClick cannot fire while checkEnabled is false, and Role.Tab makes screen
    // readers announce the button as a tab.
    Surface(
        modifier = modifier
            .clip(shape = CircleShape)
            .selectable(
                selected = isSelected,
                enabled = checkEnabled,
                role = Role.Tab,
                onClick = { debouncer.processEvent(button.action) },
            ),
        shape = CircleShape,
        color = if (uiContent.isSelected) NewsTheme.colors.backgroundTag else NewsTheme.colors.backgroundDataAndHighlight,
        border = BorderStroke(
            width = 1.dp,
            color = if (uiContent.isSelected) NewsTheme.colors.borderButtonSelected else NewsTheme.colors.borderButtonUnselected,
        ),
    ) {
        // defaultMinSize keeps even a short label at least the Material button minimum size, and
        // the padding adds space around the label inside it.
        Row(
            modifier = Modifier
                .defaultMinSize(
                    minWidth = ButtonDefaults.MinWidth,
                    minHeight = ButtonDefaults.MinHeight,
                )
                .padding(
                    horizontal = 12.dp,
                    vertical = 8.dp,
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The text color switches with the selection flag, pairing with the background color
            // chosen above.
            Text(
                text = uiContent.text,
                modifier = Modifier
                    .contentDescription(uiContent.contentDescription)
                    .align(Alignment.CenterVertically),
                textAlign = TextAlign.Center,
                style = NewsTheme.typography.button,
                color = if (uiContent.isSelected) NewsTheme.colors.textTagAndDuration else NewsTheme.colors.textPrimary,
            )
        }
    }
}
