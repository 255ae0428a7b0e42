package com.taldafen.compose.grid

import androidx.compose.ui.unit.Dp

/** How a grid splits its width into columns. */
sealed class SimpleGridCells {
    /** A fixed number of columns. */
    data class Fixed(val count: Int) : SimpleGridCells()

    /** As many columns as fit, each at least [minSize] wide. */
    data class Adaptive(val minSize: Dp) : SimpleGridCells()
}
