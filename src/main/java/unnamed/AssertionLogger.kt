package unnamed

import android.util.Log

/** Reports a broken assumption; fail() also stops the caller. */
object AssertionLogger {
    private const val TAG = "AssertionLogger"

    @JvmStatic fun log(message: String) { Log.w(TAG, message) }
    @JvmStatic fun logAssertion(message: String) { Log.w(TAG, message) }
    @JvmStatic fun report(message: String) { Log.w(TAG, message) }
    @JvmStatic fun fail(message: String): Nothing = throw IllegalStateException(message)
}
