/*
 * Picks and caches one feed view-model factory per feed type, based on the feed configuration
 * resolved for that type. provide resolves the current configuration for the requested type. An
 * ArcxpPage result gets ArcxpFeedFactory from Koin; a ConfigPage, or no configuration at all, gets
 * ConfigFeedFactory. Both receive the injected coroutine scope, navigation manager and analytics
 * context as parameters. Both branches share factoryCache under the same key, so the first factory
 * created for a type is returned on every later call, even if the configuration changes. The
 * file-wide opt-in allows access to Koin's scope registry.
 */
@file:OptIn(KoinInternalApi::class)

package com.evtara.media.news.viewmodel.feed

import org.koin.core.annotation.KoinInternalApi
import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.configuration.FeedConfiguration
import com.evtara.media.news.usecase.ConfigurationUseCase
import com.evtara.media.news.usecase.FeedConfigurationResolverUseCase
import com.evtara.media.news.usecase.FeedType
import com.evtara.media.news.viewmodel.feed.arcxp.ArcxpFeedFactory
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import kotlinx.coroutines.CoroutineScope
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

@Factory
class FeedViewModelFactoryProviderImpl(
    private val feedConfigurationResolverUseCase: FeedConfigurationResolverUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    @InjectedParam private val coroutineScope: CoroutineScope,
    @InjectedParam private val navigationManager: NewsNavigationManager,
    @InjectedParam private val analyticsContext: AnalyticsContext,
    ) : KoinComponent, FeedViewModelFactoryProvider {
    /**
     * Keyed only by feed type, not by configuration kind, and shared by both branches of provide.
     */
    private val factoryCache = mutableMapOf<FeedType, FeedViewModelFactory>()

    override fun provide(feedType: FeedType): FeedViewModelFactory {
        fun arcxpParameters() = ArcxpFeedFactory.parameters(
            feedType = feedType,
            coroutineScope = coroutineScope,
            navigationManager = navigationManager,
            analyticsContext = analyticsContext,
        )

        fun configParameters() = ConfigFeedFactory.parameters(
            feedType = feedType,
            coroutineScope = coroutineScope,
            navigationManager = navigationManager,
            analyticsContext = analyticsContext,
        )

        // If no current configuration exists, the resolver is skipped and the value is null, which
        // takes the ConfigFeedFactory branch.
        return when (val configuration = configurationUseCase.currentConfiguration?.let {
            feedConfigurationResolverUseCase.resolveFeedConfiguration(feedType, it)
        }) {
            is FeedConfiguration.ArcxpPage ->
                factoryCache.getOrPut(feedType) {
                    // getOrPut runs this block only when the type is not cached yet, so Koin is
                    // queried once per feed type.
                    getFromScopeOrRoot()
                        .get<ArcxpFeedFactory>(parameters = ::arcxpParameters)
                }

            is FeedConfiguration.ConfigPage,
            null -> {
                factoryCache.getOrPut(feedType) {
                    getFromScopeOrRoot()
                        .get<ConfigFeedFactory>(parameters = ::configParameters)
                }
            }
        }
    }

    // Uses the component's own scope when it has one, otherwise Koin's root scope.
    private fun Any.getFromScopeOrRoot() =
        ((this as? KoinScopeComponent)?.scope ?: getKoin().scopeRegistry.rootScope)
}
