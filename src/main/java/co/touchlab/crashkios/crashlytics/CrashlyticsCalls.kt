package co.touchlab.crashkios.crashlytics

/** What the crash reporter is told: messages, exceptions, custom values and the user's id. */
interface CrashlyticsCalls {
    fun logMessage(message: String)
    fun sendFatalException(throwable: Throwable)
    fun sendHandledException(throwable: Throwable)
    fun setCustomValue(key: String, value: Any)
    fun setUserId(identifier: String)
}
