/*
 * Builds the developer debug panel screen and a set of small composables that draw trikot
 * declarative view models in a shared look. DebugPanelView observes the panel view model once and
 * passes that state to a fixed sequence of lazy-list items, each of which draws one control. Most
 * of the Debug* wrappers observe their own view model and draw nothing while it reports hidden.
 * Buttons, text and switch labels all get their size from debugTextStyle, and DebugWhiteBox gives
 * grouped content a raised white card.
 */
package ca.zenvazo.news.view.main.debugpanel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.SwitchColors
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.zenvazo.news.R
import ca.zenvazo.news.declarative.TextPicker
import ca.zenvazo.news.preview.NewsPreview

import com.evtara.media.news.sdk.viewmodel.debugpanel.DebugPanelViewModel
import com.evtara.media.news.sdk.viewmodel.declarative.NewsVMDPickerViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDToggleViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDSwitch
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDTextField
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

@Composable
fun DebugPanelView(debugPanelViewModel: DebugPanelViewModel) {
    // observeAsState turns the view model into Compose State, so the list recomposes when the
    // panel changes. Every item receives the State object itself rather than a snapshot of its
    // value.
    val state = debugPanelViewModel.observeAsState()
    // The 16dp content padding surrounds the whole list, while spacedBy puts 8dp between
    // neighbouring items only, with none before the first or after the last.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
            // Each control is its own lazy item, so only items on screen are composed. Their order
            // here is the order shown top to bottom.
            item {
                environmentsPickerLabelItem(state = state)
            }
            item {
                environmentPickerItem(state = state)
            }
            item {
                saveButtonItem(state = state)
            }
            item {
                optinItem(state = state)
            }
            item {
                appRatingItem(state = state)
            }
            item {
                whiteBoxItem(state = state)
            }
            item {
                deeplinkTitleItem(state = state)
            }
            item {
                deeplinkUrlFieldItem(state = state)
            }
            item {
                executeDeeplinkButtonItem(state = state)
            }
            item {
                ampUrlSuffixTitleItem(state = state)
            }
            item {
                ampUrlSuffixValueItem(state = state)
            }
            item {
                smartIdItem(state = state)
            }
            item {
                webViewTitleItem(state = state)
            }
            item {
                webViewUrlItem(state = state)
            }
            item {
                openWebViewButtonItem(state = state)
            }
            item {
                forceCrashButtonItem(state = state)
            }
            item {
                jasperVersionItem(state = state)
            }
            item {
                topicalCardMockDataFieldItem(state = state)
            }
            item {
                saveTopicalCardMockDataButtonItem(state = state)
            }
            item {
                resetTopicalCardButtonItem(state = state)
            }
            item {
                resetBreakingNewsItem(state = state)
            }
            item {
                topicalCardMockItem(state = state)
            }
            item {
                breakingNewsMockItem(state = state)
            }
            item {
                liveBreakingNewsMockItem(state = state)
            }
            item {
                interstitialAdsItem(state = state)
            }
            item {
                goToTopToggleItem(state = state)
            }
    }
}

/**
 * A button centered in a full-width row, displays [VMDButtonViewModel] if it is not hidden.
 */
@Composable
fun DebugLargeButtonView(viewModel: VMDButtonViewModel<VMDTextContent>, modifier: Modifier = Modifier) {
    val state = viewModel.observeAsState()
    // When the view model is hidden, the whole row is skipped and not just the button, so a hidden
    // button leaves no empty full-width row in the list.
    if (!state.value.isHidden) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
            // The caller's modifier is applied to the button, not the row. The row always fills
            // the width and centres the button horizontally.
            DebugButtonView(viewModel = viewModel, modifier = modifier)
        }
    }
}

/**
 * Draws a NewsVMDPickerViewModel of any non-null item type through TextPicker, passing it the
 * current state value. Nothing is drawn while the picker reports hidden.
 */
@Composable
fun <T : Any> DebugTextPickerView(
    viewModel: NewsVMDPickerViewModel<T>,
    modifier: Modifier = Modifier
) {
    val state = viewModel.observeAsState()
    if (!state.value.isHidden) {
        TextPicker(
            modifier,
            state.value
        )
    }
}

/**
 * The view of a VMDTextFieldViewModel if it is not hidden.
 */
@Composable
fun DebugTextFieldView(
    viewModel: VMDTextFieldViewModel,
    modifier: Modifier = Modifier,
    singleLine: Boolean = true
) {
    val state = viewModel.observeAsState()
    if (!state.value.isHidden) {
        // singleLine defaults to true, so a field stays on one line unless the caller asks for
        // multi-line input.
        VMDTextField(
            viewModel = state.value,
            modifier = modifier,
            singleLine = singleLine,
        )
    }
}

/**
 * The view of a VMDToggleViewModel<VMDTextContent> with a label if it is not hidden.
 */
@Composable
fun DebugSwitchView(
    viewModel: VMDToggleViewModel<VMDTextContent>,
) {

    // Unlike the other wrappers, this reads isHidden straight from the view model instead of going
    // through observeAsState. Returning early emits no switch at all.
    if (viewModel.isHidden) return

    // Only the label is tinted, with the accent colour. The content lambda receives the text view
    // model that VMDSwitch hands it and draws it with the shared debug text style.
    VMDSwitch(
        viewModel = viewModel,
        switchColors = debugSwitchColors(),
        content = {
            val accentColor: Color = colorResource(id = R.color.colorAccent)
            val textStyle = debugTextStyle(color = accentColor)

            VMDText(viewModel = it, style = textStyle)
        }
    )


}

/**
 * The default colour is resolved from colorForeground through colorResource when composed, so
 * callers can override the colour per use while keeping the shared size.
 */
@Composable
fun DebugTextView(viewModel: VMDTextViewModel, modifier: Modifier = Modifier, color: Color = colorResource(id = R.color.colorForeground)) {
    val state = viewModel.observeAsState()
    if (!state.value.isHidden) {
        VMDText(
            viewModel = state.value,
            modifier = modifier,
            style = debugTextStyle(color = color)
        )
    }
}

@Composable
fun DebugButtonView(viewModel: VMDButtonViewModel<VMDTextContent>, modifier: Modifier = Modifier) {
    val state = viewModel.observeAsState()
    if (!state.value.isHidden) {
        // background is chained after the caller's modifier, so any padding or size the caller
        // passes ends up outside the coloured area. The colour is colorBrand when the button is
        // enabled and colorLightGray when it is disabled.
        VMDButton(
            viewModel = state.value,
            modifier = modifier.background(
                color = colorResource(
                    id = if(state.value.isEnabled) {
                        R.color.colorBrand
                    } else {
                        R.color.colorLightGray
                    }
                )
            )
        ) {
            // The text colour follows the same enabled flag as the background: white on the brand
            // colour and black on light gray, so the label keeps its contrast in both states.
            val textColor = colorResource(id = if(state.value.isEnabled) {
                R.color.colorWhite
            } else {
                R.color.colorBlack
            })
            val style = debugTextStyle(color = textColor)
            // it is the VMDTextContent of the button. The 14dp padding sits inside the coloured
            // background, so it sets the button's visible size around the label.
            Text(text = it.text, modifier = Modifier.padding(14.dp), style = style)
        }
    }
}

@Composable
fun DebugWhiteBox(
    content: @Composable ColumnScope.() -> Unit
) {
    // A white card with 5dp rounded corners and a 4dp elevation shadow, used to visually group
    // related debug controls.
    Surface(
        shape = RoundedCornerShape(5.dp),
        color = colorResource(id = R.color.colorWhite),
        elevation = 4.dp
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // SpaceBetween spreads the children over any extra height in the column. Because
            // content runs in ColumnScope, callers can use column-specific modifiers on their
            // children.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                content()
            }
        }
    }
}

@Composable
fun debugSwitchColors(): SwitchColors {
    val color = colorResource(id = R.color.colorBrand)
    // Only the checked thumb and track take the brand colour. The unchecked colours keep the
    // Material SwitchDefaults values.
    val switchColors = androidx.compose.material.SwitchDefaults.colors(
        checkedThumbColor = color,
        checkedTrackColor = color
    )
    return switchColors
}

@Composable
fun debugTextStyle(color: Color): TextStyle {
    // The single text style for the panel: 17sp with a normal font style. Only the colour varies
    // between callers.
    return TextStyle(color = color, fontSize = 17.sp, fontStyle = FontStyle.Normal)
}

@Preview
@Composable
fun DebugPanelViewPreview() {
    NewsPreview {
        // The preview shows the panel with the app's own debug panel view model.
        DebugPanelView(debugPanelViewModel = ca.zenvazo.news.NewsApp.instance.serviceLocator.viewModelFactory.debugPanelViewModel())
    }
}
