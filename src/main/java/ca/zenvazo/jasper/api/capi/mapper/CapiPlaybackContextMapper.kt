/*
 * Builds a playback context from a content item paired with an optional content package. Plain
 * fields are copied as they are, while nested parts such as media, package, authentication,
 * images, season and affiliate go through their own mappers. The two constructor values set two
 * derived fields: the lock state comes from the sign-in flag, and the fallback destination comes
 * from the override string.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.advertising.JasperVideoAdRule
import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.CapiContentItem
import ca.zenvazo.jasper.api.capi.models.CapiContentPackage
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.api.model.JasperContentType

/**
 * Maps a [CapiContentItem] and its [CapiContentPackage] to a [JasperContentPlaybackContext].
 */
internal class CapiPlaybackContextMapper(
    val isAuthenticated: Boolean,
    val destinationIdOverride: String? = null,
) : Mapper<Pair<CapiContentItem, CapiContentPackage?>, JasperContentPlaybackContext>() {

    /**
     * Takes the item from the pair's first slot and the possibly null package from the second, so
     * the result depends only on the pair and the constructor values.
     */
    override fun mapNotNull(model: Pair<CapiContentItem, CapiContentPackage?>): JasperContentPlaybackContext {
        val item = model.first
        val ccp = model.second

        val id = item.id
        val name = item.name
        val summary = item.description
        // The content API names a live item's type "stream" (its live-only queries ask for type=stream).
        val type = if (item.type.equals(CAPI_LIVE_TYPE, ignoreCase = true)) JasperContentType.LIVE else JasperContentType.fromStringValue(item.type)
        val media = CapiMediaMapper.map(item.media)
        val jcp = CapiContentPackageMapper.map(ccp)
        val authentication = CapiAuthenticationMapper.map(item.authentication)
        // Locked only when the item demands authentication and the user lacks it: required true
        // with isAuthenticated false gives true, while a null authentication block or a signed-in
        // user gives false.
        val requiresAuthentication = item.authentication?.isRequired == true && !isAuthenticated

        // The override becomes the fallback destination only if it parses as an Int, so "42" gives
        // 42 and "abc" or null gives null. Tags and keywords drop entries with null names, cast
        // keeps only people in cast roles, and the ad rule is read only when ad rights exist.
        return JasperContentPlaybackContext(
            id = id,
            name = name,
            description = summary,
            type = type,
            media = media,
            contentPackage = jcp,
            authentication = authentication,
            isLocked = requiresAuthentication,
            authenticationRequired = item.authentication?.isRequired,
            fallbackDestinationId = destinationIdOverride?.toIntOrNull(),
            broadcastDateTime = item.broadcastDateTime,
            images = CapiImageMapper.mapAll(item.images),
            ratingWarnings = CapiRatingWarningMapper.mapAll(item.ratingWarnings),
            agvotCode = item.agvotCode,
            qfrCode = item.qfrCode,
            season = CapiSeasonMapper.map(item.season),
            episode = item.episode,
            genres = item.genres?.map { it.name },
            cast = item.people?.filter { it.isCastRole }?.map { it.fullName },
            channelAffiliate = ChannelAffiliateMapper.map(item.channelAffiliate),
            ownerName = item.owner?.name,
            revShares = CapiRevShareMapper.mapAll(item.revShares),
            adTarget = item.adTarget,
            tags = item.tags?.mapNotNull { tag -> tag.name },
            keywords = item.keywords?.mapNotNull { keyword -> keyword.name },
            videoAdRule = item.adRights?.let { JasperVideoAdRule.fromStringValue(it.videoAdRule) },
            spokenLanguage = item.spokenLanguage,

        )
    }

    /**
     * Compared case-insensitively, so "Stream" or "STREAM" also map to LIVE.
     */
    private companion object {
        const val CAPI_LIVE_TYPE = "stream"
    }
}
