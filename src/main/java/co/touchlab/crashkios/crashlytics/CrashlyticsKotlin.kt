/*
 * Routes crash-reporting calls to whichever CrashlyticsCalls implementation is currently set. Each
 * wrapper only delegates, so what happens depends entirely on the assigned implementation.
 */
package co.touchlab.crashkios.crashlytics

import co.touchlab.crashkios.core.ThreadSafeVar

object CrashlyticsKotlin {
    /**
     * Starts as EmptyCalls, so calls made before an implementation is assigned are silently
     * dropped.
     */
    private val implementationHolder = ThreadSafeVar<CrashlyticsCalls>(EmptyCalls)

    var implementation: CrashlyticsCalls by implementationHolder

    fun logMessage(message: String) {
        implementation.logMessage(message)
    }

    fun sendFatalException(throwable: Throwable) {
        implementation.sendFatalException(throwable)
    }

    fun sendHandledException(throwable: Throwable) {
        implementation.sendHandledException(throwable)
    }

    fun setCustomValue(key: String, value: Any) {
        implementation.setCustomValue(key, value)
    }

    fun setUserId(identifier: String) {
        implementation.setUserId(identifier)
    }
}
