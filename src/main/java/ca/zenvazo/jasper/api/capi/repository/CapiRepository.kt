package ca.zenvazo.jasper.api.capi.repository

import ca.zenvazo.jasper.api.capi.models.CapiChannelAffiliate
import ca.zenvazo.jasper.api.capi.models.CapiChannelAffiliateSchedule
import ca.zenvazo.jasper.api.capi.models.CapiCollection
import ca.zenvazo.jasper.api.capi.models.CapiContentItem
import ca.zenvazo.jasper.api.capi.models.CapiContentPackage
import ca.zenvazo.jasper.api.capi.models.CapiEpisode
import ca.zenvazo.jasper.api.capi.models.CapiManifestResponse
import ca.zenvazo.jasper.api.capi.models.CapiSeason
import ca.zenvazo.jasper.api.capi.models.blackout.CapiBlackout
import ca.zenvazo.jasper.api.capi.models.playback.JasperNextContentResponse
import ca.zenvazo.jasper.player.models.JasperScottyFilter
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.usecase.request.BlackoutRequest
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

/**
 * The content API: contents and their packages, manifests, schedules, blackouts, related content,
 * up next and series, each for a destination.
 */
interface CapiRepository : DemoRepository, ScheduleRepository {
    fun buildPlaybackMetadataUrl(
        contentId: String,
        contentPackageId: String,
        destination: String,
        encryptedLocation: String? = null,
        manifestExtension: String,
        scottyFilter: JasperScottyFilter,
        isSurroundSoundEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        extraParams: List<Pair<String, String>> = emptyList(),
        forOfflineDownload: Boolean,
        isUserHDREnabled: Boolean
    ): Promise<String>

    fun getManifestUrl(
        contentId: String,
        contentPackageId: String,
        destination: String,
        encryptedLocation: String? = null,
        manifestExtension: String,
        scottyFilter: JasperScottyFilter,
        isSurroundSoundEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        extraParams: List<Pair<String, String>> = emptyList(),
        forOfflineDownload: Boolean,
        isUserHDREnabled: Boolean
    ): Publisher<String>

    fun getContentPackageForLanguage(
        contentId: String,
        destination: String,
        playbackLanguage: String
    ): Publisher<List<CapiContentPackage>>

    fun getContentById(
        contentId: String,
        language: JasperUILanguage,
        destination: String,
        encryptedLocation: String? = null,
        include: String? = null
    ): Publisher<CapiContentItem>

    fun heartbeat(
        contentId: String,
        contentPackageId: String,
        destination: String
    ): Promise<String>

    fun getContentPackagesById(
        contentId: String,
        contentPackageId: String,
        destination: String,
        encryptedLocation: String? = null,
        include: String? = null
    ): Publisher<CapiContentPackage>

    fun getBlackout(
        blackoutRequest: BlackoutRequest
    ): Promise<CapiBlackout>

    fun getBlackoutWithPast(
        blackoutRequest: BlackoutRequest
    ): Promise<CapiBlackout>

    fun getRelatedCollections(
        mediaId: String,
        language: JasperUILanguage,
        destination: String,
        include: String? = null
    ): Promise<List<CapiCollection>>

    fun getCollectionContents(
        collectionId: String,
        language: JasperUILanguage,
        destination: String,
        include: String? = null,
        extraParams: List<Pair<String, String>> = emptyList()
    ): Promise<List<CapiContentItem>>

    fun getRelatedContents(
        contentId: String,
        language: JasperUILanguage,
        destination: String,
        include: String? = null,
        extraParams: List<Pair<String, String>> = emptyList()
    ): Promise<List<CapiContentItem>>

    fun verifyManifest(
        manifestUrl: String
    ): Promise<CapiManifestResponse>

    fun getContentManifest(
        manifestUrl: String
    ): Promise<String>

    fun getUpNextProposal(
        contentId: String,
        language: JasperUILanguage,
        destination: String,
        include: String? = null,
        subscriptions: List<String>?
    ): Promise<JasperNextContentResponse>

    fun getWebVTTManifest(
        webVTTManifestUrl: String
    ): Promise<String>

    fun getSeasonList(
        destination: String,
        mediaId: String,
        language: JasperUILanguage,
        include: String? = null
    ): Promise<List<CapiSeason>>

    fun getEpisodeList(
        destination: String,
        mediaId: String,
        seasonId: String,
        language: JasperUILanguage,
        include: String? = null
    ): Promise<List<CapiEpisode>>
}
