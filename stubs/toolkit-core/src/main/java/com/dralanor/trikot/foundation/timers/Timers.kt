// Stand-in for the toolkit's timers: written from its callers in this project.
package com.dralanor.trikot.foundation.timers

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.time.Duration

interface Timer {
    fun cancel()
}

interface TimerFactory {
    /** Runs [block] once after [delay]. */
    fun single(delay: Duration, block: () -> Unit): Timer

    /** Runs [block] every [period], the first time one period from now. */
    fun repeatable(period: Duration, block: () -> Unit): Timer
}

/** Timers on one background scheduler thread. */
class DefaultTimerFactory : TimerFactory {
    override fun single(delay: Duration, block: () -> Unit): Timer =
        FutureTimer(scheduler.schedule(block, delay.inWholeMilliseconds.coerceAtLeast(0), TimeUnit.MILLISECONDS))

    override fun repeatable(period: Duration, block: () -> Unit): Timer {
        val millis = period.inWholeMilliseconds.coerceAtLeast(1)
        return FutureTimer(scheduler.scheduleAtFixedRate(block, millis, millis, TimeUnit.MILLISECONDS))
    }

    private class FutureTimer(private val future: ScheduledFuture<*>) : Timer {
        override fun cancel() {
            future.cancel(false)
        }
    }

    private companion object {
        val scheduler = Executors.newSingleThreadScheduledExecutor { runnable ->
            Thread(runnable, "toolkit-timers").apply { isDaemon = true }
        }
    }
}
