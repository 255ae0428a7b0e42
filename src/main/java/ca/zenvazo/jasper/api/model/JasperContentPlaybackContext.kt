package ca.zenvazo.jasper.api.model

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.advertising.JasperDisplayAdRule
import ca.zenvazo.jasper.api.capi.models.JasperMedia
import ca.zenvazo.jasper.advertising.JasperVideoAdRule
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * This class contains the information about the content being played.
 * @property id The ID of the content
 * @property name The content name (Ex. Chuck S4 E5 - Chuck vs The Challenge)
 * @property fallbackDestinationId The destination used when the content package does not provide one.
 * @property type The type of content. Episode is used if not provided
 * @property packageCode The package code.
 * @property description The description of the content.
 * @property images list of JasperImage for the content. The first thumbnail among them is used as the thumbnail image
 * @property broadcastDateTime Broadcast Date/Time of the content
 */
@ExperimentalTime
@JasperInternalAPI(reason = "Exposed in JasperUpNextMetadata")
data class JasperContentPlaybackContext(
    val id: String,
    val name: String = "",
    val description: String? = "",
    val type: JasperContentType? = null,
    val media: JasperMedia? = null,
    val contentPackage: JasperContentPackage? = null,
    val packageCode: String? = null,
    private val fallbackDestinationId: Int? = null,
    val authentication: JasperAuthentication? = null,
    val isLocked: Boolean? = null,
    private val authenticationRequired: Boolean? = null,
    val images: List<JasperImage>? = null,
    val broadcastDateTime: Instant? = null,
    val ratingWarnings: List<JasperRatingWarning>? = null,
    val agvotCode: String = "",
    val qfrCode: String = "",
    val season: JasperSeason? = null,
    val episode: String? = null,
    val genres: List<String>? = null,
    val cast: List<String>? = null,
    val channelAffiliate: JasperChannelAffiliate? = null,
    val ownerName: String? = null,
    val revShares: List<JasperRevShare>? = null,
    val adTarget: String? = null,
    val tags: List<String>? = null,
    val keywords: List<String>? = null,
    override val videoAdRule: JasperVideoAdRule? = null,
    override val displayAdRule: JasperDisplayAdRule? = null,
    val adCallStreamType: String? = null,
    val spokenLanguage: String? = null,
    val brandName: String? = null,
    val adUnitStatus: String? = null,
    val extraAudioTracks: List<JasperPlayerTrack.ExtraAudio>? = null,
    val availableContentPackages: List<JasperContentPackage>? = null
) : VideoAdRuleProperty, DisplayAdRuleProperty{
    // True only when the season number is positive and the episode string parses to a positive
    // integer. Season 4 with episode "5" gives true, but episode "E5" is treated as 0 and gives
    // false.
    val containsSeasons: Boolean
        get() = season != null && season.number > 0 && episode != null && (episode.toIntOrNull() ?: 0) > 0

    // A missing type counts as EPISODE, so the live, extra and promo checks are all false for it.
    val contentType: JasperContentType get() = type ?: JasperContentType.EPISODE

    val isLive get() = contentType == JasperContentType.LIVE

    val isExtra get() = contentType == JasperContentType.EXTRA

    val isPromo get() = contentType == JasperContentType.PROMO

    // Anything not LIVE counts as VOD, including EXTRA, PROMO and a missing type.
    val isVOD get() = !isLive

    val thumbnailImage: JasperImage? get() = images?.firstOrNull { it.isThumbnail() }

    // Computed once at construction, not on each read. A thumbnail url "u" becomes
    // "u?size=1920&maintain_aspect=1"; null when there is no thumbnail.
    val thumbnailImageUrl = thumbnailImage?.let { "${it.url}?size=1920&maintain_aspect=1" }

    // Empty when authentication or its resources are null.
    val authenticationResourceCodes: List<String> get() = authentication?.resources?.map { it.resourceCode }.orEmpty()

    // The package's destination wins; the fallback applies only when the package or its
    // destinationId is absent.
    val destinationId: Int? get() = contentPackage?.destinationId ?: fallbackDestinationId

    val requiresAuthentication get() = authenticationRequired ?: false
}
