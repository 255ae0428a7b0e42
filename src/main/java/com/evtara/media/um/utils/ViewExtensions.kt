/*
 * Finds the nearest ancestor of type T by walking up the parent chain; the view itself is never
 * tested.
 */
package com.evtara.media.um.utils

import android.view.View
import android.view.ViewParent

inline fun <reified T> View.findFirstParentOfType(): T? {
    var parent: ViewParent? = parent
    while (parent != null) {
        if (parent is T) {
            return parent
        }
        parent = parent.parent
    }
    return null
}
