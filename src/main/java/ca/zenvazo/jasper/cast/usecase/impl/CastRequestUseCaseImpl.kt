package ca.zenvazo.jasper.cast.usecase.impl

import ca.zenvazo.jasper.analytics.welredor.WelredorUseCase
import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.isCastingSurroundSoundEnabled
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.isEnabledForLive
import ca.zenvazo.jasper.api.config.models.isEnabledForVOD
import ca.zenvazo.jasper.api.config.models.isSkipIntroEnabled
import ca.zenvazo.jasper.api.config.models.isSkipRecapEnabled
import ca.zenvazo.jasper.api.config.models.liveEdgeThresholdInMillisecondsOrDefault
import ca.zenvazo.jasper.api.config.models.minimumDurationInMillisecondsOrDefault
import ca.zenvazo.jasper.api.config.models.shouldUsePlaybackEndpoint
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.cast.usecase.CastRequestUseCase
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.JasperAuthToken
import ca.zenvazo.jasper.player.models.JasperAutoPlayStrategy
import ca.zenvazo.jasper.player.models.JasperCastAdUnit
import ca.zenvazo.jasper.player.models.JasperCastAdUnitHierarchy
import ca.zenvazo.jasper.player.models.JasperCastAdUnitHierarchyAttributes
import ca.zenvazo.jasper.player.models.JasperCastCSAIParameters
import ca.zenvazo.jasper.player.models.JasperCastConfigSkipBreaks
import ca.zenvazo.jasper.player.models.JasperCastDLARParameters
import ca.zenvazo.jasper.player.models.JasperCastFeatures
import ca.zenvazo.jasper.player.models.JasperCastLanguage
import ca.zenvazo.jasper.player.models.JasperCastLiveBuffer
import ca.zenvazo.jasper.player.models.JasperCastRequest
import ca.zenvazo.jasper.player.models.JasperCastRequestSenderType
import ca.zenvazo.jasper.player.models.JasperCastSSAIParameters
import ca.zenvazo.jasper.player.models.JasperCastUserManagement
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperScottyFilter
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import ca.zenvazo.jasper.player.models.scottyFilterFromConfigurationStreamingQuality

/**
 * Builds the request a cast receiver loads. The identity values and data privacy are read through
 * lambdas on every build, so a request always carries the host's latest values. Without a
 * non-blank Chromecast config path there is nothing the receiver could load, and both overloads
 * return null.
 */
internal class CastRequestUseCaseImpl(
    private val platformVersionName: String,
    private val platformInformation: JasperPlatformInformation,
    private val deviceId: () -> String?,
    private val clientId: () -> String?,
    private val accountId: () -> String?,
    private val profileId: () -> String?,
    private val subscriptions: () -> String?,
    private val dataPrivacy: () -> JasperDataPrivacyConfiguration?,
    private val welredorUseCase: WelredorUseCase,
) : CastRequestUseCase {

    override fun buildCastRequest(
        playbackRequest: JasperPlaybackRequest.Streaming,
        configuration: JasperConfigurationProvider,
        isLive: Boolean,
        destinationCode: String,
        uiLanguage: JasperUILanguage,
        authToken: JasperAuthToken,
    ): JasperCastRequest? = buildCastRequest(
        contentId = playbackRequest.contentId,
        location = playbackRequest.location,
        configuration = configuration,
        isLive = isLive,
        destinationCode = destinationCode,
        uiLanguage = uiLanguage,
        playbackLanguage = playbackRequest.playbackLanguage,
        startTimeInMs = playbackRequest.startPositionInMilliseconds ?: 0L,
        authToken = authToken,
    )

    override fun buildCastRequest(
        contentId: String,
        location: JasperLocation?,
        configuration: JasperConfigurationProvider,
        isLive: Boolean,
        destinationCode: String,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String,
        startTimeInMs: Long,
        authToken: JasperAuthToken,
    ): JasperCastRequest? {
        val chromecast = configuration.chromecastConfiguration
        val configFileName = chromecast?.configPath?.takeIf { it.isNotBlank() } ?: return null
        val player = configuration.playerConfiguration
        val videoAd = configuration.advertisingConfiguration?.videoAd
        val privacy = dataPrivacy() ?: JasperDataPrivacyConfiguration.none
        val limitAdTracking = !privacy.advertising

        val skipBreaks = player?.skipBreaks
        val features = JasperCastFeatures(
            upNext = JasperUpNextDisplayType.fromConfigValue(player?.upNext?.displayType) != JasperUpNextDisplayType.DISABLED,
            castingSurroundSound = chromecast.isCastingSurroundSoundEnabled,
            videoQuality = videoQuality(configuration),
            skipBreaks = JasperCastConfigSkipBreaks(
                listOfNotNull(
                    "intro".takeIf { skipBreaks.isSkipIntroEnabled() },
                    "recap".takeIf { skipBreaks.isSkipRecapEnabled() },
                )
            ),
        )

        val userManagement = (authToken as? JasperAuthToken.Value)?.let {
            JasperCastUserManagement(
                accessToken = it.accessToken,
                refreshToken = it.refreshToken,
                deviceId = deviceId(),
                clientId = clientId(),
                accountId = accountId(),
                profileId = profileId(),
                subscriptions = subscriptions(),
            )
        }

        val csaiEnabled = if (isLive) videoAd?.csai.isEnabledForLive else videoAd?.csai.isEnabledForVOD
        val ssaiEnabled = if (isLive) false else videoAd?.ssai.isEnabledForVOD
        val dlarEnabled = isLive && videoAd?.dlar.isEnabledForLive

        return JasperCastRequest(
            contentId = contentId,
            contentType = if (isLive) "live" else "vod",
            configFileName = configFileName,
            senderPlayerVersion = platformVersionName,
            receiverPlayerVersion = chromecast.receiverPlayerVersion ?: platformVersionName,
            senderType = JasperCastRequestSenderType.fromPlatformInformation(platformInformation),
            destinationCode = destinationCode,
            autoPlay = JasperAutoPlayStrategy.fromConfigValue(player?.autoPlayStrategy).isAutoPlayEnabled(),
            startTimeInMs = startTimeInMs,
            isLive = isLive,
            language = JasperCastLanguage(ui = uiLanguage.code, playback = playbackLanguage),
            features = features,
            encryptedLocation = location?.encryptedLocation,
            userManagement = userManagement,
            adUnit = JasperCastAdUnit(
                JasperCastAdUnitHierarchy(
                    JasperCastAdUnitHierarchyAttributes(
                        product = configuration.advertisingConfiguration?.adUnit?.hierarchy?.attributes?.product
                            ?.let { if (uiLanguage == JasperUILanguage.FR) it.french ?: it.english else it.english },
                    )
                )
            ),
            dataPrivacy = privacy,
            csaiParameters = JasperCastCSAIParameters(enabled = csaiEnabled, limitAdTracking = limitAdTracking),
            dlarParameters = if (dlarEnabled) {
                JasperCastDLARParameters(
                    deviceId = deviceId(),
                    limitAdTracking = limitAdTracking,
                    freeWheelCohorts = welredorUseCase.freeWheelCohorts,
                    googleCohorts = welredorUseCase.googleCohorts,
                )
            } else {
                null
            },
            ssaiParameters = if (ssaiEnabled) {
                JasperCastSSAIParameters(
                    deviceId = deviceId(),
                    limitAdTracking = limitAdTracking,
                    persistentUserId = accountId(),
                    welredor = welredorUseCase.publisherProvidedIdentifier(),
                )
            } else {
                null
            },
            apiDataSource = configuration.backendConfiguration.apiDataSource,
            liveBuffer = JasperCastLiveBuffer(
                enabled = player?.liveBuffer.isEnabled,
                minimumDurationInMilliseconds = player?.liveBuffer.minimumDurationInMillisecondsOrDefault,
            ),
        )
    }

    /**
     * The eight streaming filters fold into four tiers. The tier's name differs between the
     * playback endpoint and the older one.
     */
    private fun videoQuality(configuration: JasperConfigurationProvider): String {
        val tier = when (scottyFilterFromConfigurationStreamingQuality(configuration.playerConfiguration?.maxStreamingQuality)) {
            JasperScottyFilter.DATASAVER, JasperScottyFilter.XDATASAVER -> CastVideoQuality.DATASAVER
            JasperScottyFilter.GOOD, JasperScottyFilter.XGOOD -> CastVideoQuality.GOOD
            JasperScottyFilter.BEST, JasperScottyFilter.XBEST -> CastVideoQuality.BEST
            JasperScottyFilter.ULTIMATE, JasperScottyFilter.XULTIMATE -> CastVideoQuality.ULTIMATE
        }
        return if (configuration.apiConfiguration?.capiBrandApiConfiguration.shouldUsePlaybackEndpoint) {
            tier.playbackEndpointValue
        } else {
            tier.bondEndpointValue
        }
    }

    internal enum class CastVideoQuality(val bondEndpointValue: String, val playbackEndpointValue: String) {
        DATASAVER("good", "playback data saver"),
        GOOD("better", "playback good"),
        BEST("best", "playback best"),
        ULTIMATE("ultimate", "playback ultimate"),
    }
}
