package com.evtara.media.utils

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope

/**
 * Executes the given blocks in parallel and waits until all of them are finished executing.
 */
suspend fun executeInParallel(blocks: List<suspend () -> Unit>) {
    // Each failure is logged and returned as a failed result. It is never rethrown, so one failing
    // block does not stop the others, and this call returns after every block finishes.
    supervisorScope {
        blocks.map {
            async {
                try {
                    it()
                    Result.success(Unit)
                } catch (e: Throwable) {
                    // Ignore individual coroutine crashes.
                    Logger.log(Severity.Warn, "Caught error ${e.message}", e, "Feed")
                    Result.failure(e)
                }
            }
        }.awaitAll()
    }
}
