package unnamed

import android.util.Log

/** Reports a call made in a state that doesn't allow it; the caller goes on. */
object Logger {
    @JvmStatic fun error(message: String) { Log.e("Logger", message) }
}
