/*
 * Fetches schedules for a channel affiliate, either directly by channel code or by first looking
 * up the affiliates of a brand channel and picking the one that matches.
 * getSchedulesForChannelAffiliate chooses the path. A non-null channelCode goes straight to
 * fetchSchedulesForChannelAffiliate. Otherwise fetchSchedulesByBrandChannel resolves a code and
 * then calls that same method. Both paths share the cancellableManager and return mapped
 * JasperChannelAffiliateSchedule lists.
 */
package ca.zenvazo.jasper.api.capi.adapter.impl

import ca.zenvazo.jasper.api.adapter.ScheduleDataAdapter
import ca.zenvazo.jasper.api.capi.mapper.CapiChannelAffiliateScheduleMapper
import ca.zenvazo.jasper.api.capi.models.CapiChannelAffiliate
import ca.zenvazo.jasper.api.capi.models.CapiChannelAffiliateSchedule
import ca.zenvazo.jasper.api.capi.models.buildIncludeQueryParam
import ca.zenvazo.jasper.api.capi.repository.ScheduleRepository
import ca.zenvazo.jasper.api.model.JasperChannelAffiliateSchedule
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

internal class CapiScheduleDataAdapterImpl(
    private val repository: ScheduleRepository,
    private val cancellableManager: CancellableManager
) : ScheduleDataAdapter {
    /**
     * A request with a channel code ignores brandChannel and contentId entirely. The brand-channel
     * lookup runs only when channelCode is null.
     */
    override fun getSchedulesForChannelAffiliate(request: ScheduleDataAdapter.GetSchedulesForChannelAffiliate) =
        request.channelCode?.let { channelCode ->
            fetchSchedulesForChannelAffiliate(
                channelCode = channelCode,
                destination = request.destination,
                startTime = request.startTime,
                endTime = request.endTime
            )
        } ?: fetchSchedulesByBrandChannel(request)

    private fun fetchSchedulesForChannelAffiliate(
        channelCode: String,
        destination: String,
        startTime: String,
        endTime: String,
    ): Promise<List<JasperChannelAffiliateSchedule>> = Promise.from(
        repository.getSchedulesForChannelAffiliate(
            channelCode = channelCode,
            destination = destination,
            startTime = startTime,
            endTime = endTime,
            include = buildIncludeQueryParam(CapiChannelAffiliateSchedule.Fields.entries)
        ),
        cancellableManager = cancellableManager
    ).onSuccessReturn { schedules ->
        Promise.resolve(CapiChannelAffiliateScheduleMapper.mapAll(schedules))
    }

    private fun fetchSchedulesByBrandChannel(
        request: ScheduleDataAdapter.GetSchedulesForChannelAffiliate
    ): Promise<List<JasperChannelAffiliateSchedule>> {
        // Without a brand channel there is nothing to look up, so an empty list resolves at once
        // instead of an error.
        val brandChannel = request.brandChannel ?: return Promise.resolve(emptyList())
        // The first affiliate in repository order that matches wins. When none match, the result
        // is an empty list rather than a failure. For example, a brand channel "xyz" matches an
        // affiliate coded "XYZ", because the comparison ignores case.
        return Promise.from(
            getChannelAffiliates(
                channelName = brandChannel,
                destination = request.destination
            ),
            cancellableManager = cancellableManager
        ).onSuccessReturn { affiliates ->
            affiliates
                .firstOrNull { affiliate -> affiliate.matchesAffiliate(request) }
                ?.code
                ?.let { code ->
                    fetchSchedulesForChannelAffiliate(
                        channelCode = code,
                        destination = request.destination,
                        startTime = request.startTime,
                        endTime = request.endTime
                    )
                } ?: Promise.resolve(emptyList())
        }
    }

    // An affiliate without a code never matches
    private fun CapiChannelAffiliate.matchesAffiliate(
        request: ScheduleDataAdapter.GetSchedulesForChannelAffiliate
    ) = code != null && (code.equals(request.brandChannel, ignoreCase = true) ||
        content?.id.equals(request.contentId, ignoreCase = true))

    /**
     * The brand channel name is sent as the repository's channelCode, and the include lists every
     * CapiChannelAffiliate field.
     */
    private fun getChannelAffiliates(channelName: String, destination: String) = repository.getChannelAffiliates(
        channelCode = channelName,
        destination = destination,
        include = buildIncludeQueryParam(CapiChannelAffiliate.Fields.entries)
    )
}
