/*
 * Implements CrashlyticsCalls with methods that all do nothing, serving as CrashlyticsKotlin's
 * default until a real implementation is assigned.
 */
package co.touchlab.crashkios.crashlytics

object EmptyCalls : CrashlyticsCalls {
    override fun logMessage(message: String) {
    }

    override fun sendFatalException(throwable: Throwable) {
    }

    override fun sendHandledException(throwable: Throwable) {
    }

    override fun setCustomValue(key: String, value: Any) {
    }

    override fun setUserId(identifier: String) {
    }
}
