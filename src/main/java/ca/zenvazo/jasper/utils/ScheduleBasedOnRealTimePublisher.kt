/*
 * Publishes the affiliate schedule that is active at the wall-clock time from a time provider, and
 * keeps it current by arming one single-shot timer for the next start or end boundary. On the
 * first subscription the value is computed and a timer is armed. Each firing recomputes the value
 * and arms the next timer, so updates chain from boundary to boundary. Replacing the timer field
 * cancels the previous timer. When the last subscriber leaves, the manager cancels whichever timer
 * is current at that moment.
 */
package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerLiveScheduleConfiguration
import ca.zenvazo.jasper.api.model.JasperChannelAffiliateSchedule
import ca.zenvazo.jasper.api.model.JasperLiveSchedule
import ca.zenvazo.jasper.extension.safeParse

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl

import kotlin.time.Duration
import kotlin.time.Instant

class ScheduleBasedOnRealTimePublisher(
    private val schedules: List<JasperChannelAffiliateSchedule>,
    private val liveScheduleConfiguration: JasperBrandPlayerLiveScheduleConfiguration,
    private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory,
    private val timeProvider: TimeProvider = TimeProviderImpl()
) : BehaviorSubjectImpl<JasperOptional<JasperLiveSchedule>>() {
    private val cancellableManagerProvider = CancellableManagerProvider()
    private var timer: Timer? = null

    private fun refreshCurrentSchedule() {
        // Assigns the value on every firing, even when the active schedule is unchanged, then
        // re-arms the next timer.
        value = computeCurrentSchedule()
        scheduleNextUpdate()
    }

    private fun cancelTimer() {
        timer?.cancel()
    }

    private fun computeCurrentSchedule(): JasperOptional<JasperLiveSchedule> {
        val currentTime = timeProvider.now()

        // When schedules overlap, the earliest one in list order is chosen.
        val currentSchedule = schedules.firstOrNull { schedule ->
            isScheduleActive(schedule, currentTime)
        }

        return if (currentSchedule != null) {
            JasperOptional(JasperLiveSchedule(currentSchedule, liveScheduleConfiguration))
        } else {
            JasperOptional(null)
        }
    }

    private fun findFirstUpcomingSchedule(schedules: List<JasperChannelAffiliateSchedule>): JasperChannelAffiliateSchedule? {
        val now = timeProvider.now()
        // Only strictly future starts count, so a schedule starting exactly now is treated as
        // active rather than upcoming.
        return schedules.firstOrNull { schedule ->
            schedule.startTime?.let { Instant.safeParse(it) }?.let { it > now } == true
        }
    }

    /**
     * The next transition is the start of the first schedule in list order whose start is after
     * now, or the end of the active schedule if that comes earlier. If no start lies ahead, it is
     * the end of the last schedule when that end is after now. An unparsable upcoming start
     * yields null, and then no timer is armed.
     */
    private fun findNextTransitionInstant(schedules: List<JasperChannelAffiliateSchedule>): Instant? {
        val now = timeProvider.now()
        val currentEnd = schedules.firstOrNull { isScheduleActive(it, now) }
            ?.endTime?.let { Instant.safeParse(it) }
        val nextUpcoming = findFirstUpcomingSchedule(schedules)
        if (nextUpcoming != null) {
            val nextStart = nextUpcoming.startTime?.let { Instant.safeParse(it) } ?: return null
            return if (currentEnd != null && currentEnd < nextStart) currentEnd else nextStart
        }
        return schedules.lastOrNull()?.endTime?.let { Instant.safeParse(it) }?.takeIf { it > now }
    }

    private fun isScheduleActive(schedule: JasperChannelAffiliateSchedule, currentTime: Instant): Boolean {
        val startTime = schedule.startTime?.let { Instant.safeParse(it) } ?: return false
        val endTime = schedule.endTime?.let { Instant.safeParse(it) } ?: return false
        // The start is inclusive and the end exclusive, so back-to-back schedules of 10:00–11:00
        // and 11:00–12:00 never both match at 11:00.
        return currentTime >= startTime && currentTime < endTime
    }

    override fun onFirstSubscription() {
        super.onFirstSubscription()
        val manager = cancellableManagerProvider.cancelPreviousAndCreate()
        value = computeCurrentSchedule()
        scheduleNextUpdate()
        // The lambda reads the timer field when it runs, so it cancels the timer armed by the
        // latest re-arm, not just the first one.
        manager.add { cancelTimer() }
    }

    override fun onNoSubscription() {
        super.onNoSubscription()
        cancellableManagerProvider.cancelPreviousAndCreate()
    }

    private fun scheduleNextUpdate() {
        val nextInstant = findNextTransitionInstant(schedules) ?: return
        // With a next boundary at 12:00 and now at 11:58, the delay is two minutes. The current
        // time is read again here rather than reused from the search.
        val delay = nextInstant - timeProvider.now()
        scheduleTimer(delay)
    }

    private fun scheduleTimer(delay: Duration) {
        timer?.cancel()
        timer = timerFactory.single(delay) {
            refreshCurrentSchedule()
        }
    }
}
