/*
 * Registers the article feature's object graph with Koin. `declareDefinitions` adds singles and
 * factories to a `Module`. Each definition either calls a create* function here or builds its type
 * inline, taking dependencies from the resolving `Scope` and caller-supplied values from the
 * `ParametersHolder` by position. A single is built on first request and then reused, while a
 * factory builds a new instance for every request. Most definitions are registered under an Impl
 * class and bound to its interface, so consumers ask for the interface. Types such as `I18N`,
 * `AcPlatform`, `AcArticleUseCase`, `AcStorageRepository` and the qualified `HttpClient` are not
 * declared here, so another loaded module must supply them or `get` fails when they are requested.
 */
package org.koin.ksp.generated

import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.bootstrap.AcPlatform
import com.evtara.media.articles.bootstrap.AcSharingProvider
import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.di.ArticleModule
import com.evtara.media.articles.factories.AcBodyWidgetViewModelFactory
import com.evtara.media.articles.factories.AcVMDViewModelFactory
import com.evtara.media.articles.factories.AcVMDViewModelFactoryImpl
import com.evtara.media.articles.network.AcOEmbedApi
import com.evtara.media.articles.repository.AcBookmarkStatusRepository
import com.evtara.media.articles.repository.AcConfigurationRepository
import com.evtara.media.articles.repository.AcOEmbedRepository
import com.evtara.media.articles.repository.AcStorageRepository
import com.evtara.media.articles.repository.AcUserPreferencesRepository
import com.evtara.media.articles.repository.impl.AcBookmarkStatusRepositoryImpl
import com.evtara.media.articles.repository.impl.AcConfigurationRepositoryImpl
import com.evtara.media.articles.repository.impl.AcOEmbedRepositoryImpl
import com.evtara.media.articles.repository.impl.AcUserPreferencesRepositoryImpl
import com.evtara.media.articles.usecase.AcArticleErrorUseCase
import com.evtara.media.articles.usecase.AcArticleUseCase
import com.evtara.media.articles.usecase.AcBookmarkUseCase
import com.evtara.media.articles.usecase.AcBookmarkUseCaseImpl
import com.evtara.media.articles.usecase.AcCssEmbedUseCase
import com.evtara.media.articles.usecase.AcCssEmbedUseCaseImpl
import com.evtara.media.articles.usecase.AcDeepLinkUseCase
import com.evtara.media.articles.usecase.AcDeepLinkUseCaseImpl
import com.evtara.media.articles.usecase.AcFontSizeUseCase
import com.evtara.media.articles.usecase.AcFontSizeUseCaseImpl
import com.evtara.media.articles.usecase.AcGalleryPageUseCase
import com.evtara.media.articles.usecase.AcHtmlEmbedUseCase
import com.evtara.media.articles.usecase.AcHtmlEmbedUseCaseImpl
import com.evtara.media.articles.usecase.AcSwipeNavigationTutorialUseCase
import com.evtara.media.articles.usecase.AcSwipeNavigationTutorialUseCaseImpl
import com.evtara.media.articles.usecase.AcUrlEmbedUseCase
import com.evtara.media.articles.usecase.AcUrlEmbedUseCaseImpl
import com.evtara.media.articles.viewmodel.gallery.AcGalleryPageContentFactory
import com.evtara.media.articles.viewmodel.gallery.AcGalleryPageNavigationData
import com.evtara.media.articles.viewmodel.gallery.AcGalleryPageNavigationDelegate
import com.evtara.media.articles.viewmodel.gallery.AcGalleryPageViewModel
import com.evtara.media.articles.viewmodel.gallery.AcGalleryPageViewModelImpl
import com.evtara.media.articles.viewmodel.gallery.fullscreen.AcGalleryFullScreenNavigationData
import com.evtara.media.articles.viewmodel.gallery.fullscreen.AcGalleryFullscreenViewModel
import com.evtara.media.articles.viewmodel.gallery.fullscreen.AcGalleryFullscreenViewModelImpl
import com.evtara.media.articles.viewmodel.main.AcMainNavigationData
import com.evtara.media.articles.viewmodel.main.AcMainNavigationListener
import com.evtara.media.articles.viewmodel.main.AcMainViewModelController
import com.evtara.media.player.util.BaseJasperBrandConfigurationBuilder
import com.evtara.media.um.usecase.TokenUseCase
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelController
import com.russhwolf.settings.ObservableSettings
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import kotlin.reflect.KClass

/**
 * Callers must pass parameters in this order: an `AcMainNavigationData` at index 0 and a
 * `BmAnalyticsContext` at index 1. `elementAt` checks each value against the given class, so a
 * missing or swapped argument fails at resolution. `getAll` gathers every `AcSharingProvider`
 * definition visible to the scope and yields an empty list when there is none. The analytics
 * receiver must be registered under the "ANALYTICS_RECEIVER" qualifier, because an unqualified
 * definition does not match.
 */
internal fun createMainViewModelController(_scope: Scope, parameters: ParametersHolder): AcMainViewModelController {
		return com.evtara.media.articles.viewmodel.main.AcMainViewModelController(parameters.elementAt<AcMainNavigationData>(0, AcMainNavigationData::class), 
		parameters.elementAt<BmAnalyticsContext>(1, BmAnalyticsContext::class), _scope.get<AcVMDViewModelFactory>(), _scope.get<AcDeepLinkUseCase>(), _scope.getAll<AcSharingProvider>(), _scope.get<AcAnalyticsReceiver>(org.koin.core.qualifier.StringQualifier("ANALYTICS_RECEIVER")))
	}

/**
 * Reads the same `ObservableSettings` definition that the user preferences repository uses.
 * Because both are singles, each holds one shared settings instance for the module's lifetime.
 */
internal fun createBookmarkStatusRepository(_scope: Scope, parameters: ParametersHolder): AcBookmarkStatusRepositoryImpl {
		return com.evtara.media.articles.repository.impl.AcBookmarkStatusRepositoryImpl(_scope.get<ObservableSettings>())
	}

/**
 * Takes no dependencies. As a single, its one instance is shared by the CSS embed and deep link
 * use cases, the OEmbed API and the VMD view model factory.
 */
internal fun createConfigurationRepository(_scope: Scope, parameters: ParametersHolder): AcConfigurationRepositoryImpl {
		return com.evtara.media.articles.repository.impl.AcConfigurationRepositoryImpl()
	}

/**
 * The second argument is matched only by the "OEMBED_DATA_SOURCE" qualifier. Its type is inferred
 * from the constructor parameter, so the definition under that qualifier must produce that type.
 */
internal fun createOEmbedRepository(_scope: Scope, parameters: ParametersHolder): AcOEmbedRepositoryImpl {
		return com.evtara.media.articles.repository.impl.AcOEmbedRepositoryImpl(_scope.get<AcOEmbedApi>(), _scope.get(org.koin.core.qualifier.StringQualifier("OEMBED_DATA_SOURCE")))
	}

internal fun createUserPreferencesRepository(_scope: Scope, parameters: ParametersHolder): AcUserPreferencesRepositoryImpl {
		return com.evtara.media.articles.repository.impl.AcUserPreferencesRepositoryImpl(_scope.get<ObservableSettings>())
	}

/**
 * This use case is a factory, so each request builds a new one. However, the bookmark status
 * repository it wraps is a single, so bookmark state is shared across all of those instances.
 */
internal fun createBookmarkUseCase(_scope: Scope, parameters: ParametersHolder): AcBookmarkUseCaseImpl {
		return com.evtara.media.articles.usecase.AcBookmarkUseCaseImpl(_scope.get<AcBookmarkStatusRepository>(), _scope.get<AcAnalyticsReceiver>(org.koin.core.qualifier.StringQualifier("ANALYTICS_RECEIVER")))
	}

internal fun createCssEmbedUseCase(_scope: Scope, parameters: ParametersHolder): AcCssEmbedUseCaseImpl {
		return com.evtara.media.articles.usecase.AcCssEmbedUseCaseImpl(_scope.get<AcConfigurationRepository>())
	}

internal fun createDeepLinkUseCase(_scope: Scope, parameters: ParametersHolder): AcDeepLinkUseCaseImpl {
		return com.evtara.media.articles.usecase.AcDeepLinkUseCaseImpl(_scope.get<AcConfigurationRepository>())
	}

internal fun createFontSizeUseCase(_scope: Scope, parameters: ParametersHolder): AcFontSizeUseCaseImpl {
		return com.evtara.media.articles.usecase.AcFontSizeUseCaseImpl(_scope.get<AcUserPreferencesRepository>())
	}

/**
 * The CSS embed use case resolved here is a single, so the HTML embed, URL embed and VMD factory
 * all receive the same instance.
 */
internal fun createHtmlEmbedUseCase(_scope: Scope, parameters: ParametersHolder): AcHtmlEmbedUseCaseImpl {
		return com.evtara.media.articles.usecase.AcHtmlEmbedUseCaseImpl(_scope.get<AcPlatform>(), _scope.get<AcCssEmbedUseCase>())
	}

internal fun createSwipeNavigationTutorialUseCase(_scope: Scope, parameters: ParametersHolder): AcSwipeNavigationTutorialUseCaseImpl {
		// `AcStorageRepository` is resolved by type alone and has no definition in this module.
		return com.evtara.media.articles.usecase.AcSwipeNavigationTutorialUseCaseImpl(_scope.get<I18N>(), _scope.get<AcStorageRepository>())
	}

internal fun createUrlEmbedUseCase(_scope: Scope, parameters: ParametersHolder): AcUrlEmbedUseCaseImpl {
		// Both dependencies are singles, so repeated resolution of this single never rebuilds the
		// OEmbed repository or its API.
		return com.evtara.media.articles.usecase.AcUrlEmbedUseCaseImpl(_scope.get<AcCssEmbedUseCase>(), _scope.get<AcOEmbedRepository>())
	}

/**
 * The order of declaration does not decide the order of construction. Each dependency is resolved
 * only when an instance that needs it is first requested.
 */
fun Module.declareDefinitions() {		
		single<AcVMDViewModelFactoryImpl> (	) { 
			createVMDViewModelFactory(this, it)
		}.bind<AcVMDViewModelFactory>()
		
		// Registered under its concrete type only, which is the type that `createOEmbedRepository`
		// requests.
		single<AcOEmbedApi> (	) { 
			createOEmbedApi(this, it)
		}
		
		single<AcBookmarkStatusRepositoryImpl> (	) { 
			createBookmarkStatusRepository(this, it)
		}.bind<AcBookmarkStatusRepository>()
		
		single<AcConfigurationRepositoryImpl> (	) { 
			createConfigurationRepository(this, it)
		}.bind<AcConfigurationRepository>()
		
		single<AcOEmbedRepositoryImpl> (	) { 
			createOEmbedRepository(this, it)
		}.bind<AcOEmbedRepository>()
		
		single<AcUserPreferencesRepositoryImpl> (	) { 
			createUserPreferencesRepository(this, it)
		}.bind<AcUserPreferencesRepository>()
		
		// A factory rather than a single: every consumer gets its own bookmark use case.
		factory<AcBookmarkUseCaseImpl> (	) { 
			createBookmarkUseCase(this, it)
		}.bind<AcBookmarkUseCase>()
		
		single<AcCssEmbedUseCaseImpl> (	) { 
			createCssEmbedUseCase(this, it)
		}.bind<AcCssEmbedUseCase>()
		
		single<AcDeepLinkUseCaseImpl> (	) { 
			createDeepLinkUseCase(this, it)
		}.bind<AcDeepLinkUseCase>()
		
		single<AcFontSizeUseCaseImpl> (	) { 
			createFontSizeUseCase(this, it)
		}.bind<AcFontSizeUseCase>()
		
		single<AcHtmlEmbedUseCaseImpl> (	) { 
			createHtmlEmbedUseCase(this, it)
		}.bind<AcHtmlEmbedUseCase>()
		
		// A factory. The single VMD view model factory resolves it once, so that holder keeps a
		// single tutorial use case.
		factory<AcSwipeNavigationTutorialUseCaseImpl> (	) { 
			createSwipeNavigationTutorialUseCase(this, it)
		}.bind<AcSwipeNavigationTutorialUseCase>()
		
		single<AcUrlEmbedUseCaseImpl> (	) { 
			createUrlEmbedUseCase(this, it)
		}.bind<AcUrlEmbedUseCase>()
		
		// Parameters by position: index 0 is the fullscreen navigation data and index 1 is the
		// analytics context. `I18N` comes from the scope.
		factory<AcGalleryFullscreenViewModelImpl> (	) { 
			com.evtara.media.articles.viewmodel.gallery.fullscreen.AcGalleryFullscreenViewModelImpl (it.elementAt<AcGalleryFullScreenNavigationData>(0, AcGalleryFullScreenNavigationData::class), it.elementAt<BmAnalyticsContext>(1, BmAnalyticsContext::class), get<I18N>())
		}.bind<AcGalleryFullscreenViewModel>()
		
		factory<AcGalleryPageContentFactory> (	) { 
			// Injected parameters are resolved before the scope dependencies
			val coroutineScope = it.elementAt<CoroutineScope>(0, CoroutineScope::class)
			// The date format string is resolved through the "LONG_DATE_FORMAT" qualifier. There
			// is no `bind`, so consumers must request `AcGalleryPageContentFactory` by its
			// concrete type.
			com.evtara.media.articles.viewmodel.gallery.AcGalleryPageContentFactory (get<I18N>(), get<AcArticleErrorUseCase>(), get<String>(org.koin.core.qualifier.StringQualifier("LONG_DATE_FORMAT")), coroutineScope)
		}
		
		factory<AcGalleryPageViewModelImpl> (	) { 
			// Callers must pass the delegate, the navigation data and the analytics context at
			// indexes 0, 1 and 2. A value at the wrong index fails the class check in `elementAt`.
			val navigationDelegate = it.elementAt<AcGalleryPageNavigationDelegate>(0, AcGalleryPageNavigationDelegate::class)
			val navigationData = it.elementAt<AcGalleryPageNavigationData>(1, AcGalleryPageNavigationData::class)
			val analyticsContext = it.elementAt<BmAnalyticsContext>(2, BmAnalyticsContext::class)
			com.evtara.media.articles.viewmodel.gallery.AcGalleryPageViewModelImpl (get<I18N>(), get<AcPlatform>(), get<AcGalleryPageUseCase>(), get<AcAnalyticsReceiver>(org.koin.core.qualifier.StringQualifier("ANALYTICS_RECEIVER")), navigationDelegate, navigationData, analyticsContext)
		}.binds(arrayOf<KClass<*>>(AcGalleryPageViewModel::class, KoinComponent::class))
		
		factory<AcMainViewModelController> (	) { 
			// Bound to two extra types while remaining a factory. Resolving
			// `VMDViewModelController` and then `AcMainNavigationListener` with the same
			// parameters yields two separate controllers, not one shared object.
			createMainViewModelController(this, it)
		}.binds(arrayOf<KClass<*>>(VMDViewModelController::class, AcMainNavigationListener::class))
	}

/**
 * Built once when first accessed as a top-level val. `declareDefinitions` runs inside the `module`
 * block, so every definition above lands in this one `Module`.
 */
val com_evtara_media_articles_di_ArticleModule = module {
	
	declareDefinitions()
	
}

/**
 * Returns the same top-level `Module` on every access rather than building a new one.
 */
val ArticleModule.module get(): org.koin.core.module.Module = com_evtara_media_articles_di_ArticleModule

/**
 * Pulls 18 dependencies. Three of them are qualified: the date format string by
 * "LONG_DATE_FORMAT", the `Function0<Unit>` callback by "ON_ARTICLE_VIDEO_STARTED" and the brand
 * by "AC_BRAND". Because this factory is a single, the factory-scoped bookmark and swipe tutorial
 * use cases it resolves are created once and held for its lifetime.
 */
internal fun createVMDViewModelFactory(_scope: Scope, parameters: ParametersHolder): AcVMDViewModelFactoryImpl {
		return com.evtara.media.articles.factories.AcVMDViewModelFactoryImpl(_scope.get<AcPlatform>(), _scope.get<I18N>(), _scope.get<String>(org.koin.core.qualifier.StringQualifier("LONG_DATE_FORMAT")), _scope.get<AcArticleUseCase>(), _scope.get<AcHtmlEmbedUseCase>(), _scope.get<AcUrlEmbedUseCase>(), _scope.get<AcArticleErrorUseCase>(), _scope.get<AcFontSizeUseCase>(), _scope.get<AcCssEmbedUseCase>(), _scope.get<TokenUseCase>(), _scope.get<AcBodyWidgetViewModelFactory>(), _scope.get<AcAnalyticsReceiver>(org.koin.core.qualifier.StringQualifier("ANALYTICS_RECEIVER")), _scope.get<AcBookmarkUseCase>(), _scope.get<Function0<kotlin.Unit>>(org.koin.core.qualifier.StringQualifier("ON_ARTICLE_VIDEO_STARTED")), _scope.get<BaseJasperBrandConfigurationBuilder>(), _scope.get<AcBrand>(org.koin.core.qualifier.StringQualifier("AC_BRAND")), _scope.get<AcSwipeNavigationTutorialUseCase>(), _scope.get<AcConfigurationRepository>())
	}

internal fun createOEmbedApi(_scope: Scope, parameters: ParametersHolder): AcOEmbedApi {
		// The "ARTICLE" qualifier selects a specific `HttpClient` definition, so an unqualified
		// client is not used here.
		return com.evtara.media.articles.network.AcOEmbedApi(_scope.get<HttpClient>(org.koin.core.qualifier.StringQualifier("ARTICLE")), _scope.get<AcConfigurationRepository>())
	}
