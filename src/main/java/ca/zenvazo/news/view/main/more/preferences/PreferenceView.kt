/*
 * Builds the preferences screen in Jetpack Compose from one PreferenceViewModel, turning each of
 * its child view models into a row. The button and switch rows call observeAsState on their view
 * model, so they recompose when it publishes new state, and they emit nothing while that state's
 * isHidden is true. PreferenceView stacks the rows in a top-aligned column and places a version
 * label in the bottom-end corner of the same outer Box. The picker row keeps its open/closed flag
 * locally, while item selection is passed to the picker view model through the dropdown
 * components. Every text row draws through PreferenceTextView for a shared 17sp normal style.
 */
package ca.zenvazo.news.view.main.more.preferences

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.zenvazo.news.R
import ca.zenvazo.news.preview.NewsPreview

import com.evtara.media.news.sdk.viewmodel.preference.PreferenceViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDPickerViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDToggleViewModel
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDContentPickerItemViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDDropDownMenu
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDDropDownMenuItem
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDSwitch
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

@Composable
fun PreferenceView(preferenceViewModel: PreferenceViewModel) {
    Box(
        Modifier
            .fillMaxSize()
            .padding(horizontal = 14.dp)
            .padding(vertical = 9.dp),
        Alignment.TopStart
    ) {
        // The state is read inside the click lambda when a click happens, not when the row is
        // composed, so a tap always invokes the actionBlock of the latest published state.
        val versionButtonState = preferenceViewModel.appVersionButton.observeAsState()
        Box(
            Modifier
                .align(Alignment.BottomEnd)
                .clearAndSetSemantics {
                    // clearAndSetSemantics drops the child Text's own semantics and exposes one
                    // node whose description is the same text that is shown, so accessibility
                    // services read the version as a single item.
                    contentDescription = versionButtonState.value.content.text
                },
            Alignment.TopStart
        ) {
            // Unlike the other buttons, isHidden is not checked here, so the version label is
            // shown for every state; indication = null means a tap shows no ripple.
            PreferenceTextView(
                text = versionButtonState.value.content.text,
                modifier = Modifier.clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                    onClick = { versionButtonState.value.actionBlock.invoke() }
                ),
                color = colorResource(R.color.preference_version_text)
            )
        }
        // In a Box, later children draw above earlier ones, so where the column overlaps the
        // bottom-end version label, the column is drawn on top.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The call order here is the on-screen order of the rows from top to bottom.
            PreferenceButtonView(preferenceViewModel.authenticationButton,)
            PreferenceSwitchView(preferenceViewModel.videoWifiOnlyToggle)
            PreferenceSwitchView(preferenceViewModel.notificationToggle)
            PreferenceImageButtonView(preferenceViewModel.localNotificationButton)
            // Label, shown value and picker are three separate view models; this row shows
            // whatever text valueViewModel holds, so the value only changes on screen once that
            // view model updates after a pick.
            PreferencePickerView(
                preferenceViewModel.appearancePickerLabel,
                preferenceViewModel.appearancePickerValue,
                preferenceViewModel.appearancePicker
            )
            PreferenceButtonView(preferenceViewModel.faqButton)
            PreferenceButtonView(preferenceViewModel.shareAppButton)
            PreferenceButtonView(preferenceViewModel.rateAppButton)
        }
    }
}

@Composable
fun PreferencePickerView(
    labelViewModel: VMDTextViewModel,
    valueViewModel: VMDTextViewModel,
    pickerViewModel: VMDPickerViewModel<VMDContentPickerItemViewModelImpl<VMDTextContent>>
) {
    // remember keeps the flag across recompositions of this row, but it resets to closed if the
    // row leaves composition.
    var expanded by remember { mutableStateOf(false) }

    Row(
        Modifier
            .fillMaxWidth()
            .clickable(role = Role.DropdownList) {
                // The click target is the whole row, including the label, not just the value text.
                expanded = true
            }
            .padding(vertical = 9.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        VMDText(
            labelViewModel,
            color = colorResource(id = R.color.colorForeground),
            fontSize = 17.sp,
            fontStyle = FontStyle.Normal
        )
        Box(contentAlignment = Alignment.TopStart) {
            VMDText(
                valueViewModel,
                color = colorResource(id = R.color.preference_appearance_value),
                fontSize = 17.sp,
                fontStyle = FontStyle.Normal
            )
            // Both dismissal and picking an item set expanded back to false, so the menu closes
            // either way; the choice itself reaches pickerViewModel through the index passed to
            // VMDDropDownMenuItem.
            VMDDropDownMenu(
                pickerViewModel,
                expanded = expanded,
                onDismissRequest = { expanded = false },
                content = { childViewModel, index ->
                    VMDDropDownMenuItem(
                        pickerViewModel = pickerViewModel,
                        childViewModel = childViewModel,
                        index = index,
                        onClick = { expanded = false }
                    ) { item ->
                        Text(text = item.text)
                    }
                }
            )

        }
    }
}

/**
 * When the state is hidden, nothing is emitted, so the row takes no space; fillMaxWidth is
 * appended to the caller's modifier rather than replacing it.
 */
@Composable
fun PreferenceButtonView(buttonViewModel: VMDButtonViewModel<VMDTextContent>, modifier: Modifier = Modifier) {
    val enableVideoButtonState = buttonViewModel.observeAsState()
    if (!enableVideoButtonState.value.isHidden)
        VMDButton(modifier = modifier.fillMaxWidth(), viewModel = enableVideoButtonState.value) { content ->
            PreferenceTextView(text = content.text)
        }
}

/**
 * Same as PreferenceButtonView, but the content is a text-image pair, and only its text is drawn
 * here.
 */
@Composable
fun PreferenceImageButtonView(imageButtonViewModel: VMDButtonViewModel<VMDTextImagePairContent>, modifier: Modifier = Modifier) {
    val enableVideoButtonState = imageButtonViewModel.observeAsState()
    if (!enableVideoButtonState.value.isHidden)
        VMDButton(modifier = modifier.fillMaxWidth(), viewModel = enableVideoButtonState.value) { content ->
            PreferenceTextView(text = content.text)
        }
}

/**
 * The switch takes no caller modifier; its full width and 14dp vertical padding are fixed here.
 */
@Composable
fun PreferenceSwitchView(switchViewModel: VMDToggleViewModel<VMDTextContent>) {
    val enableVideoSwitchState = switchViewModel.observeAsState()
    if (!enableVideoSwitchState.value.isHidden)
        VMDSwitch(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 14.dp),
            viewModel = enableVideoSwitchState.value,
            label = { content -> PreferenceTextView(text = content.text) }
        )
}

@Composable
fun PreferenceTextView(text: String, modifier: Modifier = Modifier, color: Color = colorResource(id = R.color.colorForeground)) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 17.sp,
        fontStyle = FontStyle.Normal,
    )
}

@Preview(showSystemUi = true)
@Composable
fun PreferenceViewPreview() {
    NewsPreview {

    }
}
