/*
 * Works out whether ads are requested for a piece of content and what to request: a video ad tag
 * URL for the player and IMA, and an ad unit with custom parameters for banner and pause display
 * ads. Each public entry point first checks that format's config against whether the content is
 * live or VOD. It then hands off to a builder that prefers a non-blank override, else resolves
 * hierarchy parameters, else falls back to AdTagHelper's default ad unit. Welredor cohorts are
 * appended to custom parameters when Welredor is enabled. The only mutable state is
 * adZoneOverride, read whenever a default ad unit is built.
 */
package ca.zenvazo.jasper.advertising.impl

import ca.zenvazo.jasper.advertising.AdsHierarchyParameters
import ca.zenvazo.jasper.advertising.JasperAdsRepository
import ca.zenvazo.jasper.advertising.JasperAdsUseCase
import ca.zenvazo.jasper.advertising.JasperDisplayAdParameters
import ca.zenvazo.jasper.advertising.shouldRequestAds
import ca.zenvazo.jasper.analytics.welredor.JasperWelredorService
import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.config.models.JasperAdMode
import ca.zenvazo.jasper.api.config.models.JasperAdUnitType
import ca.zenvazo.jasper.api.config.models.JasperAdZoneConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.isEnabledForLive
import ca.zenvazo.jasper.api.config.models.isEnabledForVOD
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.player.JasperPlatformConfigurationUseCase
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperIMAParameters
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdErrorTelemetryEvent
import ca.zenvazo.jasper.url.JasperUrlProvider
import ca.zenvazo.jasper.utils.JasperOptional

import io.ktor.http.encodeURLParameter
import io.ktor.http.parseUrlEncodedParameters
import io.ktor.util.toMap

import kotlinx.datetime.Clock

import org.reactivestreams.Publisher

/**
 * Apart from adZoneOverride and its own hierarchy use case, all configuration arrives with each
 * call, so results follow whatever brand configuration is passed at that moment.
 */
internal class JasperAdsUseCaseImpl(

    /**
     * @return Object that provides platform information
     */
    private val platformInformation: JasperPlatformInformation,

    /**
     * @return Object that provides functionality for welredor analytics functionality
     */
    private val welredorService: JasperWelredorService,

    /**
     * @return Object that provides multifarious urls
     */
    private val urlProvider: JasperUrlProvider = JasperUrlProvider.none,

    /**
     * @return Object that provides business logic related to ads
     */
    private val repository: JasperAdsRepository,

    /**
     * @return Object that provides configuration information and business logic related to platform
     */
    private val platformConfigurationUseCase: JasperPlatformConfigurationUseCase

) : JasperAdsUseCase {

    /**
     * Read once at construction, so this is the publisher reference the repository exposed at that
     * time.
     */
    override val videoAdError: Publisher<JasperOptional<JasperPlatformAdErrorTelemetryEvent>> =
        repository.videoAdError

    /**
     * Null means no override. The value stays set until replaced and goes into every
     * AdTagHelper.buildAdUnit call for video, banner and pause units. Hierarchy-resolved ad units
     * and configured adUnitOverride values ignore it.
     */
    private var adZoneOverride: JasperAdZoneConfiguration? = null

    /**
     * Built here rather than passed in, so hierarchy resolution cannot be replaced through the
     * constructor.
     */
    private val hierarchyUseCase = AdsHierarchyUseCaseImpl()

    override fun adTag(
        contentMetadata: JasperContentMetadata,
        configuration: JasperBrandConfiguration,
        dataPrivacy: JasperDataPrivacyConfiguration,
        correlatorIdentifier: String,
        isSSAI: Boolean,
        uiLanguage: JasperLanguage,
        activeSessionDurationInSeconds: Int?
    ): String? {
        val videoAdConfiguration =
            configuration.advertisingConfiguration?.videoAd

        // Example: live content whose video ad config is enabled only for VOD makes both flags
        // false, so no tag is built unless isSSAI is true.
        val shouldRequestLiveAds = contentMetadata.isLive && isEnabledForLive(config = videoAdConfiguration)
        val shouldRequestVodAds = !contentMetadata.isLive && isEnabledForVOD(config = videoAdConfiguration)

        // SSAI forces a tag attempt even with video ads off for this content; buildAdTagUrl can
        // still return null when resolved hierarchy parameters say not to request video ads.
        return if (shouldRequestLiveAds || shouldRequestVodAds || isSSAI) {
            buildAdTagUrl(
                configuration = configuration,
                contentMetadata = contentMetadata,
                dataPrivacy = dataPrivacy,
                correlatorIdentifier = correlatorIdentifier,
                isSSAI = isSSAI,
                uiLanguage = uiLanguage,
                activeSessionDurationInSeconds = activeSessionDurationInSeconds,
            )
        } else {
            null
        }
    }

    override fun bannerAdUnit(
        contentMetadata: JasperContentMetadata,
        configuration: JasperBrandConfiguration,
        uiLanguage: JasperLanguage
    ): JasperDisplayAdParameters? {
        val bannerAdConfiguration =
            configuration.advertisingConfiguration?.bannerAd

        val shouldRequestLiveAds = contentMetadata.isLive && isEnabledForLive(config = bannerAdConfiguration)
        val shouldRequestVodAds = !contentMetadata.isLive && isEnabledForVOD(config = bannerAdConfiguration)

        // Unlike adTag, there is no SSAI bypass here; a disabled or missing bannerAd config always
        // yields null.
        return if (shouldRequestLiveAds || shouldRequestVodAds) {
            bannerDisplayParameters(contentMetadata = contentMetadata, configuration = configuration, uiLanguage = uiLanguage)
        } else {
            null
        }
    }

    override fun pauseAdUnit(
        contentMetadata: JasperContentMetadata,
        configuration: JasperBrandConfiguration,
        uiLanguage: JasperLanguage
    ): JasperDisplayAdParameters? {
        val pauseAdConfiguration =
            configuration.advertisingConfiguration?.pauseAd

        val shouldRequestLiveAds = contentMetadata.isLive && isEnabledForLive(config = pauseAdConfiguration)
        val shouldRequestVodAds = !contentMetadata.isLive && isEnabledForVOD(config = pauseAdConfiguration)

        // Same live/VOD gate as banners, applied to the pauseAd config.
        return if (shouldRequestLiveAds || shouldRequestVodAds) {
            pauseDisplayParameters(contentMetadata = contentMetadata, configuration = configuration, uiLanguage = uiLanguage)
        } else {
            null
        }
    }

    override fun imaParameters(
        contentMetadata: JasperContentMetadata,
        configuration: JasperBrandConfiguration,
        dataPrivacy: JasperDataPrivacyConfiguration,
        includesInStreamAds: Boolean,
        uiLanguage: JasperLanguage,
        activeSessionDurationInSeconds: Int?
    ): JasperIMAParameters {
        // Epoch milliseconds at call time, as a string, so each call gets a fresh correlator; a
        // clock reading of 1234 ms gives "1234".
        val correlator = Clock.System.now().toEpochMilliseconds().toString()
        // When includesInStreamAds is true, IMA gets a null tag. Otherwise it gets a non-SSAI tag,
        // which is itself null when video ads are off for the content.
        val adTag =
            if (includesInStreamAds) {
                null
            } else {
                adTag(
                    contentMetadata = contentMetadata,
                    configuration = configuration,
                    dataPrivacy = dataPrivacy,
                    correlatorIdentifier = correlator,
                    isSSAI = false,
                    uiLanguage = uiLanguage,
                    activeSessionDurationInSeconds = activeSessionDurationInSeconds,
                )
            }
        // Only an explicit true counts; a missing analytics or Welredor config leaves the
        // publisher-provided identifier null.
        val welredorEnabled = configuration.analyticsConfiguration?.welredor?.enabled == true
        val welredorUserIdHash = if (welredorEnabled) {
            welredorService.currentUserIdHash
        } else {
            null
        }

        return JasperIMAParameters(
            publisherProvidedIdentifier = welredorUserIdHash,
            adTag = adTag)
    }

    /**
     * Null clears the override; the new value affects only ad units built after this call.
     */
    override fun setAdZoneOverride(adZoneConfiguration: JasperAdZoneConfiguration?) {
        adZoneOverride = adZoneConfiguration
    }

    override fun setVideoAdError(error: JasperPlatformAdErrorTelemetryEvent?) {
        repository.setVideoAdError(error)
    }

    /**
     * Handles only a non-blank override. Without SSAI the override is returned verbatim. With SSAI
     * it strips the fixed request prefix, parses the rest as a query string, and rebuilds it as
     * the ad unit first, then the other parameters, then cust_params.
     */
    private fun buildSsaiAdTag(adTagOverride: String, isSSAI: Boolean): String {
        val prevAdTagUrl = "https://pubads.g.doubleclick.net/gampad/ads?"

        if (isSSAI) {
            // removePrefix leaves the string unchanged if it lacks the prefix. Parsing decodes
            // values and maps each key to all of its values.
            val params = adTagOverride
                .removePrefix(prevAdTagUrl)
                .parseUrlEncodedParameters()
                .toMap()
            val adUnit =
                params["iu"]?.firstOrNull()
            // Only the first value of a repeated key is kept. cust_params comes back decoded, so
            // it is encoded again to travel as a single parameter value.
            val customParams =
                params["cust_params"]?.firstOrNull()?.encodeURLParameter()

            val otherParams = params
                .filterKeys {
                    it != "iu"  && it != "cust_params"
                }
                .map { mapEntry ->
                    val paramValue = mapEntry.value.firstOrNull() ?: ""

                    return@map "${mapEntry.key}=${paramValue}"
                }
                .joinToString("&")

            // Example: prefix plus "iu=/1/a&sz=640x480&cust_params=k%3Dv" gives
            // "/1/a&sz=640x480&cust_params=k%3Dv". Without cust_params the trailing part is
            // omitted.
            return "${adUnit ?: ""}&$otherParams${customParams?.let { 
                "&cust_params=$it" } ?: ""}"
        } else {
            return adTagOverride
        }
    }

    /**
     * Adds one pair at the end: cohorts ["a","b"] add ("welredor", "a,b"). A null or empty cohort
     * list leaves params as given, and null params with cohorts becomes a one-element list.
     */
    private fun addWelredorCohorts(
        configuration: JasperBrandConfiguration,
        params: List<Pair<String, String>>?
    ): List<Pair<String, String>>? {
        val welredor = configuration.analyticsConfiguration?.welredor
        // Disabled or missing Welredor config returns the list unchanged, including null.
        if (!welredor.isEnabled) {
            return params
        }

        val cohorts = welredorService.currentCohorts
        val welredorParamsPair =
            cohorts
                ?.ifEmpty { null }
                ?.let { Pair("welredor", it.joinToString(",")) }

        return if (welredorParamsPair != null) {
            // plus returns a new list, so the caller's list is not modified.
            params?.plus(welredorParamsPair) ?: listOf(welredorParamsPair)
        } else {
            params
        }
    }

    /**
     * Steps run in this order: override, hierarchy parameters and their request check, ad unit,
     * custom parameters, Welredor cohorts, then the tag builder chosen by ad mode.
     */
    private fun buildAdTagUrl(
        configuration: JasperBrandConfiguration,
        contentMetadata: JasperContentMetadata,
        dataPrivacy: JasperDataPrivacyConfiguration,
        correlatorIdentifier: String,
        isSSAI: Boolean,
        uiLanguage: JasperLanguage,
        activeSessionDurationInSeconds: Int?
    ): String? {
        val advertisingConfig = configuration.advertisingConfiguration
        val adUnitConfig = advertisingConfig?.adUnit
        val adTagOverride = configuration.advertisingConfiguration?.videoAd?.adTagOverride
        // A non-blank override wins over everything else. Hierarchy, exclusion rules, ad mode and
        // Welredor cohorts are all skipped for it.
        if (adTagOverride != null && adTagOverride.isNotBlank()) {
            return buildSsaiAdTag(adTagOverride, isSSAI)
        }

        val isHierarchyAdUnit = isHierarchyAdUnit(configuration)
        // Null for a non-hierarchy type, a missing hierarchy config or an invalid hierarchy.
        // Otherwise these are the parameters after time-based exclusion rules.
        val parameters = resolveHierarchyParameters(
            configuration = configuration,
            isAdUnitTypeHierarchy = isHierarchyAdUnit,
            contentMetadata = contentMetadata,
            isSSAI = isSSAI,
            uiLanguage = uiLanguage,
            activeSessionDurationInSeconds = activeSessionDurationInSeconds
        )

        // Null parameters do not stop the request. Only resolved parameters whose
        // shouldRequestVideoAds is false return null here.
        if (parameters != null && !parameters.shouldRequestVideoAds) {
            return null
        }

        // A hierarchy-type config that failed to resolve still gets the default ad unit, built
        // with the current adZoneOverride.
        val adUnit = parameters?.adUnit ?: AdTagHelper.buildAdUnit(
            adUnitConfiguration = adUnitConfig,
            platformInformation = platformInformation,
            contentMetadata = contentMetadata,
            adZoneOverride = adZoneOverride
        )

        // The hierarchy type takes custom params only from the resolved parameters, so they are
        // null if resolution failed. Other types use the default config's parameters only when
        // useCustomParameters is exactly true.
        var defaultCustomParameters = if (isHierarchyAdUnit) {
            parameters?.customParams
        } else {
            if (adUnitConfig?.default?.useCustomParameters == true) {
                AdTagHelper.getDefaultCustomParameters(adUnitConfig, contentMetadata)
            } else {
                null
            }
        }

        // Cohorts are added after the custom params are chosen, so they can appear even when there
        // were no custom params.
        defaultCustomParameters = addWelredorCohorts(configuration, defaultCustomParameters)

        val videoAdConfiguration = configuration.advertisingConfiguration?.videoAd
        val adMode = JasperAdMode.fromConfigValue(
            configValue = videoAdConfiguration?.adMode
        )

        // Any mode other than INDEX_EXCHANGE, including whatever fromConfigValue returns for a
        // missing value, goes to the master tag builder. Both builders receive identical
        // arguments.
        val adTag = when(adMode) {
            JasperAdMode.INDEX_EXCHANGE -> {
                AdTagHelper.buildIndexExchangeTagUrl(
                    adUnit = adUnit,
                    platform = platformInformation.platform,
                    dataPrivacy = dataPrivacy,
                    correlator = correlatorIdentifier,
                    customParams = defaultCustomParameters,
                    contentIdentifier = contentMetadata.contentPackageId,
                    videoAdConfiguration = videoAdConfiguration,
                    isSSAI = isSSAI,
                    uiLanguage = uiLanguage,
                    brandRefreshVersion = platformConfigurationUseCase.versionName,
                    urlOverride = urlProvider.url
                )
            }
            else -> {
                AdTagHelper.buildMasterTagUrl(
                    adUnit = adUnit,
                    platform = platformInformation.platform,
                    dataPrivacy = dataPrivacy,
                    correlator = correlatorIdentifier,
                    customParams = defaultCustomParameters,
                    contentIdentifier = contentMetadata.contentPackageId,
                    videoAdConfiguration = videoAdConfiguration,
                    isSSAI = isSSAI,
                    uiLanguage = uiLanguage,
                    brandRefreshVersion = platformConfigurationUseCase.versionName,
                    urlOverride = urlProvider.url
                )
            }
        }

        return adTag
    }

    /**
     * Either returns parameters for the override ad unit or defers to defaultDisplayParameters,
     * which can return null when the hierarchy excludes this content.
     */
    private fun bannerDisplayParameters(
        contentMetadata: JasperContentMetadata,
        configuration: JasperBrandConfiguration,
        uiLanguage: JasperLanguage
    ): JasperDisplayAdParameters? {
        val advertisingConfig = configuration.advertisingConfiguration
        val bannerAdConfiguration = advertisingConfig?.bannerAd

        val adUnitOverridePresent =
            bannerAdConfiguration?.adUnitOverride
                ?.takeIf { it.isNotBlank() }
        // An override ad unit carries no configured custom params, only Welredor cohorts if there
        // are any.
        if (adUnitOverridePresent != null) {
            val defaultCustomParameters = addWelredorCohorts(configuration, null)

            return JasperDisplayAdParameters(
                adUnit = adUnitOverridePresent,
                customParams = defaultCustomParameters
            )
        } else {
            return defaultDisplayParameters(
                contentMetadata = contentMetadata,
                configuration = configuration,
                uiLanguage = uiLanguage
            )
        }
    }

    /**
     * Shared by banner and pause units. Instead of the video path's shouldRequestVideoAds check,
     * it asks shouldRequestAds of the hierarchy config before resolving.
     */
    private fun defaultDisplayParameters(
        contentMetadata: JasperContentMetadata,
        configuration: JasperBrandConfiguration,
        uiLanguage: JasperLanguage
    ): JasperDisplayAdParameters? {
        val advertisingConfig = configuration.advertisingConfiguration
        val adUnitConfig = advertisingConfig?.adUnit
        val isHierarchyAdUnit = isHierarchyAdUnit(configuration)

        var defaultCustomParameters: List<Pair<String, String>>? = null

        // A false answer from shouldRequestAds exits the whole function with null through the
        // non-local return inside let. A missing hierarchy config skips this check.
        if (isHierarchyAdUnit) {
            adUnitConfig?.hierarchy
                ?.takeIf { !shouldRequestAds(contentMetadata, it) }
                ?.let { return null }
        }

        // Display units never set the SSAI custom-parameter flag, and no session duration reaches
        // the time-based rules.
        val parameters = resolveHierarchyParameters(
            configuration = configuration,
            isAdUnitTypeHierarchy = isHierarchyAdUnit,
            contentMetadata = contentMetadata,
            isSSAI = false,
            uiLanguage = uiLanguage,
            activeSessionDurationInSeconds = null
        )

        if (isHierarchyAdUnit) {
            defaultCustomParameters = parameters?.customParams
        } else if (adUnitConfig?.default?.useCustomParameters == true) {
            defaultCustomParameters = AdTagHelper.getDefaultCustomParameters(
                adUnitConfig = adUnitConfig,
                contentMetadata = contentMetadata)
        }

        defaultCustomParameters = addWelredorCohorts(configuration, defaultCustomParameters)

        // Same fallback as video: the default ad unit with adZoneOverride when hierarchy
        // parameters are absent.
        val adUnit = parameters?.adUnit ?: AdTagHelper.buildAdUnit(
            adUnitConfiguration = adUnitConfig,
            platformInformation = platformInformation,
            contentMetadata = contentMetadata,
            adZoneOverride = adZoneOverride
        )

        return JasperDisplayAdParameters(
            adUnit = adUnit,
            customParams = defaultCustomParameters
        )
    }

    /**
     * Mirrors bannerDisplayParameters but reads the pauseAd override.
     */
    private fun pauseDisplayParameters(
        contentMetadata: JasperContentMetadata,
        configuration: JasperBrandConfiguration,
        uiLanguage: JasperLanguage
    ): JasperDisplayAdParameters? {
        val advertisingConfig = configuration.advertisingConfiguration
        val pauseAdConfiguration = advertisingConfig?.pauseAd

        val adUnitOverridePresent =
            pauseAdConfiguration?.adUnitOverride
                ?.takeIf { it.isNotBlank() }
        if (adUnitOverridePresent != null) {
            val defaultCustomParameters = addWelredorCohorts(configuration, null)

            return JasperDisplayAdParameters(
                adUnit = adUnitOverridePresent,
                customParams = defaultCustomParameters
            )
        } else {
            return defaultDisplayParameters(
                contentMetadata = contentMetadata,
                configuration = configuration,
                uiLanguage = uiLanguage
            )
        }
    }

    /**
     * Returns null for a non-hierarchy type, for missing advertising, ad unit or hierarchy config,
     * for an Invalid result (logged), or for any other result type.
     */
    private fun resolveHierarchyParameters(
        configuration: JasperBrandConfiguration,
        isAdUnitTypeHierarchy: Boolean,
        contentMetadata: JasperContentMetadata,
        isSSAI: Boolean,
        uiLanguage: JasperLanguage,
        activeSessionDurationInSeconds: Int?
    ): AdsHierarchyParameters.Parameters? {
        if (!isAdUnitTypeHierarchy) {
            return null
        }

        val advertisingConfig = configuration.advertisingConfiguration
        val adUnitConfig = advertisingConfig?.adUnit
        val hierarchy = adUnitConfig?.hierarchy

        val hierarchyParameters: AdsHierarchyParameters? =
            if (advertisingConfig != null &&
                adUnitConfig != null &&
                hierarchy != null)
            {
                // customParametersFeatures receives isSSAI, so display ad callers always pass
                // false.
                hierarchyUseCase.getParameters(
                    uiLanguage = uiLanguage,
                    platformInformation = platformInformation,
                    hierarchyConfiguration = hierarchy,
                    contentMetadata = contentMetadata,
                    customParametersFeatures = isSSAI
                )
            } else {
                null
            }

        return when (hierarchyParameters) {
            is AdsHierarchyParameters.Parameters -> {
                // Time-based exclusion rules are read from the videoAd config even when a display
                // ad unit is being resolved.
                val abVideoAdTimeBasedExclusionRules = configuration
                    .advertisingConfiguration
                    ?.videoAd
                    ?.exclusionRules
                    ?.timeBased

                return AdExclusionRulesHelper.applyTimeBasedRules(
                    configuration = abVideoAdTimeBasedExclusionRules,
                    parameters = hierarchyParameters,
                    activeSessionDurationInSeconds = activeSessionDurationInSeconds
                )
            }
            is AdsHierarchyParameters.Invalid -> {
                // Logged on every resolution against an invalid config. Callers then fall back to
                // the default ad unit builder.
                JasperLogger.instance.e("AdsUseCase", "Invalid ads brand configuration. Could not properly build ad unit from ads hierarchy.")
                null
            }
            else -> null
        }
    }

    private fun isHierarchyAdUnit(configuration: JasperBrandConfiguration): Boolean {
        val advertisingConfiguration = configuration.advertisingConfiguration
        val adUnitConfiguration = advertisingConfiguration?.adUnit

        // A missing ad unit config or any type that does not map to HIERARCHY counts as
        // non-hierarchy.
        val adUnitType = JasperAdUnitType.fromConfigValue(adUnitConfiguration?.type)

        return adUnitType == JasperAdUnitType.HIERARCHY
    }
}
