package com.dralanor.coffeeshop.extensions

import android.app.Activity
import com.dralanor.coffeeshop.util.ActivityUtil

/**
 * Sets the `Activity` current orientation only if supported.
 *
 */
fun Activity.setRequestedOrientationIfPossible(requestedOrientation: Int) {
    // ActivityUtil decides whether the request is applied, so the orientation may stay unchanged.
    ActivityUtil.setRequestedOrientationIfSafe(this, requestedOrientation)
}
