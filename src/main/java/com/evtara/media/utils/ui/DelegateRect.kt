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
    companion object {
        /**
         * All edges 0.dp; data-class equality makes it equal to DelegateRect().
         */
        val Zero = DelegateRect()
    }
}
