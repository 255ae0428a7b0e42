/*
 * Registers the feed feature's content factories, paging source, repository, use cases and view
 * models with Koin, and exposes them as a Module through an extension property on FeedModule. Each
 * definition hands off to a private Scope extension that builds the implementation. Most
 * constructor arguments are resolved by type with get() from the same scope, and the rest are read
 * by position from the caller's ParametersHolder. The repository, use cases and downloader are
 * singles, shared after their first resolution, while content factories, the paging source and
 * view models are built anew on every request. Callers must pass parameters in exactly the
 * positions each creator reads, or resolution fails.
 */
package org.koin.ksp.generated

import androidx.paging.PagingSource
import com.evtara.media.feed.di.FeedModule
import com.evtara.media.feed.factories.FeedCollectionItemFactory
import com.evtara.media.feed.factories.FeedCollectionItemFactoryImpl
import com.evtara.media.feed.factories.FeedErrorContentFactory
import com.evtara.media.feed.factories.FeedErrorContentFactoryImpl
import com.evtara.media.feed.factories.FeedItemContentFactory
import com.evtara.media.feed.factories.FeedItemContentFactoryImpl
import com.evtara.media.feed.factories.LinearFeedContentFactory
import com.evtara.media.feed.factories.LinearFeedContentFactoryImpl
import com.evtara.media.feed.factories.PageFeedContentFactory
import com.evtara.media.feed.factories.PageFeedContentFactoryImpl
import com.evtara.media.feed.model.ArcxpDataSource
import com.evtara.media.feed.paging.LinearFeedPagingSource
import com.evtara.media.feed.repository.FeedConfigurationRepository
import com.evtara.media.feed.repository.FeedConfigurationRepositoryImpl
import com.evtara.media.feed.usecase.FeedErrorUseCase
import com.evtara.media.feed.usecase.FeedErrorUseCaseImpl
import com.evtara.media.feed.usecase.FetchArcxpLinearFeedUseCase
import com.evtara.media.feed.usecase.FetchArcxpLinearFeedUseCaseImpl
import com.evtara.media.feed.usecase.FetchFeedUseCase
import com.evtara.media.feed.usecase.FetchFeedUseCaseImpl
import com.evtara.media.feed.usecase.FetchPageFeedUseCase
import com.evtara.media.feed.usecase.FetchPageFeedUseCaseImpl
import com.evtara.media.feed.usecase.FetchShowsUseCase
import com.evtara.media.feed.usecase.FetchShowsUseCaseImpl
import com.evtara.media.feed.usecase.LinearFeedAdInsertionUseCase
import com.evtara.media.feed.usecase.LinearFeedAdInsertionUseCaseImpl
import com.evtara.media.feed.usecase.PageFeedContentDownloader
import com.evtara.media.feed.usecase.PageFeedContentDownloaderImpl
import com.evtara.media.feed.usecase.model.StorySettings
import com.evtara.media.feed.viewmodel.FeedThemeProvider
import com.evtara.media.feed.viewmodel.LinearFeedViewModel
import com.evtara.media.feed.viewmodel.LinearFeedViewModelImpl
import com.evtara.media.feed.viewmodel.LinearFeedViewNavigationData
import com.evtara.media.feed.viewmodel.PageFeedViewModel
import com.evtara.media.feed.viewmodel.PageFeedViewModelImpl
import com.evtara.media.feed.viewmodel.PageFeedViewNavigationData
import com.evtara.media.feed.viewmodel.PageFeedViewNavigationListener
import com.evtara.media.utils.analytics.BmAnalyticsContext
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Each read of this property runs the builder again and returns a new Module instance rather than
 * a cached one.
 */
public val FeedModule.module: Module
    get() = getCom_bell_media_feed_di_FeedModule()

/**
 * With createdAtStart = false, no single is built when Koin starts; each is created on first
 * resolution, and only then do missing dependencies show up as errors.
 */
public fun getCom_bell_media_feed_di_FeedModule(): Module = module(createdAtStart =
    false) {
    // bind also registers the implementation under its interface, so
    // get<FeedCollectionItemFactory>() resolves here, and because this is a factory every such
    // call constructs a new instance.
    factory { params -> createFeedCollectionItemFactory(params) } bind
            FeedCollectionItemFactory::class
    factory { params -> createFeedErrorContentFactory(params) } bind
            FeedErrorContentFactory::class
    factory { params -> createFeedItemContentFactory(params) } bind
            FeedItemContentFactory::class
    // binds attaches several secondary types at once, so this definition also answers to
    // KoinComponent, as do several definitions below.
    factory { params -> createLinearFeedContentFactory(params) } binds arrayOf(LinearFeedContentFactory::class,
            KoinComponent::class)
    factory { params -> createPageFeedContentFactory(params) } binds arrayOf(PageFeedContentFactory::class,
            KoinComponent::class)
    // A factory fits a PagingSource, since the Paging library needs a new source after each
    // invalidation; requesting PagingSource yields a LinearFeedPagingSource and requires an
    // ArcxpDataSource as parameter 0.
    factory { params -> createLinearFeedPagingSource(params) } bind
            PagingSource::class
    // A single keeps one instance per Koin container after the first lookup, so any params passed
    // to later lookups never reach the creator.
    single { params -> createFeedConfigurationRepository(params) } bind
            FeedConfigurationRepository::class
    single { params -> createFeedErrorUseCase(params) } bind FeedErrorUseCase::class
    single { params -> createFetchArcxpLinearFeedUseCase(params) } binds arrayOf(FetchArcxpLinearFeedUseCase::class,
            KoinComponent::class)
    single { params -> createFetchFeedUseCase(params) } bind FetchFeedUseCase::class
    single { params -> createFetchPageFeedUseCase(params) } bind
            FetchPageFeedUseCase::class
    single { params -> createFetchShowsUseCase(params) } bind FetchShowsUseCase::class
    single { params -> createLinearFeedAdInsertionUseCase(params) } bind
            LinearFeedAdInsertionUseCase::class
    single { params -> createPageFeedContentDownloader(params) } bind
            PageFeedContentDownloader::class
    // View models take navigation data from the caller, so they are factories; both view model
    // definitions also bind PageFeedViewNavigationListener, so an instance can be handed out under
    // that type.
    factory { params ->
            createLinearFeedViewModel(params) }.binds(arrayOf(LinearFeedViewModel::class,
            PageFeedViewNavigationListener::class, KoinComponent::class))
    factory { params ->
            createPageFeedViewModel(params) }.binds(arrayOf(PageFeedViewModel::class,
            PageFeedViewNavigationListener::class, KoinComponent::class))
}

/**
 * The three get() calls are typed by the constructor's parameters and resolved from this scope; if
 * any of them is not registered, the request for this factory fails.
 */
private fun Scope.createFeedCollectionItemFactory(params: ParametersHolder) = FeedCollectionItemFactoryImpl(
    get(),
    get(),
    get()
)

private fun Scope.createFeedErrorContentFactory(params: ParametersHolder) = FeedErrorContentFactoryImpl(
    get(),
    get()
)

/**
 * The caller must supply a CoroutineScope as parameter 0, for example get<FeedItemContentFactory>
 * { parametersOf(scope) }; if it is absent or of another type, elementAt fails and nothing is
 * built.
 */
private fun Scope.createFeedItemContentFactory(params: ParametersHolder) = FeedItemContentFactoryImpl(
    get(),
    get(),
    get(),
    params.elementAt(0, CoroutineScope::class)
    ,
)

/**
 * Positions are fixed: parametersOf(storySettings, errorFactory, scope) maps to indices 0, 1 and
 * 2, and swapping the last two makes the index-1 lookup find a CoroutineScope where a
 * FeedErrorContentFactory is expected.
 */
private fun Scope.createLinearFeedContentFactory(params: ParametersHolder) = LinearFeedContentFactoryImpl(
    get(),
    params.elementAt(0, StorySettings::class)
    ,
    params.elementAt(1, FeedErrorContentFactory::class)
    ,
    params.elementAt(2, CoroutineScope::class)
    ,
)

/**
 * Callers pass parametersOf(analyticsContext, coroutineScope). The five get() calls resolve by the
 * constructor's parameter types.
 */
private fun Scope.createPageFeedContentFactory(params: ParametersHolder) = PageFeedContentFactoryImpl(
    get(),
    get(),
    get(),
    get(),
    get(),
    params.elementAt(0, BmAnalyticsContext::class)
    ,
    params.elementAt(1, CoroutineScope::class)
    ,
)

/**
 * Only the data source comes from the caller; the other constructor argument is resolved from the
 * container.
 */
private fun Scope.createLinearFeedPagingSource(params: ParametersHolder) = LinearFeedPagingSource(
    get(),
    params.elementAt(0, ArcxpDataSource::class)
    ,
)

/**
 * The constructor takes no arguments, so this single depends on nothing else in the container.
 */
private fun Scope.createFeedConfigurationRepository(params: ParametersHolder) = FeedConfigurationRepositoryImpl(
)

private fun Scope.createFeedErrorUseCase(params: ParametersHolder) = FeedErrorUseCaseImpl(
    get(),
)

private fun Scope.createFetchArcxpLinearFeedUseCase(params: ParametersHolder) = FetchArcxpLinearFeedUseCaseImpl(
)

/**
 * Seven dependencies are resolved by type when this single is first requested, and each must be
 * registered in some loaded module, not necessarily this one.
 */
private fun Scope.createFetchFeedUseCase(params: ParametersHolder) = FetchFeedUseCaseImpl(
    get(),
    get(),
    get(),
    get(),
    get(),
    get(),
    get(),
)

private fun Scope.createFetchPageFeedUseCase(params: ParametersHolder) = FetchPageFeedUseCaseImpl(
    get(),
    get(),
    get(),
    get(),
    get(),
)

private fun Scope.createFetchShowsUseCase(params: ParametersHolder) = FetchShowsUseCaseImpl(
    get(),
    get(),
)

private fun Scope.createLinearFeedAdInsertionUseCase(params: ParametersHolder) = LinearFeedAdInsertionUseCaseImpl(
)

private fun Scope.createPageFeedContentDownloader(params: ParametersHolder) = PageFeedContentDownloaderImpl(
    get(),
)

/**
 * Callers pass parametersOf(navigationData, errorContentFactory); here the error factory comes
 * from the caller and is not resolved with get(), even though one is registered above.
 */
private fun Scope.createLinearFeedViewModel(params: ParametersHolder) = LinearFeedViewModelImpl(
    params.elementAt(0, LinearFeedViewNavigationData::class)
    ,
    params.elementAt(1, FeedErrorContentFactory::class)
    ,
    get(),
    get(),
)

/**
 * Three caller-supplied values are read in order (navigation data, theme provider, analytics
 * context), followed by one dependency resolved from the container.
 */
private fun Scope.createPageFeedViewModel(params: ParametersHolder) = PageFeedViewModelImpl(
    params.elementAt(0, PageFeedViewNavigationData::class)
    ,
    params.elementAt(1, FeedThemeProvider::class)
    ,
    params.elementAt(2, BmAnalyticsContext::class)
    ,
    get(),
)
