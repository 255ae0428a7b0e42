/*
 * A one-shot layout listener: once measuredView has a non-zero size, it unregisters itself and
 * pads the right side of paddedView.
 */
package com.evtara.media.um.common

import android.view.View
import android.view.ViewTreeObserver
import com.dralanor.coffeeshop.extensions.setPaddingRight

class ToolbarPaddingLayoutListener(private val measuredView: View, private val paddedView: View) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (measuredView.measuredWidth > 0 && measuredView.measuredHeight > 0) {
            measuredView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // Right padding copies the left offset, so a view starting 16px into its parent gets
            // 16px on its right.
            paddedView.setPaddingRight(paddedView.left)
        }
    }
}
