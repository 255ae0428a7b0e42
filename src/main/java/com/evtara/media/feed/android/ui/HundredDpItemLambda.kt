/*
 * Holds one stored lazy-list item block that draws LoadingIndicator in a fixed 100 dp square,
 * shared by every caller as one lambda instance.
 */
package com.evtara.media.feed.android.ui

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object HundredDpItemLambda {
    val renderHundredDpItem: @Composable LazyItemScope.() -> Unit = {
        LoadingIndicator(Modifier.size(100.dp))
    }
}
