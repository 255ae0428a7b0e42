package com.evtara.media.utils

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity

/**
 * Like [runCatching], but logs the caught error as a warning.
 */
fun <R> runCatchingWithLogs(block: () -> R): Result<R> = try {
    // Every Throwable is caught, errors included, and returned as a failure.
    Result.success(block())
} catch (e: Throwable) {
    Logger.log(Severity.Warn, "Caught error ${e.message}", e, "Feed")
    Result.failure(e)
}
