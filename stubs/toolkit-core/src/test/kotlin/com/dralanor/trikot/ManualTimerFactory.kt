package com.dralanor.trikot

import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import kotlin.time.Duration

/** Timers that fire only when a test advances the clock. */
class ManualTimerFactory : TimerFactory {
    private var now = Duration.ZERO
    private val timers = mutableListOf<ManualTimer>()

    inner class ManualTimer(var due: Duration, val period: Duration?, val block: () -> Unit) : Timer {
        override fun cancel() {
            timers.remove(this)
        }
    }

    override fun single(delay: Duration, block: () -> Unit): Timer = ManualTimer(now + delay, null, block).also { timers.add(it) }

    override fun repeatable(period: Duration, block: () -> Unit): Timer = ManualTimer(now + period, period, block).also { timers.add(it) }

    fun advanceBy(duration: Duration) {
        val end = now + duration
        while (true) {
            val next = timers.filter { it.due <= end }.minByOrNull { it.due } ?: break
            now = next.due
            if (next.period != null) next.due += next.period else timers.remove(next)
            next.block()
        }
        now = end
    }
}
