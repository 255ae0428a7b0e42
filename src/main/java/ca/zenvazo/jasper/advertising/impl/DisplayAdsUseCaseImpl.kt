/*
 * Connects display-ad events and data to the repository and to ad requests. Telemetry events for
 * requested, loaded and error states are routed by their type to the matching banner or pause
 * setter on the repository. The six state publishers are the repository's own subjects, so they
 * show those changes directly. pauseAdData and bannerAdData build the request data for each ad: an
 * ad unit from content metadata and UI language, a size from configuration, a publisher-provided
 * identifier, and non-personalized-ads flags from the data privacy settings.
 */
package ca.zenvazo.jasper.advertising.impl

import ca.zenvazo.jasper.advertising.DisplayAdsRepository
import ca.zenvazo.jasper.advertising.DisplayAdsUseCase
import ca.zenvazo.jasper.advertising.GAMAdsUseCase
import ca.zenvazo.jasper.advertising.JasperDisplayAdData
import ca.zenvazo.jasper.advertising.JasperDisplayAdDataPrivacySettings
import ca.zenvazo.jasper.advertising.JasperDisplayAdSize
import ca.zenvazo.jasper.analytics.welredor.WelredorUseCase
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.getHeightOrDefault
import ca.zenvazo.jasper.api.config.models.getWidthOrDefault
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.dataprivacy.JasperDataPrivacyHelper
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdErrorTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdLoadedTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdRequestedTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdTelemetryEventType
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

class DisplayAdsUseCaseImpl(
    private val gamAdsUseCase: GAMAdsUseCase,
    private val welredorUseCase: WelredorUseCase,
    private val repository: DisplayAdsRepository,
    private val uiLanguage: Publisher<JasperUILanguage>,
    private val dataPrivacy: Publisher<JasperDataPrivacyConfiguration>
) : DisplayAdsUseCase {
    /**
     * These are the repository's subjects, exposed as read-only Publishers, so subscribers see
     * each setter call below.
     */
    override val bannerAdError: Publisher<JasperOptional<JasperPlatformDisplayAdErrorTelemetryEvent>> = repository.bannerAdError
    override val isBannerAdRequested: Publisher<JasperOptional<JasperPlatformDisplayAdRequestedTelemetryEvent>> = repository.isBannerAdRequested
    override val pauseAdError: Publisher<JasperOptional<JasperPlatformDisplayAdErrorTelemetryEvent>> = repository.pauseAdError
    override val isPauseAdRequested: Publisher<JasperOptional<JasperPlatformDisplayAdRequestedTelemetryEvent>> = repository.isPauseAdRequested
    override val isBannerAdLoaded: Publisher<JasperOptional<JasperPlatformDisplayAdLoadedTelemetryEvent>> = repository.isBannerAdLoaded
    override val isPauseAdLoaded: Publisher<JasperOptional<JasperPlatformDisplayAdLoadedTelemetryEvent>> = repository.isPauseAdLoaded

    /**
     * Only banner and pause error types are stored; any other event type is dropped without
     * logging.
     */
    override fun setDisplayAdError(error: JasperPlatformDisplayAdErrorTelemetryEvent) {
        when (error.type) {
            JasperPlatformDisplayAdTelemetryEventType.BANNER_AD_ERROR -> repository.setBannerAdError(error)
            JasperPlatformDisplayAdTelemetryEventType.PAUSE_AD_ERROR -> repository.setPauseAdError(error)
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Only banner and pause loaded types reach the repository; other types are ignored.
     */
    override fun setDisplayAdLoaded(event: JasperPlatformDisplayAdLoadedTelemetryEvent) {
        when (event.type) {
            JasperPlatformDisplayAdTelemetryEventType.BANNER_AD_LOADED -> repository.setBannerAdLoaded(event)
            JasperPlatformDisplayAdTelemetryEventType.PAUSE_AD_LOADED -> repository.setPauseAdLoaded(event)
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Only banner and pause requested types reach the repository; other types are ignored.
     */
    override fun setDisplayAdRequested(event: JasperPlatformDisplayAdRequestedTelemetryEvent) {
        when (event.type) {
            JasperPlatformDisplayAdTelemetryEventType.BANNER_AD_REQUESTED -> repository.setBannerAdRequested(event)
            JasperPlatformDisplayAdTelemetryEventType.PAUSE_AD_REQUESTED -> repository.setPauseAdRequested(event)
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * filterIsData passes only content metadata that holds data, so loading and error states build
     * no ad. Each new metadata or UI language emission asks gamAdsUseCase for the pause ad unit
     * again. A null ad unit is dropped, so nothing is emitted for it and the data emitted last is
     * not taken back. Privacy changes rebuild the data with the last ad unit, and the size and
     * publisher-provided identifier are read again each time.
     */
    override fun pauseAdData(
        contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
        configuration: JasperConfigurationProvider
    ): Publisher<JasperDisplayAdData> =
        contentMetadata
            .filterIsData()
            .safeCombine(uiLanguage)
            .map { (metadata, uiLanguage) -> gamAdsUseCase.pauseAdUnit(metadata.value, configuration, uiLanguage) }
            .filterNotNull { it }
            .safeCombine(dataPrivacy)
            .map { (adUnit, dataPrivacyConfig) ->
                JasperDisplayAdData(
                    adUnit,
                    JasperDisplayAdSize(
                        configuration.advertisingConfiguration?.pauseAd.getWidthOrDefault(),
                        configuration.advertisingConfiguration?.pauseAd.getHeightOrDefault()
                    ),
                    welredorUseCase.publisherProvidedIdentifier(),
                    JasperDisplayAdDataPrivacySettings(
                        JasperDataPrivacyHelper.nonPersonalizedAdsToBooleanValue(dataPrivacyConfig),
                        JasperDataPrivacyHelper.nonPersonalizedAdsToStringValue(dataPrivacyConfig)
                    )
                )
            }

    /**
     * Works the same way as pauseAdData, but takes the ad unit from bannerAdUnit and the size from
     * the banner ad configuration; width and height fall back to their defaults when that
     * configuration is missing.
     */
    override fun bannerAdData(
        contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
        configuration: JasperConfigurationProvider
    ): Publisher<JasperDisplayAdData> =
        contentMetadata
            .filterIsData()
            .safeCombine(uiLanguage)
            .map { (metadata, uiLanguage) -> gamAdsUseCase.bannerAdUnit(metadata.value, configuration, uiLanguage) }
            .filterNotNull { it }
            .safeCombine(dataPrivacy)
            .map { (adUnit, dataPrivacyConfig) ->
                JasperDisplayAdData(
                    adUnit,
                    JasperDisplayAdSize(
                        configuration.advertisingConfiguration?.bannerAd.getWidthOrDefault(),
                        configuration.advertisingConfiguration?.bannerAd.getHeightOrDefault()
                    ),
                    welredorUseCase.publisherProvidedIdentifier(),
                    JasperDisplayAdDataPrivacySettings(
                        JasperDataPrivacyHelper.nonPersonalizedAdsToBooleanValue(dataPrivacyConfig),
                        JasperDataPrivacyHelper.nonPersonalizedAdsToStringValue(dataPrivacyConfig)
                    )
                )
            }
}
