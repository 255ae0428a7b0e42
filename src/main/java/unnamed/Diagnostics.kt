package unnamed

import android.util.Log

/** Reports a value the caller has no mapping for; the caller goes on. */
object Diagnostics {
    @JvmStatic fun report(message: String, value: Any?) { Log.w("Diagnostics", message + value) }
}
