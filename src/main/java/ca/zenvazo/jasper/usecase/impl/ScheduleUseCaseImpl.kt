/*
 * Produces the live schedule entry for a channel, driven either by playback position or by
 * wall-clock time. In the playback-position path, only live content with metadata-based
 * configuration is handled. An hourly timer then refetches the schedules in a window from 12 hours
 * before now to 12 hours after. The real-time path uses its own 12-hour timer and fetches from now
 * to 12 hours ahead. Both paths share fetchSchedules, which reads the UI language once per fetch
 * and turns fetch failures into an empty list. The selection of the current entry is handed to the
 * playback-position or real-time publisher, which receives the fetched list. All timers share the
 * injected cancellableManager and timerFactory.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.api.adapter.ScheduleDataAdapter
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerLiveScheduleConfiguration
import ca.zenvazo.jasper.api.config.models.isUseMetadata
import ca.zenvazo.jasper.api.model.JasperChannelAffiliateSchedule
import ca.zenvazo.jasper.api.model.JasperLiveSchedule
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.usecase.ScheduleUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.RepeatableTimerPublisher
import ca.zenvazo.jasper.utils.ScheduleBasedOnPlaybackPositionPublisher
import ca.zenvazo.jasper.utils.ScheduleBasedOnRealTimePublisher
import ca.zenvazo.jasper.utils.mapToDataState
import ca.zenvazo.jasper.utils.switchMapDataState

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlin.time.Clock
import kotlin.time.Duration.Companion.hours
import kotlin.time.Instant

import org.reactivestreams.Publisher

/**
 * The default update timer ticks every hour and uses the same cancellableManager and timerFactory
 * as the other timers. Parameters are evaluated in order, so it can refer to the earlier ones.
 */
internal class ScheduleUseCaseImpl(
    private val scheduleDataAdapter: ScheduleDataAdapter,
    private val uiLanguage: Publisher<JasperUILanguage>,
    private val cancellableManager: CancellableManager = CancellableManager(),
    private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory,
    private val scheduleUpdateTimerPublisher: RepeatableTimerPublisher =
        RepeatableTimerPublisher(1.hours, cancellableManager, timerFactory)
) : ScheduleUseCase {
    override fun scheduleBasedOnPlaybackPosition(
        destinationCode: String,
        contentMetadataDataState: Publisher<DataState<JasperContentMetadata, Throwable>>,
        liveScheduleConfiguration: JasperBrandPlayerLiveScheduleConfiguration,
        liveDate: Publisher<Instant>,
        playbackLanguage: String
    ): Publisher<DataState<JasperOptional<JasperLiveSchedule>, Throwable>> {
        // Each new metadata value rebuilds the schedule stream for that content.
        return contentMetadataDataState.switchMapDataState { contentMetadata ->
            when {
                // Both conditions are required. Otherwise the result is a data state holding an
                // empty optional, and no timer or fetch is started.
                liveScheduleConfiguration.isUseMetadata && contentMetadata.isLive ->
                    scheduleUpdateTimerPublisher
                        .switchMap { _ -> playbackPositionScheduleSwitch(contentMetadata, destinationCode, playbackLanguage, liveScheduleConfiguration, liveDate) }
                        .mapToDataState()
                else -> just(DataState.Data(JasperOptional(null)))
            }
        }
    }

    private fun playbackPositionScheduleSwitch(
        contentMetadata: JasperContentMetadata,
        destinationCode: String,
        playbackLanguage: String,
        liveScheduleConfiguration: JasperBrandPlayerLiveScheduleConfiguration,
        liveDate: Publisher<Instant>
    ): Publisher<JasperOptional<JasperLiveSchedule>> {
        val channelCode = contentMetadata.channelCode
        val channel = contentMetadata.channel
        val contentId = contentMetadata.contentId
        // The window is built from two separate Clock reads as ISO instants. For example, a time
        // of 12:00 gives a range from 00:00 to 24:00 on the same day, recomputed on every hourly
        // tick.
        val from = (Clock.System.now().minus(12.hours)).toString()
        val to = (Clock.System.now() + 12.hours).toString()
        return fetchSchedules(channelCode, channel, contentId, destinationCode, from, to, playbackLanguage)
            .switchMap { schedules ->
                createPlaybackPositionPublisher(liveScheduleConfiguration, liveDate, schedules)
            }
    }

    override fun scheduleBasedOnRealTime(
        brandChannel: String,
        destinationCode: String,
        channelCode: String?,
        contentId: String,
        liveScheduleConfiguration: JasperBrandPlayerLiveScheduleConfiguration,
        playbackLanguage: String
    ): Publisher<JasperOptional<JasperLiveSchedule>> {
        // Each call creates a new 12-hour timer. Every tick refetches the next 12 hours starting
        // from the tick time, and switchMap replaces the previous real-time publisher.
        return RepeatableTimerPublisher(12.hours, cancellableManager, timerFactory)
            .switchMap { _ ->
                val from = Clock.System.now().toString()
                val to = (Clock.System.now() + 12.hours).toString()
                // The brand channel fills the slot that the playback-position path fills with
                // contentMetadata.channel.
                fetchSchedules(channelCode, brandChannel, contentId, destinationCode, from, to, playbackLanguage)
                    .switchMap { schedules -> createRealTimePublisher(liveScheduleConfiguration, schedules) }
            }
    }

    private fun fetchSchedules(
        channelCode: String?,
        brandChannel: String?,
        contentId: String,
        destination: String,
        startTime: String,
        endTime: String,
        playbackLanguage: String
    ): Publisher<List<JasperChannelAffiliateSchedule>> {
        // first() takes only the current language. A language change is picked up on the next
        // timer tick, not immediately.
        return uiLanguage
            .first()
            .switchMap { language ->
                val scheduleRequest = ScheduleDataAdapter.GetSchedulesForChannelAffiliate(
                    channelCode,
                    brandChannel,
                    contentId,
                    destination,
                    startTime,
                    endTime,
                    language,
                    playbackLanguage
                )
                // A failed fetch is logged and resolved to an empty list. The outer stream
                // therefore keeps running and passes an empty schedule list downstream instead of
                // failing.
                scheduleDataAdapter.getSchedulesForChannelAffiliate(request = scheduleRequest)
                    .onErrorReturn { error ->
                        JasperLogger.instance.d(TAG, "Unable to fetch schedules ${error.message}")
                        Promise.resolve(emptyList())
                    }
            }
    }

    private fun createPlaybackPositionPublisher(
        liveScheduleConfiguration: JasperBrandPlayerLiveScheduleConfiguration,
        liveDate: Publisher<Instant>,
        schedules: List<JasperChannelAffiliateSchedule>
    ): Publisher<JasperOptional<JasperLiveSchedule>> {
        // liveDate is passed through unchanged and drives selection inside
        // ScheduleBasedOnPlaybackPositionPublisher.
        return ScheduleBasedOnPlaybackPositionPublisher(schedules, liveScheduleConfiguration, liveDate)
    }

    private fun createRealTimePublisher(liveScheduleConfiguration: JasperBrandPlayerLiveScheduleConfiguration, schedules: List<JasperChannelAffiliateSchedule>): Publisher<JasperOptional<JasperLiveSchedule>> {
        // The real-time publisher is given the timerFactory instead of a live date.
        return ScheduleBasedOnRealTimePublisher(schedules, liveScheduleConfiguration, timerFactory)
    }

    companion object {
        private const val TAG = "ScheduleUseCaseImpl"
    }
}
