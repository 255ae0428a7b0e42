/*
 * Carries a width and a height in Dp, compared by value.
 */
package com.evtara.media.utils.ui

import androidx.compose.ui.unit.Dp

data class ScreenDimensions(
    val widthDp: Dp,
    val heightDp: Dp,
)
