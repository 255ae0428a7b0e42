/*
 * Draws a 48dp font-size button whose click flips a remembered expanded flag, and that flag
 * decides whether a dropdown of the view model's font-size picker items is shown. The flag is one
 * MutableState<Boolean>, created in ArticleFontSizeButton and passed down to the click handler,
 * the menu's dismiss callback and a custom accessibility action, and each of them inverts it. Each
 * menu entry goes through nested helpers: the picker item wrapper, then a layer that provides the
 * density again, then a row with the label and a square check-mark slot. The check mark appears
 * when the entry's index equals the picker's selectedIndex.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtara.media.articles.android.R
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.main.AcNavigationBarViewModel
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDContentPickerItemViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDDropDownMenu
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDDropDownMenuItem
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

@Composable
fun ArticleFontSizeButton(model: AcNavigationBarViewModel, modifier: Modifier = Modifier) {
    // Kept across recompositions; every write goes through setExpanded.
    val isExpanded = remember { mutableStateOf(false) }
    // Read outside the menu so this same Density can be provided again inside each menu entry in
    // renderFontSizeMenuItemContent.
    val density = LocalDensity.current

    // The whole 48dp box is the tap target, and Role.Button makes accessibility services announce
    // it as a button.
    Box(
        modifier = modifier.size(48.dp).clickable(role = Role.Button, onClick = { onFontSizeButtonClick(isExpanded) }),
        contentAlignment = Alignment.TopStart,
    ) {
        // Tinted with the current content color, so the icon follows the color of its
        // surroundings.
        VMDImage(
            model.fontSizeImage,
            modifier = Modifier.align(Alignment.Center),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(LocalContentColor.current),
        )

        // The menu is open exactly while isExpanded holds true; its dismiss request and its custom
        // accessibility action both invert that flag.
        VMDDropDownMenu(
            viewModel = model.fontSizePicker,
            expanded = isExpanded.isExpanded(),
            onRequestDismiss = { onFontSizeMenuToggle(isExpanded) },
            modifier = Modifier
                .background(ArticleTheme.colors.secondaryBackground)
                .semantics(
                    mergeDescendants = false,
                ) { applyCustomActions(model = model, isExpanded = isExpanded, semantics = this) },
        ) { item, isSelected ->
            renderFontSizeMenuItem(
                model = model,
                density = density,
                rowScope = this,
                item = item,
                isSelected = isSelected,
            )
        }
    }
}

private fun MutableState<Boolean>.isExpanded() = value

private fun MutableState<Boolean>.setExpanded(newValue: Boolean) {
    value = newValue
}

/**
 * Inverts the flag: a closed menu opens and an open one closes, so repeated taps alternate.
 */
private fun onFontSizeButtonClick(isExpanded: MutableState<Boolean>) {
    isExpanded.setExpanded(isExpanded.isExpanded().not())
}

/**
 * Sets the custom actions to a single action labeled with closeFontSizeAccessibilityText, which
 * inverts the expanded flag.
 */
private fun applyCustomActions(model: AcNavigationBarViewModel, isExpanded: MutableState<Boolean>, semantics: SemanticsPropertyReceiver) {
    semantics.customActions = listOf(
        CustomAccessibilityAction(model.closeFontSizeAccessibilityText) {
            toggleFontSizeAction(isExpanded)
        },
    )
}

/**
 * The true result reports the action as handled to the accessibility framework.
 */
private fun toggleFontSizeAction(isExpanded: MutableState<Boolean>): Boolean {
    isExpanded.setExpanded(isExpanded.isExpanded().not())
    return true
}

/**
 * Runs when the menu asks to be dismissed and inverts the flag in the same way as a tap on the
 * button.
 */
private fun onFontSizeMenuToggle(isExpanded: MutableState<Boolean>) {
    isExpanded.setExpanded(isExpanded.isExpanded().not())
}

@Composable
private fun renderFontSizeMenuItem(
    model: AcNavigationBarViewModel,
    density: Density,
    rowScope: ColumnScope,
    item: VMDContentPickerItemViewModelImpl<VMDTextContent>,
    isSelected: Int,
) {
    // IntrinsicSize.Min makes the row as tall as its tallest child, so the fillMaxHeight check
    // slot takes the height of the text.
    with(rowScope) {
        VMDDropDownMenuItem(
            viewModel = model.fontSizePicker,
            item = item,
            isSelected = isSelected,
            modifier = Modifier.height(IntrinsicSize.Min),
        ) { item, isSelected ->
            renderFontSizeMenuItemContent(density = density, model = model, rowScope = this, item = item, isSelected = isSelected)
        }
    }
}

@Composable
private fun renderFontSizeMenuItemContent(
    density: Density,
    model: AcNavigationBarViewModel,
    rowScope: RowScope,
    item: VMDContentPickerItemViewModelImpl<VMDTextContent>,
    isSelected: Int,
) {
    // Wraps the row in the Density captured by ArticleFontSizeButton.
    CompositionLocalProvider(LocalDensity provides density) {
        renderFontSizeItemRow(rowScope = rowScope, item = item, isSelected = isSelected, model = model)
    }
}

@Composable
private fun renderFontSizeItemRow(
    rowScope: RowScope,
    item: VMDContentPickerItemViewModelImpl<VMDTextContent>,
    isSelected: Int,
    model: AcNavigationBarViewModel,
) {
    // The cast throws if an item's content is not a VMDTextContent; weight(1f) takes the free
    // width, so the check slot sits at the end.
    Text(
        text = (item.content as VMDTextContent).text,
        modifier = with(rowScope) { Modifier.weight(1f) },
        color = LocalContentColor.current,
        fontSize = 14.sp,
        style = ArticleTheme.typography.primary,
    )
    // fillMaxHeight plus aspectRatio(1f) makes a square as tall as the row minus 24dp of vertical
    // padding; the slot is laid out even when it stays empty, so every label gets the same width.
    Box(
        modifier = Modifier
            .padding(start = 12.dp, top = 12.dp, end = 0.dp, bottom = 12.dp)
            .fillMaxHeight()
            .aspectRatio(1f),
        contentAlignment = Alignment.TopStart,
    ) {
        // Check mark shown only next to the currently selected font size
        if (isSelected == model.fontSizePicker.selectedIndex) {
            // FillBounds stretches the drawable to the whole square, and
            // selectedFontSizeItemAccessibilityText is read out as its description.
            Image(
                painterResource(id = R.drawable.ac_ic_check),
                model.selectedFontSizeItemAccessibilityText,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
                colorFilter = ColorFilter.tint(LocalContentColor.current),
            )
        }
    }
}
