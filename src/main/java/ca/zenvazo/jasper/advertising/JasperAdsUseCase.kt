package ca.zenvazo.jasper.advertising

import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.config.models.JasperAdZoneConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperIMAParameters
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdErrorTelemetryEvent
import ca.zenvazo.jasper.utils.JasperOptional
import org.reactivestreams.Publisher

/**
 * Exposes public advertising available use cases.
 */
interface JasperAdsUseCase {

    /**
     * Exposes the ability to calculate the corresponding ad tag.
     *
     * @param contentMetadata The content metadata of the asset.
     * @param configuration The brand related configuration.
     * @param dataPrivacy The data privacy configuration.
     * @param correlatorIdentifier The ad tag correlator identifier.
     * @param isSSAI True if it should be used the factory for SSAI, false otherwise.
     * @param uiLanguage The current ui language.
     * @param activeSessionDurationInSeconds Active session duration in seconds to apply to
     * allowedAdRule logic.
     *
     * @return The corresponding ad tag.
     */
    fun adTag(
        contentMetadata: JasperContentMetadata,
        configuration: JasperBrandConfiguration,
        dataPrivacy: JasperDataPrivacyConfiguration,
        correlatorIdentifier: String,
        isSSAI: Boolean,
        uiLanguage: JasperLanguage,
        activeSessionDurationInSeconds: Int? = null,
    ): String?

    /**
     * Exposes use case to set an advertising display ad units builder configuration.
     *
     * @param adZoneConfiguration The advertising configuration to override the main one.
     */
    fun setAdZoneOverride(
        adZoneConfiguration: JasperAdZoneConfiguration?
    )

    /**
     * Gets the current banner ad unit.
     *
     * @param contentMetadata The content metadata of the asset.
     * @param configuration The brand related configuration.
     * @param uiLanguage The current ui language.
     *
     * @return [JasperDisplayAdParameters] related with the decided ad unit.
     */
    fun bannerAdUnit(
        contentMetadata: JasperContentMetadata,
        configuration: JasperBrandConfiguration,
        uiLanguage: JasperLanguage,
    ): JasperDisplayAdParameters?

    /**
     * Gets the current pause ad unit.
     *
     * @param contentMetadata The content metadata of the asset.
     * @param configuration The brand related configuration.
     * @param uiLanguage The current ui language.
     *
     * @return [JasperDisplayAdParameters] related with the decided ad unit.
     */
    fun pauseAdUnit(
        contentMetadata: JasperContentMetadata,
        configuration: JasperBrandConfiguration,
        uiLanguage: JasperLanguage,
    ): JasperDisplayAdParameters?

    /**
     * Exposes the ability to calculate the corresponding ima parameters to configured on Jasper
     * Player afterwards.
     *
     * @param contentMetadata The content metadata of the asset.
     * @param configuration The brand related configuration.
     * @param dataPrivacy The data privacy configuration.
     * @param includesInStreamAds True if it should include the ad tag, false otherwise.
     * @param uiLanguage The current ui language.
     * @param activeSessionDurationInSeconds Active session duration in seconds to apply to
     * allowedAdRule logic.
     *
     * @return The corresponding [JasperIMAParameters].
     */
    fun imaParameters(
        contentMetadata: JasperContentMetadata,
        configuration: JasperBrandConfiguration,
        dataPrivacy: JasperDataPrivacyConfiguration,
        includesInStreamAds: Boolean,
        uiLanguage: JasperLanguage,
        activeSessionDurationInSeconds: Int?,
    ): JasperIMAParameters

    /**
     * Exposes the ability to broadcast an ima video ad error to the client application and save it
     * as the last one to be fetched.
     *
     * @param error The ima video ad reported error.
     */
    fun setVideoAdError(
        error: JasperPlatformAdErrorTelemetryEvent?
    )

    /**
     * Exposes the ability to notify Jasper when a video ad error has been set.
     */
    fun getVideoAdError(): Publisher<JasperOptional<JasperPlatformAdErrorTelemetryEvent>>

}
