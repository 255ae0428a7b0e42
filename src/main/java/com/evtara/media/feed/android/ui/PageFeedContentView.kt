package com.evtara.media.feed.android.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.ads.BMAdContainer
import com.evtara.media.feed.viewmodel.content.PageFeedContent
import kotlinx.coroutines.flow.StateFlow

/**
 * Renders the page feed from a [StateFlow] of [PageFeedContent], owning the state collection.
 * The optional [layoutManager] lambda is passed through to the underlying content with
 * [LazyListScope] as its receiver.
 */
@Composable
fun PageFeedContentView(
    stateFlow: StateFlow<PageFeedContent>,
    mapView: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    scrollState: ScrollState,
    layoutManager: (LazyListScope.() -> Unit)? = null,
) {
    // A StateFlow always has a current value, so the first frame uses it directly, and each later
    // emission recomposes.
    val content by stateFlow.collectAsState()

    // Fully qualified because the internal composable has the same simple name. An unqualified
    // call would resolve to this function and recurse.
    com.evtara.media.feed.android.ui.internal.pagefeed.PageFeedContentView(
        content,
        mapView,
        modifier,
        contentPadding,
        scrollState,
        layoutManager
    )
}
