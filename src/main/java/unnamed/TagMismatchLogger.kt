package unnamed

import android.util.Log

/** Reports a value of an unexpected kind: log() lets the caller go on, fail() stops it. */
object TagMismatchLogger {
    private const val TAG = "TagMismatchLogger"

    @JvmStatic fun log(message: String, received: Any?) { Log.e(TAG, message + received) }
    @JvmStatic fun fail(message: String, received: Any?): Nothing = throw IllegalArgumentException(message + received)
}
