package unnamed

import android.util.Log

/** Reports a view binding that can't be made; the binding's caller then gets null. */
object BindingErrorReporter {
    private const val TAG = "BindingErrorReporter"

    @JvmStatic fun report(message: String) { Log.e(TAG, message) }
    @JvmStatic fun reportMissingView(message: String) { Log.e(TAG, message) }
}
