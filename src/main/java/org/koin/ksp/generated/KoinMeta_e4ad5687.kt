/*
 * Records three article definitions as MetaDefinition annotations on Unit-valued properties, all
 * sharing one moduleTagId. Each binds a class from the arcxp usecase package to a generic articles
 * use-case interface. A request for AcArticleUseCase, AcGalleryPageUseCase or
 * AcArticleErrorUseCase is therefore met by the ArcXp class. Each constructor's repositories,
 * resolvers and I18N are listed as parameter:type strings.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

/**
 * The error use case needs only the plain I18N key, not DynamicI18N.
 */
@MetaDefinition(
    value = "com.evtara.media.articles.arcxp.usecase.AcArcXpArticleErrorUseCase",
    binds = ["com.evtara.media.articles.usecase.AcArticleErrorUseCase"],
    dependencies = [
        "i18N:com.dralanor.trikot.kword.I18N",
    ],
    moduleTagId = "cxp6i:ComZenvaZoArticlesArcxpDiArticleArcXPDataModule",
)
public val _KSP_ComZenvaZoArticlesUsecaseAcArticleErrorUseCase: Unit
    get() = Unit

/**
 * AcArticleUseCase takes nine dependencies spanning repositories, resolvers, advertisement,
 * configuration, bookmarks and I18N. AcGalleryPageUseCase below needs four of them, with the same
 * type keys under the same parameter names.
 */
@MetaDefinition(
    value = "com.evtara.media.articles.arcxp.usecase.AcArcXpArticleUseCase",
    binds = ["com.evtara.media.articles.usecase.AcArticleUseCase"],
    dependencies = [
        "arcxpRepository:com.evtara.media.arcxp.data.repository.ArcxpRepository",
        "arcxpVideoRepository:com.evtara.media.arcxp.data.repository.ArcxpVideoRepository",
        "arcxpViewRepository:com.evtara.media.arcxp.data.repository.ArcxpViewRepository",
        "arcxpImageResolver:com.evtara.media.arcxp.data.resolver.ArcxpImageResolver",
        "arcxpUrlResolver:com.evtara.media.arcxp.data.resolver.ArcxpUrlResolver",
        "acAdvertisementResolver:com.evtara.media.articles.bootstrap.AcAdvertisementResolver",
        "configurationRepository:com.evtara.media.articles.repository.AcConfigurationRepository",
        "bookmarkUseCase:com.evtara.media.articles.usecase.AcBookmarkUseCase",
        "i18N:com.dralanor.trikot.kword.I18N",
    ],
    moduleTagId = "cxp6i:ComZenvaZoArticlesArcxpDiArticleArcXPDataModule",
)
public val _KSP_ComZenvaZoArticlesUsecaseAcArticleUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.articles.arcxp.usecase.AcArcxpGalleryPageUseCase",
    binds = ["com.evtara.media.articles.usecase.AcGalleryPageUseCase"],
    dependencies = [
        "arcxpRepository:com.evtara.media.arcxp.data.repository.ArcxpRepository",
        "arcxpImageResolver:com.evtara.media.arcxp.data.resolver.ArcxpImageResolver",
        "arcxpUrlResolver:com.evtara.media.arcxp.data.resolver.ArcxpUrlResolver",
        "configurationRepository:com.evtara.media.articles.repository.AcConfigurationRepository",
    ],
    moduleTagId = "cxp6i:ComZenvaZoArticlesArcxpDiArticleArcXPDataModule",
)
public val _KSP_ComZenvaZoArticlesUsecaseAcGalleryPageUseCase: Unit
    get() = Unit
