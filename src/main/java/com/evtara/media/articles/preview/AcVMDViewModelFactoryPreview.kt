/*
 * Builds article-screen view models for previews by sending every factory call to one
 * AcVMDViewModelFactoryImpl that is wired, at construction, with preview use cases, preview
 * repositories and fixed configuration values. Each interface override passes its arguments
 * through by name and returns the impl's result unchanged. Any difference from the real factory
 * therefore comes only from the preview dependencies. The extra no-argument createAcMainViewModel
 * fills every parameter itself: the shared mainScope, a navigation listener that does nothing, a
 * dark flag fixed at false, and this wrapper as the factory for nested view models.
 */
package com.evtara.media.articles.preview

import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.bootstrap.AcPlatform
import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.factories.AcVMDViewModelFactory
import com.evtara.media.articles.factories.AcVMDViewModelFactoryImpl
import com.evtara.media.articles.model.AcRelatedArticle
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.author.AcAuthorViewModel
import com.evtara.media.articles.viewmodel.content.AcBodyContentViewModel
import com.evtara.media.articles.viewmodel.hero.AcHeroCarouselItemViewModel
import com.evtara.media.articles.viewmodel.image.AcImageGalleryState
import com.evtara.media.articles.viewmodel.main.AcArticlePageViewModel
import com.evtara.media.articles.viewmodel.main.AcArticleState
import com.evtara.media.articles.viewmodel.main.AcArticleStateViewModel
import com.evtara.media.articles.viewmodel.main.AcMainNavigationData
import com.evtara.media.articles.viewmodel.main.AcMainNavigationListener
import com.evtara.media.articles.viewmodel.main.AcMainViewModel
import com.evtara.media.articles.viewmodel.main.AcNavigationBarViewModel
import com.evtara.media.articles.viewmodel.related.AcRelatedCollectionItemViewModel
import com.evtara.media.articles.viewmodel.related.AcRelatedCollectionViewModel
import com.evtara.media.articles.viewmodel.video.AcPlaylistItemViewModel
import com.evtara.media.articles.viewmodel.video.AcSelectedVideoItemViewModel
import com.evtara.media.articles.viewmodel.video.AcVideoItemState
import com.evtara.media.articles.viewmodel.video.AcVideoItemViewModel
import com.evtara.media.player.util.BaseJasperBrandConfigurationBuilder
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.util.CoroutineScopeProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

/**
 * The platform and i18N arguments go only into the wrapped impl; the wrapper keeps no other
 * reference to them, so they cannot be swapped after construction.
 */
class AcVMDViewModelFactoryPreview(platform: AcPlatform, i18N: I18N) : AcVMDViewModelFactory {

    /**
     * The impl is created once per wrapper and shared by every create call. All use cases, the
     * analytics receiver, the body widget factory and the bookmarks use case come from the
     * AcUseCaseFactoryPreview holder, so every wrapper instance gets the same objects that holder
     * returns. The bookmark sign-in callback is an empty lambda, so that change is dropped. Brand
     * is pinned to AcBrand.BNN unless a call passes its own brandOverride.
     */
    private val factoryImpl = AcVMDViewModelFactoryImpl(
        platform = platform,
        i18N = i18N,
        dateFormat = "MMM dd, YYYY 'at' h:mm a z",
        articleUseCase = AcUseCaseFactoryPreview.articleUseCasePreview,
        htmlEmbedUseCase = AcUseCaseFactoryPreview.htmlEmbedUseCasePreview,
        urlEmbedUseCase = AcUseCaseFactoryPreview.urlEmbedUseCasePreview,
        articleErrorUseCase = AcUseCaseFactoryPreview.articleErrorUseCasePreview,
        fontSizeUseCase = AcUseCaseFactoryPreview.fontSizeUseCasePreview,
        cssEmbedUseCase = AcUseCaseFactoryPreview.cssEmbedUseCasePreview,
        tokenUseCase = AcUseCaseFactoryPreview.tokenUseCasePreview,
        analyticsReceiver = AcUseCaseFactoryPreview.analyticsReceiver,
        bodyWidgetViewModelFactory = AcUseCaseFactoryPreview.bodyWidgetViewModelFactory,
        bookmarksUseCase = AcUseCaseFactoryPreview.bookmarksUseCasePreview,
        onUserSignInToBookmarkArticlesChanged = { },
        configurationBuilder = BaseJasperBrandConfigurationBuilder("preview"),
        brand = AcBrand.BNN,
        swipeNavigationTutorialUseCase = AcSwipeNavigationTutorialUseCasePreview(),
        configurationRepository = AcRepositoryFactoryPreview.configurationRepositoryPreview,
    )

    /**
     * One scope is shared by every view model built through the no-argument createAcMainViewModel.
     * Nothing in this class cancels it, so whoever owns the wrapper controls how long those view
     * models keep their coroutines.
     */
    val mainScope = CoroutineScopeProvider.provideMainWithSuperviserJob()

    /**
     * Forwards the given acVMDViewModelFactory unchanged instead of substituting this wrapper. A
     * caller that passes a different factory decides which factory builds the nested view models.
     */
    override fun createAcMainViewModel(
        coroutineScope: CoroutineScope,
        navigationData: AcMainNavigationData,
        parentAnalyticsContext: BmAnalyticsContext?,
        navigationListener: AcMainNavigationListener,
        isDark: Flow<Boolean>,
        acVMDViewModelFactory: AcVMDViewModelFactory
    ): AcMainViewModel {
        return factoryImpl.createAcMainViewModel(
            coroutineScope = coroutineScope,
            navigationData = navigationData,
            parentAnalyticsContext =  parentAnalyticsContext,
            navigationListener = navigationListener,
            isDark = isDark,
            acVMDViewModelFactory = acVMDViewModelFactory
        )
    }

    /**
     * Passing this as the factory sends nested view-model creation back through this wrapper and
     * so into the same factoryImpl. The no-op listener makes every navigation request from the
     * preview do nothing, and flowOf(false) emits a single false, so the dark flag never changes
     * during the preview.
     */
    fun createAcMainViewModel(): AcMainViewModel = createAcMainViewModel(
        coroutineScope = mainScope,
        navigationData = AcMainNavigationData(initialArticleId = ""),
        navigationListener = NoOpNavigationListener(),
        parentAnalyticsContext =  null,
        acVMDViewModelFactory = this,
        isDark = flowOf(false)
    )

    /**
     * The interface requires advertisementPathOverride, bodyContentWidth and brandOverride here.
     * The impl receives them as given, so a null brandOverride leaves the impl to fall back on the
     * BNN brand it was built with.
     */
    override fun createArticlePageViewModel(
        articleId: String,
        articleState: AcArticleState,
        coroutineScope: CoroutineScope,
        relatedArticles: List<AcRelatedArticle>,
        advertisementPathOverride: String?,
        isDark: Flow<Boolean>,
        isCurrentArticle: Flow<Boolean>,
        navigationListener: AcMainNavigationListener,
        onBookmarkAdded: () -> Unit,
        onNavigateToNextPage: () -> Unit,
        onNavigateToPreviousPage: () -> Unit,
        analyticsReceiver: AcAnalyticsReceiver,
        bodyContentWidth: StateFlow<Float>,
        analyticsParentContext: BmAnalyticsContext?,
        brandOverride: AcBrand?
    ): AcArticlePageViewModel {
        // All arguments are named, so the order of isCurrentArticle and isDark differs from the
        // parameter list without effect; a positional rewrite would have to restore the declared
        // order.
        return factoryImpl.createArticlePageViewModel(
            articleId = articleId,
            articleState = articleState,
            coroutineScope = coroutineScope,
            relatedArticles = relatedArticles,
            advertisementPathOverride = advertisementPathOverride,
            isCurrentArticle = isCurrentArticle,
            isDark = isDark,
            navigationListener = navigationListener,
            onBookmarkAdded = onBookmarkAdded,
            onNavigateToNextPage = onNavigateToNextPage,
            onNavigateToPreviousPage = onNavigateToPreviousPage,
            analyticsReceiver = analyticsReceiver,
            bodyContentWidth = bodyContentWidth,
            analyticsParentContext = analyticsParentContext,
            brandOverride = brandOverride
        )
    }

    /**
     * Takes only a scope because the loading state needs no article data; the result is typed as
     * the Loading case of AcArticleStateViewModel.
     */
    override fun createArticlePendingStateViewModel(coroutineScope: CoroutineScope): AcArticleStateViewModel.Loading {
        return factoryImpl.createArticlePendingStateViewModel(coroutineScope = coroutineScope)
    }

    /**
     * Unlike createArticlePageViewModel, this takes the article as a DataState plus a
     * retryActionBlock. The impl gets both unchanged, so the wrapper adds no handling of its own
     * for the loading, data or error cases or for retries.
     */
    override fun createArticleStateViewModel(
        articleId: String,
        articleState: AcArticleState,
        coroutineScope: CoroutineScope,
        articleDataState: DataState<ArticleViewData, Throwable>,
        relatedArticles: List<AcRelatedArticle>,
        isDark: Flow<Boolean>,
        isCurrentArticle: Flow<Boolean>,
        navigationListener: AcMainNavigationListener,
        retryActionBlock: () -> Unit,
        onBookmarkAdded: () -> Unit,
        onNavigateToNextPage: () -> Unit,
        onNavigateToPreviousPage: () -> Unit,
        analyticsReceiver: AcAnalyticsReceiver,
        analyticsParentContext: BmAnalyticsContext?
    ): AcArticleStateViewModel {
        return factoryImpl.createArticleStateViewModel(
            articleId = articleId,
            articleState = articleState,
            coroutineScope = coroutineScope,
            articleDataState = articleDataState,
            relatedArticles = relatedArticles,
            isDark = isDark,
            isCurrentArticle = isCurrentArticle,
            navigationListener = navigationListener,
            retryActionBlock = retryActionBlock,
            onBookmarkAdded = onBookmarkAdded,
            onNavigateToNextPage = onNavigateToNextPage,
            onNavigateToPreviousPage = onNavigateToPreviousPage,
            analyticsReceiver = analyticsReceiver,
            analyticsParentContext = analyticsParentContext
        )
    }

    /**
     * Builds the author section view model. The article-level analytics context is passed through
     * unchanged, so the impl decides what it reports and when.
     */
    override fun createAuthorViewModel(
        coroutineScope: CoroutineScope,
        author: ArticleViewData.Author,
        navigationListener: AcMainNavigationListener,
        analyticsContext: AcAnalyticsContext.ArticleContext
    ): AcAuthorViewModel {
        return factoryImpl.createAuthorViewModel(
            coroutineScope = coroutineScope,
            author = author,
            navigationListener = navigationListener,
            analyticsContext = analyticsContext
        )
    }

    /**
     * index and articleState are forwarded as given. The wrapper neither checks the index against
     * the body content list nor rewrites it, so any ordering rule belongs to the caller and the
     * impl.
     */
    override fun createBodyContentItemViewModel(
        coroutineScope: CoroutineScope,
        bodyContent: ArticleViewData.BodyContent,
        isDark: Flow<Boolean>,
        index: Int,
        navigationListener: AcMainNavigationListener,
        analyticsContext: AcAnalyticsContext.ArticleContext,
        articleState: AcArticleState
    ): AcBodyContentViewModel {
        return factoryImpl.createBodyContentItemViewModel(
            coroutineScope = coroutineScope,
            bodyContent = bodyContent,
            isDark = isDark,
            index = index,
            navigationListener = navigationListener,
            analyticsContext = analyticsContext,
            articleState = articleState,
        )
    }

    /**
     * The caller supplies the shared AcImageGalleryState. Hero items created for the same article
     * can share one gallery state only if the caller passes the same instance to each call.
     */
    override fun createHeroCarouselItemViewModel(
        coroutineScope: CoroutineScope,
        heroItem: ArticleViewData.HeroItem,
        listener: AcMainNavigationListener,
        imageGalleryState: AcImageGalleryState
    ): AcHeroCarouselItemViewModel {
        return factoryImpl.createHeroCarouselItemViewModel(
            coroutineScope = coroutineScope,
            heroItem = heroItem,
            listener = listener,
            imageGalleryState = imageGalleryState
        )
    }

    /**
     * articleFlow is passed through without collecting it here, so the navigation bar only sees
     * article updates if the impl collects the flow in the given scope. navigateBack is passed as
     * given and is separate from any navigation listener.
     */
    override fun createNavigationBarViewModel(
        coroutineScope: CoroutineScope,
        articleFlow: Flow<DataState<ArticleViewData, Throwable>>,
        isDark: Flow<Boolean>,
        brandOverride: AcBrand?,
        navigateBack: () -> Unit
    ): AcNavigationBarViewModel {
        return factoryImpl.createNavigationBarViewModel(
            coroutineScope = coroutineScope,
            articleFlow = articleFlow,
            isDark = isDark,
            brandOverride = brandOverride,
            navigateBack = navigateBack
        )
    }

    /**
     * Needs no navigation listener, unlike the selected-video and video view models; the playlist
     * item gets only the video and the analytics context.
     */
    override fun createPlaylistItemViewModel(
        coroutineScope: CoroutineScope,
        videoItem: ArticleViewData.Video,
        analyticsContext: AcAnalyticsContext.ArticleContext
    ): AcPlaylistItemViewModel {
        return factoryImpl.createPlaylistItemViewModel(
            coroutineScope = coroutineScope,
            videoItem = videoItem,
            analyticsContext = analyticsContext
        )
    }

    /**
     * Takes both the whole relatedCollectionItems list and the single relatedCollectionItem. The
     * wrapper does not check that the item belongs to the list; that rule is left to callers.
     */
    override fun createRelatedCollectionItemViewModel(
        coroutineScope: CoroutineScope,
        relatedCollection: ArticleViewData.RelatedCollection,
        relatedCollectionItems: List<ArticleViewData.RelatedCollectionItem>,
        relatedCollectionItem: ArticleViewData.RelatedCollectionItem,
        bookmarkArticlesEnabled: Boolean,
        navigationListener: AcMainNavigationListener,
        analyticsContext: AcAnalyticsContext.ArticleContext,
        onBookmarkAdded: () -> Unit
    ): AcRelatedCollectionItemViewModel {
        return factoryImpl.createRelatedCollectionItemViewModel(
            coroutineScope = coroutineScope,
            relatedCollection = relatedCollection,
            relatedCollectionItems = relatedCollectionItems,
            relatedCollectionItem = relatedCollectionItem,
            bookmarkArticlesEnabled = bookmarkArticlesEnabled,
            navigationListener = navigationListener,
            analyticsContext = analyticsContext,
            onBookmarkAdded = onBookmarkAdded
        )
    }

    /**
     * bookmarkArticlesEnabled and onBookmarkAdded are forwarded per call. The bookmark flag is
     * therefore set by the caller for each collection rather than read from the preview bookmarks
     * use case here.
     */
    override fun createRelatedCollectionViewModel(
        coroutineScope: CoroutineScope,
        relatedCollection: ArticleViewData.RelatedCollection,
        bookmarkArticlesEnabled: Boolean,
        navigationListener: AcMainNavigationListener,
        analyticsContext: AcAnalyticsContext.ArticleContext,
        onBookmarkAdded: () -> Unit
    ): AcRelatedCollectionViewModel {
        return factoryImpl.createRelatedCollectionViewModel(
            coroutineScope = coroutineScope,
            relatedCollection = relatedCollection,
            bookmarkArticlesEnabled = bookmarkArticlesEnabled,
            navigationListener = navigationListener,
            analyticsContext = analyticsContext,
            onBookmarkAdded = onBookmarkAdded
        )
    }

    /**
     * Receives already built playlist item view models, not raw videos, so a caller usually builds
     * them first through createPlaylistItemViewModel and then passes the list here.
     */
    override fun createSelectedVideoItemViewModel(
        coroutineScope: CoroutineScope,
        selectedVideo: ArticleViewData.Video,
        playListClips: List<AcPlaylistItemViewModel>,
        navigationListener: AcMainNavigationListener,
        analyticsContext: AcAnalyticsContext.ArticleContext
    ): AcSelectedVideoItemViewModel {
        return factoryImpl.createSelectedVideoItemViewModel(
            coroutineScope = coroutineScope,
            selectedVideo = selectedVideo,
            playListClips = playListClips,
            navigationListener = navigationListener,
            analyticsContext = analyticsContext
        )
    }

    /**
     * videoItemState is a flow supplied by the caller, and onSelectedVideoChanged is called back
     * with the chosen Video. The wrapper does not connect the two; any link between them comes
     * from the caller or the impl.
     */
    override fun createVideoViewModel(
        coroutineScope: CoroutineScope,
        video: ArticleViewData.Video,
        videoItemState: Flow<AcVideoItemState>,
        navigationListener: AcMainNavigationListener,
        onSelectedVideoChanged: (ArticleViewData.Video) -> Unit,
        analyticsContext: AcAnalyticsContext.ArticleContext
    ): AcVideoItemViewModel {
        return factoryImpl.createVideoViewModel(
            coroutineScope = coroutineScope,
            video = video,
            videoItemState = videoItemState,
            navigationListener = navigationListener,
            onSelectedVideoChanged = onSelectedVideoChanged,
            analyticsContext = analyticsContext
        )
    }

    /**
     * Every override ignores its arguments and returns Unit, except requestLocationPermission.
     * Being internal, it can be used from anywhere in this module, not only by the no-argument
     * createAcMainViewModel.
     */
    internal class NoOpNavigationListener : AcMainNavigationListener {

        override fun navigateBack() = Unit
        /**
         * Selecting a related article in a preview does nothing, so the preview stays on the
         * article it started with.
         */
        override fun navigateToArticleDetail(
            articleId: String,
            relatedArticles: List<AcRelatedArticle>,
            analyticsContext: AcAnalyticsContext.ArticleContext,
            isRelated: Boolean
        ) = Unit
        /**
         * External URLs, login, subscription, the wifi-only setting, other apps and sharing are
         * all ignored, so taps on those targets have no visible effect in a preview.
         */
        override fun navigateToUrl(url: String, analyticsContext: AcAnalyticsContext.ArticleContext) = Unit
        override fun navigateToLogin(analyticsContext: AcAnalyticsContext.ArticleContext) = Unit
        override fun navigateToSubscription(analyticsContext: AcAnalyticsContext.ArticleContext) = Unit
        override fun navigateToWifiOnlySetting(analyticsContext: AcAnalyticsContext.ArticleContext) = Unit
        override fun openExternalApp(brand: AcBrand) = Unit
        override fun shareArticle(title: String, url: String, analyticsContext: AcAnalyticsContext.ArticleContext) = Unit
        /**
         * Returns true right away without suspending or prompting, so any code that waits on this
         * permission in a preview always goes down the granted path.
         */
        override suspend fun requestLocationPermission(): Boolean = true
    }
}
