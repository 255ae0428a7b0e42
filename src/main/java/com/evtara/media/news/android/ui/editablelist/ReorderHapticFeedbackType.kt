/*
 * Names the three haptic feedback moments of a reorder gesture.
 */
package com.evtara.media.news.android.ui.editablelist

enum class ReorderHapticFeedbackType {
    START, MOVE, END
}
