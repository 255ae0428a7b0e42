package unnamed

import android.util.Log

/** A state a caller can't go on from: log() only reports it, the others stop the caller. */
object CoroutineErrors {
    private const val TAG = "CoroutineErrors"

    @JvmStatic fun log(message: String) { Log.e(TAG, message) }
    @JvmStatic fun fail(message: String): Nothing = throw IllegalStateException(message)
    @JvmStatic fun report(message: String): Nothing = throw IllegalStateException(message)
    operator fun get(message: String): Nothing = throw IllegalStateException(message)
}
