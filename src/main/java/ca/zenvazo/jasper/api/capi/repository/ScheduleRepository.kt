/*
 * Declares schedule lookups for a channel code: the channel's affiliates, and the schedules of a
 * channel affiliate between a start and end time passed as strings, both streamed as Publishers of
 * lists.
 */
package ca.zenvazo.jasper.api.capi.repository

import ca.zenvazo.jasper.api.capi.models.CapiChannelAffiliate
import ca.zenvazo.jasper.api.capi.models.CapiChannelAffiliateSchedule
import org.reactivestreams.Publisher

interface ScheduleRepository {
    fun getChannelAffiliates(
        channelCode: String,
        destination: String,
        include: String? = null
    ): Publisher<List<CapiChannelAffiliate>>

    fun getSchedulesForChannelAffiliate(
        channelCode: String,
        destination: String,
        startTime: String,
        endTime: String,
        include: String? = null
    ): Publisher<List<CapiChannelAffiliateSchedule>>
}
