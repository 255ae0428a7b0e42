// Stand-in for the toolkit's compose modifier and state extensions: written from its callers in this project.
package com.dralanor.compose.utils.extensions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier

/** Clickable when there is an action, unchanged otherwise. */
fun Modifier.clickable(action: (() -> Unit)?): Modifier = if (action == null) this else clickable(onClick = action)

/** Whether the list has left its top. */
val LazyListState.isScrolled: Boolean
    get() = firstVisibleItemIndex > 0 || firstVisibleItemScrollOffset > 0
