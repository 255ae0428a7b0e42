package com.taldafen.compose.grid

import androidx.compose.ui.Alignment

/** What a grid item's modifiers tell the grid: its alignment in its cell and its span in columns. */
internal class GridParentData(
    var alignment: Alignment? = null,
    var span: (() -> Int)? = null,
)
