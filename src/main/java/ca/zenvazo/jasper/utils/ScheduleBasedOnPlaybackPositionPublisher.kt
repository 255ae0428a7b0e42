/*
 * Republishes which affiliate schedule covers the current livestream position, driven by a
 * publisher of playback instants rather than by the wall clock. The upstream time stream is
 * subscribed only while this subject has subscribers: the first subscriber opens a fresh
 * cancellable manager, and the last one leaving cancels it. Each instant is first checked against
 * the schedule already held. Only when the instant falls outside it is the list searched again,
 * and the value is reassigned only when the result differs.
 */
package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerLiveScheduleConfiguration
import ca.zenvazo.jasper.api.model.JasperChannelAffiliateSchedule
import ca.zenvazo.jasper.api.model.JasperLiveSchedule
import ca.zenvazo.jasper.extension.safeParse

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl
import com.dralanor.trikot.streams.reactive.subscribe

import kotlin.time.Instant

import org.reactivestreams.Publisher

class ScheduleBasedOnPlaybackPositionPublisher(
    private val schedules: List<JasperChannelAffiliateSchedule>,
    private val liveScheduleConfiguration: JasperBrandPlayerLiveScheduleConfiguration,
    private val currentLivestreamTime: Publisher<Instant>
) : BehaviorSubjectImpl<JasperOptional<JasperLiveSchedule>>() {
    private val cancellableManagerProvider = CancellableManagerProvider()

    private fun onLivestreamTimeChanged(time: Instant) {
        // Skips the list search while the held schedule still covers the time. With a held
        // 10:00–11:00 schedule, 10:30 returns early, but 11:00 falls through because the end is
        // exclusive.
        if (!isWithinCurrentSchedule(time)) {
            val newSchedule = findCurrentSchedule(schedules, time)
            if (newSchedule != value) {
                value = newSchedule
            }
        }
    }

    private fun findCurrentSchedule(schedules: List<JasperChannelAffiliateSchedule>, currentTime: Instant): JasperOptional<JasperLiveSchedule> {
        // The first match in list order wins. A schedule whose start or end is missing or not
        // parsed never matches, and with no match the result is an empty optional.
        val currentSchedule = schedules.firstOrNull { schedule ->
            val startTime = schedule.startTime?.let { Instant.safeParse(it) } ?: return@firstOrNull false
            val endTime = schedule.endTime?.let { Instant.safeParse(it) }
            if (endTime != null) {
                currentTime >= startTime && currentTime < endTime
            } else {
                false
            }
        }
        return if (currentSchedule != null) {
            JasperOptional(JasperLiveSchedule(currentSchedule, liveScheduleConfiguration))
        } else {
            JasperOptional(null)
        }
    }

    private fun isWithinCurrentSchedule(livestreamTime: Instant): Boolean {
        // An empty optional, or a held schedule without parsed start and end times, counts as
        // outside, which forces a new search.
        val currentSchedule = value?.value ?: return false
        val startTime = currentSchedule.startTime?.let { Instant.safeParse(it) } ?: return false
        if (livestreamTime < startTime) return false
        val endTime = currentSchedule.endTime?.let { Instant.safeParse(it) } ?: return false
        return livestreamTime < endTime
    }

    private fun subscribeToLivestreamTime(manager: CancellableManager) {
        currentLivestreamTime.subscribe(manager) { time ->
            onLivestreamTimeChanged(time)
        }
    }

    override fun onFirstSubscription() {
        super.onFirstSubscription()
        // Cancelling the previous manager first keeps at most one upstream time subscription alive
        // across resubscriptions.
        subscribeToLivestreamTime(cancellableManagerProvider.cancelPreviousAndCreate())
    }

    override fun onNoSubscription() {
        super.onNoSubscription()
        cancellableManagerProvider.cancelPreviousAndCreate()
    }
}
