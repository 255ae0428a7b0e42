/*
 * Builds the feed view-model for an ArcXP page feed from the current app configuration, or an
 * error state when there is none. The page configuration is resolved lazily, and the adapter is
 * built lazily from it. `content`, `refresh`, `clear` and auto-refresh all go through that
 * adapter. Inserted items come from a Koin-injected factory that shares this feed's scope,
 * navigation manager and analytics context.
 */
package com.evtara.media.news.viewmodel.feed.arcxp

import com.evtara.media.feed.factories.FeedErrorContentFactory
import com.evtara.media.feed.viewmodel.content.PageFeedContent
import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.configuration.FeedConfiguration
import com.evtara.media.news.service.DeeplinkService
import com.evtara.media.news.usecase.ConfigurationUseCase
import com.evtara.media.news.usecase.FeedConfigurationResolverUseCase
import com.evtara.media.news.usecase.FeedType
import com.evtara.media.news.utils.startSingleAutoRefresh
import com.evtara.media.news.viewmodel.feed.ArcxpPageInsertedContent
import com.evtara.media.news.viewmodel.feed.FeedSystemContent
import com.evtara.media.news.viewmodel.feed.FeedViewModelFactory
import com.evtara.media.news.viewmodel.navigation.NewsNavigationAction
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

@Factory
internal class ArcxpFeedFactory(
    private val configurationUseCase: ConfigurationUseCase,
    feedErrorContentFactory: FeedErrorContentFactory,
    private val feedConfigurationResolver: FeedConfigurationResolverUseCase,
    private val deeplinkService: DeeplinkService,
    @InjectedParam private val feedType: FeedType,
    @InjectedParam private val coroutineScope: CoroutineScope,
    @InjectedParam private val navigationManager: NewsNavigationManager,
    @InjectedParam private val analyticsContext: AnalyticsContext,
) : FeedViewModelFactory, KoinComponent {

    companion object {
        fun parameters(feedType: FeedType,
                       coroutineScope: CoroutineScope,
                       navigationManager: NewsNavigationManager,
                       analyticsContext: AnalyticsContext) = parametersOf(feedType,
            coroutineScope,
            navigationManager,
            analyticsContext)
    }

    /**
     * Resolved through Koin on first access, which happens when `content` is initialised.
     */
    private val pageInsertedContentFactory: ArcxpPageInsertedContentFactory by inject {
        createInjectionParameters()
    }
    /**
     * `content` reads these lazy values during construction, so this declaration and the ones
     * around it must stay above `content`; otherwise their delegates are still null when it runs.
     */
    private val pageConfiguration by lazy(::resolvePageConfiguration)
    private val adapter by lazy(::createFeedAdapter)

    /**
     * Null when no configuration is loaded yet. If one is loaded, the resolver must return an
     * `ArcxpPage` for this feed type, otherwise the cast throws.
     */
    private fun resolvePageConfiguration(): FeedConfiguration.ArcxpPage? {
        return configurationUseCase.currentConfiguration?.let { configuration ->
            feedConfigurationResolver.resolveFeedConfiguration(
                feedType,
                configuration
            ) as FeedConfiguration.ArcxpPage
        }
    }

    private fun createInjectionParameters(): ParametersHolder {
        return ArcxpPageInsertedContentFactory.parameters(
            coroutineScope = coroutineScope,
            navigationManager = navigationManager,
            analyticsContext = analyticsContext
        )
    }

    /**
     * Null exactly when `pageConfiguration` is null, and callers treat that as "no feed".
     */
    private fun createFeedAdapter(): FeedViewModelAdapter? {
        return pageConfiguration?.let { configuration ->
            FeedViewModelAdapter(
                arcxpPage = configuration,
                analyticsContext = analyticsContext,
                navigationManager = navigationManager,
                deeplinkService = deeplinkService,
                configurationUseCase = configurationUseCase
            )
        }
    }

    private fun restartApplication() {
        navigationManager.handleAction(NewsNavigationAction.RestartApplication)
    }

    /**
     * Evaluated once, at construction. Without an adapter, the feed is a fixed error state whose
     * retry restarts the application rather than reloading the feed.
     */
    override val content = FeedSystemContent.ArcxpFeed(
        content = adapter?.content
            ?: MutableStateFlow(
                PageFeedContent.Error(
                    content = feedErrorContentFactory.createErrorContent(IllegalStateException(), retryAction = ::restartApplication)
                )
            ),
        insertedContent = insertedContent()
    )

    override fun clear() {
        adapter?.clear()
    }

    /**
     * Empty when no page configuration is available.
     */
    private fun insertedContent(): List<ArcxpPageInsertedContent> {
        return pageConfiguration?.let { pageInsertedContentFactory.createInsertedContent(it.insertedItems) }
            .orEmpty()
    }

    /**
     * Does nothing when there is no adapter.
     */
    override suspend fun refresh() {
        adapter?.refresh()
    }

    override suspend fun startAutoRefresh(refreshOnStart: Boolean) {
        // Without a configuration there is no interval, so auto-refresh is skipped entirely.
        val configuration = configurationUseCase.currentConfiguration ?: return
        if (refreshOnStart) {
            refresh()
        }
        // `coroutineScope` gives `startSingleAutoRefresh` a scope tied to this call. This function
        // therefore does not return until any work launched in that scope finishes or is
        // cancelled.
        coroutineScope {
            // The interval is configured in seconds; for example, 300 gives a five-minute period.
            startSingleAutoRefresh(
                duration = configuration.intervals.arcXpContent.toDuration(DurationUnit.SECONDS),
                startImmediately = refreshOnStart
            ) {
                refresh()
            }
        }
    }
}
