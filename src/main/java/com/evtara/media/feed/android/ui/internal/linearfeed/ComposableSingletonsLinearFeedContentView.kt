package com.evtara.media.feed.android.ui.internal.linearfeed

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// placeholder content for a lazy grid item
internal val loadingItemLambda: @Composable LazyGridItemScope.() -> Unit = {
    LoadingIndicator(modifier = Modifier.size(100.dp))
}
