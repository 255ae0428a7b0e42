package com.evtara.media.utils

import android.app.Activity
import android.os.Build

/**
 * Util for activity transition operations.
 */
object TransitionUtils {
    /**
     * These are passed as overrideType and only take effect on API 34 and above.
     */
    const val OVERRIDE_TRANSITION_OPEN = 0
    const val OVERRIDE_TRANSITION_CLOSE = 1

    /**
     * Overrides the transitions & clip animations between pages.
     */
    fun overrideTransition(
        activity: Activity,
        overrideType: Int?,
        enterAnim: Int,
        exitAnim: Int
    ) {
        // overrideActivityTransition needs API 34. A null type also uses the older call, which
        // takes no open/close type.
        if (Build.VERSION.SDK_INT >= 34 && overrideType != null) {
            activity.overrideActivityTransition(overrideType, enterAnim, exitAnim)
        } else {
            // Prior to Android 14.
            activity.overridePendingTransition(enterAnim, exitAnim)
        }
    }
}
