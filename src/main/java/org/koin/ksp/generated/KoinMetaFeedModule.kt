/*
 * Records the feed module's definitions as annotation metadata only. Each entry names an
 * implementing class, the module tag it belongs to, its constructor parameters as name:type pairs,
 * and the types it is bound to. The annotated properties just return Unit and hold no state, so
 * nothing here runs at runtime. Koin's annotation processing reads this data to check dependencies
 * across modules. All entries share one moduleTagId, which ties them to the same module.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

/**
 * The paging source needs FetchFeedUseCase, which is defined further down. It is bound to the
 * paging library's PagingSource, so callers can request it by that base type.
 */
@MetaDefinition("com.evtara.media.feed.paging.LinearFeedPagingSource", moduleTagId = "nj7al1:ComZenvaZoFeedDiFeedModule", dependencies = ["fetchFeedUseCase:com.evtara.media.feed.usecase.FetchFeedUseCase"], binds = ["androidx.paging.PagingSource"])
val _KSP_AndroidxPagingPagingSource: Unit get() = Unit

/**
 * The collection item factory needs two resolvers and a deeplink use case, all from outside this
 * module tag. Those definitions must exist in the loaded graph, or resolving FetchFeedUseCase
 * fails, because that use case depends on this factory.
 */
@MetaDefinition("com.evtara.media.feed.factories.FeedCollectionItemFactoryImpl", moduleTagId = "nj7al1:ComZenvaZoFeedDiFeedModule", dependencies = ["arcxpImageResolver:com.evtara.media.arcxp.data.resolver.ArcxpImageResolver", "arcxpUrlResolver:com.evtara.media.arcxp.data.resolver.ArcxpUrlResolver", "arcxpDeeplinkSupportUseCase:com.evtara.media.arcxp.data.usecase.ArcxpDeeplinkSupportUseCase"], binds = ["com.evtara.media.feed.factories.FeedCollectionItemFactory"])
val _KSP_ComZenvaZoFeedFactoriesFeedCollectionItemFactory: Unit get() = Unit

/**
 * Depends on FeedErrorUseCase, recorded further down. It is in turn a dependency of
 * PageFeedContentFactoryImpl, so the error chain runs from the use case to this factory to the
 * page factory.
 */
@MetaDefinition("com.evtara.media.feed.factories.FeedErrorContentFactoryImpl", moduleTagId = "nj7al1:ComZenvaZoFeedDiFeedModule", dependencies = ["i18N:com.dralanor.trikot.kword.I18N", "feedErrorUseCase:com.evtara.media.feed.usecase.FeedErrorUseCase"], binds = ["com.evtara.media.feed.factories.FeedErrorContentFactory"])
val _KSP_ComZenvaZoFeedFactoriesFeedErrorContentFactory: Unit get() = Unit

@MetaDefinition("com.evtara.media.feed.factories.FeedItemContentFactoryImpl", moduleTagId = "nj7al1:ComZenvaZoFeedDiFeedModule", dependencies = ["i18N:com.dralanor.trikot.kword.I18N", "bookmarkUseCase:com.evtara.media.articles.usecase.AcBookmarkUseCase", "configurationRepository:com.evtara.media.feed.repository.FeedConfigurationRepository"], binds = ["com.evtara.media.feed.factories.FeedItemContentFactory"])
val _KSP_ComZenvaZoFeedFactoriesFeedItemContentFactory: Unit get() = Unit

/**
 * KoinComponent appears among the bindings, so the class implements it and can resolve further
 * instances itself beyond its one recorded constructor dependency, I18N.
 */
@MetaDefinition("com.evtara.media.feed.factories.LinearFeedContentFactoryImpl", moduleTagId = "nj7al1:ComZenvaZoFeedDiFeedModule", dependencies = ["i18N:com.dralanor.trikot.kword.I18N"], binds = ["com.evtara.media.feed.factories.LinearFeedContentFactory", "org.koin.core.component.KoinComponent"])
val _KSP_ComZenvaZoFeedFactoriesLinearFeedContentFactory: Unit get() = Unit

/**
 * Has six dependencies, the most of any content factory here. One of them is
 * FeedErrorContentFactory from above, and another is a token use case from outside this module
 * tag.
 */
@MetaDefinition("com.evtara.media.feed.factories.PageFeedContentFactoryImpl", moduleTagId = "nj7al1:ComZenvaZoFeedDiFeedModule", dependencies = ["i18N:com.dralanor.trikot.kword.I18N", "feedErrorContentFactory:com.evtara.media.feed.factories.FeedErrorContentFactory", "analyticsReceiver:com.evtara.media.feed.analytics.FeedAnalyticsReceiver", "feedConfigurationRepository:com.evtara.media.feed.repository.FeedConfigurationRepository", "permissionProvider:com.evtara.media.feed.permissions.FeedPermissionProvider", "tokenUseCase:com.evtara.media.um.usecase.TokenUseCase"], binds = ["com.evtara.media.feed.factories.PageFeedContentFactory", "org.koin.core.component.KoinComponent"])
val _KSP_ComZenvaZoFeedFactoriesPageFeedContentFactory: Unit get() = Unit

/**
 * No dependencies key, so the recorded constructor takes no injected arguments. It is still
 * required by the item content factory and by the feed, page feed and content factory definitions.
 */
@MetaDefinition("com.evtara.media.feed.repository.FeedConfigurationRepositoryImpl", moduleTagId = "nj7al1:ComZenvaZoFeedDiFeedModule", binds = ["com.evtara.media.feed.repository.FeedConfigurationRepository"])
val _KSP_ComZenvaZoFeedRepositoryFeedConfigurationRepository: Unit get() = Unit

@MetaDefinition("com.evtara.media.feed.usecase.FeedErrorUseCaseImpl", moduleTagId = "nj7al1:ComZenvaZoFeedDiFeedModule", dependencies = ["i18N:com.dralanor.trikot.kword.I18N"], binds = ["com.evtara.media.feed.usecase.FeedErrorUseCase"])
val _KSP_ComZenvaZoFeedUsecaseFeedErrorUseCase: Unit get() = Unit

/**
 * Like the configuration repository, it records no constructor dependencies. Because it is bound
 * to KoinComponent, it can still resolve what it needs itself.
 */
@MetaDefinition("com.evtara.media.feed.usecase.FetchArcxpLinearFeedUseCaseImpl", moduleTagId = "nj7al1:ComZenvaZoFeedDiFeedModule", binds = ["com.evtara.media.feed.usecase.FetchArcxpLinearFeedUseCase", "org.koin.core.component.KoinComponent"])
val _KSP_ComZenvaZoFeedUsecaseFetchArcxpLinearFeedUseCase: Unit get() = Unit

/**
 * Has seven constructor dependencies, the largest list here. It pulls in FeedCollectionItemFactory
 * and FeedConfigurationRepository from this tag, plus repositories and resolvers from other
 * modules.
 */
@MetaDefinition("com.evtara.media.feed.usecase.FetchFeedUseCaseImpl", moduleTagId = "nj7al1:ComZenvaZoFeedDiFeedModule", dependencies = ["capiRepository:com.evtara.media.capi.repository.CapiRepository", "arcxpRepository:com.evtara.media.arcxp.data.repository.ArcxpRepository", "arcxpImageResolver:com.evtara.media.arcxp.data.resolver.ArcxpImageResolver", "arcxpUrlResolver:com.evtara.media.arcxp.data.resolver.ArcxpUrlResolver", "tokenRepository:com.evtara.media.um.repository.TokenRepository", "feedCollectionItemFactory:com.evtara.media.feed.factories.FeedCollectionItemFactory", "configurationRepository:com.evtara.media.feed.repository.FeedConfigurationRepository"], binds = ["com.evtara.media.feed.usecase.FetchFeedUseCase"])
val _KSP_ComZenvaZoFeedUsecaseFetchFeedUseCase: Unit get() = Unit

/**
 * Depends on PageFeedContentDownloader, which in turn needs FetchFeedUseCase. Resolving this use
 * case therefore also resolves the whole fetch-feed dependency list.
 */
@MetaDefinition("com.evtara.media.feed.usecase.FetchPageFeedUseCaseImpl", moduleTagId = "nj7al1:ComZenvaZoFeedDiFeedModule", dependencies = ["arcxpPageLayoutRepository:com.evtara.media.arcxp.data.repository.ArcxpPageLayoutRepository", "feedConfigurationRepository:com.evtara.media.feed.repository.FeedConfigurationRepository", "i18N:com.dralanor.trikot.kword.I18N", "pageFeedContentDownloader:com.evtara.media.feed.usecase.PageFeedContentDownloader", "arcxpImageResolver:com.evtara.media.arcxp.data.resolver.ArcxpImageResolver"], binds = ["com.evtara.media.feed.usecase.FetchPageFeedUseCase"])
val _KSP_ComZenvaZoFeedUsecaseFetchPageFeedUseCase: Unit get() = Unit

/**
 * Needs only a repository and a URL resolver, both from outside this module tag.
 */
@MetaDefinition("com.evtara.media.feed.usecase.FetchShowsUseCaseImpl", moduleTagId = "nj7al1:ComZenvaZoFeedDiFeedModule", dependencies = ["arcxpRepository:com.evtara.media.arcxp.data.repository.ArcxpRepository", "arcxpUrlResolver:com.evtara.media.arcxp.data.resolver.ArcxpUrlResolver"], binds = ["com.evtara.media.feed.usecase.FetchShowsUseCase"])
val _KSP_ComZenvaZoFeedUsecaseFetchShowsUseCase: Unit get() = Unit

/**
 * Records no constructor dependencies. The linear feed view model consumes it.
 */
@MetaDefinition("com.evtara.media.feed.usecase.LinearFeedAdInsertionUseCaseImpl", moduleTagId = "nj7al1:ComZenvaZoFeedDiFeedModule", binds = ["com.evtara.media.feed.usecase.LinearFeedAdInsertionUseCase"])
val _KSP_ComZenvaZoFeedUsecaseLinearFeedAdInsertionUseCase: Unit get() = Unit

/**
 * Its only dependency is FetchFeedUseCase, so page content downloads share that use case's
 * dependency graph.
 */
@MetaDefinition("com.evtara.media.feed.usecase.PageFeedContentDownloaderImpl", moduleTagId = "nj7al1:ComZenvaZoFeedDiFeedModule", dependencies = ["fetchFeedUseCase:com.evtara.media.feed.usecase.FetchFeedUseCase"], binds = ["com.evtara.media.feed.usecase.PageFeedContentDownloader"])
val _KSP_ComZenvaZoFeedUsecasePageFeedContentDownloader: Unit get() = Unit

/**
 * Combines the linear feed fetch and ad insertion use cases. Its bindings include
 * PageFeedViewNavigationListener as well as its own view model interface.
 */
@MetaDefinition("com.evtara.media.feed.viewmodel.LinearFeedViewModelImpl", moduleTagId = "nj7al1:ComZenvaZoFeedDiFeedModule", dependencies = ["fetchArcxpLinearFeedUseCase:com.evtara.media.feed.usecase.FetchArcxpLinearFeedUseCase", "linearFeedAdInsertionUseCase:com.evtara.media.feed.usecase.LinearFeedAdInsertionUseCase"], binds = ["com.evtara.media.feed.viewmodel.LinearFeedViewModel", "com.evtara.media.feed.viewmodel.PageFeedViewNavigationListener", "org.koin.core.component.KoinComponent"])
val _KSP_ComZenvaZoFeedViewmodelLinearFeedViewModel: Unit get() = Unit

/**
 * Also lists PageFeedViewNavigationListener among its bindings, alongside PageFeedViewModel, and
 * needs only the page feed fetch use case.
 */
@MetaDefinition("com.evtara.media.feed.viewmodel.PageFeedViewModelImpl", moduleTagId = "nj7al1:ComZenvaZoFeedDiFeedModule", dependencies = ["fetchPageFeedUseCase:com.evtara.media.feed.usecase.FetchPageFeedUseCase"], binds = ["com.evtara.media.feed.viewmodel.PageFeedViewModel", "com.evtara.media.feed.viewmodel.PageFeedViewNavigationListener", "org.koin.core.component.KoinComponent"])
val _KSP_ComZenvaZoFeedViewmodelPageFeedViewModel: Unit get() = Unit

/**
 * Records the same class, dependencies and bindings as the linear feed view model entry above,
 * under a property named for the navigation listener interface.
 */
@MetaDefinition("com.evtara.media.feed.viewmodel.LinearFeedViewModelImpl", moduleTagId = "nj7al1:ComZenvaZoFeedDiFeedModule", dependencies = ["fetchArcxpLinearFeedUseCase:com.evtara.media.feed.usecase.FetchArcxpLinearFeedUseCase", "linearFeedAdInsertionUseCase:com.evtara.media.feed.usecase.LinearFeedAdInsertionUseCase"], binds = ["com.evtara.media.feed.viewmodel.LinearFeedViewModel", "com.evtara.media.feed.viewmodel.PageFeedViewNavigationListener", "org.koin.core.component.KoinComponent"])
val _KSP_ComZenvaZoFeedViewmodelPageFeedViewNavigationListener: Unit get() = Unit
