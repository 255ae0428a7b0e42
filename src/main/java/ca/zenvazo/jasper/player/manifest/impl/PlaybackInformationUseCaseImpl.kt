/*
 * Builds the playback information for a session by combining the session's request and manifest
 * data with the player configuration, the platform model and the user's settings.
 * getPlaybackInformation is the only public entry point and reads the configuration on every call.
 * It derives the described-video flag, the data restrictions and the streaming-control
 * configuration. Two private helpers support it: one decides whether surround sound is allowed
 * from where the session came from, and one validates the live start time. No state is kept
 * between calls beyond the three injected collaborators.
 */
package ca.zenvazo.jasper.player.manifest.impl

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.isDescribedVideoEnabled
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.isSurroundSoundEnabled
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerPerformanceRestrictionsConfiguration
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlaybackPerformanceRestrictions
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.manifest.PlaybackInformationUseCase
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlaybackInformation
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.JasperStreamingControlConfiguration
import ca.zenvazo.jasper.player.models.ManifestContentMetadata
import ca.zenvazo.jasper.player.models.toStreamingControlConfiguration
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

class PlaybackInformationUseCaseImpl(
    private val configurationProvider: JasperConfigurationProvider,
    private val platformInformation: JasperPlatformInformation,
    private val userSettingsUseCase: JasperUserSettingsUseCase,
) : PlaybackInformationUseCase {

    /**
     * On initial playback only the configuration flag counts. From any other origin the user's
     * surround-sound setting must also be exactly true, so a null setting turns surround sound
     * off.
     */
    private fun isSurroundSoundAllowed(comingFrom: JasperPlaybackSessionContextComingFrom): Boolean {
        return when (comingFrom) {
            JasperPlaybackSessionContextComingFrom.INITIAL_PLAYBACK -> configurationProvider.playerConfiguration.isSurroundSoundEnabled
            else -> configurationProvider.playerConfiguration.isSurroundSoundEnabled && userSettingsUseCase.surroundSoundActive == true
        }
    }

    /**
     * Keeps the receiver only when it is non-null, the live buffer is enabled in configuration,
     * and it parses as an Instant. For example, a well-formed timestamp is kept while the live
     * buffer is on but becomes null when the live buffer is off.
     */
    @OptIn(ExperimentalTime::class)
    private fun String?.validateLiveStartTime(): String? {
        if (this == null) return null
        if (!configurationProvider.playerConfiguration?.liveBuffer.isEnabled) return null
        // A malformed value is logged and dropped without failing playback.
        if (runCatching { Instant.parse(this) }.isSuccess) return this
        JasperLogger.getInstance()
            .d("PlaybackInformationUseCase", "liveStartTime is not a valid ISO 8601 date: $this")
        return null
    }

    override fun getPlaybackInformation(
        sessionInformation: JasperPlaybackSessionInfo,
        currentContentMetadata: JasperContentMetadata,
        destination: String,
        defaultStreamingControlConfiguration: JasperStreamingControlConfiguration,
        playerId: String,
        playerViewSize: JasperPlayerViewSize?,
        manifestContentMetadata: ManifestContentMetadata,
    ): JasperPlaybackInformation {

        val playbackRequest = sessionInformation.playbackRequest
        val autoPlayStrategy = configurationProvider.playerConfiguration?.autoPlayStrategy
        val manifestMetadata = sessionInformation.manifestMetadata
        val startTime = sessionInformation.playbackStartPositionInSeconds
        // Only a streaming request carries a mute flag. Any other request type, or a null flag,
        // starts unmuted.
        val startMuted = (sessionInformation.playbackRequest as? JasperPlaybackRequest.Streaming)?.startMuted ?: false
        // Described video needs both the configuration flag and a user setting of exactly true. A
        // null setting counts as off.
        val isDescribedVideo = configurationProvider.playerConfiguration.isDescribedVideoEnabled &&
                userSettingsUseCase.describedVideoActive == true
        // Falls back to the DEFAULT restrictions when the configuration or its restrictions
        // section is absent, so buildDataRestrictions always receives a configuration.
        val playbackPerformanceRestrictions =
            configurationProvider.playerConfiguration?.performanceRestrictions
                ?: JasperBrandPlayerPerformanceRestrictionsConfiguration.DEFAULT

        // Data restrictions are built from whether the manifest is live, the device model and the
        // chosen restrictions configuration.
        val dataRestrictions: JasperPlaybackPerformanceRestrictions
        dataRestrictions = JasperPlaybackPerformanceRestrictions.buildDataRestrictions(
            isLive = sessionInformation.manifestMetadata.isLive,
            platformModel = platformInformation.model,
            configuration = playbackPerformanceRestrictions
        )

        // This is null when the configuration or its streamingControl section is absent. The
        // default platform configuration only takes part inside the conversion.
        val streamingControlConfig =
            configurationProvider.playerConfiguration?.streamingControl?.toStreamingControlConfiguration(
                isLive = sessionInformation.manifestMetadata.isLive,
                isSurroundSoundEnabled = isSurroundSoundAllowed(sessionInformation.playbackSessionContext.comingFrom),
                playbackSessionContextComingFrom = sessionInformation.playbackSessionContext.comingFrom,
                defaultPlatformConfiguration = defaultStreamingControlConfiguration,
                manifestContentMetadata
            )

        // liveStartTime comes only from a streaming request and then passes through
        // validateLiveStartTime. When asStreamingRequest yields null, the result is null.
        return JasperPlaybackInformation(
            playbackRequest = playbackRequest,
            autoPlayStrategy = autoPlayStrategy,
            manifestMetadata = manifestMetadata,
            contentMetadata = currentContentMetadata,
            destination = destination,
            startPositionInSeconds = startTime,
            startMuted = startMuted,
            shouldStartWithDescribedVideoActive = isDescribedVideo,
            performanceRestrictions = dataRestrictions,
            streamingControlConfiguration = streamingControlConfig,
            liveStartTime = sessionInformation.playbackRequest.asStreamingRequest()?.liveStartTime.validateLiveStartTime())
    }
}
