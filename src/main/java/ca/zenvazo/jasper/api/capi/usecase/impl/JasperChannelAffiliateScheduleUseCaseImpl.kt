/*
 * Produces the schedule list for a channel affiliate between a start and an end time. When an
 * affiliate code is given, schedules are queried directly. Otherwise the brand channel's
 * affiliates are listed first, one is picked by code or content id, and then its schedules are
 * queried. A failed schedule request and an unmatched affiliate both yield an empty list rather
 * than an error.
 */
package ca.zenvazo.jasper.api.capi.usecase.impl

import ca.zenvazo.jasper.api.capi.models.JasperCapiChannelAffiliate
import ca.zenvazo.jasper.api.capi.models.JasperCapiChannelAffiliateSchedule
import ca.zenvazo.jasper.api.capi.models.JasperCapiListResponse
import ca.zenvazo.jasper.api.capi.repository.SchedulesRepository
import ca.zenvazo.jasper.api.capi.usecase.CapiUseCase
import ca.zenvazo.jasper.api.capi.usecase.JasperChannelAffiliateScheduleUseCase
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.switchMap

import org.reactivestreams.Publisher

class JasperChannelAffiliateScheduleUseCaseImpl(
    private val schedulesRepository: SchedulesRepository
) : JasperChannelAffiliateScheduleUseCase, CapiUseCase {

    override fun schedulesForChannelAffiliate(
        channelAffiliateCode: String?,
        brandChannel: String,
        contentId: String,
        destination: String,
        startTime: String,
        endTime: String
    ): Publisher<List<JasperCapiChannelAffiliateSchedule>> {
        // Only null triggers the affiliate lookup; any non-null code, even an empty one, is used
        // as is.
        if (channelAffiliateCode != null) {
            return fetchChannelAffiliateSchedules(channelAffiliateCode, destination, startTime, endTime)
        }
        val include = buildInclude(JasperCapiChannelAffiliate.Fields.values())
        // Because of switchMap, a newer affiliate response replaces any schedule request still
        // running for an earlier one.
        return schedulesRepository.getChannelAffiliates(brandChannel, destination, include)
            .switchMap { findAffiliateSchedules(brandChannel, contentId, destination, startTime, endTime, it) }
    }

    private fun fetchChannelAffiliateSchedules(
        channelCode: String,
        destination: String,
        startTime: String,
        endTime: String
    ): Publisher<List<JasperCapiChannelAffiliateSchedule>> {
        val include = buildInclude(JasperCapiChannelAffiliateSchedule.Fields.values())
        return schedulesRepository.getSchedulesForChannelAffiliate(channelCode, destination, startTime, endTime, include)
            .map { response -> response.items }
            .onErrorReturn {
                // Failures fall back to an empty schedule list
                JasperLogger.instance.d(TAG, "Unable to fetch schedules " + it.message)
                emptyList()
            }
    }

    private fun findAffiliateSchedules(
        brandChannel: String,
        contentId: String,
        destination: String,
        startTime: String,
        endTime: String,
        affiliates: JasperCapiListResponse<JasperCapiChannelAffiliate>
    ): Publisher<List<JasperCapiChannelAffiliateSchedule>> {
        // The first affiliate with a non-null code wins when that code equals brandChannel
        // ignoring case, or when its content id equals contentId; for example, brandChannel "abc"
        // matches code "ABC". An affiliate without a code is never chosen, even when its content
        // id matches.
        val matching = affiliates.items.firstOrNull { affiliate ->
            val code = affiliate.code ?: return@firstOrNull false
            code.equals(brandChannel, ignoreCase = true) ||
                    affiliate.content?.id.equals(contentId, ignoreCase = true)
        }
        val affiliateCode = matching?.code
        return if (affiliateCode != null) {
            fetchChannelAffiliateSchedules(affiliateCode, destination, startTime, endTime)
        } else {
            // When no affiliate matches, a single empty list is emitted, so subscribers still
            // receive a value.
            emptyList<JasperCapiChannelAffiliateSchedule>().just()
        }
    }

    companion object {
        private const val TAG = "JasperChannelAffiliateScheduleUseCaseImpl"
    }
}
