/*
 * Wraps one channel affiliate schedule entry together with a brand player's live schedule
 * configuration and exposes the entry's fields as properties. The configuration's label settings
 * choose between title and name, and between the short and long description. Every property is
 * computed once, at construction, from the two constructor values.
 */
package ca.zenvazo.jasper.api.model

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerLiveScheduleConfiguration
import ca.zenvazo.jasper.api.config.models.JasperLiveScheduleLabelStrategies
import kotlinx.serialization.Serializable

@Serializable
data class JasperLiveSchedule (
    val channelAffiliateSchedule: JasperChannelAffiliateSchedule,
    val liveScheduleConfiguration: JasperBrandPlayerLiveScheduleConfiguration
) {
    val title: String? = channelAffiliateSchedule.title
    val name: String? = channelAffiliateSchedule.name
    val images: List<JasperImage> = channelAffiliateSchedule.images
    /**
     * The configuration string is mapped through fromConfigValue, and this when has no else
     * branch, so each new Title value needs its own branch here.
     */
    val configurableTitleOrName: String? = when (JasperLiveScheduleLabelStrategies.Title.fromConfigValue(liveScheduleConfiguration.titleLabel)) {
        JasperLiveScheduleLabelStrategies.Title.TITLE -> channelAffiliateSchedule.title
        JasperLiveScheduleLabelStrategies.Title.NAME -> channelAffiliateSchedule.name
    }
    val description: String? = when (JasperLiveScheduleLabelStrategies.Description.fromConfigValue(liveScheduleConfiguration.descriptionLabel)) {
        JasperLiveScheduleLabelStrategies.Description.SHORT -> channelAffiliateSchedule.shortDescription
        JasperLiveScheduleLabelStrategies.Description.LONG -> channelAffiliateSchedule.longDescription
    }
    val startTime: String? = channelAffiliateSchedule.startTime
    val endTime: String? = channelAffiliateSchedule.endTime
    val episodeNumber: String? = channelAffiliateSchedule.episodeNumber
    val seasonNumber: Int? = channelAffiliateSchedule.seasonNumber
    val ratings : List<JasperRatingWarning> = channelAffiliateSchedule.ratings
    val genres: List<String> = channelAffiliateSchedule.genres
    internal val tmsId: String? = channelAffiliateSchedule.tmsId
    val qualifiers : List<String> = channelAffiliateSchedule.qualifiers
    /**
     * Compares only the two constructor values, because every other property is derived from them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JasperLiveSchedule) return false

        return this.channelAffiliateSchedule == other.channelAffiliateSchedule &&
                this.liveScheduleConfiguration == other.liveScheduleConfiguration
    }

    /**
     * Mixes the two hashes with the usual 31 multiplier, using the same values as equals so equal
     * instances hash alike.
     */
    override fun hashCode(): Int {
        var result = channelAffiliateSchedule.hashCode()
        result = 31 * result + liveScheduleConfiguration.hashCode()
        return result
    }

    /**
     * Returns at the first qualifier matching "hdr" in any case, such as "HDR". An empty qualifier
     * list gives false.
     */
    fun isHDRAvailable() : Boolean {
        for (qualifier in qualifiers) {
            if (qualifier.equals("hdr", ignoreCase = true)) {
                return true
            }
        }
        return false
    }
}
