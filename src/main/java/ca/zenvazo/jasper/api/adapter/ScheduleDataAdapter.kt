package ca.zenvazo.jasper.api.adapter

import ca.zenvazo.jasper.api.model.JasperChannelAffiliateSchedule
import ca.zenvazo.jasper.player.models.JasperUILanguage
import com.dralanor.trikot.streams.reactive.promise.Promise

/**
 * Adapter of the Schedule
 */
public interface ScheduleDataAdapter {
    /**
     * Both channel fields are nullable; contentId, the times and both languages are always
     * required. Start and end times are plain strings, so this type checks no format or order.
     */
    public data class GetSchedulesForChannelAffiliate(
        val channelCode: String?,
        val brandChannel: String?,
        val contentId: String,
        val destination: String,
        val startTime: String,
        val endTime: String,
        val uiLanguage: JasperUILanguage,
        val playbackLanguage: String
    )
    /**
     * Fetch the schedules of a channel between the two times.
     *
     * @return all available schedules for this channel.
     */
    public fun getSchedulesForChannelAffiliate(request: GetSchedulesForChannelAffiliate): Promise<List<JasperChannelAffiliateSchedule>>
}
