/*
 * Declares a schedule lookup for a channel affiliate between a start time and an end time passed
 * as strings. The affiliate code may be null; all other parameters are required.
 */
package ca.zenvazo.jasper.api.capi.usecase

import ca.zenvazo.jasper.api.capi.models.JasperCapiChannelAffiliateSchedule
import org.reactivestreams.Publisher

interface JasperChannelAffiliateScheduleUseCase {
    fun schedulesForChannelAffiliate(
        channelAffiliateCode: String?,
        brandChannel: String,
        contentId: String,
        destination: String,
        startTime: String,
        endTime: String,
    ): Publisher<List<JasperCapiChannelAffiliateSchedule>>
}
