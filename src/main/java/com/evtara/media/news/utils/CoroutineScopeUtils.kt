/*
 * Helpers that run suspend tasks concurrently and repeat an action on a timer in a caller's scope.
 * Both executeInParallel overloads give each task its own async child in a supervisorScope, then
 * suspend until every task has finished or failed. startSingleAutoRefresh launches one job that
 * collects repeatableTimerFlow and calls the action on each tick.
 */
package com.evtara.media.news.utils

import co.touchlab.kermit.Logger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

// Runs all tasks concurrently; a failing task is logged and does not cancel the others.
suspend fun List<suspend () -> Unit>.executeInParallel() {
    // The supervisor scope keeps one child's failure from cancelling its siblings, and the catch
    // turns errors into Results so awaitAll does not rethrow.
    supervisorScope {
        this@executeInParallel.map { task ->
            async {
                try {
                    Result.success(task())
                } catch (ex: Throwable) {
                    Logger.w(ex, "Feed") { "Caught error ${ex.message}" }
                    Result.failure(ex)
                }
            }
        }
            .awaitAll()
    }
}

// Runs all tasks concurrently; a failing task is logged and does not cancel the others.
suspend fun Array<suspend () -> Unit>.executeInParallel() {
    supervisorScope {
        this@executeInParallel.map { task ->
            async {
                try {
                    Result.success(task())
                } catch (ex: Throwable) {
                    Logger.w(ex, "Feed") { "Caught error ${ex.message}" }
                    Result.failure(ex)
                }
            }
        }
            .awaitAll()
    }
}

fun CoroutineScope.startSingleAutoRefresh(
    duration: kotlin.time.Duration,
    startImmediately: Boolean,
    context: CoroutineContext = EmptyCoroutineContext,
    action: suspend () -> Unit
) =
    this.launch(context) {
        // A zero first delay runs the action at once, otherwise after one duration; cancelling the
        // returned Job stops the timer.
        repeatableTimerFlow(
            duration,
            if (startImmediately) kotlin.time.Duration.ZERO else duration
        )
            .collect {
                action()
            }
    }
