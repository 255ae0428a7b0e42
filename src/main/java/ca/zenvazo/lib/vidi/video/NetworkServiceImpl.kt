package ca.zenvazo.lib.vidi.video

import ca.zenvazo.lib.brand.bean.BrandConfigData
import ca.zenvazo.lib.vidi.capi.Capi
import ca.zenvazo.lib.vidi.capi.affiliates.CapiChannelAffiliateSchedules
import ca.zenvazo.lib.vidi.capi.contents.CapiContent
import ca.zenvazo.lib.vidi.capi.contents.CapiContents
import ca.zenvazo.lib.vidi.capi.packages.CapiContentPackage
import ca.zenvazo.lib.vidi.config.PlayRequest
import ca.zenvazo.lib.vidi.player.VideoQuality
import ca.zenvazo.lib.vidi.player.ads.PauseAd
import ca.zenvazo.lib.vidi.player.metadata.PromptInfo
import ca.zenvazo.lib.vidi.player.utils.Language
import ca.zenvazo.lib.vidi.player.utils.toBrandConfigLanguage
import ca.zenvazo.lib.vidi.util.log.Log
import retrofit2.Response

/**
 * Reads a video's metadata from the content API for one play request: its content, the package in
 * the playback language (else the first), that package's details and constraints, then builds the
 * stream's address (the "bond" path when the brand signs in with tokens) and the ad tag. The other
 * calls serve the plugins (up next, live schedule, episodes, blackout checks) and answer null when
 * the call fails.
 */
internal class NetworkServiceImpl(
    private val playRequest: PlayRequest,
    private val capi: Capi,
    private val authParams: Map<String, String>,
    private val location: String?,
    private val postalCode: String?,
    private val deviceId: String?,
    private val brandDestination: String,
    private val brandConfigData: BrandConfigData,
    private val videoQuality: VideoQuality
) : NetworkService {

    private val log = Log.getInstance(NetworkServiceImpl::class.java.simpleName)
    private var contentId = -1
    private var packageId = -1

    private val isBond: Boolean
        get() = brandConfigData.capiConfig.enableJwt

    override suspend fun fetchVideoMetadata(contentId: Int?, authParamsMap: Map<String, String>?): MetadataResult {
        val id = contentId ?: playRequest.contentId
        val auth = authParamsMap ?: authParams
        val contentLanguage = playRequest.contentLanguage ?: Language.EN
        val playbackLanguage = playRequest.playbackLanguage ?: contentLanguage
        return try {
            val contentResponse = capi.getContent(id, contentLanguage.toBrandConfigLanguage())
            val content = contentResponse.body() ?: return contentResponse.toFailure()
            val packagesResponse = capi.getContentPackages(id, playbackLanguage.toBrandConfigLanguage())
            val packages = packagesResponse.body()?.items ?: return packagesResponse.toFailure()
            val chosen = packages.firstOrNull { it.language.equals(playbackLanguage.name, ignoreCase = true) }
                ?: packages.firstOrNull()
                ?: return MetadataFailure(404.0, "Content $id has no package")
            val packageResponse = capi.getContentPackage(id, chosen.id, location)
            val contentPackage = packageResponse.body() ?: return packageResponse.toFailure()
            this.contentId = id
            this.packageId = contentPackage.id
            MetadataSuccess(buildMetadata(content, contentPackage, auth, contentLanguage, playbackLanguage))
        } catch (e: Exception) {
            log.e("Video metadata of $id could not be read", e)
            MetadataFailure(500.56, e.message ?: "Network error")
        }
    }

    private suspend fun buildMetadata(
        content: CapiContent,
        contentPackage: CapiContentPackage,
        auth: Map<String, String>,
        contentLanguage: Language,
        playbackLanguage: Language
    ): AxisVideoMetadata {
        val playerConfig = brandConfigData.playerConfig
        val isLive = content.type == "stream"
        val manifestUri = capi.buildDashManifest(content.id, contentPackage.id, isBond).buildUpon().apply {
            if (isBond) {
                auth["jwt"]?.let { appendQueryParameter("jwt", it) }
                deviceId?.let { appendQueryParameter("did", it) }
            } else {
                auth["ai"]?.let { appendQueryParameter("ai", it) }
                auth["az"]?.let { appendQueryParameter("az", it) }
            }
            appendQueryParameter("quality", VideoQuality.qualityName(videoQuality.getQuality()))
        }.build()
        val adsEnabled = if (isLive) playerConfig?.isLiveAdsEnabled == 1 else playerConfig?.isVODAdsEnabled == 1
        val masterIu = brandConfigData.adConfig.mobile.masterTag.iu
        val imaUri = playRequest.imaParams?.takeIf { adsEnabled }?.run {
            brandConfigIu = masterIu
            buildImaUri(null, contentPackage.id)
        }
        val pauseAds = brandConfigData.adConfig.pauseAds
        val pauseAd = masterIu?.takeIf { pauseAds?.isEnabled == true && (!isLive || pauseAds.enableForLive) }
            ?.let { PauseAd(it, null as String?) }
        // Up next is offered the offset's seconds before the end, for as long as the brand says.
        val promptInfo = if (isLive) null else PromptInfo(
            promptTime = (contentPackage.duration.toInt() - (playerConfig?.upnextOffset ?: 45)).coerceAtLeast(0),
            promptLength = playerConfig?.upnextDuration ?: 15
        )
        return AxisVideoMetadata(
            capiContent = content,
            capiContentPackage = contentPackage,
            authParams = auth,
            capiConstraints = getCapiConstraints(),
            brandDestination = brandDestination,
            brandName = brandConfigData.generalConfig?.brandName.orEmpty(),
            videoLanguage = (contentPackage.language ?: playbackLanguage.name).lowercase(),
            contentLanguage = contentLanguage,
            playbackLanguage = playbackLanguage,
            lastPlaybackPosition = playRequest.lastPlaybackPosition,
            channel = brandConfigData.generalConfig?.channel,
            showCellularStreamingMessage = playerConfig?.showCellularStreamingMessage != 0,
            upNextPromptInfo = promptInfo,
            chapters = ChapterHelper(contentPackage.timelines.orEmpty()).getChapters().orEmpty(),
            isEpisodeListEnabled = playerConfig?.isEpisodeListEnabled ?: true,
            isEndScreenEnabled = playerConfig?.enableEndScreen != 0,
            analyticsExtras = playRequest.analyticsExtras,
            manifestUri = manifestUri,
            manifestHost = contentPackage.manifestHost ?: manifestUri.host.orEmpty(),
            imaUri = imaUri,
            pauseAd = pauseAd,
            audioCapturePolicy = playRequest.audioCapturePolicy,
            skipBreaksConfig = playerConfig?.skipBreaks
        )
    }

    override suspend fun getUpNextContent(contentId: String, language: String): CapiContent? =
        call { capi.getUpNextContent(contentId, language) }

    override suspend fun getLiveChannelSchedule(
        channelName: String,
        startTime: String,
        endTime: String,
        isBond: Boolean,
        channelAffiliateCode: String?,
        capiChannelName: String?
    ): CapiChannelAffiliateSchedules? {
        // The station's code comes with the content; without it, the channel's first station.
        val code = channelAffiliateCode?.takeIf { it.isNotBlank() }
            ?: call { capi.getChannelAffiliates(capiChannelName?.takeIf { it.isNotBlank() } ?: channelName) }?.items?.firstOrNull()?.code
            ?: return null
        return call { capi.getChannelAffiliateSchedules(code, startTime, endTime) }
    }

    override suspend fun getEpisodes(mediaId: Int, seasonId: Int, filters: Map<String, String>): CapiContents? =
        call { capi.getSeasonContents(mediaId, seasonId, filters) }

    override suspend fun getCapiConstraints(): CapiContentPackage.Constraints? =
        call { capi.getConstraints(contentId, packageId, location, postalCode) }

    private suspend fun <T> call(request: suspend () -> Response<T>): T? = try {
        request().body()
    } catch (e: Exception) {
        log.e("Content API call failed", e)
        null
    }

    private fun Response<*>.toFailure() = MetadataFailure(code().toDouble(), message().ifBlank { "Content API error ${code()}" })
}
