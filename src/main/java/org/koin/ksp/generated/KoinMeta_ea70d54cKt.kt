package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

/**
 * Generated file - DO NOT EDIT.
 */
@MetaDefinition(
    binds = arrayOf("com.evtara.media.articles.factories.AcVMDViewModelFactory"),
    dependencies = arrayOf(
	"platform:com.evtara.media.articles.bootstrap.AcPlatform",
	"i18N:com.dralanor.trikot.kword.I18N",
	"longDateFormat:kotlin.String_Q_LONG_DATE_FORMAT_Expect",
	"articleUseCase:com.evtara.media.articles.usecase.AcArticleUseCase",
	"htmlEmbedUseCase:com.evtara.media.articles.usecase.AcHtmlEmbedUseCase",
	"urlEmbedUseCase:com.evtara.media.articles.usecase.AcUrlEmbedUseCase",
	"articleErrorUseCase:com.evtara.media.articles.usecase.AcArticleErrorUseCase",
	"fontSizeUseCase:com.evtara.media.articles.usecase.AcFontSizeUseCase",
	"cssEmbedUseCase:com.evtara.media.articles.usecase.AcCssEmbedUseCase",
	"tokenUseCase:com.evtara.media.um.usecase.TokenUseCase",
	"bodyWidgetViewModelFactory:com.evtara.media.articles.factories.AcBodyWidgetViewModelFactory",
	"analyticsReceiver:com.evtara.media.articles.analytics.AcAnalyticsReceiver_Q_ANALYTICS_RECEIVER",
	"bookmarksUseCase:com.evtara.media.articles.usecase.AcBookmarkUseCase",
	"onArticleVideoStarted:kotlin.Function0_Q_ON_ARTICLE_VIDEO_STARTED",
	"baseJasperBrandConfigurationBuilder:com.evtara.media.player.util.BaseJasperBrandConfigurationBuilder",
	"brand:com.evtara.media.articles.configuration.AcBrand_Q_AC_BRAND",
	"swipeNavigationTutorialUseCase:com.evtara.media.articles.usecase.AcSwipeNavigationTutorialUseCase",
	"configurationRepository:com.evtara.media.articles.repository.AcConfigurationRepository"
    ),
    moduleTagId = "g2z2hq:ComZenvaZoArticlesDiArticleModule",
    value = "com.evtara.media.articles.factories.AcVMDViewModelFactoryImpl",
)
public val `_KSP_ComZenvaZoArticlesFactoriesAcVMDViewModelFactory`: Unit get() = Unit

@MetaDefinition(
    binds = arrayOf("com.evtara.media.articles.repository.AcBookmarkStatusRepository"),
    dependencies = arrayOf(
	"settings:com.russhwolf.settings.ObservableSettings"
    ),
    moduleTagId = "g2z2hq:ComZenvaZoArticlesDiArticleModule",
    value = "com.evtara.media.articles.repository.impl.AcBookmarkStatusRepositoryImpl",
)
public val `_KSP_ComZenvaZoArticlesRepositoryAcBookmarkStatusRepository`: Unit get() = Unit

@MetaDefinition(
    binds = arrayOf("com.evtara.media.articles.repository.AcConfigurationRepository"),
    moduleTagId = "g2z2hq:ComZenvaZoArticlesDiArticleModule",
    value = "com.evtara.media.articles.repository.impl.AcConfigurationRepositoryImpl",
)
public val `_KSP_ComZenvaZoArticlesRepositoryAcConfigurationRepository`: Unit get() = Unit

@MetaDefinition(
    binds = arrayOf("com.evtara.media.articles.repository.AcOEmbedRepository"),
    dependencies = arrayOf(
	"oEmbedApi:com.evtara.media.articles.network.AcOEmbedApi",
	"oembedDataSource:com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource_Q_OEMBED_DATA_SOURCE"
    ),
    moduleTagId = "g2z2hq:ComZenvaZoArticlesDiArticleModule",
    value = "com.evtara.media.articles.repository.impl.AcOEmbedRepositoryImpl",
)
public val `_KSP_ComZenvaZoArticlesRepositoryAcOEmbedRepository`: Unit get() = Unit

@MetaDefinition(
    binds = arrayOf("com.evtara.media.articles.repository.AcUserPreferencesRepository"),
    dependencies = arrayOf(
	"settings:com.russhwolf.settings.ObservableSettings"
    ),
    moduleTagId = "g2z2hq:ComZenvaZoArticlesDiArticleModule",
    value = "com.evtara.media.articles.repository.impl.AcUserPreferencesRepositoryImpl",
)
public val `_KSP_ComZenvaZoArticlesRepositoryAcUserPreferencesRepository`: Unit get() = Unit

@MetaDefinition(
    binds = arrayOf("com.evtara.media.articles.usecase.AcBookmarkUseCase"),
    dependencies = arrayOf(
	"bookmarkStatusRepository:com.evtara.media.articles.repository.AcBookmarkStatusRepository",
	"analyticsReceiver:com.evtara.media.articles.analytics.AcAnalyticsReceiver_Q_ANALYTICS_RECEIVER"
    ),
    moduleTagId = "g2z2hq:ComZenvaZoArticlesDiArticleModule",
    value = "com.evtara.media.articles.usecase.AcBookmarkUseCaseImpl",
)
public val `_KSP_ComZenvaZoArticlesUsecaseAcBookmarkUseCase`: Unit get() = Unit

@MetaDefinition(
    binds = arrayOf("com.evtara.media.articles.usecase.AcCssEmbedUseCase"),
    dependencies = arrayOf(
	"configurationRepository:com.evtara.media.articles.repository.AcConfigurationRepository"
    ),
    moduleTagId = "g2z2hq:ComZenvaZoArticlesDiArticleModule",
    value = "com.evtara.media.articles.usecase.AcCssEmbedUseCaseImpl",
)
public val `_KSP_ComZenvaZoArticlesUsecaseAcCssEmbedUseCase`: Unit get() = Unit

@MetaDefinition(
    binds = arrayOf("com.evtara.media.articles.usecase.AcDeepLinkUseCase"),
    dependencies = arrayOf(
	"configurationRepository:com.evtara.media.articles.repository.AcConfigurationRepository"
    ),
    moduleTagId = "g2z2hq:ComZenvaZoArticlesDiArticleModule",
    value = "com.evtara.media.articles.usecase.AcDeepLinkUseCaseImpl",
)
public val `_KSP_ComZenvaZoArticlesUsecaseAcDeepLinkUseCase`: Unit get() = Unit

@MetaDefinition(
    binds = arrayOf("com.evtara.media.articles.usecase.AcFontSizeUseCase"),
    dependencies = arrayOf(
	"acUserPreferencesRepository:com.evtara.media.articles.repository.AcUserPreferencesRepository"
    ),
    moduleTagId = "g2z2hq:ComZenvaZoArticlesDiArticleModule",
    value = "com.evtara.media.articles.usecase.AcFontSizeUseCaseImpl",
)
public val `_KSP_ComZenvaZoArticlesUsecaseAcFontSizeUseCase`: Unit get() = Unit

@MetaDefinition(
    binds = arrayOf("com.evtara.media.articles.usecase.AcHtmlEmbedUseCase"),
    dependencies = arrayOf(
	"platform:com.evtara.media.articles.bootstrap.AcPlatform",
	"cssEmbedUseCase:com.evtara.media.articles.usecase.AcCssEmbedUseCase"
    ),
    moduleTagId = "g2z2hq:ComZenvaZoArticlesDiArticleModule",
    value = "com.evtara.media.articles.usecase.AcHtmlEmbedUseCaseImpl",
)
public val `_KSP_ComZenvaZoArticlesUsecaseAcHtmlEmbedUseCase`: Unit get() = Unit

@MetaDefinition(
    binds = arrayOf("com.evtara.media.articles.usecase.AcSwipeNavigationTutorialUseCase"),
    dependencies = arrayOf(
	"i18N:com.dralanor.trikot.kword.I18N",
	"storageRepository:com.evtara.media.articles.repository.AcStorageRepository"
    ),
    moduleTagId = "g2z2hq:ComZenvaZoArticlesDiArticleModule",
    value = "com.evtara.media.articles.usecase.AcSwipeNavigationTutorialUseCaseImpl",
)
public val `_KSP_ComZenvaZoArticlesUsecaseAcSwipeNavigationTutorialUseCase`: Unit get() = Unit

@MetaDefinition(
    binds = arrayOf("com.evtara.media.articles.usecase.AcUrlEmbedUseCase"),
    dependencies = arrayOf(
	"cssEmbedUseCase:com.evtara.media.articles.usecase.AcCssEmbedUseCase",
	"oEmbedRepository:com.evtara.media.articles.repository.AcOEmbedRepository"
    ),
    moduleTagId = "g2z2hq:ComZenvaZoArticlesDiArticleModule",
    value = "com.evtara.media.articles.usecase.AcUrlEmbedUseCaseImpl",
)
public val `_KSP_ComZenvaZoArticlesUsecaseAcUrlEmbedUseCase`: Unit get() = Unit

@MetaDefinition(
    binds = arrayOf(
	"com.evtara.media.articles.viewmodel.gallery.AcGalleryPageViewModel",
	"org.koin.core.component.KoinComponent"
    ),
    dependencies = arrayOf(
	"i18N:com.dralanor.trikot.kword.I18N",
	"platform:com.evtara.media.articles.bootstrap.AcPlatform",
	"galleryPageUseCase:com.evtara.media.articles.usecase.AcGalleryPageUseCase",
	"analyticsReceiver:com.evtara.media.articles.analytics.AcAnalyticsReceiver_Q_ANALYTICS_RECEIVER"
    ),
    moduleTagId = "g2z2hq:ComZenvaZoArticlesDiArticleModule",
    value = "com.evtara.media.articles.viewmodel.gallery.AcGalleryPageViewModelImpl",
)
public val `_KSP_ComZenvaZoArticlesViewmodelGalleryAcGalleryPageViewModel`: Unit get() = Unit

@MetaDefinition(
    binds = arrayOf("com.evtara.media.articles.viewmodel.gallery.fullscreen.AcGalleryFullscreenViewModel"),
    dependencies = arrayOf(
	"i18N:com.dralanor.trikot.kword.I18N"
    ),
    moduleTagId = "g2z2hq:ComZenvaZoArticlesDiArticleModule",
    value = "com.evtara.media.articles.viewmodel.gallery.fullscreen.AcGalleryFullscreenViewModelImpl",
)
public val `_KSP_ComZenvaZoArticlesViewmodelGalleryFullscreenAcGalleryFullscreenViewModel`: Unit get() = Unit

@MetaDefinition(
    binds = arrayOf(
	"com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelController",
	"com.evtara.media.articles.viewmodel.main.AcMainNavigationListener"
    ),
    dependencies = arrayOf(
	"acVMDViewModelFactory:com.evtara.media.articles.factories.AcVMDViewModelFactory",
	"acDeeplinkUseCase:com.evtara.media.articles.usecase.AcDeepLinkUseCase",
	"blockedSharingProviders:com.evtara.media.articles.bootstrap.AcSharingProvider",
	"analyticsReceiver:com.evtara.media.articles.analytics.AcAnalyticsReceiver_Q_ANALYTICS_RECEIVER"
    ),
    moduleTagId = "g2z2hq:ComZenvaZoArticlesDiArticleModule",
    value = "com.evtara.media.articles.viewmodel.main.AcMainViewModelController",
)
public val `_KSP_ComZenvaZoArticlesViewmodelMainAcMainNavigationListener`: Unit get() = Unit

@MetaDefinition(
    binds = arrayOf(
	"com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelController",
	"com.evtara.media.articles.viewmodel.main.AcMainNavigationListener"
    ),
    dependencies = arrayOf(
	"acVMDViewModelFactory:com.evtara.media.articles.factories.AcVMDViewModelFactory",
	"acDeeplinkUseCase:com.evtara.media.articles.usecase.AcDeepLinkUseCase",
	"blockedSharingProviders:com.evtara.media.articles.bootstrap.AcSharingProvider",
	"analyticsReceiver:com.evtara.media.articles.analytics.AcAnalyticsReceiver_Q_ANALYTICS_RECEIVER"
    ),
    moduleTagId = "g2z2hq:ComZenvaZoArticlesDiArticleModule",
    value = "com.evtara.media.articles.viewmodel.main.AcMainViewModelController",
)
public val `_KSP_ComDralanorTrikotViewmodelsDeclarativeControllerVMDViewModelController`: Unit get() = Unit

@MetaDefinition(
    binds = arrayOf(
	"com.evtara.media.articles.viewmodel.gallery.AcGalleryPageViewModel",
	"org.koin.core.component.KoinComponent"
    ),
    dependencies = arrayOf(
	"i18N:com.dralanor.trikot.kword.I18N",
	"platform:com.evtara.media.articles.bootstrap.AcPlatform",
	"galleryPageUseCase:com.evtara.media.articles.usecase.AcGalleryPageUseCase",
	"analyticsReceiver:com.evtara.media.articles.analytics.AcAnalyticsReceiver_Q_ANALYTICS_RECEIVER"
    ),
    moduleTagId = "g2z2hq:ComZenvaZoArticlesDiArticleModule",
    value = "com.evtara.media.articles.viewmodel.gallery.AcGalleryPageViewModelImpl",
)
public val `_KSP_OrgKoinCoreComponentKoinComponent`: Unit get() = Unit
