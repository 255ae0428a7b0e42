/*
 * Fetches a channel affiliate's schedules for the cast player and takes the backend from the cast
 * player configuration on each request. getSchedulesForChannelAffiliate waits on that
 * configuration, then fetchSchedules queries the CAPI or RTE cast repository and maps the returned
 * list into JasperChannelAffiliateSchedule items.
 */
package ca.zenvazo.jasper.api.capi.adapter.impl

import ca.zenvazo.jasper.api.CastRepositoryProvider
import ca.zenvazo.jasper.api.adapter.ScheduleDataAdapter
import ca.zenvazo.jasper.api.capi.mapper.CapiChannelAffiliateScheduleMapper
import ca.zenvazo.jasper.api.capi.models.CapiChannelAffiliateSchedule
import ca.zenvazo.jasper.api.capi.models.buildIncludeQueryParam
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.api.config.models.JasperApiDataSource
import ca.zenvazo.jasper.api.model.JasperChannelAffiliateSchedule
import ca.zenvazo.jasper.api.rte.mapper.RteScheduleMapper
import ca.zenvazo.jasper.api.rte.model.RteSchedule
import ca.zenvazo.jasper.cast.JasperCastPlayerConfiguration

import com.dralanor.trikot.streams.reactive.promise.Promise

internal class CastScheduleDataAdapterImpl(
    private val castRepositoryProvider: CastRepositoryProvider,
    private val castConfigurationUseCase: JasperCastConfigurationUseCase
) : ScheduleDataAdapter {

    override fun getSchedulesForChannelAffiliate (
        request: ScheduleDataAdapter.GetSchedulesForChannelAffiliate
    ): Promise<List<JasperChannelAffiliateSchedule>> {
        // The schedule lookup starts only after the cast configuration promise succeeds; the
        // promise that fetchSchedules returns becomes the result.
        return Promise.from(castConfigurationUseCase.castPlayerConfiguration)
            .onSuccessReturn { castPlayerConfiguration ->
                return@onSuccessReturn fetchSchedules(request, this, castPlayerConfiguration)
            }
    }

    companion object {
        /**
         * Takes the adapter explicitly because, in the companion object, it has no this of the
         * adapter to reach castRepositoryProvider. The when expression must cover every
         * JasperApiDataSource value.
         */
        private fun fetchSchedules(
            request: ScheduleDataAdapter.GetSchedulesForChannelAffiliate,
            implementation: CastScheduleDataAdapterImpl,
            castPlayerConfiguration: JasperCastPlayerConfiguration
        ) = when (castPlayerConfiguration.backendConfiguration.apiDataSource) {
            // Both CAPI variants need a channel code. When request.channelCode is null, the let
            // block is skipped and an empty list resolves without any repository call; for
            // example, a request carrying only a contentId yields emptyList() here.
            JasperApiDataSource.CAPI,
            JasperApiDataSource.CAPI_WITH_FLEXMON_SECURITY -> request.channelCode
                ?.let {
                    Promise.from(
                        implementation.castRepositoryProvider.castCapiRepository
                            .getSchedulesForChannelAffiliate(
                                it,
                                request.destination,
                                request.startTime,
                                request.endTime,
                                buildIncludeQueryParam(CapiChannelAffiliateSchedule.Fields.entries)
                            )
                    )
                        .onSuccessReturn { schedules ->
                            return@onSuccessReturn mapCapiSchedules(schedules)
                        }
                }
                ?: Promise.resolve(emptyList())

            // The RTE path ignores channelCode and destination and keys the lookup on contentId,
            // the time range and both languages, so a request without a channel code still reaches
            // the backend.
            JasperApiDataSource.FLEXMON -> Promise.from(
                implementation.castRepositoryProvider.castRteRepository
                    .getSchedules(
                        request.contentId,
                        request.startTime,
                        request.endTime,
                        request.uiLanguage,
                        request.playbackLanguage
                    )
            )
                .onSuccessReturn { schedules ->
                    return@onSuccessReturn mapRteSchedules(schedules)
                }
        }

        /**
         * Each mapper converts the whole list in one mapAll call and wraps the result in an
         * already-resolved promise, so it fits the promise-returning onSuccessReturn callback.
         */
        private fun mapCapiSchedules(schedules: List<CapiChannelAffiliateSchedule>): Promise<List<JasperChannelAffiliateSchedule>> {
            return Promise.resolve(
                CapiChannelAffiliateScheduleMapper.mapAll(schedules)
            )
        }

        private fun mapRteSchedules(schedules: List<RteSchedule>): Promise<List<JasperChannelAffiliateSchedule>> {
            return Promise.resolve(
                RteScheduleMapper.mapAll(schedules)
            )
        }
    }
}
