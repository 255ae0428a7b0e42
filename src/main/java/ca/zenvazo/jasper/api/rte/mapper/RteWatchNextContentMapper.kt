/*
 * Flattens a playback context into a watch next entry, pulling media fields, a stringified season
 * number and broadcast date, and a background image URL.
 */
package ca.zenvazo.jasper.api.rte.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.model.WatchNextContent
import ca.zenvazo.jasper.api.rte.model.RteContentPlaybackContext

object RteWatchNextContentMapper : Mapper<RteContentPlaybackContext, WatchNextContent>() {
    override fun mapNotNull(model: RteContentPlaybackContext) =
        WatchNextContent(
            contentId = model.contentId,
            mediaId = model.media?.id,
            mediaName = model.media?.name,
            isLocked = model.locked,
            contentType = model.media?.type,
            contentDuration = model.contentPackage.durationInSeconds?.toFloatOrNull(),
            broadcastDate = model.broadcastDateTime?.toString(),
            contentName = model.name,
            description = model.description,
            seasonNumber = model.season?.number?.toString(),
            episodeNumber = model.episodeNumber,
            genres = model.genres,
            cast = model.people?.firstOrNull { it.isCastRole }?.members,
            ratingWarnings = model.ratingWarnings?.mapTo(ArrayList()) { it.code },
            agvotCode = model.agvotCode,
            qfrCode = model.qfrCode,
            isDescribedVideo = model.contentPackage.isDescribedVideo,
            backgroundImageUrl = RteImageMapper.mapAll(model.images).firstOrNull { it.isThumbnail() }?.url
        )
}
