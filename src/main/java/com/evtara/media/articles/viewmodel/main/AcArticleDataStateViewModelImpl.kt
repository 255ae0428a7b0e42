/*
 * Turns one loaded article's view data into the declarative view models an article screen binds
 * to. These include the hero carousel, video list, title, authors, date, share and bookmark
 * buttons, body, trust sections, action bar, related collections and sponsor block. Most
 * components are built once, in declaration order, from the fixed fields of the view data. Only
 * the body list, the per-video states, the selected video and the playing video keep following
 * flows afterwards. Two state flows drive video selection: one holds the selected clip id and one
 * holds whether video is active. A lazily built analytics context is shared by the child view
 * models and by every analytics callback at the end of the class.
 */
package com.evtara.media.articles.viewmodel.main

import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.factories.AcVMDViewModelFactory
import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.model.AcRelatedArticle
import com.evtara.media.articles.model.AcSwipeDirection
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.usecase.AcBookmarkUseCase
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.author.AcAuthorViewModel
import com.evtara.media.articles.viewmodel.correction.AcCorrectionItemViewModelImpl
import com.evtara.media.articles.viewmodel.hero.AcHeroCarouselItemViewModel
import com.evtara.media.articles.viewmodel.shared.AcBookmarkButton
import com.evtara.media.articles.viewmodel.shared.AcSelectableImageContent
import com.evtara.media.articles.viewmodel.sponsor.AcSponsorViewModel
import com.evtara.media.articles.viewmodel.sponsor.AcSponsorViewModelImpl
import com.evtara.media.articles.viewmodel.trust.AcTrustFooterViewModelImpl
import com.evtara.media.articles.viewmodel.trust.AcTrustLabelViewModelImpl
import com.evtara.media.articles.viewmodel.video.AcSelectedVideoItemViewModel
import com.evtara.media.articles.viewmodel.video.AcVideoItemState
import com.evtara.media.articles.viewmodel.video.AcVideoItemViewModel
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithTextImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import korlibs.time.DateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * Property initializers and the init block run top to bottom. A property must therefore be
 * declared before any initializer that reads it, for example selectedVideoClipId before videoItems
 * and before init. The navigation callbacks are passed in rather than derived, so next, previous
 * and video-start behaviour is decided by whoever creates this object.
 */
internal class AcArticleDataStateViewModelImpl(
    coroutineScope: CoroutineScope,
    private val articleViewData: ArticleViewData,
    private val articleState: AcArticleState,
    relatedArticles: List<AcRelatedArticle>,
    isDark: Flow<Boolean>,
    isCurrentArticle: Flow<Boolean>,
    longDateFormat: String,
    acVMDViewModelFactory: AcVMDViewModelFactory,
    listener: AcMainNavigationListener,
    i18N: I18N,
    bookmarkUseCase: AcBookmarkUseCase,
    private val analyticsReceiver: AcAnalyticsReceiver,
    private val analyticsParentContext: BmAnalyticsContext?,
    override val identifier: String,
    val onBookmarkAdded: () -> Unit,
    val onArticleVideoStarted: () -> Unit,
    val onNavigateToNextPage: () -> Unit,
    val onNavigateToPreviousPage: () -> Unit,
    val brand: AcBrand
) : BaseDataImpl(false, coroutineScope = coroutineScope), AcArticleStateViewModel.Data {
    /**
     * Starts at null and only changes once the flow bound in init emits a matching video. It is
     * registered under "selectedVideo" in propertyMapping below.
     */
    private val selectedVideoDelegate: VMDFlowProperty<AcSelectedVideoItemViewModel?> by lazy {
        emit(null, this, coroutineScope)
    }

    /**
     * It can only be written through the private setSelectedVideo(Flow) overload, which binds it
     * to a flow instead of assigning it once.
     */
    override var selectedVideo: AcSelectedVideoItemViewModel? by selectedVideoDelegate
        private set

    override val autoPlayEnabled: Boolean? = articleViewData.autoPlayEnabled

    /**
     * While this is false, every video item reports NOT_PLAYING, whatever clip is selected.
     */
    private val isVideoActive: MutableStateFlow<Boolean> = MutableStateFlow<Boolean>(value = false)

    /**
     * Built on first use and then reused, so every child view model and analytics event sees the
     * same instance. Authors with null or empty names are skipped, so names ["A", null, "", "B"]
     * give "A, B". An empty keyword list is sent as null, and version comes from categoryId below.
     */
    val analyticsContext: AcAnalyticsContext.ArticleContext by lazy {
        AcAnalyticsContext.ArticleContext(
            analyticsParentContext,
            id = articleViewData.articleId,
            author = articleViewData.authors
                .mapNotNull { it.fullName?.takeIf { it.isNotEmpty() } }
                .joinToString(", "),
            version = articleViewData.articleId.categoryId(),
            source = articleViewData.source,
            title = articleViewData.articleTitle,
            publishingDate = articleViewData.publishedDate?.let { publishedDate ->
                DateFormat(ARTICLE_ANALYTICS_PUBLISH_DATE_FORMAT).format(publishedDate)
            },
            mainSectionId = articleViewData.mainSectionId,
            webUrl = articleViewData.articleUrl,
            videosEmbedded = articleViewData.videosEmbedded,
            keywords = articleViewData.keywords.ifEmpty { null },
            categoryTitle = articleViewData.categoryTitle
        )
    }

    override val heroCarousel: VMDListViewModel<AcHeroCarouselItemViewModel> =
        VMDComponents.List.empty(coroutineScope = coroutineScope) {
            // Each hero item gets its own gallery state keyed "hero-" plus the item id, so two
            // items with the same id would share one state.
            it.setElements(
                articleViewData.heroItems.map { item ->
                    acVMDViewModelFactory.createHeroCarouselItemViewModel(
                        coroutineScope = coroutineScope,
                        heroItem = item,
                        listener = listener,
                        imageGalleryState = articleState.imageGalleryState("hero-${item.id}")
                    )
                }
            )
            // Read after setElements, so the emptiness check sees the new elements. The carousel
            // is hidden whenever the article has any video, or when it has no hero items.
            it.setHidden(articleViewData.videos.isNotEmpty() || it.elements.isEmpty())
        }

    /**
     * Starts on the first video's clip, or empty when the article has no videos. Because it is a
     * state flow, setting the same clip id again emits nothing and rebuilds nothing.
     */
    private val selectedVideoClipId =
        MutableStateFlow(articleViewData.videos.firstOrNull()?.clipId.orEmpty())

    /**
     * Each item's state is computed from its own position against the position of the selected
     * clip, recomputed whenever either the clip id or the active flag changes.
     */
    override val videoItems: VMDListViewModel<AcVideoItemViewModel> = VMDComponents.List.of(
        *articleViewData.videos.mapIndexed { index, video ->
            acVMDViewModelFactory.createVideoViewModel(
                coroutineScope = coroutineScope,
                video = video,
                videoItemState = selectedVideoClipId.combine(isVideoActive) { clipId, isActive ->
                    if (!isActive) return@combine AcVideoItemState.NOT_PLAYING

                    // Looks up the selected clip's position. An id found in no video yields -1,
                    // and that case is matched first.
                    when (articleViewData.videos.indexOfFirst { it.clipId == clipId }) {
                        -1 -> AcVideoItemState.NOT_PLAYING
                        // Example: with videos [a, b, c], b selected and video active, item 1 is
                        // PLAYING, item 2 is UP_NEXT and item 0 is NOT_PLAYING.
                        index -> AcVideoItemState.PLAYING
                        // Marks the item right after the playing one, because for the item at
                        // position i the check is against i - 1. For item 0 that value is -1,
                        // which the earlier branch already takes.
                        index - 1 -> AcVideoItemState.UP_NEXT
                        else -> AcVideoItemState.NOT_PLAYING
                    }
                },
                navigationListener = listener,
                onSelectedVideoChanged = {
                    this.setSelectedVideo(it.clipId)
                },
                analyticsContext = analyticsContext
            )
        }.toTypedArray(),
        coroutineScope = coroutineScope
    ) {
        // With zero or one video, the list is hidden and only the selected-video view can show it.
        it.setHidden(articleViewData.videos.size <= 1)
    }

    override val title =
        VMDComponents.Text.withContent(
            text = articleViewData.articleTitle.orEmpty(),
            coroutineScope = coroutineScope
        ) {
            // A null title shows as empty text. Null and whitespace-only titles are both hidden.
            it.setHidden(articleViewData.articleTitle.isNullOrBlank())
        }

    override val authors: VMDListViewModel<AcAuthorViewModel> =
        VMDComponents.List.empty(coroutineScope = coroutineScope) {
            // The factory decides visibility per author, and hidden author view models are dropped
            // here instead of being kept in the list as hidden rows.
            it.setElements(
                articleViewData.authors.mapNotNull { author ->
                    acVMDViewModelFactory.createAuthorViewModel(
                        coroutineScope = coroutineScope,
                        author = author,
                        navigationListener = listener,
                        analyticsContext = analyticsContext
                    ).takeIf { authorViewModel -> authorViewModel.isHidden.not() }
                }
            )
            // Checked after filtering, so an article whose authors all come back hidden gets no
            // author section.
            it.setHidden(it.elements.isEmpty())
        }

    /**
     * Formatted once with the caller's long date format and shared by the visible date and its
     * accessibility text. It is empty when there is no date.
     */
    private val publishedDateRaw = articleViewData.publishedDate?.let { publishedDate ->
        DateFormat(longDateFormat).format(publishedDate)
    }.orEmpty()

    override val publishedDate =
        VMDComponents.Text.withContent(
            text = publishedDateRaw,
            coroutineScope = coroutineScope
        ) {
            // Hidden on a null date rather than on empty text.
            it.setHidden(articleViewData.publishedDate == null)
        }

    /**
     * The formatted date is passed as the "time" argument of the translation. With no date, that
     * argument is the empty string.
     */
    override val publishedDateAccessibilityText =
        i18N.t(
            AcKWordTranslation.AC_ACCESSIBILITY_PUBLISHED,
            "time" to publishedDateRaw
        )

    override val shareButton =
        VMDComponents.Button.withTextImage(
            VMDTextImagePairContent(
                text = i18N.get(AcKWordTranslation.AC_SHARE),
                image = AcImageResource.SHARE_ICON,
                contentDescription = i18N.get(AcKWordTranslation.AC_SHARE)
            ),
            coroutineScope = coroutineScope
        ) {
            // Hidden for null or empty URLs.
            it.setHidden(articleViewData.articleUrl.isNullOrEmpty())
            // The action is attached only for a non-null URL, so an empty URL gets an action, but
            // the button stays hidden.
            articleViewData.articleUrl?.let { articleUrl ->
                it.setActionBlock {
                    navigationListener@ listener.shareArticle(
                        articleTitle = articleViewData.articleTitle.orEmpty(),
                        url = articleUrl,
                        analyticsContext = analyticsContext
                    )
                }
            }
        }

    /**
     * Built even when bookmarking is disabled, just hidden. The action list below leaves it out
     * entirely in that case.
     */
    override val bookmarkButton: VMDButtonViewModel<AcSelectableImageContent> = AcBookmarkButton(
        i18N = i18N,
        coroutineScope = coroutineScope,
        articleId = articleViewData.articleId,
        articleTitle = articleViewData.articleTitle,
        bookmarkUseCase = bookmarkUseCase,
        onBookmarkAdded = onBookmarkAdded
    ).apply { setHidden(!articleViewData.bookmarkArticlesEnabled) }

    override val body =
        VMDComponents.List.empty(coroutineScope = coroutineScope) {
            // Bound to a flow: each emission rebuilds every body item view model, and each item
            // gets its position in the list as its index.
            it.bindElements(
                articleViewData.bodyContent.map { items ->
                    items.mapIndexed { index, item ->
                        acVMDViewModelFactory.createBodyContentItemViewModel(
                            coroutineScope,
                            item,
                            isDark,
                            index,
                            listener,
                            analyticsContext,
                            articleState
                        )
                    }
                }
            )
        }

    /**
     * The translated label is uppercased here, so the translation itself can keep normal case.
     */
    override val upNextLabel =
        VMDComponents.Text.withContent(
            text = i18N.get(AcKWordTranslation.AC_UP_NEXT).uppercase(),
            coroutineScope = coroutineScope
        )

    /**
     * With no trust data or no corrections, this is an empty list rather than null.
     */
    override val corrections = articleViewData.trustProject?.corrections?.map { correction ->
        AcCorrectionItemViewModelImpl(
            coroutineScope = coroutineScope,
            viewData = correction,
            i18N = i18N
        )
    }.orEmpty()

    /**
     * Receives a possibly null footer when the article has no trust data, leaving the footer view
     * model to handle the missing content.
     */
    override val trustFooter = AcTrustFooterViewModelImpl(
        coroutineScope = coroutineScope,
        trustViewDataFooter = articleViewData.trustProject?.footer,
        navigationListener = listener,
        analyticsContext = analyticsContext,
        brand = brand,
        i18n = i18N
    )

    override val label = AcTrustLabelViewModelImpl(
        coroutineScope = coroutineScope,
        viewData = articleViewData.trustProject?.label,
        navigationListener = listener,
        analyticsContext = analyticsContext,
        i18n = i18N
    )

    /**
     * The order is next, previous, share, bookmark and close. The bookmark entry is null when
     * bookmarking is disabled, so listOfNotNull drops it. Share reuses the same shareButton
     * instance, so its hidden state and action are shared.
     */
    override val actions: List<AcArticleAction> =
        listOfNotNull(
            AcArticleAction.Standard(
                identifier = "ac-action-next",
                button = buttonWithTextImage(
                    text = i18N.get(AcKWordTranslation.AC_NEXT_ARTICLE),
                    image = AcImageResource.CHEVRON_RIGHT_ICON,
                    contentDescription = i18N.get(AcKWordTranslation.AC_NEXT_ARTICLE_ACCESSIBILITY)
                ) { it.setActionBlock(onNavigateToNextPage) }
            ),
            AcArticleAction.Standard(
                identifier = "ac-action-previous",
                button = buttonWithTextImage(
                    text = i18N.get(AcKWordTranslation.AC_PREVIOUS_ARTICLE),
                    image = AcImageResource.CHEVRON_LEFT_ICON,
                    contentDescription = i18N.get(AcKWordTranslation.AC_PREVIOUS_ARTICLE_ACCESSIBILITY)
                ) { it.setActionBlock(onNavigateToPreviousPage) }
            ),
            AcArticleAction.Standard(
                identifier = "ac-action-share",
                button = shareButton
            ),
            AcArticleAction.Bookmark(bookmarkButton)
                .takeIf { articleViewData.bookmarkArticlesEnabled },
            AcArticleAction.Standard(
                identifier = "ac-action-close",
                button = buttonWithTextImage(
                    text = i18N.t(
                        AcKWordTranslation.AC_CLOSE_ARTICLE
                    ),
                    image = AcImageResource.ARTICLE_CLOSE_ICON,
                    contentDescription = i18N.t(
                        AcKWordTranslation.AC_CLOSE_ARTICLE
                    )
                ) {
                    // Close navigates back through the listener, unlike next and previous, which
                    // call the constructor callbacks.
                    it.setActionBlock {
                        listener.navigateBack()
                    }
                }
            )
        )

    override val readMoreInTheAppButton =
        VMDComponents.Button.withTextImage(
            VMDTextImagePairContent(
                text = articleViewData.readMoreInTheAppButton?.title.orEmpty(),
                image = AcImageResource.EXTERNAL_LINK_ICON
            ),
            coroutineScope = coroutineScope
        ) {
            // Hidden when there is no read-more data. The action below is still set and would then
            // fall back to this article's brand.
            it.setHidden(articleViewData.readMoreInTheAppButton == null)
            it.setActionBlock {
                // Opens the brand named by the read-more data, or the constructor brand when that
                // is null.
                listener.openExternalApp(
                    brand = articleViewData.readMoreInTheAppButton?.brand ?: brand
                )
            }
        }

    /**
     * Each related collection gets the article-wide bookmark flag and bookmark callback, so
     * bookmarks made inside it report the same way as the article's own.
     */
    override val relatedCollections = articleViewData.relatedCollections.map {
        acVMDViewModelFactory.createRelatedCollectionViewModel(
            coroutineScope = coroutineScope,
            relatedCollection = it,
            bookmarkArticlesEnabled = articleViewData.bookmarkArticlesEnabled,
            navigationListener = listener,
            analyticsContext = analyticsContext,
            onBookmarkAdded = onBookmarkAdded
        )
    }

    /**
     * Extends the base mapping so the selectedVideo delegate is reachable by its property name.
     */
    override val propertyMapping by lazy { super.propertyMapping + ("selectedVideo" to selectedVideoDelegate) }

    init {
        // Runs after every property declared above, so analyticsContext and selectedVideoClipId
        // exist here. sponsorViewModel is declared below and is not yet set.
        bindIsCurrentArticle(isCurrentArticle)
        // Clip ids that match no video are filtered out, so selectedVideo keeps its previous value
        // instead of going back to null. Each accepted id builds a new selected-video view model,
        // with a fresh playlist item for every video.
        setSelectedVideo(
            selectedVideoClipId
                .map { clipId ->
                    articleViewData.videos.indexOfFirst { it.clipId == clipId }
                }
                .filter { it != -1 }
                .map { index ->
                    acVMDViewModelFactory.createSelectedVideoItemViewModel(
                        coroutineScope = coroutineScope,
                        selectedVideo = articleViewData.videos[index],
                        playListClips = articleViewData.videos.map { video ->
                            acVMDViewModelFactory.createPlaylistItemViewModel(
                                coroutineScope = coroutineScope,
                                videoItem = video,
                                analyticsContext = analyticsContext
                            )
                        },
                        navigationListener = listener,
                        analyticsContext = analyticsContext
                    )
                }
        )
    }

    override val sponsorViewModel: AcSponsorViewModel = AcSponsorViewModelImpl(
        coroutineScope = coroutineScope,
        navigationListener = listener,
        analyticsContext = analyticsContext,
        articleViewData = articleViewData,
        isDark = isDark
    )

    /**
     * This one write feeds both the per-item playing states and the selectedVideo flow in init.
     */
    override fun setSelectedVideo(clipId: String) {
        selectedVideoClipId.value = clipId
    }

    override fun setIsVideoActive(isVideoActive: Boolean) {
        this.isVideoActive.value = isVideoActive
        // The start callback runs on every call, including when video is set inactive.
        onArticleVideoStarted()
    }

    override fun setPlayingVideo(clipIdFlow: Flow<String>) {
        // Binds the base class's playingVideoId to the caller's flow instead of storing a single
        // value.
        updateProperty(this::playingVideoId, clipIdFlow)
    }

    private fun setSelectedVideo(item: Flow<AcSelectedVideoItemViewModel>) {
        updateProperty(this::selectedVideo, item)
    }

    // The category id is the last part of an article id made of three dot-separated parts.
    private fun String.categoryId() = split(".", limit = 3).let { parts ->
        when (parts.size) {
            // The split is limited to three parts, so "a.b.c.d" gives "c.d". "a.b" has only two
            // parts and gives null.
            3 -> parts.last()
            else -> null
        }
    }

    override fun onArticleNonFatal(error: Throwable) {
        // Error reports carry only the article id from the analytics context.
        val params = mapOf(
            "articleId" to analyticsContext.id
        )
        analyticsReceiver.onArticleNonFatal(error, params)
    }

    override fun onArticleShown(
        isFullscreen: Boolean,
    ) {
        // A non-fullscreen display is reported with a copy of the context marked as preview. The
        // shared context itself is left unchanged.
        analyticsReceiver.onContentShown(
            when {
                isFullscreen -> analyticsContext
                else -> analyticsContext.copy(isPreview = true)
            }
        )
    }

    override fun onOpenedFromMoreArticle() {
        // Nothing is sent when the article has no web URL. Otherwise its own URL is reported as an
        // internal link.
        analyticsContext
            .webUrl
            ?.let { moreArticleUrl ->
                analyticsReceiver.onArticleLink(
                    analyticsContext = analyticsContext,
                    url = moreArticleUrl,
                    type = AcAnalyticsReceiver.AcLinkType.INTERNAL
                )
            }
    }

    /**
     * The platform string is passed through exactly as the share sheet reported it.
     */
    override fun onArticleShared(sharePlatform: String) {
        analyticsReceiver.onArticleShared(analyticsContext, sharePlatform)
    }

    override fun onArticleSwiped(direction: AcSwipeDirection) {
        // Each swipe is reported against this article's context, whichever direction it went.
        analyticsReceiver.onArticleSwipe(analyticsContext, direction)
    }

    private companion object {
        /**
         * Used only for the analytics publishing date, which is independent of the display format
         * passed in as longDateFormat.
         */
        private const val ARTICLE_ANALYTICS_PUBLISH_DATE_FORMAT = "yyyy-MM-ddTHH:mm:ss.SSSXXX"
    }
}
