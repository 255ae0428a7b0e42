/*
 * Assembles the full playback context from the raw response, delegating nested parts to the other
 * mappers in this package. The available content packages feed both the extra audio tracks and the
 * package list. Content type and ad rules come from string lookups.
 */
package ca.zenvazo.jasper.api.rte.mapper

import ca.zenvazo.jasper.advertising.JasperDisplayAdRule
import ca.zenvazo.jasper.advertising.JasperVideoAdRule
import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.api.model.JasperContentType
import ca.zenvazo.jasper.api.rte.model.RteContentPlaybackContext

object RtePlaybackContextMapper : Mapper<RteContentPlaybackContext, JasperContentPlaybackContext>() {
    override fun mapNotNull(model: RteContentPlaybackContext) =
        JasperContentPlaybackContext(
            id = model.contentId,
            name = model.name,
            description = model.description,
            type = JasperContentType.fromStringValue(model.contentType),
            media = RteMediaMapper.map(model.media),
            contentPackage = RteContentPackageMapper.mapNotNull(model.contentPackage),
            packageCode = model.packageCode,
            fallbackDestinationId = model.destinationId,
            isLocked = model.locked,
            authenticationRequired = model.isAvailableForFree?.not() ?: model.locked,
            images = RteImageMapper.mapAll(model.images),
            broadcastDateTime = model.broadcastDateTime,
            ratingWarnings = RteRatingWarningMapper.mapAll(model.ratingWarnings),
            agvotCode = model.agvotCode.orEmpty(),
            qfrCode = model.qfrCode.orEmpty(),
            season = RteSeasonMapper.map(model.season),
            episode = model.episodeNumber,
            genres = model.genres,
            cast = model.people?.firstOrNull { it.isCastRole }?.members,
            ownerName = model.owner,
            revShares = RteRevShareMapper.mapAll(model.revShares),
            adTarget = model.adTarget,
            tags = model.tags,
            keywords = model.keywords,
            videoAdRule = JasperVideoAdRule.fromStringValue(model.videoAdRule),
            displayAdRule = JasperDisplayAdRule.fromStringValue(model.displayAdRule),
            adCallStreamType = model.adCallStreamType,
            spokenLanguage = model.originalLanguage,
            adUnitStatus = model.adUnitStatus,
            extraAudioTracks = RteExtraAudioTrackMapper.mapAll(model.availableContentPackages),
            availableContentPackages = RteAvailableContentPackagesMapper.mapAll(model.availableContentPackages)
        )
}
