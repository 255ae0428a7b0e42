/*
 * Builds the haptic callback for list reordering by mapping each ReorderHapticFeedbackType to a
 * platform haptic constant, played on the Compose host view. Events on devices below the API level
 * their constant needs produce no feedback.
 */
@file:JvmName("ReorderHapticFeedbackKt")

package com.evtara.media.news.android.ui.editablelist

import android.os.Build
import android.view.HapticFeedbackConstants
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView

@Composable
fun rememberReorderHapticFeedback(): ReorderHapticFeedback {
    val view = LocalView.current
    // There are no remember keys, so the same object, holding the view read on first composition,
    // is returned on every recomposition.
    return remember {
        object : ReorderHapticFeedback() {
            override fun performHapticFeedback(type: ReorderHapticFeedbackType) {
                when (type) {
                    ReorderHapticFeedbackType.START -> {
                        // DRAG_START and SEGMENT_FREQUENT_TICK exist only from API 34, while
                        // GESTURE_END below needs API 30.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            view.performHapticFeedback(HapticFeedbackConstants.DRAG_START)
                        }
                    }

                    ReorderHapticFeedbackType.MOVE -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            view.performHapticFeedback(
                                HapticFeedbackConstants.SEGMENT_FREQUENT_TICK
                            )
                        }
                    }

                    ReorderHapticFeedbackType.END -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            view.performHapticFeedback(HapticFeedbackConstants.GESTURE_END)
                        }
                    }
                }
            }
        }
    }
}
