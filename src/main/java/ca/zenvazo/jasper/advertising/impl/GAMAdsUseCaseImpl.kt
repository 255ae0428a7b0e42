/*
 * Decides whether to request video, banner and pause ads for a piece of content, and builds either
 * the video ad tag URL or the display ad unit with its custom parameters. Each public entry point
 * first checks the live or on-demand enable flag that matches the content. The private builders
 * then apply overrides, hierarchy parameters, time-based exclusion rules and content rules, pick
 * an ad unit, and finally append the Welredor cohort pair and the "jasper" version pair. The only
 * mutable state is the ad zone override, which is read each time an ad unit is built from the
 * default configuration, so it must be set before the build calls it should affect. Video ad
 * errors are written through the repository and read back from the publisher taken from it.
 */
package ca.zenvazo.jasper.advertising.impl

import ca.zenvazo.jasper.advertising.AdUnitCustomParametersFeatures
import ca.zenvazo.jasper.advertising.AdsRepository
import ca.zenvazo.jasper.advertising.GAMAdsUseCase
import ca.zenvazo.jasper.advertising.JasperAdsHierarchyParameters
import ca.zenvazo.jasper.advertising.JasperDisplayAdParameters
import ca.zenvazo.jasper.advertising.shouldRequestAds
import ca.zenvazo.jasper.analytics.welredor.WelredorUseCase
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperAdMode
import ca.zenvazo.jasper.api.config.models.JasperAdUnitType
import ca.zenvazo.jasper.api.config.models.JasperAdZoneConfiguration
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.isEnabledForLive
import ca.zenvazo.jasper.api.config.models.isEnabledForVOD
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.PlatformConfigurationUseCase
import ca.zenvazo.jasper.player.models.JasperAutoPlayStrategy
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperIMAParameters
import ca.zenvazo.jasper.player.models.JasperPlaybackInformation
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdErrorTelemetryEvent
import ca.zenvazo.jasper.url.JasperUrlProvider
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.getCurrentOrNull

import kotlin.time.Clock

import org.reactivestreams.Publisher

/**
 * Implements GAMAdsUseCase. The urlProvider defaults to JasperUrlProvider.none, and its url is
 * passed unchanged to both tag builders.
 */
internal class GAMAdsUseCaseImpl(
    private val platformInformation: JasperPlatformInformation,
    private val welredorUseCase: WelredorUseCase,
    private val urlProvider: JasperUrlProvider = JasperUrlProvider.none,
    private val repository: AdsRepository,
    private val platformConfigurationUseCase: PlatformConfigurationUseCase,
) : GAMAdsUseCase {
    /**
     * Null until setAdZoneOverride is called, and kept across calls until it is replaced. Only
     * AdTagHelper.buildAdUnit reads it, so it has no effect when a hierarchy lookup supplies the
     * ad unit.
     */
    private var adZoneOverride: JasperAdZoneConfiguration? = null

    /**
     * Each instance creates its own hierarchy use case rather than receiving one, and every
     * hierarchy lookup in this class goes through it.
     */
    private val adsHierarchyUseCase = AdsHierarchyUseCaseImpl()
    /**
     * Read once at construction, so the videoAdError getter always returns this same publisher
     * instance.
     */
    private val videoAdErrors = repository.videoAdError

    /**
     * The correlator is the current time in epoch milliseconds as a decimal string, so each call
     * produces a new value. The muted and autoplay flags are resolved here before being passed
     * down to the tag builder.
     */
    override fun imaParameters(
        playbackInformation: JasperPlaybackInformation,
        playbackSessionInformation: JasperPlaybackSessionInfo,
        contentMetadata: JasperContentMetadata,
        configuration: JasperConfigurationProvider,
        dataPrivacy: JasperDataPrivacyConfiguration,
        uiLanguage: JasperUILanguage,
        isMuted: Publisher<Boolean>,
        activeSessionDurationInSeconds: Int?,
    ): JasperIMAParameters {
        // May be null when video ads are disabled for this content or are blocked by rules. The
        // PPID below is computed independently of that.
        val adTag = this.imaAdTag(
            contentMetadata,
            configuration,
            dataPrivacy,
            Clock.System.now().toEpochMilliseconds().toString(),
            uiLanguage,
            activeSessionDurationInSeconds,
            isPlaybackStartingMuted(playbackInformation, isMuted),
            shouldAutoPlay(playbackSessionInformation.playbackSessionContext.comingFrom, configuration.playerConfiguration?.autoPlayStrategy)
        )

        // The PPID is sent only when Welredor is explicitly enabled. A missing analytics or
        // Welredor configuration yields no PPID.
        val ppid = if (configuration.analyticsConfiguration?.welredor?.enabled == true) {
            welredorUseCase.publisherProvidedIdentifier()
        } else {
            null
        }

        // Either field can be null. The parameters carry a PPID even when there is no ad tag.
        return JasperIMAParameters(publisherProvidedIdentifier = ppid, adTag = adTag)
    }

    /**
     * Gate for video ads. Only the flag that matches the content type is consulted, and only a
     * passing gate leads to buildAdTagUrl.
     */
    override fun imaAdTag(
        contentMetadata: JasperContentMetadata,
        configuration: JasperConfigurationProvider,
        dataPrivacy: JasperDataPrivacyConfiguration,
        correlatorIdentifier: String,
        uiLanguage: JasperUILanguage,
        activeSessionDurationInSeconds: Int?,
        isPlaybackStartingMuted: Boolean?,
        playerShouldAutoplay: Boolean?,
    ): String? {
        val videoAdConfig = configuration.advertisingConfiguration?.videoAd
        // For example, live content whose configuration enables video ads only for on-demand
        // content gives false here, so the method returns null without building anything.
        val shouldLoadVideoAds =
            (contentMetadata.isLive && videoAdConfig.isEnabledForLive) ||
            (!contentMetadata.isLive && videoAdConfig.isEnabledForVOD)

        return if (shouldLoadVideoAds) {
            this.buildAdTagUrl(
                configuration = configuration,
                contentMetadata = contentMetadata,
                dataPrivacy = dataPrivacy,
                correlatorIdentifier = correlatorIdentifier,
                uiLanguage = uiLanguage,
                activeSessionDurationInSeconds = activeSessionDurationInSeconds,
                isMuted = isPlaybackStartingMuted,
                playerShouldAutoplay = playerShouldAutoplay
            )
        } else {
            null
        }
    }

    /**
     * Applies the same live or on-demand gate using the banner configuration, then hands off to
     * the banner builder, which can still return null.
     */
    override fun bannerAdUnit(
        contentMetadata: JasperContentMetadata,
        configuration: JasperConfigurationProvider,
        uiLanguage: JasperUILanguage
    ): JasperDisplayAdParameters? {
        val bannerConfig = configuration.advertisingConfiguration?.bannerAd
        val shouldLoadBanner =
            (contentMetadata.isLive && bannerConfig.isEnabledForLive) ||
            (!contentMetadata.isLive && bannerConfig.isEnabledForVOD)

        return if (shouldLoadBanner) {
            this.buildBannerAdParameters(contentMetadata, configuration, uiLanguage)
        } else {
            null
        }
    }

    /**
     * Same gate as the banner path, but it reads the pause ad configuration and the pause builder.
     */
    override fun pauseAdUnit(
        contentMetadata: JasperContentMetadata,
        configuration: JasperConfigurationProvider,
        uiLanguage: JasperUILanguage
    ): JasperDisplayAdParameters? {
        val pauseAdLoadingConfig = configuration.advertisingConfiguration?.pauseAd
        val shouldLoadPauseAd =
            (contentMetadata.isLive && pauseAdLoadingConfig.isEnabledForLive) ||
                (!contentMetadata.isLive && pauseAdLoadingConfig.isEnabledForVOD)

        return if (shouldLoadPauseAd) {
            this.buildPauseAdParameters(contentMetadata, configuration, uiLanguage)
        } else {
            null
        }
    }

    override val videoAdError: Publisher<JasperOptional<JasperPlatformAdErrorTelemetryEvent>> get() = videoAdErrors

    /**
     * Passing null clears the override. The new value affects only ad units built after this call.
     */
    override fun setAdZoneOverride(adZoneConfiguration: JasperAdZoneConfiguration?) {
        this.adZoneOverride = adZoneConfiguration
    }

    /**
     * Writes go to the repository, and reads come from the publisher that was captured from that
     * repository at construction.
     */
    override fun setVideoAdError(error: JasperPlatformAdErrorTelemetryEvent?) {
        repository.setVideoAdError(error)
    }

    /**
     * Playback counts as muted if it is configured to start muted or if the publisher's current
     * value is true. A publisher with no current value counts as not muted, so startMuted false
     * with no emitted value gives false.
     */
    private fun isPlaybackStartingMuted(playbackInformation: JasperPlaybackInformation, isMuted: Publisher<Boolean>): Boolean {
        return playbackInformation.startMuted || isMuted.getCurrentOrNull() == true
    }

    /**
     * Builds the IMA ad tag URL from the brand configuration, or returns null when video ads should not be requested.
     * A non-blank ad tag override from the configuration is returned as is.
     */
    private fun buildAdTagUrl(
        configuration: JasperConfigurationProvider,
        contentMetadata: JasperContentMetadata,
        dataPrivacy: JasperDataPrivacyConfiguration,
        correlatorIdentifier: String,
        uiLanguage: JasperUILanguage,
        activeSessionDurationInSeconds: Int?,
        isMuted: Boolean?,
        playerShouldAutoplay: Boolean?,
    ): String? {
        // adUnitConfig and videoAdConfiguration are both null-safe reads of the same
        // advertisingConfiguration, so a missing advertising block makes every later lookup null.
        val adUnitConfig = configuration.advertisingConfiguration?.adUnit
        val advertisingConfiguration = configuration.advertisingConfiguration
        val videoAdConfiguration = advertisingConfiguration?.videoAd

        // The TVPG content rating feature is switched on only in this video path. The display path
        // uses the default features.
        val customParametersFeatures = AdUnitCustomParametersFeatures(
            includeContentRatingTVPG = videoAdConfiguration?.csai?.ima?.contentRatingTVPGEnabled == true
        )

        // Because this returns before the hierarchy lookup, the exclusion rules, the content ad
        // rule and the parameter appending, an override tag carries no Welredor cohorts and no
        // "jasper" version pair.
        videoAdConfiguration?.csai?.ima?.adTagOverride?.let { adTagOverride ->
            if (adTagOverride.isNotBlank()) {
                return adTagOverride
            }
        }

        val isAdUnitTypeHierarchy = this.isHierarchyAdUnit(configuration)

        val hierarchyParameters = this.buildHierarchyParameters(
            configuration = configuration,
            isAdUnitTypeHierarchy = isAdUnitTypeHierarchy,
            contentMetadata = contentMetadata,
            uiLanguage = uiLanguage,
            customParametersFeatures = customParametersFeatures,
            activeSessionDurationInSeconds = activeSessionDurationInSeconds
        )

        // A null result comes from a non-hierarchy type, missing hierarchy configuration or an
        // invalid hierarchy, and all of these default to requesting ads. Only an explicit false,
        // possibly set by the time-based exclusion rules, stops the request.
        val shouldRequestVideoAds = hierarchyParameters?.shouldRequestVideoAds ?: true
        if (!shouldRequestVideoAds) {
            return null
        }

        // This is the content's own video ad rule, separate from the hierarchy. A null rule also
        // means ads are requested.
        val shouldRequestAdsForHierarchy = contentMetadata.videoAdRule?.shouldRequestAds() ?: true
        if (!shouldRequestAdsForHierarchy) {
            return null
        }

        // An ad unit from the hierarchy takes precedence. Otherwise the unit is built from the
        // default ad unit configuration, and this is the only point where adZoneOverride is
        // applied.
        val defaultAdUnit = hierarchyParameters?.adUnit ?: run {
            AdTagHelper.buildAdUnit(
                adUnitConfiguration = adUnitConfig,
                platformInformation = platformInformation,
                contentMetadata = contentMetadata,
                adZoneOverride = adZoneOverride
            )
        }

        // Order matters: base parameters come first, then the Welredor pair, then the version
        // pair last. After the version step the list is never null, even when there were no base
        // parameters.
        val customParameters = this.appendWelredorCohorts(
            configuration = configuration,
            params = when {
                // In hierarchy mode the hierarchy's parameters are used even when they are null,
                // and the default-configuration branch is never tried.
                isAdUnitTypeHierarchy -> hierarchyParameters?.customParams
                // Outside hierarchy mode, base parameters exist only when useCustomParameters is
                // explicitly true. Otherwise the list starts as null and may end up holding just
                // the Welredor and version pairs.
                adUnitConfig?.default?.useCustomParameters == true -> {
                    AdTagHelper.getDefaultCustomParameters(
                        adUnitConfiguration = adUnitConfig,
                        contentMetadata = contentMetadata,
                        customParametersFeatures = customParametersFeatures
                    )
                }
                else -> null
            }
        ).let { params ->
            appendVersionParam(params, platformConfigurationUseCase.versionName)
        }

        // Only INDEX_EXCHANGE selects the Index Exchange builder. Every other mode falls through
        // to the master tag builder with identical arguments.
        val adMode = JasperAdMode.fromConfigValue(videoAdConfiguration?.csai?.ima?.adMode)

        return when (adMode) {
            JasperAdMode.INDEX_EXCHANGE -> {
                AdTagHelper.buildIndexExchangeTagUrl(
                    adUnit = defaultAdUnit,
                    platform = platformInformation.platform,
                    dataPrivacy = dataPrivacy,
                    correlatorIdentifier = correlatorIdentifier,
                    hierarchyCustomParameters = customParameters,
                    contentPackageId = contentMetadata.contentPackageId,
                    videoAdConfiguration = videoAdConfiguration,
                    uiLanguage = uiLanguage,
                    url = urlProvider.url,
                    isMuted = isMuted,
                    playerShouldAutoplay = playerShouldAutoplay)
            }
            else -> {
                AdTagHelper.buildMasterTagUrl(
                    adUnit = defaultAdUnit,
                    platform = platformInformation.platform,
                    dataPrivacy = dataPrivacy,
                    correlatorIdentifier = correlatorIdentifier,
                    hierarchyCustomParameters = customParameters,
                    contentPackageId = contentMetadata.contentPackageId,
                    videoAdConfiguration = videoAdConfiguration,
                    uiLanguage = uiLanguage,
                    url = urlProvider.url,
                    isMuted = isMuted,
                    playerShouldAutoplay = playerShouldAutoplay)
            }
        }
    }

    /**
     * Shared by the banner and pause paths after their overrides and content rules have been
     * checked. It returns null only when the hierarchy rule blocks ads.
     */
    private fun buildDefaultAdParameters(
        contentMetadata: JasperContentMetadata,
        configuration: JasperConfigurationProvider,
        uiLanguage: JasperUILanguage
    ): JasperDisplayAdParameters? {
        val adUnitConfig = configuration.advertisingConfiguration?.adUnit
        val isAdUnitTypeHierarchy = this.isHierarchyAdUnit(configuration)

        if (isAdUnitTypeHierarchy) {
            val hierarchy = configuration.advertisingConfiguration?.adUnit?.hierarchy
            // Unlike the video path, this asks the content metadata whether ads may be requested
            // for the configured hierarchy. A hierarchy-type configuration without a hierarchy
            // block proceeds.
            val shouldRequestAdsForHierarchy = hierarchy?.let { contentMetadata.shouldRequestAds(it) } ?: true

            if (!shouldRequestAdsForHierarchy) {
                return null
            }
        }

        // Default features, so the TVPG content rating is not included for display ads.
        val customParametersFeatures = AdUnitCustomParametersFeatures()

        // activeSessionDurationInSeconds is left at its default of null, so the time-based
        // exclusion rules run without a session duration.
        val hierarchyParameters = this.buildHierarchyParameters(
            configuration = configuration,
            isAdUnitTypeHierarchy = isAdUnitTypeHierarchy,
            contentMetadata = contentMetadata,
            uiLanguage = uiLanguage,
            customParametersFeatures = customParametersFeatures,
        )

        // The same base-parameter choice as the video path. The Welredor and version pairs are
        // appended later by createDisplayAdParameters.
        val customParameters = when {
            isAdUnitTypeHierarchy -> hierarchyParameters?.customParams
            adUnitConfig?.default?.useCustomParameters == true -> {
                AdTagHelper.getDefaultCustomParameters(
                    adUnitConfiguration = adUnitConfig,
                    contentMetadata = contentMetadata,
                    customParametersFeatures = customParametersFeatures
                )
            }
            else -> null
        }

        val defaultAdUnit = hierarchyParameters?.adUnit ?: run {
            AdTagHelper.buildAdUnit(
                adUnitConfiguration = adUnitConfig,
                platformInformation = platformInformation,
                contentMetadata = contentMetadata,
                adZoneOverride = adZoneOverride
            )
        }

        return this.createDisplayAdParameters(
            configuration = configuration,
            adUnit = defaultAdUnit,
            customParameters = customParameters
        )
    }

    /**
     * Returns hierarchy parameters only when the ad unit type is hierarchy, both the advertising
     * configuration and the hierarchy are present, and the lookup yields Parameters. Those
     * parameters then pass through the time-based exclusion rules, and the video path reads
     * shouldRequestVideoAds from that result. In all other cases it returns null.
     */
    private fun buildHierarchyParameters(
        configuration: JasperConfigurationProvider,
        isAdUnitTypeHierarchy: Boolean,
        contentMetadata: JasperContentMetadata,
        uiLanguage: JasperUILanguage,
        customParametersFeatures: AdUnitCustomParametersFeatures,
        activeSessionDurationInSeconds: Int? = null,
    ): JasperAdsHierarchyParameters.Parameters? {
        if (isAdUnitTypeHierarchy) {
            val advertisingConfiguration = configuration.advertisingConfiguration
            val hierarchy = advertisingConfiguration?.adUnit?.hierarchy
            val hierarchyParameters: JasperAdsHierarchyParameters? =
                if (advertisingConfiguration != null && hierarchy != null) {
                    adsHierarchyUseCase.getParameters(
                        uiLanguage = uiLanguage,
                        platformInformation = platformInformation,
                        hierarchyConfiguration = hierarchy,
                        contentMetadata = contentMetadata,
                        customParametersFeatures = customParametersFeatures
                    )
                } else null

            return if (hierarchyParameters is JasperAdsHierarchyParameters.Parameters) {
                JasperAdExclusionRulesHelper.applyTimeBasedRules(
                    configuration = configuration.advertisingConfiguration?.videoAd?.csai?.exclusionRules?.timeBased,
                    parameters = hierarchyParameters,
                    activeSessionDurationInSeconds = activeSessionDurationInSeconds
                )
            } else if (hierarchyParameters is JasperAdsHierarchyParameters.Invalid) {
                // An Invalid result is logged under the "AdsUseCase" tag and treated like a
                // missing hierarchy, so callers fall back to the default ad unit.
                JasperLogger.instance.e(
                    "AdsUseCase",
                    "Invalid ads brand configuration. Could not properly build ad unit from ads hierarchy."
                )
                null
            } else null
        } else {
            return null
        }
    }

    private fun buildBannerAdParameters(
        contentMetadata: JasperContentMetadata,
        configuration: JasperConfigurationProvider,
        uiLanguage: JasperUILanguage
    ): JasperDisplayAdParameters? {
        val bannerAdConfig = configuration.advertisingConfiguration?.bannerAd

        // First check if we have an adUnitOverride for banner ads
        bannerAdConfig?.adUnitOverride?.let { adUnitOverride ->
            if (adUnitOverride.isNotBlank()) {
                // An override unit skips the content rules, the hierarchy and the default custom
                // parameters. Its custom parameters hold only the Welredor pair, if any, and the
                // version pair.
                return this.createDisplayAdParameters(
                    configuration = configuration,
                    adUnit = adUnitOverride
                )
            }
        }

        // Then check if banner advertising is allowed by content rules (only if no override)
        val displayAdRules = contentMetadata.displayAdRule
        // Only an explicit false blocks the banner. A null rule or a null displayBanner value
        // proceeds to the default build.
        if (displayAdRules?.displayBanner == false) {
            return null
        }

        return this.buildDefaultAdParameters(
            contentMetadata = contentMetadata,
            configuration = configuration,
            uiLanguage = uiLanguage
        )
    }

    private fun buildPauseAdParameters(
        contentMetadata: JasperContentMetadata,
        configuration: JasperConfigurationProvider,
        uiLanguage: JasperUILanguage
    ): JasperDisplayAdParameters? {
        val pauseAdConfig = configuration.advertisingConfiguration?.pauseAd

        // First check if we have an adUnitOverride for pause ads
        pauseAdConfig?.adUnitOverride?.let { adUnitOverride ->
            if (adUnitOverride.isNotBlank()) {
                // As with banners, the override wins even when the content rules would disallow
                // pause ads.
                return this.createDisplayAdParameters(
                    configuration = configuration,
                    adUnit = adUnitOverride
                )
            }
        }

        // Then check if pause advertising is allowed by content rules (only if no override)
        val displayAdRules = contentMetadata.displayAdRule
        // Only an explicit false for displayPause blocks the ad.
        if (displayAdRules?.displayPause == false) {
            return null
        }

        return this.buildDefaultAdParameters(
            contentMetadata = contentMetadata,
            configuration = configuration,
            uiLanguage = uiLanguage
        )
    }

    /**
     * The resulting customParams is never null. With no base parameters and no cohorts it is just
     * [("jasper", versionName)].
     */
    private fun createDisplayAdParameters(
        configuration: JasperConfigurationProvider,
        adUnit: String,
        customParameters: List<Pair<String, String>>? = null
    ): JasperDisplayAdParameters {
        return JasperDisplayAdParameters(
            adUnit = adUnit,
            customParams = appendWelredorCohorts(configuration = configuration, params = customParameters)
                .let { params -> appendVersionParam(params, platformConfigurationUseCase.versionName) }
        )
    }

    /**
     * Returns the input unchanged when Welredor is not enabled or when there are no cohorts.
     * Otherwise it returns a new list with the cohort pair appended last.
     */
    private fun appendWelredorCohorts(configuration: JasperConfigurationProvider, params: List<Pair<String, String>>?): List<Pair<String, String>>? {
        var customParams = params
        val enabled = configuration.analyticsConfiguration?.welredor.isEnabled

        if (enabled) {
            // Cohorts are joined with commas, so ["a", "b"] becomes ("welredor", "a,b"). A null
            // or empty cohort list adds nothing.
            val welredorParameter: Pair<String, String>? = welredorUseCase.googleCohorts
                ?.takeIf { cohorts -> cohorts.isNotEmpty() }
                ?.joinToString(",")
                ?.let { cohorts ->
                    Pair("welredor", cohorts)
                }

            // For example, params [("a","1")] with cohorts ["x","y"] gives
            // [("a","1"),("welredor","x,y")]. Null params give [("welredor","x,y")].
            customParams = welredorParameter?.let {
                customParams?.plus(it) ?: listOf(it)
            } ?: customParams
        }

        return customParams
    }

    /**
     * The version pair is always added at the end, with no check for an existing "jasper" key, so
     * a base list that already contains one ends up with two.
     */
    private fun appendVersionParam(params: List<Pair<String, String>>?, versionName: String): List<Pair<String, String>> {
        return (params ?: emptyList()).plus(Pair("jasper", versionName))
    }

    /**
     * Autoplay is on when the configured strategy maps to ALWAYS or WITH_SOUND, or when the
     * session did not come from INITIAL_PLAYBACK. Any other strategy on an initial playback gives
     * false, and the same strategy from any other source gives true.
     */
    private fun shouldAutoPlay(
        contextComingFrom: JasperPlaybackSessionContextComingFrom,
        autoPlayStrategyConfiguration: String?
    ): Boolean {
        return listOf(
            JasperAutoPlayStrategy.ALWAYS,
            JasperAutoPlayStrategy.WITH_SOUND
        ).contains(
            element = JasperAutoPlayStrategy.fromConfigValue(autoPlayStrategyConfiguration)
        ) || contextComingFrom != JasperPlaybackSessionContextComingFrom.INITIAL_PLAYBACK
    }

    /**
     * A missing advertising configuration or type is passed through as null. Only a mapping to
     * HIERARCHY turns on hierarchy mode.
     */
    private fun isHierarchyAdUnit(configuration: JasperConfigurationProvider): Boolean {
        return JasperAdUnitType.fromConfigValue(configuration.advertisingConfiguration?.adUnit?.type) == JasperAdUnitType.HIERARCHY
    }
}
