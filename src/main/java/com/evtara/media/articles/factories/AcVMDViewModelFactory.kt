/*
 * Declares one factory for the article screen's view models, from the top-level main model down to
 * the per-item models for related collections, hero carousel, videos, body content and authors.
 * Every create method takes the CoroutineScope the new model runs in, and most also take a
 * navigation listener and an analytics context, so a model that builds children can pass these
 * down. Some creators depend on others' output, as the selected-video model needs playlist models
 * built first.
 */
package com.evtara.media.articles.factories

import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.configuration.AcBrand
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
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface AcVMDViewModelFactory {
    /**
     * Builds the state model for one article from its DataState; the retry and bookmark callbacks
     * default to doing nothing, while both page navigation callbacks must be supplied.
     */
    fun createArticleStateViewModel(
        articleId: String,
        articleState: AcArticleState,
        coroutineScope: CoroutineScope,
        articleDataState: DataState<ArticleViewData, Throwable>,
        relatedArticles: List<AcRelatedArticle>,
        isDark: Flow<Boolean>,
        isCurrentArticle: Flow<Boolean>,
        navigationListener: AcMainNavigationListener,
        retryActionBlock: () -> Unit = {},
        onBookmarkAdded: () -> Unit = {},
        onNavigateToNextPage: () -> Unit,
        onNavigateToPreviousPage: () -> Unit,
        analyticsReceiver: AcAnalyticsReceiver,
        analyticsParentContext: BmAnalyticsContext?,
    ): AcArticleStateViewModel

    /**
     * Takes no article data, only a scope, and is typed to return the Loading case of
     * AcArticleStateViewModel specifically.
     */
    fun createArticlePendingStateViewModel(
        coroutineScope: CoroutineScope
    ): AcArticleStateViewModel.Loading

    /**
     * Builds the page model for one article; unlike the state model it takes no DataState, adds
     * body content width as a StateFlow of nullable Float, accepts nullable advertisement path and
     * brand overrides, and gives its callbacks no defaults.
     */
    fun createArticlePageViewModel(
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
        bodyContentWidth: StateFlow<Float?>,
        analyticsParentContext: BmAnalyticsContext?,
        brandOverride: AcBrand?,
    ): AcArticlePageViewModel

    /**
     * Takes a flow of article DataState rather than one snapshot, so the bar receives each later
     * state; navigateBack is its only navigation callback.
     */
    fun createNavigationBarViewModel(
        coroutineScope: CoroutineScope,
        articleFlow: Flow<DataState<ArticleViewData, Throwable>>,
        isDark: Flow<Boolean>,
        brandOverride: AcBrand?,
        navigateBack: () -> Unit
    ): AcNavigationBarViewModel

    /**
     * Builds a related collection from one RelatedCollection; bookmarkArticlesEnabled and
     * onBookmarkAdded travel together here, as in the item creator below.
     */
    fun createRelatedCollectionViewModel(
        coroutineScope: CoroutineScope,
        relatedCollection: ArticleViewData.RelatedCollection,
        bookmarkArticlesEnabled: Boolean,
        navigationListener: AcMainNavigationListener,
        analyticsContext: AcAnalyticsContext.ArticleContext,
        onBookmarkAdded: () -> Unit
    ): AcRelatedCollectionViewModel

    /**
     * Besides the item itself, it receives the whole collection and its full item list, so the
     * item model has its siblings at hand.
     */
    fun createRelatedCollectionItemViewModel(
        coroutineScope: CoroutineScope,
        relatedCollection: ArticleViewData.RelatedCollection,
        relatedCollectionItems: List<ArticleViewData.RelatedCollectionItem>,
        relatedCollectionItem: ArticleViewData.RelatedCollectionItem,
        bookmarkArticlesEnabled: Boolean,
        navigationListener: AcMainNavigationListener,
        analyticsContext: AcAnalyticsContext.ArticleContext,
        onBookmarkAdded: () -> Unit
    ): AcRelatedCollectionItemViewModel

    /**
     * Builds a hero carousel item that also receives an AcImageGalleryState; it is one of three
     * creators here taking no analytics context.
     */
    fun createHeroCarouselItemViewModel(
        coroutineScope: CoroutineScope,
        heroItem: ArticleViewData.HeroItem,
        listener: AcMainNavigationListener,
        imageGalleryState: AcImageGalleryState
    ): AcHeroCarouselItemViewModel

    /**
     * The item watches a Flow of AcVideoItemState, and onSelectedVideoChanged is the callback that
     * hands back a chosen Video.
     */
    fun createVideoViewModel(
        coroutineScope: CoroutineScope,
        video: ArticleViewData.Video,
        videoItemState: Flow<AcVideoItemState>,
        navigationListener: AcMainNavigationListener,
        onSelectedVideoChanged: (ArticleViewData.Video) -> Unit,
        analyticsContext: AcAnalyticsContext.ArticleContext,
    ): AcVideoItemViewModel

    /**
     * Builds one playlist entry from a Video with no navigation listener; these entries are the
     * input of createSelectedVideoItemViewModel.
     */
    fun createPlaylistItemViewModel(
        coroutineScope: CoroutineScope,
        videoItem: ArticleViewData.Video,
        analyticsContext: AcAnalyticsContext.ArticleContext
    ): AcPlaylistItemViewModel

    /**
     * Needs the AcPlaylistItemViewModel list up front, so createPlaylistItemViewModel must run for
     * each clip before this is called.
     */
    fun createSelectedVideoItemViewModel(
        coroutineScope: CoroutineScope,
        selectedVideo: ArticleViewData.Video,
        playListClips: List<AcPlaylistItemViewModel>,
        navigationListener: AcMainNavigationListener,
        analyticsContext: AcAnalyticsContext.ArticleContext
    ): AcSelectedVideoItemViewModel

    /**
     * Builds one block of body content; index travels with the block, and isDark arrives as a Flow
     * so its value can change over the model's life.
     */
    fun createBodyContentItemViewModel(
        coroutineScope: CoroutineScope,
        bodyContent: ArticleViewData.BodyContent,
        isDark: Flow<Boolean>,
        index: Int,
        navigationListener: AcMainNavigationListener,
        analyticsContext: AcAnalyticsContext.ArticleContext,
        articleState: AcArticleState,
    ): AcBodyContentViewModel

    /**
     * Builds the model for one author with the same listener and article analytics context as the
     * other item creators.
     */
    fun createAuthorViewModel(
        coroutineScope: CoroutineScope,
        author: ArticleViewData.Author,
        navigationListener: AcMainNavigationListener,
        analyticsContext: AcAnalyticsContext.ArticleContext
    ): AcAuthorViewModel

    /**
     * Builds the top-level model from AcMainNavigationData and a nullable parent analytics
     * context; the factory is handed in explicitly, so a caller may pass this same instance or
     * another one.
     */
    fun createAcMainViewModel(
        coroutineScope: CoroutineScope,
        navigationData: AcMainNavigationData,
        parentAnalyticsContext: BmAnalyticsContext?,
        navigationListener: AcMainNavigationListener,
        isDark: Flow<Boolean>,
        acVMDViewModelFactory: AcVMDViewModelFactory
    ): AcMainViewModel
}
