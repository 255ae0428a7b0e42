/*
 * Holds one stored lazy-list item block that draws LoadingIndicator with fillMaxSize, so every
 * caller shares the same lambda instance.
 */
package com.evtara.media.feed.android.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object FillMaxSizeItemLambda {
    val renderFillMaxSizeItem: @Composable LazyItemScope.() -> Unit = {
        LoadingIndicator(Modifier.fillMaxSize())
    }
}
