package ca.zenvazo.news.util.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Shows the page at the position at once, without the scrolling animation.
 */
fun ViewPager2.setDefaultPosition(position: Int) {
    setCurrentItem(position, false)
}

/**
 * Makes a swipe start a page change only after four times the usual distance, so scrolling inside a
 * web page rarely turns the page.
 */
fun ViewPager2.reduceDragSensitivity() {
    val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView").apply { isAccessible = true }
    val recyclerView = recyclerViewField.get(this) as RecyclerView
    val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop").apply { isAccessible = true }
    touchSlopField.set(recyclerView, touchSlopField.get(recyclerView) as Int * 4)
}
