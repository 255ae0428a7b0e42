package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerLiveScheduleConfiguration
import ca.zenvazo.jasper.api.model.JasperChannelAffiliateSchedule
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import org.junit.Assert.assertEquals
import org.junit.Test

/** The live channel's schedule: the programme on air now, updated when the next one starts or this one ends. */
class ScheduleBasedOnRealTimePublisherTest {
    private val now = Clock.System.now()
    private val delays = mutableListOf<Duration>()
    private val timers = object : TimerFactory {
        override fun single(delay: Duration, block: () -> Unit): Timer {
            delays += delay
            return object : Timer {
                override fun cancel() {}
            }
        }

        override fun repeatable(period: Duration, block: () -> Unit): Timer = error("not used")
    }

    private fun programme(from: Duration, to: Duration) =
        JasperChannelAffiliateSchedule(title = "News at $from", startTime = (now + from).toString(), endTime = (now + to).toString())

    private fun watch(vararg programmes: JasperChannelAffiliateSchedule) {
        ScheduleBasedOnRealTimePublisher(programmes.toList(), JasperBrandPlayerLiveScheduleConfiguration(), timers, object : TimeProvider {
            override fun now() = now
        }).subscribe(CancellableManager()) {}
    }

    @Test
    fun theNextUpdateComesWhenTheProgrammeEndsAndNoneOnceAllHaveEnded() {
        // A gap follows the current programme: the update comes at its end, not at the next start.
        watch(programme(-1.hours, 10.minutes), programme(1.hours, 2.hours))
        assertEquals(listOf(10.minutes), delays)

        // Every programme has ended: no timer is armed (one due in the past would fire and re-arm without end).
        delays.clear()
        watch(programme(-2.hours, -1.hours))
        assertEquals(emptyList<Duration>(), delays)
    }
}
