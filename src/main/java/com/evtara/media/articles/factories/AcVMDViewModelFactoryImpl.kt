/*
 * Builds the article screen's view models from injected use cases, localization and configuration,
 * combined with the coroutine scope, flows and callbacks each call supplies. The main view model
 * gets a factory handed in by its caller. The page, data-state and related-collection view models
 * get this instance, so they can call back into it to build their own children.
 * createArticleStateViewModel reads a DataState and returns a data, error or loading view model.
 * Link taps from HTML text, stats tables and lists reach the navigation listener together with the
 * article analytics context. Video-related methods read the advertisement configuration once, when
 * each view model is created.
 */
package com.evtara.media.articles.factories

import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.bootstrap.AcPlatform
import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.configuration.playbackLanguage
import com.evtara.media.articles.exceptions.AcArticleNoLongerAvailableException
import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.logger.AcLogger
import com.evtara.media.articles.model.AcRelatedArticle
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.model.toTranslationKey
import com.evtara.media.articles.repository.AcConfigurationRepository
import com.evtara.media.articles.usecase.AcArticleErrorUseCase
import com.evtara.media.articles.usecase.AcArticleUseCase
import com.evtara.media.articles.usecase.AcBookmarkUseCase
import com.evtara.media.articles.usecase.AcCssEmbedUseCase
import com.evtara.media.articles.usecase.AcFontSizeUseCase
import com.evtara.media.articles.usecase.AcHtmlEmbedUseCase
import com.evtara.media.articles.usecase.AcSwipeNavigationTutorialUseCase
import com.evtara.media.articles.usecase.AcUrlEmbedUseCase
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.author.AcAuthorViewModel
import com.evtara.media.articles.viewmodel.author.AcAuthorViewModelImpl
import com.evtara.media.articles.viewmodel.content.AcAdvertisementBodyContentViewModelImpl
import com.evtara.media.articles.viewmodel.content.AcBodyContentViewModel
import com.evtara.media.articles.viewmodel.content.AcGalleryImageEmbedBodyContentViewModelImpl
import com.evtara.media.articles.viewmodel.content.AcHtmlBodyContentViewModelImpl
import com.evtara.media.articles.viewmodel.content.AcHtmlEmbedBodyContentViewModelImpl
import com.evtara.media.articles.viewmodel.content.AcHtmlStatsTableContentViewModelImpl
import com.evtara.media.articles.viewmodel.content.AcLeaderProfileViewModelImpl
import com.evtara.media.articles.viewmodel.content.AcListEmbedContentViewModelmpl
import com.evtara.media.articles.viewmodel.content.AcNativeTableContentViewModelImpl
import com.evtara.media.articles.viewmodel.content.AcQuoteEmbedBodyContentViewModelImpl
import com.evtara.media.articles.viewmodel.content.AcVideoEmbedViewModelImpl
import com.evtara.media.articles.viewmodel.content.AcWidgetBodyContentViewModelImpl
import com.evtara.media.articles.viewmodel.hero.AcHeroCarouselItemViewModel
import com.evtara.media.articles.viewmodel.hero.AcImageHeroCarouselItemViewModelImpl
import com.evtara.media.articles.viewmodel.image.AcImageGalleryState
import com.evtara.media.articles.viewmodel.main.AcArticleDataStateViewModelImpl
import com.evtara.media.articles.viewmodel.main.AcArticleErrorStateViewModelImpl
import com.evtara.media.articles.viewmodel.main.AcArticleLoadingStateViewModelImpl
import com.evtara.media.articles.viewmodel.main.AcArticlePageViewModelImpl
import com.evtara.media.articles.viewmodel.main.AcArticleState
import com.evtara.media.articles.viewmodel.main.AcArticleStateViewModel
import com.evtara.media.articles.viewmodel.main.AcMainNavigationData
import com.evtara.media.articles.viewmodel.main.AcMainNavigationListener
import com.evtara.media.articles.viewmodel.main.AcMainViewModel
import com.evtara.media.articles.viewmodel.main.AcMainViewModelImpl
import com.evtara.media.articles.viewmodel.main.AcNavigationBarViewModel
import com.evtara.media.articles.viewmodel.main.AcNavigationBarViewModelImpl
import com.evtara.media.articles.viewmodel.related.AcRelatedCollectionItemViewModelImpl
import com.evtara.media.articles.viewmodel.related.AcRelatedCollectionViewModelImpl
import com.evtara.media.articles.viewmodel.video.AcPlaylistItemViewModel
import com.evtara.media.articles.viewmodel.video.AcPlaylistItemViewModelImpl
import com.evtara.media.articles.viewmodel.video.AcSelectedVideoItemViewModel
import com.evtara.media.articles.viewmodel.video.AcSelectedVideoItemViewModelImpl
import com.evtara.media.articles.viewmodel.video.AcVideoItemState
import com.evtara.media.articles.viewmodel.video.AcVideoItemViewModel
import com.evtara.media.articles.viewmodel.video.AcVideoItemViewModelImpl
import com.evtara.media.player.util.BaseJasperBrandConfigurationBuilder
import com.evtara.media.um.usecase.TokenUseCase
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@Single
class AcVMDViewModelFactoryImpl(
    private val platform: AcPlatform,
    private val i18N: I18N,
    @Named("LONG_DATE_FORMAT")
    private val longDateFormat: String,
    private val articleUseCase: AcArticleUseCase,
    private val htmlEmbedUseCase: AcHtmlEmbedUseCase,
    private val urlEmbedUseCase: AcUrlEmbedUseCase,
    private val articleErrorUseCase: AcArticleErrorUseCase,
    private val fontSizeUseCase: AcFontSizeUseCase,
    private val cssEmbedUseCase: AcCssEmbedUseCase,
    private val tokenUseCase: TokenUseCase,
    private val bodyWidgetViewModelFactory: AcBodyWidgetViewModelFactory,
    @Named("ANALYTICS_RECEIVER")
    private val analyticsReceiver: AcAnalyticsReceiver,
    private val bookmarksUseCase: AcBookmarkUseCase,
    @Named("ON_ARTICLE_VIDEO_STARTED")
    private val onArticleVideoStarted: () -> Unit,
    private val baseJasperBrandConfigurationBuilder: BaseJasperBrandConfigurationBuilder,
    @Named("AC_BRAND")
    private val brand: AcBrand,
    private val swipeNavigationTutorialUseCase: AcSwipeNavigationTutorialUseCase,
    private val configurationRepository: AcConfigurationRepository,
) : AcVMDViewModelFactory {

    /**
     * The new view model's viewModelFactory comes from the acVMDViewModelFactory argument, not
     * from this. A caller can therefore supply a different implementation for everything built
     * beneath the main view model.
     */
    override fun createAcMainViewModel(
        coroutineScope: CoroutineScope,
        navigationData: AcMainNavigationData,
        parentAnalyticsContext: BmAnalyticsContext?,
        navigationListener: AcMainNavigationListener,
        isDark: Flow<Boolean>,
        acVMDViewModelFactory: AcVMDViewModelFactory,
    ): AcMainViewModel {
        // The shared font-size use case, the injected analytics receiver, the translations and the
        // swipe-tutorial use case come from this factory. Scope, navigation data, listener and
        // theme flow come from the caller.
        return AcMainViewModelImpl(
            coroutineScope = coroutineScope,
            navigationData = navigationData,
            parentAnalyticsContext = parentAnalyticsContext,
            navigationListener = navigationListener,
            isDark = isDark,
            viewModelFactory = acVMDViewModelFactory,
            acFontSizeUseCase = fontSizeUseCase,
            analyticsReceiver = analyticsReceiver,
            i18n = i18N,
            swipeNavigationTutorialUseCase = swipeNavigationTutorialUseCase,
        )
    }

    /**
     * Builds one article page and passes this factory along. The declared return type is the
     * concrete implementation rather than an interface.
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
        bodyContentWidth: StateFlow<Float?>,
        analyticsParentContext: BmAnalyticsContext?,
        brandOverride: AcBrand?,
    ): AcArticlePageViewModelImpl {
        // Here analyticsReceiver is the method parameter, not the injected property. The caller's
        // isCurrentArticle flow is supplied as the page's isLoadingFlow argument.
        return AcArticlePageViewModelImpl(
            coroutineScope = coroutineScope,
            articleUseCase = articleUseCase,
            viewModelFactory = this,
            articleId = articleId,
            articleState = articleState,
            advertisementPathOverride = advertisementPathOverride,
            relatedArticles = relatedArticles,
            isDark = isDark,
            isLoadingFlow = isCurrentArticle,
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
     * Chooses the state view model from the combination of data and error in articleDataState.
     * Data wins unless the error is AcArticleNoLongerAvailableException. An error without data
     * gives the error state. Neither gives the loading state.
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
        // value() and error() read the data and the error held by the state. Either may be null,
        // and both can be present together, which the branch conditions below distinguish.
        val articleViewData = articleDataState.value()
        val error = articleDataState.error()
        // Traces: data present and error null gives the data state. Data present with some other
        // exception still gives the data state, and that error is neither shown nor logged here.
        // Data present with AcArticleNoLongerAvailableException falls through to the error branch.
        // No data with an error also gives the error state.
        return if (articleViewData != null && error !is AcArticleNoLongerAvailableException) {
            // The leading arguments are positional, so their order must match the constructor of
            // AcArticleDataStateViewModelImpl. The data state gets the injected brand, not a
            // per-call override. It also gets the injected video-start callback, the long date
            // format and this factory for building nested view models.
            AcArticleDataStateViewModelImpl(
                coroutineScope,
                articleViewData,
                articleState,
                relatedArticles,
                isDark,
                isCurrentArticle,
                longDateFormat,
                this,
                navigationListener,
                i18N,
                bookmarksUseCase,
                analyticsReceiver = analyticsReceiver,
                analyticsParentContext = analyticsParentContext,
                identifier = articleId,
                onBookmarkAdded = onBookmarkAdded,
                onArticleVideoStarted = onArticleVideoStarted,
                onNavigateToNextPage = onNavigateToNextPage,
                onNavigateToPreviousPage = onNavigateToPreviousPage,
                brand = brand,
            )
        } else if (error != null) {
            // Logging happens only when the error state is chosen. Errors that arrive alongside
            // usable data never reach this line.
            AcLogger.e("Article", "Error loading article $articleId", error)
            // The caller's retryActionBlock goes to the error view model, and articleErrorUseCase
            // supplies the error handling it needs.
            AcArticleErrorStateViewModelImpl(coroutineScope, i18N, error, articleErrorUseCase, retryActionBlock)
        } else {
            // Reached only when the state carries neither data nor an error.
            AcArticleLoadingStateViewModelImpl(i18N, coroutineScope)
        }
    }

    /**
     * Needs only a scope, so a loading view model can be created before any DataState exists. It
     * uses the same implementation as the loading fallback above.
     */
    override fun createArticlePendingStateViewModel(coroutineScope: CoroutineScope): AcArticleStateViewModel.Loading {
        return AcArticleLoadingStateViewModelImpl(i18N, coroutineScope)
    }
    
    /**
     * Maps one article body block to its view model. The index is the block's position in the
     * body, and it is mixed into identifiers so that repeated blocks stay distinct. The when below
     * returns a value with no else branch. The compiler therefore requires it to cover every
     * BodyContent subtype, and a new subtype will not compile until it gets a branch here.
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
        // Each branch passes only the dependencies its view model needs. Several share the same
        // implementation class with different arguments.
        return when (bodyContent) {
            is ArticleViewData.BodyContent.HtmlText -> {
                // The link callback is assigned after construction via apply. Tapped URLs in the
                // HTML go through openHtmlUrl to the navigation listener.
                AcHtmlBodyContentViewModelImpl(coroutineScope, bodyContent).apply {
                    urlAction = { url: String ->
                        openHtmlUrl(navigationListener, analyticsContext, url)
                    }
                }
            }

            is ArticleViewData.BodyContent.IFrameEmbed -> {
                // IFrame embeds get no urlEmbedUseCase, so that constructor parameter must have a
                // default. Their accessibilityText is null, while social embeds below get one.
                AcHtmlEmbedBodyContentViewModelImpl(
                    coroutineScope = coroutineScope,
                    embedBody = bodyContent,
                    isDark = isDark,
                    htmlEmbedUseCase = htmlEmbedUseCase,
                    i18N = i18N,
                    navigationListener = navigationListener,
                    accessibilityText = null
                )
            }

            is ArticleViewData.BodyContent.SocialEmbed -> {
                // Same class as the IFrame branch, with the URL embed use case added. The
                // accessibility text joins two translations with a comma and a space. If the
                // type's translation were A and the social-embed label B, the result would be "A,
                // B".
                AcHtmlEmbedBodyContentViewModelImpl(
                    coroutineScope = coroutineScope,
                    embedBody = bodyContent,
                    isDark = isDark,
                    urlEmbedUseCase = urlEmbedUseCase,
                    htmlEmbedUseCase = htmlEmbedUseCase,
                    i18N = i18N,
                    navigationListener = navigationListener,
                    accessibilityText = "${i18N.get(bodyContent.type.toTranslationKey())}, ${i18N.get(AcKWordTranslation.AC_SOCIAL_EMBED_ACCESSIBILITY)}"
                )
            }

            is ArticleViewData.BodyContent.StatsTableEmbed -> {
                // The listener goes into the constructor, and a separate URL callback is also set
                // below.
                AcHtmlStatsTableContentViewModelImpl(
                    coroutineScope = coroutineScope,
                    statsTable = bodyContent,
                    isDark = isDark,
                    cssEmbedUseCase = cssEmbedUseCase,
                    navigationListener = navigationListener
                ).apply {
                    // Stats-table link taps go to openStatsTableUrl with the article analytics
                    // context.
                    urlActionBlock = { url: String ->
                        openStatsTableUrl(navigationListener, analyticsContext, url)
                    }
                }
            }

            is ArticleViewData.BodyContent.Advertisement -> {
                // Example: index 3, adUnitId "u" and slotName "s" give "ads3-u-s". Including the
                // index keeps two ads with the same unit and slot apart.
                AcAdvertisementBodyContentViewModelImpl(
                    coroutineScope = coroutineScope,
                    i18N = i18N,
                    viewData = bodyContent,
                    identifier = "ads$index-${bodyContent.adUnitId}-${bodyContent.slotName}"
                )
            }

            is ArticleViewData.BodyContent.VideoEmbed -> {
                // The advertisement configuration is read from the repository's current value at
                // this moment. A configuration change after creation is not passed to this view
                // model by this factory. The injected brand is passed, not a per-page override.
                AcVideoEmbedViewModelImpl(
                    coroutineScope = coroutineScope,
                    embedVideo = bodyContent,
                    analyticsContext = analyticsContext,
                    i18N = i18N,
                    tokenUseCase = tokenUseCase,
                    baseJasperBrandConfigurationBuilder = baseJasperBrandConfigurationBuilder,
                    navigationListener = navigationListener,
                    advertisementConfiguration = configurationRepository.configuration.value.advertisementConfiguration,
                    acBrand = brand
                )
            }

            is ArticleViewData.BodyContent.ImageEmbed -> {
                // Example: a block at index 4 with id "abc" gets the key "4-abc". The same block
                // position and id always give the same key, so articleState is asked for the same
                // gallery state each time the block is rebuilt.
                AcGalleryImageEmbedBodyContentViewModelImpl(
                    i18N = i18N,
                    coroutineScope = coroutineScope,
                    embedBody = bodyContent,
                    imageGalleryState = articleState.imageGalleryState("$index-${bodyContent.id}")
                )
            }

            is ArticleViewData.BodyContent.ImageGalleryEmbed -> {
                // Galleries reuse the single-image view model and key scheme. Because the index is
                // in the key, an image and a gallery sharing an id at different positions get
                // different keys.
                AcGalleryImageEmbedBodyContentViewModelImpl(
                    i18N = i18N,
                    coroutineScope = coroutineScope,
                    embedBody = bodyContent,
                    imageGalleryState = articleState.imageGalleryState("$index-${bodyContent.id}")
                )
            }

            is ArticleViewData.BodyContent.WidgetContent -> {
                // The inner view model is chosen by bodyWidgetViewModelFactory from the widget
                // type and raw content. This wrapper adds the block's identifier and the scope.
                AcWidgetBodyContentViewModelImpl(
                    content = bodyWidgetViewModelFactory.viewModel(
                        type = bodyContent.type,
                        content = bodyContent.content,
                        isDark = isDark,
                        coroutineScope = coroutineScope,
                        analyticsContext = analyticsContext
                    ),
                    identifier = bodyContent.identifier,
                    coroutineScope = coroutineScope
                )
            }

            is ArticleViewData.BodyContent.QuoteEmbed -> {
                // Quotes need only their data and the scope, with no translations or navigation.
                AcQuoteEmbedBodyContentViewModelImpl(
                    quoteEmbed = bodyContent,
                    coroutineScope = coroutineScope,
                )
            }

            is ArticleViewData.BodyContent.LeaderProfile -> {
                // Leader profiles need translations but no navigation or analytics.
                AcLeaderProfileViewModelImpl(
                    leaderProfile = bodyContent,
                    i18N = i18N,
                    coroutineScope = coroutineScope
                )
            }
            is ArticleViewData.BodyContent.NativeTableEmbed -> {
                // Native tables get only their data and the scope. Unlike stats tables, no CSS use
                // case or link handling is attached.
                AcNativeTableContentViewModelImpl(
                    tableEmbed = bodyContent,
                    coroutineScope = coroutineScope
                )
            }

            is ArticleViewData.BodyContent.ListContent -> {
                // The trailing lambda is the list's link callback. It forwards tapped URLs through
                // openListUrl with the article analytics context.
                AcListEmbedContentViewModelmpl(bodyContent, coroutineScope) { url ->
                    openListUrl(navigationListener, analyticsContext, url)
                }
            }
        }
    }

    /**
     * The author view model gets the listener and analytics context directly, so author navigation
     * does not pass through the helpers below.
     */
    override fun createAuthorViewModel(
        coroutineScope: CoroutineScope,
        author: ArticleViewData.Author,
        navigationListener: AcMainNavigationListener,
        analyticsContext: AcAnalyticsContext.ArticleContext
    ): AcAuthorViewModel = AcAuthorViewModelImpl(coroutineScope, author, navigationListener, analyticsContext)

    /**
     * The navigation bar receives the whole article flow rather than one state, so it can follow
     * loading, data and error itself. The font-size use case is shared with the main view model.
     */
    override fun createNavigationBarViewModel(
        coroutineScope: CoroutineScope,
        articleFlow: Flow<DataState<ArticleViewData, Throwable>>,
        isDark: Flow<Boolean>,
        brandOverride: AcBrand?,
        navigateBack: () -> Unit
    ): AcNavigationBarViewModel = AcNavigationBarViewModelImpl(
        coroutineScope,
        i18N,
        articleFlow,
        isDark,
        fontSizeUseCase,
        brandOverride,
        navigateBack
    )

    /**
     * The gallery state is supplied by the caller here. Body images, by contrast, look theirs up
     * in articleState by key.
     */
    override fun createHeroCarouselItemViewModel(
        coroutineScope: CoroutineScope,
        heroItem: ArticleViewData.HeroItem,
        listener: AcMainNavigationListener,
        imageGalleryState: AcImageGalleryState
    ): AcHeroCarouselItemViewModel {
        // Only one HeroItem subtype exists for this expression. Because the when has no else,
        // adding a subtype will not compile until a branch is added.
        return when (heroItem) {
            is ArticleViewData.HeroItem.Image -> AcImageHeroCarouselItemViewModelImpl(
                i18N,
                coroutineScope,
                heroItem,
                imageGalleryState
            )
        }
    }

    /**
     * The return type is inferred as the concrete implementation. This item uses the injected
     * analytics receiver and bookmark use case, not a per-call receiver. It also gets the full
     * item list alongside the single item it shows.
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
    ) = AcRelatedCollectionItemViewModelImpl(
        coroutineScope,
        relatedCollection,
        relatedCollectionItems,
        relatedCollectionItem,
        bookmarkArticlesEnabled,
        navigationListener,
        analyticsContext,
        analyticsReceiver,
        bookmarksUseCase,
        i18N,
        onBookmarkAdded
    )

    /**
     * The collection receives this factory, which lets it build its item view models through
     * createRelatedCollectionItemViewModel.
     */
    override fun createRelatedCollectionViewModel(
        coroutineScope: CoroutineScope,
        relatedCollection: ArticleViewData.RelatedCollection,
        bookmarkArticlesEnabled: Boolean,
        navigationListener: AcMainNavigationListener,
        analyticsContext: AcAnalyticsContext.ArticleContext,
        onBookmarkAdded: () -> Unit,
    ) = AcRelatedCollectionViewModelImpl(
        coroutineScope = coroutineScope,
        relatedCollection = relatedCollection,
        bookmarkArticlesEnabled = bookmarkArticlesEnabled,
        navigationListener = navigationListener,
        analyticsContext = analyticsContext,
        viewModelFactory = this,
        onBookmarkAdded = onBookmarkAdded
    )

    /**
     * The advertisement configuration is read once at creation, as in the video embed branch. No
     * brand is passed to this view model.
     */
    override fun createSelectedVideoItemViewModel(
        coroutineScope: CoroutineScope,
        selectedVideo: ArticleViewData.Video,
        playListClips: List<AcPlaylistItemViewModel>,
        navigationListener: AcMainNavigationListener,
        analyticsContext: AcAnalyticsContext.ArticleContext,
    ): AcSelectedVideoItemViewModel = AcSelectedVideoItemViewModelImpl(
        coroutineScope = coroutineScope,
        analyticsContext = analyticsContext,
        articleVideo = selectedVideo,
        playListClips = playListClips,
        i18n = i18N,
        tokenUseCase = tokenUseCase,
        baseJasperBrandConfigurationBuilder = baseJasperBrandConfigurationBuilder,
        navigationListener = navigationListener,
        advertisementConfiguration = configurationRepository.configuration.value.advertisementConfiguration,
    )

    /**
     * Selecting a video is reported through onSelectedVideoChanged. No advertisement configuration
     * or brand configuration builder is passed here.
     */
    override fun createVideoViewModel(
        coroutineScope: CoroutineScope,
        video: ArticleViewData.Video,
        videoItemState: Flow<AcVideoItemState>,
        navigationListener: AcMainNavigationListener,
        onSelectedVideoChanged: (ArticleViewData.Video) -> Unit,
        analyticsContext: AcAnalyticsContext.ArticleContext
    ): AcVideoItemViewModel = AcVideoItemViewModelImpl(
        coroutineScope = coroutineScope,
        analyticsContext = analyticsContext,
        i18N = i18N,
        tokenUseCase = tokenUseCase,
        articleVideo = video,
        videoItemState = videoItemState,
        navigationListener = navigationListener,
        onSelectedVideoChanged = onSelectedVideoChanged
    )

    /**
     * Copies the clip fields out of the Video one by one. It derives the playback language from
     * the injected brand, and the advertisement configuration is read once at creation.
     */
    override fun createPlaylistItemViewModel(
        coroutineScope: CoroutineScope,
        videoItem: ArticleViewData.Video,
        analyticsContext: AcAnalyticsContext.ArticleContext
    ): AcPlaylistItemViewModel = AcPlaylistItemViewModelImpl(
        coroutineScope = coroutineScope,
        clipId = videoItem.clipId,
        playbackLanguage = brand.playbackLanguage(),
        title = videoItem.title,
        subtitle = videoItem.subtitle,
        description = videoItem.description,
        adUnitPrefix = videoItem.adUnitPrefix,
        resizableImage = videoItem.resizableImage,
        analyticsContext = analyticsContext,
        advertisementConfiguration = configurationRepository.configuration.value.advertisementConfiguration,
        baseJasperBrandConfigurationBuilder = baseJasperBrandConfigurationBuilder
    )

    /**
     * Stateless helpers that need no factory instance; each turns a tapped URL into a navigation
     * call.
     */
    companion object {
        // Used by list content.
        private fun openListUrl(
            listener: AcMainNavigationListener,
            context: AcAnalyticsContext.ArticleContext,
            url: String
        ) {
            // Forwards the URL together with the article analytics context.
            listener.navigateToUrl(url, context)
        }

        // Used by HTML text blocks through their urlAction callback.
        private fun openHtmlUrl(
            listener: AcMainNavigationListener,
            context: AcAnalyticsContext.ArticleContext,
            url: String
        ) {
            // Forwards the URL together with the article analytics context.
            listener.navigateToUrl(url, context)
        }

        // Used by stats tables through their urlActionBlock callback.
        private fun openStatsTableUrl(
            listener: AcMainNavigationListener,
            context: AcAnalyticsContext.ArticleContext,
            url: String
        ) {
            // Forwards the URL together with the article analytics context.
            listener.navigateToUrl(url, context)
        }
    }
}
