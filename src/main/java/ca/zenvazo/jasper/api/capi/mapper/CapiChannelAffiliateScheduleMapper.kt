/*
 * Converts a CAPI channel affiliate schedule entry into a JasperChannelAffiliateSchedule. Images
 * go to CapiImageMapper.mapAll and ratings to CapiRatingWarningMapper.mapAll. The nullable
 * directors, genres, qualifiers and topCast lists become empty lists when absent, so a missing
 * list and an empty one look the same afterwards.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.CapiChannelAffiliateSchedule
import ca.zenvazo.jasper.api.model.JasperChannelAffiliateSchedule

object CapiChannelAffiliateScheduleMapper: Mapper<CapiChannelAffiliateSchedule, JasperChannelAffiliateSchedule>() {
    /**
     * Scalar fields such as times, duration and tmsId pass through without checks. Only the four
     * list fields and the nested images and ratings get any treatment.
     */
    override fun mapNotNull(model: CapiChannelAffiliateSchedule): JasperChannelAffiliateSchedule =
            JasperChannelAffiliateSchedule(
                    shortDescription = model.shortDescription,
                    directors = model.directors ?: listOf(),
                    duration = model.duration,
                    endTime = model.endTime,
                    entityType = model.entityType,
                    episodeNumber = model.episodeNumber,
                    gameId = model.gameId,
                    genres = model.genres ?: listOf(),
                    images = CapiImageMapper.mapAll(model.images),
                    isBlackedOut = model.isBlackedOut,
                    longDescription = model.longDescription,
                    name = model.name,
                    qualifiers = model.qualifiers ?: listOf(),
                    ratings = CapiRatingWarningMapper.mapAll(model.ratings),
                    releaseYear = model.releaseYear,
                    seasonNumber = model.seasonNumber,
                    startTime = model.startTime,
                    subType = model.subType,
                    title = model.title,
                    topCast = model.topCast ?: listOf(),
                    tmsId = model.tmsId
            )
}
