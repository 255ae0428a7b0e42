/*
 * Turns a freshly fetched app configuration into the smaller configurations used by the feed, Arc
 * XP, article and CAPI modules, and exposes the current configuration as state.
 * `refreshConfiguration` fetches once, then pushes derived settings in a fixed order: feed, Arc
 * XP, article, CAPI. The configuration flow and snapshot are read straight from
 * `ConfigurationRepository`, so this class holds no state of its own. Any failure during the fetch
 * or the hand-offs is returned as a failed `Result` rather than thrown.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.arcxp.data.configuration.ArcxpConfiguration
import com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepository
import com.evtara.media.articles.configuration.AcConfiguration
import com.evtara.media.articles.configuration.AcFallbackCollectionForMoreStories
import com.evtara.media.articles.configuration.AcLabelConfiguration
import com.evtara.media.articles.configuration.AcMetaApiConfiguration
import com.evtara.media.articles.configuration.AcNavigationConfiguration
import com.evtara.media.articles.configuration.AcReportAnErrorConfiguration
import com.evtara.media.articles.configuration.AcTrustProjectConfiguration
import com.evtara.media.articles.repository.AcConfigurationRepository
import com.evtara.media.capi.configuration.CapiConfiguration
import com.evtara.media.capi.repository.CapiConfigurationRepository
import com.evtara.media.feed.configuration.FeedConfiguration
import com.evtara.media.feed.repository.FeedConfigurationRepository
import com.evtara.media.news.configuration.ArticleConfiguration
import com.evtara.media.news.configuration.Configuration
import com.evtara.media.news.repository.ConfigurationRepository
import com.evtara.media.news.usecase.ConfigurationUseCase
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.annotation.Factory

/**
 * Koin builds a new instance for each injection, which is harmless because all state lives in the
 * injected repositories.
 */
@Factory
internal class ConfigurationUseCaseImpl(
    private val configurationRepository: ConfigurationRepository,
    private val arcxpConfigurationRepository: ArcxpConfigurationRepository,
    private val feedConfigurationRepository: FeedConfigurationRepository,
    private val acConfigurationRepository: AcConfigurationRepository,
    private val capiConfigurationRepository: CapiConfigurationRepository,
) : ConfigurationUseCase {
    /**
     * The repository's own flow is passed through, so collectors see every update the repository
     * makes, not just those caused by this class.
     */
    override val configuration: StateFlow<Configuration?> = configurationRepository.configuration

    /**
     * Reads the flow's value at call time; this is null whenever the repository's flow holds null.
     */
    override val currentConfiguration: Configuration?
        get() = configurationRepository.configuration.value

    /**
     * If one step throws, the setters after it are skipped. Modules updated earlier keep the new
     * values while later ones keep their previous configuration.
     */
    override suspend fun refreshConfiguration(refreshCache: Boolean): Result<Unit> =
        runCatching {
            val newConfiguration = configurationRepository.fetchConfiguration(refreshCache)
            val arcxpConfig = newConfiguration.arcxp
            // `pageNavigationEnabled` is always true here, whatever the fetched configuration
            // contains.
            feedConfigurationRepository.setConfiguration(
                FeedConfiguration(
                    baseUrl = arcxpConfig.baseUrl,
                    photoGalleryEnabled = newConfiguration.photoGalleryEnabled,
                    bookmarkArticlesEnabled = newConfiguration.bookmarkArticlesEnabled,
                    defaultPageSections = arcxpConfig.feedDefaultPageSections,
                    defaultAdUnitTemplate = newConfiguration.advertisement.feedDefaultAdUnitTemplate,
                    pageNavigationEnabled = true,
                    webViewHardwareAccelerationEnabled = arcxpConfig.feedWebViewHardwareAccelerationEnabled,
                ))
            arcxpConfigurationRepository.setConfiguration(
                ArcxpConfiguration(
                    baseUrl = arcxpConfig.baseUrl,
                    outboundFeedsPath = arcxpConfig.outboundFeedsPath,
                    resizerV2BaseUrl = arcxpConfig.resizerV2BaseUrl,
                    videoApiBaseUrl = arcxpConfig.videoApiBaseUrl,
                    viewApiBaseUrl = arcxpConfig.viewApiBaseUrl,
                    viewApiKey = arcxpConfig.viewApiKey,
                    viewApiWebsite = arcxpConfig.viewApiWebsite,
                ))
            // The bookmark flag comes from the top-level configuration, not the article section,
            // so it is passed in alongside the receiver.
            acConfigurationRepository.setConfiguration(
                newConfiguration.article.toAcConfiguration(newConfiguration.bookmarkArticlesEnabled))
            capiConfigurationRepository.setConfiguration(
                CapiConfiguration(
                    newConfiguration.capi.baseUrl,
                ))
        }

    /**
     * Each `patternToDeepLink` key is compiled with `toRegex`. An invalid pattern throws here, and
     * inside `refreshConfiguration` that becomes a failed `Result` after the feed and Arc XP
     * configurations are already set.
     */
    fun ArticleConfiguration.toAcConfiguration(bookmarkArticlesEnabled: Boolean): AcConfiguration =
        AcConfiguration(
            metaApiConfiguration =
                AcMetaApiConfiguration(
                    appId = metaAppId,
                    clientToken = metaClientToken,
                ),
            navigationConfiguration =
                AcNavigationConfiguration(
                    regexToDeepLinks = patternToDeepLink.mapKeys { it.key.toRegex() },
                ),
            cssLightThemeConfiguration = css?.lightTheme,
            cssDarkThemeConfiguration = css?.darkTheme,
            webviewDefaultBaseUrl = webviewDefaultBaseUrl,
            autoPlayEnabled = autoPlayEnabled,
            trustProjectConfiguration =
                trustProject?.let {
                    // When `trustProject` is present but `reportAnError` or `label` is null, the
                    // nested objects are still built with null fields. A missing `trustProject`
                    // falls back to the no-argument default instead.
                    AcTrustProjectConfiguration(
                        it.enabled,
                        AcReportAnErrorConfiguration(
                            it.reportAnError?.defaultUrl,
                            it.reportAnError?.sectionUrls,
                        ),
                        it.editorialStandardsUrl,
                        it.whyTrustUsUrl,
                        AcLabelConfiguration(
                            it.label?.labelDefinitionMap,
                            it.label?.learnMoreUrl,
                        ),
                    )
                } ?: AcTrustProjectConfiguration(),
            bookmarkArticlesEnabled = bookmarkArticlesEnabled,
            maxStoriesFromContext = maxStoriesFromContext,
            maxStoriesFromRelatedStories = maxStoriesFromRelatedStories,
            fallbackCollectionForMoreStories =
                fallbackCollectionForMoreStories?.let {
                    // Unlike the trust project, a missing fallback collection stays null rather
                    // than getting a default object.
                    AcFallbackCollectionForMoreStories(it.collectionAlias, it.maxCount)
                },
        )
}
