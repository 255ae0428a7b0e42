package unnamed

import android.util.Log

/** Reports a misuse the caller answers itself. */
object ErrorReporter {
    @JvmStatic fun report(message: String) { Log.e("ErrorReporter", message) }
}
