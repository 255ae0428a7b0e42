/*
 * A ViewPager whose touch-driven paging can be switched off at runtime through scrollingEnabled.
 */
package com.evtara.media.um.common

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class ScrollingEnabledViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    var scrollingEnabled = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // When disabled, it returns false without calling super, so touches reach child views and
        // no swipe changes the page.
        return scrollingEnabled && super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return scrollingEnabled && super.onTouchEvent(ev)
    }
}
