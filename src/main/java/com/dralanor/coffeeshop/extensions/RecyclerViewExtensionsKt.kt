/*
 * RecyclerView helpers for dividers, change animations, scrolling and walking the items currently
 * on screen. Each helper acts only through the view's current adapter, layout manager or item
 * animator. Helpers that need a specific type do nothing when that type doesn't match.
 */
package com.dralanor.coffeeshop.extensions

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

fun RecyclerView.removeAllItemDecorators() {
    // Always removing index 0 avoids index shifts and empties the list whatever its size.
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}

fun RecyclerView.addSimpleDrawableDivider(@DrawableRes drawableResId: Int, orientation: Int = DividerItemDecoration.VERTICAL) {
    DividerItemDecoration(context, orientation).apply {
        // When the drawable resolves to null, the decoration keeps its default divider.
        this@addSimpleDrawableDivider.resDrawable(drawableResId)
                ?.let { drawable ->
                    setDrawable(drawable)
                }
    }.let { dividerItemDecoration ->
        addItemDecoration(dividerItemDecoration)
    }
}

fun RecyclerView.setSupportsChangeAnimation(value: Boolean) {
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = value
}

/**
 * Returns false for a null animator or one that isn't a SimpleItemAnimator.
 */
fun RecyclerView.getSupportsChangeAnimation(): Boolean =
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations ?: false

fun RecyclerView.resetScrollPosition() {
    scrollToPosition(0)
}

fun RecyclerView.smoothScrollToPositionSnapToEnd(position: Int) {
    // SNAP_TO_END lines the target item's bottom up with the list's bottom edge. Nothing scrolls
    // when no layout manager is set.
    object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int =
                SNAP_TO_END
    }.apply {
        targetPosition = position
    }.let { scroller ->
        layoutManager?.startSmoothScroll(scroller)
    }
}

fun <T> RecyclerView.forEachVisibleItem(action: (T) -> Unit) {
    multiLet(adapter as? ListAdapter<T, RecyclerView.ViewHolder>, layoutManager as? LinearLayoutManager) { adapter, layoutManager ->
        val start = layoutManager.findFirstVisibleItemPosition()
        // With nothing visible, both positions are -1, so the range -1..-1 is dropped by the
        // filter below.
        val end = layoutManager.findLastVisibleItemPosition()

        (start..end).filterNot { index ->
            index < 0
        }.forEach { index ->
            val item = adapter.currentList[index]
            // Null items in the current list are skipped rather than passed to action.
            item?.let {
                action.invoke(it)
            }
        }
    }
}
