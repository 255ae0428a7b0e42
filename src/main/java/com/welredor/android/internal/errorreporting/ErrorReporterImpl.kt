/*
 * Builds an error entity from a message, an optional cause and details of the device, app and
 * script, then passes it to the recorder on a background coroutine. report returns at once. An
 * atomic flag drops any call made while an earlier report is still running, and the coroutine
 * clears it in finally whatever the outcome. Failures, whether from the recorder or from building
 * the entity, are only logged and never rethrown to the caller.
 */
package com.welredor.android.internal.errorreporting

import com.welredor.android.context.PlatformProvider
import com.welredor.android.engine.ScriptProvider
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.identify.UserIdProvider
import com.welredor.android.internal.errorreporting.db.model.ErrorEntity
import com.welredor.android.internal.errorreporting.db.model.HostApp
import com.welredor.android.common.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirstOrElse
import kotlinx.coroutines.withTimeout
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Named

internal class ErrorReporterImpl @Inject constructor(
    private val errorRecorder: ErrorRecorder,
    private val userIdProvider: UserIdProvider,
    @Named("default")
    private val scriptProvider: ScriptProvider,
    private val platformProvider: PlatformProvider,
    @Named("packageName") private val appId: String?,
    @Named("appVersionName") private val appVersion: String?,
    @Named("manufacturer") private val manufacturer: String?,
    @Named("buildType") private val osVersion: String?,
    private val logger: Logger,
    @Named("childScope")
    private val coroutineScope: CoroutineScope,
    @Named("io")
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val currentTimeFunc: () -> Long
) : ErrorReporter {

    /**
     * Shared between the calling thread and the launched coroutine; true while a report is being
     * built or recorded.
     */
    private val reportingInProgress = AtomicBoolean(false)

    override fun report(error: String, cause: Throwable?) {
        // A call that loses this race is dropped, not queued, so errors arriving during a report
        // are lost.
        if (!reportingInProgress.compareAndSet(false, true)) return // only one report in progress at a time

        // Taken before launching, so the timestamp reflects when report was called rather than
        // when the coroutine ran.
        val time = Date(currentTimeFunc())

        coroutineScope.launch(dispatcher) {
            try {
                val script = try {
                    // cap this at 5 seconds
                    withTimeout(5000) {
                        // The lazy prefix stops at the first ": " and the group captures the rest,
                        // e.g. "engine: 2.4.1" yields "2.4.1".
                        val regex = Regex(".*?: (.+?)")
                        // A stream error becomes "Error: <class name>", and a stream that
                        // completes empty becomes "Not available".
                        val script = scriptProvider.script.onErrorReturn { it.errorDescription() }
                            .awaitFirstOrElse { "Not available" }
                        val match = regex.matchEntire(script)
                        val limit = 100
                        // When there is no ": " to match, the whole script string is used, cut to
                        // 100 characters either way.
                        match?.groupValues?.last()?.take(limit) ?: script.take(limit)
                    }
                } catch (e: Throwable) {
                    // This also covers the 5-second timeout, so the timeout exception's class name
                    // is stored as the script value.
                    e.errorDescription()
                }

                val errorEntity = ErrorEntity(
                    platform = platformProvider.getPlatform(),
                    sdkVersion = "v1.10.0",
                    qlRuntimeVersion = null,
                    welredorJavascriptVersion = script,
                    timeStamp = time,
                    userId = userIdProvider.userId(),
                    errorMessage = error.take(ERROR_LIMIT),
                    stackTrace = cause?.stackTraceToString(),
                    additionDetails = null,
                    hostApp = HostApp(appId = appId, appVersion = appVersion),
                    device = "${manufacturer ?: "Manufacturer unavailable"} (${osVersion ?: "OS version unavailable"})"
                )

                // Both quota and other failures are logged with the original cause attached.
                errorRecorder.recordError(errorEntity).fold(
                    ifLeft = { failure ->
                        when (failure) {
                            is ErrorRecorder.RecordErrorFailure.Other ->
                                logger.e(cause) { "Could not add error to table: ${failure.e}" }
                            ErrorRecorder.RecordErrorFailure.ErrorQuotaReached ->
                                logger.e(cause) { "Could not add error, error quota reached" }
                        }
                    },
                    ifRight = {
                        logger.d { "Error successfully added to database" }
                    }
                )
            } catch (e: Throwable) {
                logger.e(cause) { "Could not report error due to: $e" }
            } finally {
                // Reset only once the coroutine finishes, which lets the next report through.
                reportingInProgress.set(false)
            }
        }
    }

    /**
     * Only the qualified class name is used, without the exception message.
     */
    private fun Throwable.errorDescription() = "Error: ${this::class.qualifiedName}"

    private companion object {
        /**
         * Maximum number of characters kept from the error message.
         */
        const val ERROR_LIMIT = 10240
    }
}
