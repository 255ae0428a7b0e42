package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.advertising.JasperDisplayAdRule
import ca.zenvazo.jasper.advertising.JasperVideoAdRule
import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.capi.models.JasperMedia
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingAdUnitHierarchyConfiguration
import ca.zenvazo.jasper.api.config.models.disableAirplayBasedOnAdRuleOrDefault
import ca.zenvazo.jasper.api.model.DisplayAdRuleProperty
import ca.zenvazo.jasper.api.model.JasperAuthentication
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.api.model.JasperContentType
import ca.zenvazo.jasper.api.model.JasperLiveSchedule
import ca.zenvazo.jasper.api.model.JasperRatingWarning
import ca.zenvazo.jasper.api.model.JasperRevShare
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata
import ca.zenvazo.jasper.api.model.JasperSeason
import ca.zenvazo.jasper.api.model.JasperSkippableSection
import ca.zenvazo.jasper.api.model.VideoAdRuleProperty
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.utils.JasperDateFormatter
import ca.zenvazo.jasper.utils.JasperDateFormatterFormat
import kotlin.time.Instant

/**
 * What the player knows of the content it plays: the back end's playback context, the content package
 * chosen for it, the live schedule entry in force, server-side ad data and the host's text overrides.
 */
data class JasperContentMetadata(
    val playbackContext: JasperContentPlaybackContext,
    val contentPackageId: String = "",
    val durationInSeconds: Float = 0f,
    val upNextOffsetInSeconds: Int? = null,
    val contentLanguage: String = playbackContext.contentPackage?.language.orEmpty(),
    val uiLanguage: JasperUILanguage = JasperUILanguage.EN,
    val manifestHost: String? = null,
    val breaks: List<JasperSkippableSection> = emptyList(),
    val schedule: JasperLiveSchedule? = null,
    val ssaiMetadata: JasperSSAIMetadata? = null,
    val customMetadataOverride: JasperCustomMetadata? = null,
    val currentBitrate: String = "",
) : VideoAdRuleProperty, DisplayAdRuleProperty {

    /** The form the cast receiver builds: the bitrate it plays and the duration it reports. */
    constructor(
        playbackContext: JasperContentPlaybackContext,
        currentBitrate: String,
        duration: Float,
        uiLanguage: JasperUILanguage = JasperUILanguage.EN,
    ) : this(playbackContext = playbackContext, durationInSeconds = duration, uiLanguage = uiLanguage, currentBitrate = currentBitrate)

    val contentId: String get() = playbackContext.id
    val contentType: JasperContentType get() = playbackContext.contentType
    val isLive: Boolean get() = playbackContext.isLive
    val isLinear: Boolean get() = isLive || playbackContext.media?.isLinear == true
    val isEpisodic: Boolean get() = playbackContext.containsSeasons
    val isPromotionalContent: Boolean get() = playbackContext.isPromo
    val isDescribedVideo: Boolean get() = playbackContext.contentPackage?.isDescribedVideo ?: false
    val isLocked: Boolean? get() = playbackContext.isLocked
    val requiresAuthentication: Boolean get() = playbackContext.requiresAuthentication

    val mediaId: String? get() = playbackContext.media?.id
    val mediaName: String? get() = playbackContext.media?.name
    val mediaType: JasperMedia.Type? get() = playbackContext.media?.mediaType
    val season: JasperSeason? get() = playbackContext.season
    val seasonNumber: Int? get() = schedule?.seasonNumber ?: season?.number?.takeIf { it > 0 }
    val episodeNumber: Int? get() = (schedule?.episodeNumber ?: playbackContext.episode)?.toIntOrNull()

    /** The series or live programme title; the host's override comes first. */
    val mainTitle: String?
        get() = customMetadataOverride?.title ?: schedule?.configurableTitleOrName ?: playbackContext.media?.name ?: playbackContext.name

    /** The episode's own title, where it has one apart from the series title. */
    val episodeTitle: String?
        get() = customMetadataOverride?.subtitle ?: playbackContext.name.takeIf { isEpisodic || playbackContext.media?.name != null }

    val titleWithSeasonAndEpisode: String
        get() = listOfNotNull(
            mainTitle,
            seasonNumber?.let { "S$it" }?.plus(episodeNumber?.let { "E$it" }.orEmpty()),
            episodeTitle?.takeIf { it != mainTitle },
        ).joinToString(" - ")

    val contentDescription: String?
        get() = customMetadataOverride?.description ?: schedule?.description ?: playbackContext.description

    val genres: String? get() = (schedule?.genres?.takeIf { it.isNotEmpty() } ?: playbackContext.genres)?.joinToString(", ")
    val contentItemGenres: String? get() = playbackContext.genres?.takeIf { it.isNotEmpty() }?.joinToString(",")
    /** The package's up next offset: the seconds before the end at which up next starts. */
    val upNextOffsetFromEnd: Int? get() = upNextOffsetInSeconds
    val tags: List<String>? get() = playbackContext.tags
    val keywords: List<String>? get() = playbackContext.keywords
    val ownerName: String? get() = playbackContext.ownerName
    val spokenLanguage: String? get() = playbackContext.spokenLanguage
    val translationLanguage: JasperUILanguage get() = uiLanguage
    val revShare: JasperRevShare? get() = playbackContext.revShares?.firstOrNull()

    val ratingWarnings: List<JasperRatingWarning>? get() = schedule?.ratings?.takeIf { it.isNotEmpty() } ?: playbackContext.ratingWarnings
    val contentItemRatingWarnings: List<JasperRatingWarning>? get() = playbackContext.ratingWarnings
    val agvotCode: String get() = customMetadataOverride?.maturityRatings?.agvotCode ?: playbackContext.agvotCode
    val qfrCode: String get() = customMetadataOverride?.maturityRatings?.qfrCode ?: playbackContext.qfrCode
    val maturityWarningsEn: String get() = ratingWarnings.orEmpty().joinToString(" ") { it.code }
    val maturityWarningsFr: String get() = ratingWarnings.orEmpty().joinToString(" ") { it.code }

    val thumbnailUrl: String? get() = playbackContext.thumbnailImageUrl
    val logoUrl: String? get() = playbackContext.images?.firstOrNull { it.isLogo() }?.url
    val firstAirDate: Instant? get() = playbackContext.broadcastDateTime
    /** The first air date as the info panel shows it: the medium date in the UI language. */
    val firstAirDateFormatted: String?
        get() = firstAirDate?.let { JasperDateFormatter().formatDate(it, JasperDateFormatterFormat.MEDIUM, translationLanguage) }

    val channel: String? get() = playbackContext.channelAffiliate?.channel
    val channelCode: String? get() = playbackContext.channelAffiliate?.code
    val channelName: String? get() = playbackContext.channelAffiliate?.name
    val channelId: Int? get() = playbackContext.channelAffiliate?.channelId
    val destinationId: Int? get() = playbackContext.destinationId
    val packageCode: String? get() = playbackContext.packageCode
    val contentPackageCode: String? get() = playbackContext.packageCode
    val scheduleStartTime: Instant? get() = schedule?.startTime?.let { runCatching { Instant.parse(it) }.getOrNull() }
    val scheduleEndTime: Instant? get() = schedule?.endTime?.let { runCatching { Instant.parse(it) }.getOrNull() }

    val authenticationResources: JasperAuthentication? get() = playbackContext.authentication
    val authenticationResourceCodes: List<String> get() = playbackContext.authenticationResourceCodes

    val adTarget: String? get() = playbackContext.adTarget
    val adCallStreamType: String? get() = playbackContext.adCallStreamType
    val adUnitStatus: String? get() = playbackContext.adUnitStatus
    override val videoAdRule: JasperVideoAdRule? get() = playbackContext.videoAdRule
    override val displayAdRule: JasperDisplayAdRule? get() = playbackContext.displayAdRule
    /** The ad rule as the ad tag names it. */
    val adRule: String? get() = videoAdRule?.type

    /** The ad rule as the ad tag names it, a missing one read as the hierarchy configuration says. */
    fun getAdRule(hierarchyConfiguration: JasperBrandAdvertisingAdUnitHierarchyConfiguration?): String? =
        ca.zenvazo.jasper.advertising.getAdRule(this, hierarchyConfiguration)?.type

    fun shouldRequestAds(hierarchyConfiguration: JasperBrandAdvertisingAdUnitHierarchyConfiguration?): Boolean =
        ca.zenvazo.jasper.advertising.shouldRequestAds(this, hierarchyConfiguration)

    /** AirPlay is refused for content whose ad rule asks for ads when the brand says so; same rule as picture-in-picture. */
    fun shouldPreventAirplayPlaybackBecauseOfAdRule(configuration: JasperConfigurationProvider?): Boolean =
        configuration?.playerConfiguration?.airplay.disableAirplayBasedOnAdRuleOrDefault &&
            shouldRequestAds(configuration?.advertisingConfiguration?.adUnit?.hierarchy)

    fun withSchedule(liveSchedule: JasperLiveSchedule?): JasperContentMetadata = copy(schedule = liveSchedule)

    fun withCustomMetadataOverride(customMetadata: JasperCustomMetadata): JasperContentMetadata =
        copy(customMetadataOverride = customMetadata)

    fun toJasperContent(): ca.zenvazo.jasper.api.model.JasperContent = ca.zenvazo.jasper.api.model.JasperContent(this)

    /** What the host learns of the content when it changes (JasperPlayerEventListener.onContentChanged). */
    fun toPublicContent(): JasperContent = JasperContent(
        contentLanguage = contentLanguage,
        mainTitle = mainTitle,
        subtitle = episodeTitle,
        contentId = contentId,
        mediaId = mediaId,
        seasonNumber = seasonNumber,
        episodeNumber = episodeNumber,
        contentType = contentType,
        mediaType = mediaType,
        durationInSeconds = durationInSeconds,
        isLive = isLive,
        contentDescription = contentDescription,
        authenticationResources = authenticationResources,
    )
}
