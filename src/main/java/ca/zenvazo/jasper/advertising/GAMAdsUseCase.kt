/*
 * Contract for Google ad setup: it builds an IMA ad tag string and an IMA parameter object from
 * content metadata, configuration, data privacy and UI language. It also builds banner and pause
 * display ad unit parameters. Mute state differs between the two IMA methods: the tag builder
 * takes an optional Boolean, while the parameter builder takes a Publisher of Booleans. Setters
 * accept an ad-zone override and video ad errors, and the errors are exposed on videoAdError.
 */
package ca.zenvazo.jasper.advertising

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperAdZoneConfiguration
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperIMAParameters
import ca.zenvazo.jasper.player.models.JasperPlaybackInformation
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdErrorTelemetryEvent
import ca.zenvazo.jasper.utils.JasperOptional

import org.reactivestreams.Publisher

interface GAMAdsUseCase {

    /**
     * JasperOptional lets this stream emit an absent value as well as an error event.
     */
    val videoAdError: Publisher<JasperOptional<JasperPlatformAdErrorTelemetryEvent>>

    /**
     * Accepts null, unlike the display ad setters, which require an event.
     */
    fun setVideoAdError(error: JasperPlatformAdErrorTelemetryEvent?)
    fun setAdZoneOverride(adZoneConfiguration: JasperAdZoneConfiguration?)

    /**
     * Returns a nullable tag string; the last three parameters default to null, so callers may
     * omit them.
     */
    fun imaAdTag(
        contentMetadata: JasperContentMetadata,
        configuration: JasperConfigurationProvider,
        dataPrivacy: JasperDataPrivacyConfiguration,
        correlatorIdentifier: String,
        uiLanguage: JasperUILanguage,
        activeSessionDurationInSeconds: Int? = null,
        isPlaybackStartingMuted: Boolean? = null,
        playerShouldAutoplay: Boolean? = null
    ): String?

    fun imaParameters(
        playbackInformation: JasperPlaybackInformation,
        playbackSessionInformation: JasperPlaybackSessionInfo,
        contentMetadata: JasperContentMetadata,
        configuration: JasperConfigurationProvider,
        dataPrivacy: JasperDataPrivacyConfiguration,
        uiLanguage: JasperUILanguage,
        isMuted: Publisher<Boolean>,
        activeSessionDurationInSeconds: Int?
    ): JasperIMAParameters

    /**
     * Banner and pause variants take the same inputs, and each may return null instead of
     * parameters.
     */
    fun bannerAdUnit(
        contentMetadata: JasperContentMetadata,
        configuration: JasperConfigurationProvider,
        uiLanguage: JasperUILanguage
    ): JasperDisplayAdParameters?

    fun pauseAdUnit(
        contentMetadata: JasperContentMetadata,
        configuration: JasperConfigurationProvider,
        uiLanguage: JasperUILanguage
    ): JasperDisplayAdParameters?
}
