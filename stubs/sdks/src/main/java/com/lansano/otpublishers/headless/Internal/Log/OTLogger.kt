// Stand-in for the consent SDK's logger: the platform log.
package com.lansano.otpublishers.headless.Internal.Log

import android.util.Log

object OTLogger {
    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}
