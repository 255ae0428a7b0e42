/*
 * Draws one bottom-bar tab as a 36 dp Lottie toggle button, tinting its animation with a theme
 * colour picked by whether the button is selected. The selection comes from the button's own flow,
 * so the tint follows it without caller input.
 */
package com.evtara.media.news.android.ui.tabbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.components.LottieToggleButton
import com.evtara.media.news.viewmodel.lottie.LottieToggleButton

/**
 * Represents an item inside the [BottomAppBar]
 */
@Composable
fun BottomAppBarItemView(
    button: LottieToggleButton,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues()
) {

    // Collecting the selection flow as state makes each change recompose this item and rebuild the
    // colour filter.
    val isSelected = button.isSelected.collectAsState()

    LottieToggleButton(
        button = button,
        modifier = modifier,
        padding = values,
        height = 36.dp,
        dynamicProperties = rememberLottieDynamicProperties(
            rememberLottieDynamicProperty(
                property = LottieProperty.COLOR_FILTER,
                value = SimpleColorFilter(
                    if (isSelected.value) {
                        // Selected tabs use the selected colour and others the plain icon colour,
                        // converted to ARGB ints; the "**" key path applies the filter to every
                        // layer.
                        NewsTheme.colors.imageBottomNavSelected.toArgb()
                    } else {
                        NewsTheme.colors.imageBottomNavIcon.toArgb()
                    }
                ),
                keyPath = arrayOf("**")
            )
        )
    )
}
