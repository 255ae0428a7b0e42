/*
 * Holds a shared lazy-list item lambda that shows loadingIndicator at a fixed 100dp size; as a
 * top-level val it is created once.
 */
package com.evtara.media.news.android.ui.search

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val loadingIndicatorItem: @Composable LazyItemScope.() -> Unit = {
    loadingIndicator(Modifier.size(100.dp))
}
