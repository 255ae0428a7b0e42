/*
 * Builds the request sent to a cast receiver, either from a streaming playback request or from
 * explicit content fields, combining brand configuration, languages, auth tokens and host
 * analytics data. The Streaming overload unpacks its request and delegates to the field-based
 * overload. That overload returns null unless the configuration holds a non-blank cast config
 * path. Private helpers turn player configuration into the up-next, video quality and skip-break
 * values. Host analytics data sits in an atomic property that setHostAnalyticsData can replace at
 * any time, and each request reads whatever value is current when it is built.
 */
package ca.zenvazo.jasper.cast

import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.isCastingSurroundSoundEnabled
import ca.zenvazo.jasper.api.config.models.isSkipIntroEnabled
import ca.zenvazo.jasper.api.config.models.isSkipRecapEnabled
import ca.zenvazo.jasper.api.config.models.shouldUsePlaybackEndpoint
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.JasperAuthToken
import ca.zenvazo.jasper.player.models.JasperAutoPlayStrategy
import ca.zenvazo.jasper.player.models.JasperCastAdUnit
import ca.zenvazo.jasper.player.models.JasperCastAdUnitHierarchy
import ca.zenvazo.jasper.player.models.JasperCastAdUnitHierarchyAttributes
import ca.zenvazo.jasper.player.models.JasperCastConfigSkipBreaks
import ca.zenvazo.jasper.player.models.JasperCastFeatures
import ca.zenvazo.jasper.player.models.JasperCastLanguage
import ca.zenvazo.jasper.player.models.JasperCastRequest
import ca.zenvazo.jasper.player.models.JasperCastRequestHostAnalyticsData
import ca.zenvazo.jasper.player.models.JasperCastRequestSenderType
import ca.zenvazo.jasper.player.models.JasperCastUserManagement
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperScottyFilter
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import ca.zenvazo.jasper.player.models.scottyFilterFromConfigurationStreamingQuality

import com.dralanor.trikot.foundation.concurrent.atomic

/**
 * deviceId is passed into user management only when an auth token Value exists; otherwise it is
 * not sent at all.
 */
internal class JasperCastRequestUseCaseImpl(
    private val playerVersion: String,
    private val platformInformation: JasperPlatformInformation,
    hostAnalyticsData: JasperCastRequestHostAnalyticsData,
    private val deviceId: String?
) : JasperCastRequestUseCase {

    /**
     * Read once per built request, so a setHostAnalyticsData call affects only requests built
     * after it.
     */
    private var internalHostAnalyticsData: JasperCastRequestHostAnalyticsData by atomic(hostAnalyticsData)

    override fun setHostAnalyticsData(hostAnalyticsData: JasperCastRequestHostAnalyticsData) {
        this.internalHostAnalyticsData = hostAnalyticsData
    }

    override fun buildCastRequest(
        playbackRequest: JasperPlaybackRequest.Streaming,
        configuration: JasperBrandConfiguration,
        isLive: Boolean,
        destinationCode: String,
        uiLanguage: JasperLanguage,
        playbackLanguage: JasperLanguage,
        authToken: JasperAuthToken
    ): JasperCastRequest? {
        // A missing start position becomes 0, so casting starts at the beginning; for example,
        // null gives startOffset 0.
        return buildCastRequest(
            contentId = playbackRequest.contentId,
            location = playbackRequest.location,
            configuration = configuration,
            isLive = isLive,
            destinationCode = destinationCode,
            uiLanguage = uiLanguage,
            playbackLanguage = playbackLanguage,
            startTimeInMs = playbackRequest.startPositionInMilliseconds ?: 0,
            authToken = authToken
        )
    }

    override fun buildCastRequest(
        contentId: String,
        location: JasperLocation?,
        configuration: JasperBrandConfiguration,
        isLive: Boolean,
        destinationCode: String,
        uiLanguage: JasperLanguage,
        playbackLanguage: JasperLanguage,
        startTimeInMs: Long,
        authToken: JasperAuthToken
    ): JasperCastRequest? {
        // A null chromecastConfiguration, a null configPath, "" and "   " all give false, and the
        // method then returns null.
        val hasValidRequirements = configuration.chromecastConfiguration?.configPath?.isNotBlank() ?: false

        return if (hasValidRequirements) {
            val contentType = "video/mp4"
            // The !! relies on the check above having found a non-blank configPath.
            val jasperCastConfiguration = configuration.chromecastConfiguration?.configPath!!

            val sender = JasperCastRequestSenderType.fromPlatformInformation(platformInformation)
            val language = JasperCastLanguage(uiLanguage.code, playbackLanguage.code)

            // Only ALWAYS and WITH_SOUND turn autoplay on; every other strategy that
            // fromConfigValue returns sends false.
            val autoPlay = JasperAutoPlayStrategy.fromConfigValue(configuration.playerConfiguration?.autoPlayStrategy)
                .let { it ==  JasperAutoPlayStrategy.ALWAYS || it == JasperAutoPlayStrategy.WITH_SOUND }

            val features = JasperCastFeatures(
                upNext = isUpNextEnabled(configuration.playerConfiguration),
                castingSurroundSound = configuration.chromecastConfiguration.isCastingSurroundSoundEnabled,
                videoQuality = videoQuality(configuration),
                skipBreaks = skipBreaksFeature(configuration.playerConfiguration)
            )

            // Only a JasperAuthToken.Value carries tokens; any other token kind leaves
            // userManagement null.
            val userManagement = (authToken as? JasperAuthToken.Value)?.let {
                JasperCastUserManagement(
                    accessToken = it.accessToken,
                    refreshToken = it.refreshToken,
                    deviceId = deviceId
                )
            }

            // The ad unit is built every time; only product varies, and it is null when any link
            // of the advertising chain is missing.
            val adUnit = JasperCastAdUnit(
                hierarchy = JasperCastAdUnitHierarchy(
                    attributes = JasperCastAdUnitHierarchyAttributes(
                        product = configuration.advertisingConfiguration?.adUnit?.hierarchy?.attributes?.product
                    )
                )
            )

            // mediaType is fixed to "video/mp4" and the minimum receiver version to "4.x.x"
            // whatever the content, while senderId takes destinationCode.
            JasperCastRequest(
                contentId = contentId,
                mediaType = contentType,
                jasperCastConfiguration = jasperCastConfiguration,
                playerVersion = playerVersion,
                jasperCastMinimumCompatibleVersion = "4.x.x",
                senderType = sender,
                senderId = destinationCode,
                autoplay = autoPlay,
                startOffset = startTimeInMs,
                live = isLive,
                language = language,
                features = features,
                location = location,
                userManagement = userManagement,
                hostAnalyticsData = internalHostAnalyticsData,
                adUnit = adUnit
            )
        } else {
            null
        }
    }

    /**
     * Collapses the eight streaming filters into four cast qualities, each X variant matching its
     * plain one, then picks the string for the endpoint in use. For example, XGOOD becomes GOOD,
     * which sends "better" for the bond endpoint or "playback good" when shouldUsePlaybackEndpoint
     * is true.
     */
    private fun videoQuality(configuration: JasperBrandConfiguration): String {
        val selectedCastVideoQuality = when (
            scottyFilterFromConfigurationStreamingQuality(
                configuration.playerConfiguration?.maxStreamingQuality
            )
        ) {
            JasperScottyFilter.DATASAVER -> CastVideoQuality.DATASAVER
            JasperScottyFilter.XDATASAVER -> CastVideoQuality.DATASAVER
            JasperScottyFilter.GOOD -> CastVideoQuality.GOOD
            JasperScottyFilter.XGOOD -> CastVideoQuality.GOOD
            JasperScottyFilter.BEST -> CastVideoQuality.BEST
            JasperScottyFilter.XBEST -> CastVideoQuality.BEST
            JasperScottyFilter.ULTIMATE -> CastVideoQuality.ULTIMATE
            JasperScottyFilter.XULTIMATE -> CastVideoQuality.ULTIMATE
        }

        return if (configuration.apiConfiguration.shouldUsePlaybackEndpoint) {
            selectedCastVideoQuality.playbackEndpointValue
        } else {
            selectedCastVideoQuality.bondEndpointValue
        }
    }

    /**
     * Only DISABLED turns up-next off; every enabled display type sends true, with or without UI
     * or end screen. The when has no else, so a new display type must be sorted here before this
     * compiles.
     */
    private fun isUpNextEnabled(playerConfiguration: JasperBrandPlayerConfiguration?): Boolean {
        return when (JasperUpNextDisplayType.fromConfigValue(playerConfiguration?.upNext?.displayType)) {
            JasperUpNextDisplayType.DISABLED -> false
            JasperUpNextDisplayType.ENABLED_WITH_UI,
            JasperUpNextDisplayType.ENABLED_WITHOUT_UI,
            JasperUpNextDisplayType.ENABLED_WITH_UI_WITHOUT_END_SCREEN -> true
        }
    }

    /**
     * Lists the break names the receiver may skip, always in the order intro then recap. A missing
     * player configuration or skipBreaks gives an empty list rather than null; with only recap
     * enabled the list is ["recap"].
     */
    private fun skipBreaksFeature(playerConfiguration: JasperBrandPlayerConfiguration?): JasperCastConfigSkipBreaks {
        return playerConfiguration?.skipBreaks?.let { skipBreaksConfig ->
            val skipBreaks = listOfNotNull(
                if (skipBreaksConfig.isSkipIntroEnabled()) "intro" else null,
                if (skipBreaksConfig.isSkipRecapEnabled()) "recap" else null
            )
            JasperCastConfigSkipBreaks(enable = skipBreaks)
        } ?: JasperCastConfigSkipBreaks(enable = emptyList())
    }

    /**
     * Bond values sit one name below their quality: DATASAVER sends "good" and GOOD sends
     * "better", while BEST and ULTIMATE send their own names.
     */
    internal enum class CastVideoQuality(val bondEndpointValue: String, val playbackEndpointValue: String) {
        DATASAVER("good", "playback data saver"),
        GOOD("better", "playback good"),
        BEST("best", "playback best"),
        ULTIMATE("ultimate", "playback ultimate")
    }

    companion object
}
