package com.evtara.media.utils.ui

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Immutable
data class DelegateRect(
    val left: Dp = 0.dp,
    val top: Dp = 0.dp,
    val right: Dp = 0.dp,
    val bottom: Dp = 0.dp
) {
    /** The same extra on the top and bottom, and on the left and right. */
    constructor(vertical: Dp, horizontal: Dp) : this(horizontal, vertical, horizontal, vertical)

    companion object {
        /**
         * All edges 0.dp; data-class equality makes it equal to DelegateRect().
         */
        val Zero = DelegateRect()
    }
}
