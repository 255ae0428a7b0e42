/*
 * Builds the Koin modules for the articles feature from a host-supplied AcBootstrap.
 * getArticlesModule returns four modules: one that republishes bootstrap values as singletons, a
 * platform module, one holding a shared oEmbed data source, and the module exposed by
 * ArticleModule's generated extension. Each provider ignores its Scope and ParametersHolder and
 * either reads a bootstrap property or builds a value itself, so nothing depends on injection-time
 * parameters. Consumers must ask for qualified definitions with exactly the named strings used
 * here.
 */
package com.evtara.media.articles.di

import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.bootstrap.AcBootstrap
import com.evtara.media.articles.bootstrap.AcPlatform
import com.evtara.media.articles.bootstrap.AcSharingProvider
import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.factories.AcBodyWidgetViewModelFactory
import com.evtara.media.articles.model.AcOEmbedResponse
import com.evtara.media.articles.network.acHttpClient
import com.evtara.media.articles.repository.AcStorageRepository
import com.evtara.media.articles.service.AcLocationService
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import io.ktor.client.HttpClient
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import org.koin.ksp.generated.module

/**
 * Each call builds a new bootstrap module around the given bootstrap, while oembedModule and
 * articleModule are top-level vals, so repeated calls return those same two instances.
 */
public fun getArticlesModule(bootstrap: AcBootstrap): Array<Module> = arrayOf(
    createBootstrapModule(bootstrap),
    platformModule(),
    oembedModule,
    articleModule,
)

/**
 * BRAND_CODE, LONG_DATE_FORMAT and LANGUAGE_CODE are all String, so only the qualifier tells them
 * apart, and a lookup for String must name one of them exactly.
 */
private fun defineBootstrapDefinitions(bootstrap: AcBootstrap, module: Module) {
    // Koin singles are created on first request, so the bootstrap property is read then, once, and
    // that value is reused afterwards.
    module.single { providePlatform(bootstrap, this, it) }
    module.single<String>(named("BRAND_CODE")) { provideBrandCode(bootstrap, this, it) }
    module.single<String>(named("LONG_DATE_FORMAT")) { provideLongDateFormat(bootstrap, this, it) }
    module.single<String>(named("LANGUAGE_CODE")) { provideLanguageCode(bootstrap, this, it) }
    module.single<List<AcSharingProvider>>(named("BLOCKED_SHARING_PROVIDERS")) { provideBlockedSharingProviders(bootstrap, this, it) }
    module.single<AcAnalyticsReceiver>(named("ANALYTICS_RECEIVER")) { provideAnalyticsReceiver(bootstrap, this, it) }
    // Unlike the other definitions this one is not taken from the bootstrap; the client comes from
    // acHttpClient and, being a single, is built once per Koin context.
    module.single<HttpClient>(named("ARTICLE")) { provideHttpClient(this, it) }
    module.single<AcBrand>(named("AC_BRAND")) { provideBrand(bootstrap, this, it) }
    module.single<AcBodyWidgetViewModelFactory> { provideBodyWidgetViewModelFactory(bootstrap, this, it) }
    module.single<AcLocationService> { provideLocationService(bootstrap, this, it) }
    module.single<AcStorageRepository> { provideStorageRepository(bootstrap, this, it) }
    // The type is a plain function type, so it is registered under a qualifier to keep it apart
    // from any other () -> Unit definition.
    module.single<() -> Unit>(named("ON_ARTICLE_VIDEO_STARTED")) { provideOnArticleVideoStarted(bootstrap, this, it) }
}

private fun createBootstrapModule(bootstrap: AcBootstrap): Module = module {
    defineBootstrapDefinitions(bootstrap, this)
}

private fun providePlatform(bootstrap: AcBootstrap, scope: Scope, holder: ParametersHolder): AcPlatform = bootstrap.platform

private fun provideBrandCode(bootstrap: AcBootstrap, scope: Scope, holder: ParametersHolder): String = bootstrap.brandCode

private fun provideLongDateFormat(bootstrap: AcBootstrap, scope: Scope, holder: ParametersHolder): String = bootstrap.longDateFormat

private fun provideLanguageCode(bootstrap: AcBootstrap, scope: Scope, holder: ParametersHolder): String = bootstrap.languageCode

private fun provideBlockedSharingProviders(bootstrap: AcBootstrap, scope: Scope, holder: ParametersHolder): List<AcSharingProvider> = bootstrap.blockedSharingProviders

private fun provideAnalyticsReceiver(bootstrap: AcBootstrap, scope: Scope, holder: ParametersHolder): AcAnalyticsReceiver = bootstrap.analyticsReceiver

/**
 * Makes a new client on every call; sharing relies on the single registration above.
 */
private fun provideHttpClient(scope: Scope, holder: ParametersHolder): HttpClient = acHttpClient()

private fun provideBrand(bootstrap: AcBootstrap, scope: Scope, holder: ParametersHolder): AcBrand = bootstrap.brand

private fun provideBodyWidgetViewModelFactory(
    bootstrap: AcBootstrap,
    scope: Scope,
    holder: ParametersHolder,
): AcBodyWidgetViewModelFactory = bootstrap.bodyWidgetViewModelFactory

private fun provideLocationService(bootstrap: AcBootstrap, scope: Scope, holder: ParametersHolder): AcLocationService = bootstrap.locationService

private fun provideStorageRepository(bootstrap: AcBootstrap, scope: Scope, holder: ParametersHolder): AcStorageRepository = bootstrap.storageRepository

// Falls back to a no-op callback when the bootstrap provides none.
private fun provideOnArticleVideoStarted(bootstrap: AcBootstrap, scope: Scope, holder: ParametersHolder): () -> Unit = bootstrap.onArticleVideoStarted ?: {}

private fun defineOembedDataSource(module: Module) {
    // Registered as a single, so every consumer of OEMBED_DATA_SOURCE gets the same instance and
    // whatever state it holds.
    module.single(named("OEMBED_DATA_SOURCE")) { createOembedDataSource() }
}

private fun createOembedDataSource(): ExpiringExecutableFlowDataSource<AcOEmbedResponse> = ExpiringExecutableFlowDataSource<AcOEmbedResponse>()

private val oembedModule: Module = module {
    defineOembedDataSource(this)
}

/**
 * Read once when the file's top-level values are first initialised, then shared by every
 * getArticlesModule result.
 */
private val articleModule: Module = ArticleModule().module
