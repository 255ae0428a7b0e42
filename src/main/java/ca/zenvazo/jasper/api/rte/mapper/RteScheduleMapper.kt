/*
 * Converts a raw schedule entry into a channel affiliate schedule. Images and ratings go through
 * their mappers, and the remaining fields are copied, with the title fields renamed.
 */
package ca.zenvazo.jasper.api.rte.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.model.JasperChannelAffiliateSchedule
import ca.zenvazo.jasper.api.rte.model.RteSchedule

object RteScheduleMapper : Mapper<RteSchedule, JasperChannelAffiliateSchedule>() {
    override fun mapNotNull(model: RteSchedule) =
        JasperChannelAffiliateSchedule(
            description = model.description,
            startTime = model.startTime,
            endTime = model.endTime,
            episodeNumber = model.episodeNumber,
            images = RteImageMapper.mapAll(model.images),
            title = model.eventTitle,
            episodeTitle = model.episodeTitle,
            tmsId = model.tmsId,
            ratings = RteRatingWarningMapper.mapAll(model.ratings),
            seasonNumber = model.seasonNumber,
            qualifiers = model.qualifiers ?: emptyList(),
            genres = model.genres ?: emptyList()
        )
}
