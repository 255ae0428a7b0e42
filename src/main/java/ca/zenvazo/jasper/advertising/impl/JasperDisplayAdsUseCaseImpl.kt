/*
 * Builds the data needed to show banner and pause display ads from a stream of content metadata,
 * and routes display ad telemetry into a repository. Each ad pipeline keeps only loaded content
 * and pairs it with the UI language to get ad parameters from the ads use case. It then pairs the
 * result with the privacy configuration and adds a size from the brand configuration and a
 * publisher identifier. Requested, loaded and error state lives in the repository: the set methods
 * write it, and the exposed publishers read it back unchanged.
 */
package ca.zenvazo.jasper.advertising.impl

import ca.zenvazo.jasper.advertising.JasperAdsUseCase
import ca.zenvazo.jasper.advertising.JasperDisplayAdData
import ca.zenvazo.jasper.advertising.JasperDisplayAdDataPrivacySettings
import ca.zenvazo.jasper.advertising.JasperDisplayAdParameters
import ca.zenvazo.jasper.advertising.JasperDisplayAdSize
import ca.zenvazo.jasper.advertising.JasperDisplayAdsRepository
import ca.zenvazo.jasper.advertising.JasperDisplayAdsUseCase
import ca.zenvazo.jasper.analytics.welredor.WelredorUseCase
import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.models.heightOrDefault
import ca.zenvazo.jasper.api.config.models.widthOrDefault
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.dataprivacy.JasperDataPrivacyHelper
import ca.zenvazo.jasper.player.models.JasperContentMetadata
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

/**
 * Holds no ad state of its own. The language and privacy streams are supplied at construction and
 * shared by both ad pipelines.
 */
class JasperDisplayAdsUseCaseImpl(
    private val adsUseCase: JasperAdsUseCase,
    private val welredorUseCase: WelredorUseCase,
    private val repository: JasperDisplayAdsRepository,
    private val uiLanguage: Publisher<JasperLanguage>,
    private val dataPrivacy: Publisher<JasperDataPrivacyConfiguration>
) : JasperDisplayAdsUseCase {

    /**
     * These publishers are the repository's own streams, so they reflect whatever the set methods
     * below have stored.
     */
    override val pauseAdError: Publisher<JasperOptional<JasperPlatformDisplayAdErrorTelemetryEvent>> =
        repository.pauseAdError

    override val isPauseAdRequested =
        repository.isPauseAdRequested

    override val bannerAdError: Publisher<JasperOptional<JasperPlatformDisplayAdErrorTelemetryEvent>> =
        repository.bannerAdError

    override val isBannerAdRequested =
        repository.isBannerAdRequested

    override val isPauseAdLoaded =
        repository.isPauseAdLoaded

    override val isBannerAdLoaded =
        repository.isBannerAdLoaded

    /**
     * Loading and error states of the content are dropped. A null ad unit from the ads use case is
     * filtered out, so content with no banner ad unit produces no emission rather than empty ad
     * data.
     */
    override fun bannerAdData(
        contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
        configuration: JasperBrandConfiguration
    ) = contentMetadata
        .filterIsData()
        .safeCombine(uiLanguage)
        .map { (content, language: JasperLanguage) ->
            adsUseCase.bannerAdUnit(content.value, configuration, language)
        }
        .filterNotNull { it }
        .safeCombine(dataPrivacy)
        .map { (bannerAdParameters: JasperDisplayAdParameters, dataPrivacyConfiguration: JasperDataPrivacyConfiguration) ->
            val height = configuration.advertisingConfiguration?.bannerAd.heightOrDefault
            // Because of the safe call, a missing advertising configuration still reaches the
            // OrDefault extensions, with a null receiver, and they return the size used here.
            val width = configuration.advertisingConfiguration?.bannerAd.widthOrDefault
            val bannerAdSize = JasperDisplayAdSize(width = width, height = height)
            // This is read inside the map, so the identifier is fetched again for every combined
            // emission rather than once per call.
            val publisherProvidedIdentifier = welredorUseCase.publisherProvidedIdentifier()

            // This local shadows the dataPrivacy constructor stream within the lambda. Both
            // privacy fields are derived from the same configuration value.
            val dataPrivacy =
                JasperDisplayAdDataPrivacySettings(
                    nonPersonalizedAdsSettingToBoolean = JasperDataPrivacyHelper.nonPersonalizedAdsToBooleanValue(dataPrivacyConfiguration),
                    nonPersonalizedAdsSettingToString = JasperDataPrivacyHelper.nonPersonalizedAdsToStringValue(dataPrivacyConfiguration)
                )

            JasperDisplayAdData(bannerAdParameters, bannerAdSize, publisherProvidedIdentifier, dataPrivacy)
        }

    /**
     * This is the same pipeline as bannerAdData, but it asks for the pause ad unit and takes its
     * size from the pause ad configuration.
     */
    override fun pauseAdData(
        contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
        configuration: JasperBrandConfiguration
    ) = contentMetadata
        .filterIsData()
        .safeCombine(uiLanguage)
        .map { (content, language: JasperLanguage) ->
            adsUseCase.pauseAdUnit(content.value, configuration, language)
        }
        .filterNotNull { it }
        .safeCombine(dataPrivacy)
        .map { (pauseAdParameters: JasperDisplayAdParameters, dataPrivacyConfiguration: JasperDataPrivacyConfiguration) ->
            val height = configuration.advertisingConfiguration?.pauseAd.heightOrDefault
            val width = configuration.advertisingConfiguration?.pauseAd.widthOrDefault
            val pauseAdSize = JasperDisplayAdSize(width = width, height = height)
            val publisherProvidedIdentifier = welredorUseCase.publisherProvidedIdentifier()

            val dataPrivacy =
                JasperDisplayAdDataPrivacySettings(
                    nonPersonalizedAdsSettingToBoolean = JasperDataPrivacyHelper.nonPersonalizedAdsToBooleanValue(dataPrivacyConfiguration),
                    nonPersonalizedAdsSettingToString = JasperDataPrivacyHelper.nonPersonalizedAdsToStringValue(dataPrivacyConfiguration)
                )

            JasperDisplayAdData(pauseAdParameters, pauseAdSize, publisherProvidedIdentifier, dataPrivacy)
        }

    /**
     * Dispatches on the event type: only the two error types are stored, and any other type is
     * ignored without a trace.
     */
    override fun setDisplayAdError(error: JasperPlatformDisplayAdErrorTelemetryEvent) {
        when (error.type) {
            JasperPlatformDisplayAdTelemetryEventType.PAUSE_AD_ERROR -> repository.setPauseAdError(error)
            JasperPlatformDisplayAdTelemetryEventType.BANNER_AD_ERROR -> repository.setBannerAdError(error)
            else -> Unit
        }
    }

    /**
     * Loaded events use the same routing, so an event of a non-loaded type changes no state.
     */
    override fun setDisplayAdLoaded(event: JasperPlatformDisplayAdLoadedTelemetryEvent) {
        when (event.type) {
            JasperPlatformDisplayAdTelemetryEventType.PAUSE_AD_LOADED -> repository.setPauseAdLoaded(event)
            JasperPlatformDisplayAdTelemetryEventType.BANNER_AD_LOADED -> repository.setBannerAdLoaded(event)
            else -> Unit
        }
    }

    /**
     * Requested events are routed the same way, with one repository setter per ad kind.
     */
    override fun setDisplayAdRequested(event: JasperPlatformDisplayAdRequestedTelemetryEvent) {
        when (event.type) {
            JasperPlatformDisplayAdTelemetryEventType.PAUSE_AD_REQUESTED -> repository.setPauseAdRequested(event)
            JasperPlatformDisplayAdTelemetryEventType.BANNER_AD_REQUESTED -> repository.setBannerAdRequested(event)
            else -> Unit
        }
    }
}
