/*
 * Declares two ways to find the live schedule for content: one follows the playback position, the
 * other follows real time.
 */
package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerLiveScheduleConfiguration
import ca.zenvazo.jasper.api.model.JasperLiveSchedule
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.datasources.DataState

import kotlin.time.Instant

import org.reactivestreams.Publisher

interface ScheduleUseCase {
    /**
     * Driven by streams of content metadata and live date, so its DataState output can follow
     * playback; an absent schedule arrives as an empty JasperOptional.
     */
    fun scheduleBasedOnPlaybackPosition(
        destinationCode: String,
        contentMetadataDataState: Publisher<DataState<JasperContentMetadata, Throwable>>,
        liveScheduleConfiguration: JasperBrandPlayerLiveScheduleConfiguration,
        liveDate: Publisher<Instant>,
        playbackLanguage: String,
    ): Publisher<DataState<JasperOptional<JasperLiveSchedule>, Throwable>>

    /**
     * Takes fixed identifiers instead of streams and emits optional schedules without a DataState
     * wrapper; channelCode may be null.
     */
    fun scheduleBasedOnRealTime(
        brandChannel: String,
        destinationCode: String,
        channelCode: String?,
        contentId: String,
        liveScheduleConfiguration: JasperBrandPlayerLiveScheduleConfiguration,
        playbackLanguage: String,
    ): Publisher<JasperOptional<JasperLiveSchedule>>
}
