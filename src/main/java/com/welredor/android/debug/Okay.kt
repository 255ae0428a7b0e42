/*
 * Single shared successful server response, whose status string reads Succeeded.
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal object Okay : ServerResponse {
    override val statusString = "Succeeded"
}
