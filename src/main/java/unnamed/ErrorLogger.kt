package unnamed

import android.util.Log

/** Reports a state the code does not expect; error() also stops the caller. */
object ErrorLogger {
    private const val TAG = "ErrorLogger"

    @JvmStatic fun log(message: String) { Log.e(TAG, message) }
    @JvmStatic fun e(message: String) { Log.e(TAG, message) }
    @JvmStatic fun logError(message: String) { Log.e(TAG, message) }
    @JvmStatic fun unreachable(message: String) { Log.e(TAG, message) }
    @JvmStatic fun error(message: String): Nothing = throw IllegalStateException(message)
}
