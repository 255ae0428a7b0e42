/*
 * Default reorder haptic hook; its performHapticFeedback does nothing unless a subclass overrides
 * it.
 */
package com.evtara.media.news.android.ui.editablelist

open class ReorderHapticFeedback {
    open fun performHapticFeedback(type: ReorderHapticFeedbackType) {
    }
}
