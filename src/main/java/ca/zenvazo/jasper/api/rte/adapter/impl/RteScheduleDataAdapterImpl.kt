/*
 * Fetches channel-affiliate schedules from the RTE repository and converts them into the shared
 * Jasper schedule model. The request's content id, time window and UI language go straight to the
 * repository. The result is wrapped into a promise tied to the shared cancellable manager and
 * mapped on success.
 */
package ca.zenvazo.jasper.api.rte.adapter.impl

import ca.zenvazo.jasper.api.adapter.ScheduleDataAdapter
import ca.zenvazo.jasper.api.model.JasperChannelAffiliateSchedule
import ca.zenvazo.jasper.api.rte.mapper.RteScheduleMapper
import ca.zenvazo.jasper.api.rte.model.RteSchedule
import ca.zenvazo.jasper.api.rte.repository.RteRepository
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

class RteScheduleDataAdapterImpl(private val repository: RteRepository, private val cancellableManager: CancellableManager) : ScheduleDataAdapter {
    override fun getSchedulesForChannelAffiliate(request: ScheduleDataAdapter.GetSchedulesForChannelAffiliate): Promise<List<JasperChannelAffiliateSchedule>> {
        return Promise.from(
            repository.getSchedules(
                request.contentId,
                request.startTime,
                request.endTime,
                request.uiLanguage
            ),
            cancellableManager
        ).onSuccessReturn(::mapSchedules)
    }

    /**
     * Runs only after the fetch succeeds; a repository failure skips it and reaches the caller as
     * a rejection.
     */
    private fun mapSchedules(schedules: List<RteSchedule>): Promise<List<JasperChannelAffiliateSchedule>> {
        return Promise.resolve(RteScheduleMapper.mapAll(schedules))
    }
}
