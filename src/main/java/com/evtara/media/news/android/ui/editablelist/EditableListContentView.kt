/*
 * Renders an editable list as a LazyColumn whose rows can be reordered by long-press dragging.
 * EditableListContentView sets up haptics, the reorder state and a channel, then buildListContent
 * emits a hidden placeholder item followed by one draggable item per row. A move callback reports
 * the move through onMove and then suspends until a new content value is composed, so the reorder
 * library waits for the list to show the move.
 */
package com.evtara.media.news.android.ui.editablelist

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evtara.media.news.viewmodel.editablelist.EditableListContent
import com.evtara.media.news.viewmodel.editablelist.EditableListRowContent
import kotlinx.coroutines.channels.Channel
import sh.calvin.reorderable.ReorderableCollectionItemScope
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState
import sh.calvin.reorderable.rememberReorderableLazyListState

@Composable
fun <T : EditableListRowContent> EditableListContentView(
    content: EditableListContent<T>,
    modifier: Modifier = Modifier,
    reorderEnabled: Boolean,
    onMove: (fromIndex: Int, toIndex: Int) -> Unit,
    listState: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(),
    rowContent: @Composable ReorderableCollectionItemScope.(index: Int, row: T) -> Unit,
) {
    val haptic = rememberReorderHapticFeedback()
    val overScrollJob = remember { Channel<Unit>() }
    // The library's lazy indices count the placeholder, so dragging from lazy index 3 to index 1
    // calls onMove(2, 0). The callback then suspends on receive until the LaunchedEffect below
    // sends a signal.
    val reorderableState = rememberReorderableLazyListState(listState) { from, to ->
        overScrollJob.tryReceive()
        onMove(from.index - 1, to.index - 1)
        haptic.performHapticFeedback(ReorderHapticFeedbackType.MOVE)
        overScrollJob.receive()
    }

    // Releases the pending move callback once the updated content arrives
    LaunchedEffect(content) { overScrollJob.trySend(Unit) }

    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(
            start = 0.dp,
            top = contentPadding.calculateTopPadding(),
            end = 0.dp,
            bottom = contentPadding.calculateBottomPadding(),
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        buildListContent(
            content = content,
            state = reorderableState,
            reorderEnabled = reorderEnabled,
            hapticFeedback = haptic,
            rowContent = rowContent,
        )
    }
}

private fun <T : EditableListRowContent> LazyListScope.buildListContent(
    content: EditableListContent<T>,
    state: ReorderableLazyListState,
    reorderEnabled: Boolean,
    hapticFeedback: ReorderHapticFeedback,
    rowContent: @Composable ReorderableCollectionItemScope.(index: Int, row: T) -> Unit,
) {
    // Non-draggable placeholder first item; the indices passed to onMove are offset by one to skip it.
    item {
        ReorderableItem(
            state = state,
            key = "dummy",
            enabled = false,
            modifier = Modifier
                .fillMaxWidth()
                .height(Dp.Hairline),
        ) {}
    }

    val rows = content.rows
    // Each row id is used as both the lazy key and the reorder key, so ids must be unique and must
    // not equal the placeholder key.
    items(
        count = rows.size,
        key = { rows[it].id },
        contentType = { null },
    ) { index ->
        val row = rows[index]
        // Dragging is possible only when the whole list allows reordering and this row is marked
        // reorderable.
        ReorderableItem(
            state = state,
            key = row.id,
            enabled = reorderEnabled && row.isReorderable,
        ) { isDragging ->
            val elevation = if (isDragging) 4.dp else 0.dp
            // Raising the dragged row's z-index draws it above its neighbours while it moves.
            val zIndexModifier = if (isDragging) Modifier.zIndex(1f) else Modifier
            Surface(
                modifier = zIndexModifier.longPressDraggableHandle(
                    enabled = reorderEnabled && row.isReorderable,
                    onDragStarted = { hapticFeedback.performHapticFeedback(ReorderHapticFeedbackType.START) },
                    onDragStopped = { hapticFeedback.performHapticFeedback(ReorderHapticFeedbackType.END) },
                ),
                shadowElevation = elevation,
                tonalElevation = 0.dp,
            ) {
                // The index is the row's position in content.rows, not the lazy list index.
                rowContent(index, row)
            }
        }
    }
}
