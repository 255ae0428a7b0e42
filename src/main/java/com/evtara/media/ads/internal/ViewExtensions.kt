/*
 * View helpers for layout height and for detaching a view from its parent.
 */
package com.evtara.media.ads.internal

import android.view.View
import android.view.ViewGroup

internal var View.layoutHeight
  get() = layoutParams.height
  set(height) = (layoutParams as ViewGroup.LayoutParams).let {
    it.height = height
    // Reassigning layoutParams makes the view lay out again with the new height.
    layoutParams = it
  }

/**
 * Removes a View from its parent.
 */
internal fun View.removeFromParent() = (parent as? ViewGroup)?.removeView(this)
