/*
 * Streams the program now airing on a live channel, or an empty optional when there is none.
 * liveSchedule watches content metadata. For live content that has a channel, and only when the
 * configuration allows metadata use, it restarts fetchLiveSchedule on each tick of an hourly
 * timer. fetchLiveSchedule requests schedules for a window around the clock, pairs them with a
 * stream of current times and picks the first entry whose half-open range contains that time.
 */
package ca.zenvazo.jasper.api.capi.usecase.impl

import ca.zenvazo.jasper.api.model.JasperLiveSchedule
import ca.zenvazo.jasper.api.capi.models.JasperCapiChannelAffiliateSchedule
import ca.zenvazo.jasper.api.capi.usecase.CapiUseCase
import ca.zenvazo.jasper.api.capi.usecase.JasperChannelAffiliateScheduleUseCase
import ca.zenvazo.jasper.api.capi.usecase.JasperScheduleUseCase
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerLiveScheduleConfiguration
import ca.zenvazo.jasper.api.config.models.isUseMetadata
import ca.zenvazo.jasper.extension.distinctDate
import ca.zenvazo.jasper.player.models.JasperCapiContentMetadata
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.RepeatableTimerPublisher

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorResumeNext
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.toInstant

import org.reactivestreams.Publisher

class JasperScheduleUseCaseImpl(
    private val channelAffiliateScheduleUseCase: JasperChannelAffiliateScheduleUseCase
): JasperScheduleUseCase, CapiUseCase {

    companion object {
        /**
         * Hours taken from and added to the current clock to bound the schedule request; a call at
         * 12:00 asks for 08:00 through midnight.
         */
        private const val TIME_WINDOW_BEFORE_PADDING = 4
        private const val TIME_WINDOW_AFTER_PADDING = 12
    }

    /**
     * One instance serves every liveSchedule subscription; each emission re-runs
     * fetchLiveSchedule, so the request window is recomputed from the clock at that moment.
     */
    private val timerPublisher = RepeatableTimerPublisher(1.toDuration(DurationUnit.HOURS))

    /**
     * Uses a half-open range: an entry from 10:00 to 11:00 matches 10:00 and 10:59 but not 11:00,
     * so back-to-back entries never both match. A missing start or end counts as not airing.
     */
    private fun isAiringAt(schedule: JasperCapiChannelAffiliateSchedule, currentTime: Instant): Boolean {
        val scheduleStartTime = schedule.startTime
        val scheduleEndTime = schedule.endTime
        return if (scheduleStartTime != null && scheduleEndTime != null) {
            val startInstant = scheduleStartTime.toInstant()
            val endInstant = scheduleEndTime.toInstant()
            currentTime >= startInstant && currentTime < endInstant
        } else {
            false
        }
    }

    override fun fetchLiveSchedule(
        brandChannel: String,
        destinationCode: String,
        channelCode: String?,
        contentId: String,
        currentTime: Publisher<Instant>,
        liveScheduleConfiguration: JasperBrandPlayerLiveScheduleConfiguration
    ): Publisher<JasperOptional<JasperLiveSchedule>> {
        // Window bounds come from the system clock once per call, not from currentTime, and are
        // sent as ISO-8601 strings.
        val scheduleRequest = channelAffiliateScheduleUseCase
            .schedulesForChannelAffiliate(
                channelCode,
                brandChannel,
                contentId,
                destinationCode,
                (Clock.System.now() - TIME_WINDOW_BEFORE_PADDING.toDuration(DurationUnit.HOURS)).toString(),
                (Clock.System.now() + TIME_WINDOW_AFTER_PADDING.toDuration(DurationUnit.HOURS)).toString()
            )
        return scheduleRequest
            .safeCombine(currentTime)
            .map {
                val schedules = it.first
                val currentInstant = it.second

                // If several entries contain the instant, the first in list order wins; an empty
                // list yields an empty optional.
                val scheduleForCurrentTime = schedules.firstOrNull { schedule ->
                    isAiringAt(schedule, currentInstant)
                }

                if (scheduleForCurrentTime != null) {
                    JasperOptional(JasperLiveSchedule(scheduleForCurrentTime, liveScheduleConfiguration))
                } else {
                    JasperOptional()
                }
            }
            .onErrorResumeNext {
                just(JasperOptional())
            }
            .distinctUntilChanged()
    }

    override fun liveSchedule(
        destinationCode: String,
        capiMetadata: Publisher<DataState<JasperCapiContentMetadata, Throwable>>,
        liveScheduleConfiguration: JasperBrandPlayerLiveScheduleConfiguration,
        liveDate: Publisher<Instant>
    ): Publisher<JasperOptional<JasperLiveSchedule>> {
        // switchMap drops the previous inner stream when new metadata arrives, so only the latest
        // content drives the timer.
        return capiMetadata
            .switchMap {
                // Loading and error states give null metadata and fall through to the empty
                // branch.
                val metadata = (it as? DataState.Data)?.value
                val channel = metadata?.contentMetadata?.channel

                if (
                    metadata != null
                    && liveScheduleConfiguration.isUseMetadata()
                    && metadata.contentMetadata.isLive
                    && channel != null
                ) {
                    timerPublisher.switchMap {
                        fetchLiveSchedule(
                            brandChannel = channel,
                            destinationCode = destinationCode,
                            channelCode = metadata.contentMetadata.channelCode,
                            contentId = metadata.contentMetadata.contentId,
                            currentTime = liveDate.distinctDate(),
                            liveScheduleConfiguration = liveScheduleConfiguration
                        )
                    }
                } else {
                    just(JasperOptional(null))
                }
            }
    }
}
