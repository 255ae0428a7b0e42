/*
 * Registers Koin definitions for the ArcXP article data layer and exposes them as a Module.
 * registerArticleArcXPDataDefinitions wraps each create function in a (Scope, ParametersHolder)
 * lambda and registers it: four as singletons and the gallery page use case as a factory. All but
 * the bookmark service are also bound to an interface, so they can be requested by that type. The
 * create functions build each instance by pulling its constructor arguments from the resolving
 * Scope, so every type they ask for must be registered in some loaded module.
 */
package org.koin.ksp.generated

import com.evtara.media.arcxp.data.bootstrap.ArcXpDataBookmarkService
import com.evtara.media.arcxp.data.repository.ArcxpBookmarkRepository
import com.evtara.media.arcxp.data.repository.ArcxpRepository
import com.evtara.media.arcxp.data.repository.ArcxpVideoRepository
import com.evtara.media.arcxp.data.repository.ArcxpViewRepository
import com.evtara.media.arcxp.data.resolver.ArcxpImageResolver
import com.evtara.media.arcxp.data.resolver.ArcxpUrlResolver
import com.evtara.media.articles.arcxp.di.ArticleArcXPDataModule
import com.evtara.media.articles.arcxp.service.AcBookmarkServiceImpl
import com.evtara.media.articles.arcxp.service.ArcXpDataBookmarkServiceImpl
import com.evtara.media.articles.arcxp.usecase.AcArcXpArticleErrorUseCase
import com.evtara.media.articles.arcxp.usecase.AcArcXpArticleUseCase
import com.evtara.media.articles.arcxp.usecase.AcArcxpGalleryPageUseCase
import com.evtara.media.articles.bootstrap.AcAdvertisementResolver
import com.evtara.media.articles.repository.AcBookmarkStatusRepository
import com.evtara.media.articles.repository.AcConfigurationRepository
import com.evtara.media.articles.usecase.AcArticleErrorUseCase
import com.evtara.media.articles.usecase.AcArticleUseCase
import com.evtara.media.articles.usecase.AcBookmarkUseCase
import com.evtara.media.articles.usecase.AcGalleryPageUseCase
import com.dralanor.trikot.kword.I18N
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

public fun registerArticleArcXPDataDefinitions(module: Module) {
    // --- [Class: AcBookmarkServiceImpl] ---
    val defBookmarkService: (Scope, ParametersHolder) -> AcBookmarkServiceImpl = { scope, holder ->
        createBookmarkService(
            scope,
            holder
        )
    }

    // Always created at start, independent of the module's own setting
    module.single<AcBookmarkServiceImpl>(createdAtStart = true, definition = defBookmarkService)

    // --- [Class: ArcXpDataBookmarkServiceImpl] ---
    val defArcXpDataBookmarkService: (Scope, ParametersHolder) -> ArcXpDataBookmarkServiceImpl =
        { scope, holder ->
            createArcXpDataBookmarkService(
                scope,
                holder
            )
        }

    // Singleton registered under ArcXpDataBookmarkServiceImpl and also under
    // ArcXpDataBookmarkService, so asking for either type returns the same instance. It is built
    // lazily on the first request.
    module.single<ArcXpDataBookmarkServiceImpl>(
        definition = defArcXpDataBookmarkService
    ).bind(ArcXpDataBookmarkService::class)

    // --- [Class: AcArcXpArticleErrorUseCase] ---
    val defArcXpArticleErrorUseCase: (Scope, ParametersHolder) -> AcArcXpArticleErrorUseCase =
        { scope, holder ->
            createArcXpArticleErrorUseCase(
                scope,
                holder
            )
        }

    // One shared instance, also reachable as AcArticleErrorUseCase. Creating it needs I18N to be
    // resolvable.
    module.single<AcArcXpArticleErrorUseCase>(
        definition = defArcXpArticleErrorUseCase
    ).bind(AcArticleErrorUseCase::class)

    // --- [Class: AcArcXpArticleUseCase] ---
    val defArcXpArticleUseCase: (Scope, ParametersHolder) -> AcArcXpArticleUseCase = { scope, holder ->
        createArcXpArticleUseCase(
            scope,
            holder
        )
    }

    // Bound to AcArticleUseCase, so code asking for the generic article use case receives this
    // ArcXP singleton.
    module.single<AcArcXpArticleUseCase>(
        definition = defArcXpArticleUseCase
    ).bind(AcArticleUseCase::class)

    // --- [Class: AcArcxpGalleryPageUseCase] ---
    val defArcxpGalleryPageUseCase: (Scope, ParametersHolder) -> AcArcxpGalleryPageUseCase =
        { scope, holder ->
            createArcxpGalleryPageUseCase(
                scope,
                holder
            )
        }

    // Factory, not single: every request for AcGalleryPageUseCase or AcArcxpGalleryPageUseCase
    // runs createArcxpGalleryPageUseCase again and returns a new instance. Its four dependencies
    // are resolved from the scope each time, and they are shared if they are singletons.
    module.factory<AcArcxpGalleryPageUseCase>(
        definition = defArcxpGalleryPageUseCase
    ).bind(AcGalleryPageUseCase::class)
}

/**
 * Invoked when Koin starts, because the definition is createdAtStart. ArcxpBookmarkRepository,
 * AcBookmarkStatusRepository and AcBookmarkUseCase must therefore already be resolvable at that
 * point; if any is missing, Koin's get throws during startup rather than on first use.
 */
internal fun createBookmarkService(scope: Scope, holder: ParametersHolder): AcBookmarkServiceImpl =
    AcBookmarkServiceImpl(
        scope.get<ArcxpBookmarkRepository>(),
        scope.get<AcBookmarkStatusRepository>(),
        scope.get<AcBookmarkUseCase>()
    )

/**
 * A getter, not a stored value: each read calls module() again and returns a new Module holding
 * fresh definitions.
 */
public val com_evtara_media_articles_arcxp_di_ArticleArcXPDataModule: Module
    get() = module(moduleDeclaration = ::registerArticleArcXPDataDefinitions)

/**
 * Lets callers write ArticleArcXPDataModule.module. It reads the top-level property, so it also
 * yields a new Module on each access.
 */
public val ArticleArcXPDataModule.module: Module
    get() = com_evtara_media_articles_arcxp_di_ArticleArcXPDataModule

/**
 * Needs only AcBookmarkStatusRepository, the same type the eagerly created bookmark service
 * resolves. If that repository is registered as a singleton, both services share one instance.
 */
public fun createArcXpDataBookmarkService(scope: Scope, holder: ParametersHolder): ArcXpDataBookmarkServiceImpl =
    ArcXpDataBookmarkServiceImpl(scope.get<AcBookmarkStatusRepository>())

public fun createArcXpArticleErrorUseCase(scope: Scope, holder: ParametersHolder): AcArcXpArticleErrorUseCase =
    AcArcXpArticleErrorUseCase(scope.get<I18N>())

/**
 * Resolves nine dependencies in constructor order. Each is looked up by type alone, without a
 * qualifier.
 */
public fun createArcXpArticleUseCase(scope: Scope, holder: ParametersHolder): AcArcXpArticleUseCase =
    AcArcXpArticleUseCase(
        scope.get<ArcxpRepository>(),
        scope.get<ArcxpVideoRepository>(),
        scope.get<ArcxpViewRepository>(),
        scope.get<ArcxpImageResolver>(),
        scope.get<ArcxpUrlResolver>(),
        scope.get<AcAdvertisementResolver>(),
        scope.get<AcConfigurationRepository>(),
        scope.get<AcBookmarkUseCase>(),
        scope.get<I18N>()
    )

/**
 * Runs on every request because of the factory registration. The repository, resolvers and
 * configuration it receives are whatever those types' own definitions provide.
 */
public fun createArcxpGalleryPageUseCase(scope: Scope, holder: ParametersHolder): AcArcxpGalleryPageUseCase =
    AcArcxpGalleryPageUseCase(
        scope.get<ArcxpRepository>(),
        scope.get<ArcxpImageResolver>(),
        scope.get<ArcxpUrlResolver>(),
        scope.get<AcConfigurationRepository>()
    )
