/*
 * Declares two ways to get an optional live schedule as a Publisher of JasperOptional. One is
 * driven by a stream of content metadata and live dates; the other takes explicit channel and
 * content identifiers with a stream of current times.
 */
package ca.zenvazo.jasper.api.capi.usecase

import ca.zenvazo.jasper.api.model.JasperLiveSchedule
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerLiveScheduleConfiguration
import ca.zenvazo.jasper.player.models.JasperCapiContentMetadata
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.datasources.DataState
import kotlinx.datetime.Instant
import org.reactivestreams.Publisher

interface JasperScheduleUseCase {

    fun liveSchedule(
        destinationCode: String,
        capiMetadata: Publisher<DataState<JasperCapiContentMetadata, Throwable>>,
        liveScheduleConfiguration: JasperBrandPlayerLiveScheduleConfiguration,
        liveDate: Publisher<Instant>
    ): Publisher<JasperOptional<JasperLiveSchedule>>

    /**
     * Unlike liveSchedule, takes the brand channel, a nullable channel code and the content id
     * directly instead of a metadata stream.
     */
    fun fetchLiveSchedule(
        brandChannel: String,
        destinationCode: String,
        channelCode: String?,
        contentId: String,
        currentTime: Publisher<Instant>,
        liveScheduleConfiguration: JasperBrandPlayerLiveScheduleConfiguration
    ): Publisher<JasperOptional<JasperLiveSchedule>>
}
