/*
 * Runs a pager of article pages, with one page view model per article id in the navigation data,
 * all built up front. A single index flow holds the current page: page callbacks, navigateToPage
 * and setArticleIndex write to it, and it feeds the base class, each page's isCurrentArticle flag,
 * the swipe tutorial and two watchers in init. UI events such as fullscreen, share and swipe are
 * passed on to the current page only. Pages can also show a bookmark toast, which clears itself
 * after a delay or when dismissed.
 */
package com.evtara.media.articles.viewmodel.main

import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.factories.AcVMDViewModelFactory
import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.model.AcSwipeDirection
import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.resource.AcLottieAnimationResource
import com.evtara.media.articles.resource.AcTextStyleResource
import com.evtara.media.articles.usecase.AcFontSizeUseCase
import com.evtara.media.articles.usecase.AcSwipeNavigationTutorialUseCase
import com.evtara.media.articles.viewmodel.toast.AcToastContent
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.evtara.media.utils.resource.LottieComposition
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.properties.VMDRichTextSpan
import com.dralanor.trikot.viewmodels.declarative.properties.VMDSpanStyleResourceTransform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class AcMainViewModelImpl(
    coroutineScope: CoroutineScope,
    private val navigationData: AcMainNavigationData,
    private val parentAnalyticsContext: BmAnalyticsContext?,
    private val navigationListener: AcMainNavigationListener,
    private val isDark: Flow<Boolean>,
    private val viewModelFactory: AcVMDViewModelFactory,
    acFontSizeUseCase: AcFontSizeUseCase,
    private val analyticsReceiver: AcAnalyticsReceiver,
    private val i18n: I18N,
    private val swipeNavigationTutorialUseCase: AcSwipeNavigationTutorialUseCase,
) : BaseAcMainViewModelImpl(0, acFontSizeInitialValue = acFontSizeUseCase.fontSize, coroutineScope = coroutineScope), AcMainViewModel {
    /**
     * indexOf gives -1 for an unknown id, so the pager falls back to the first page. For example,
     * ids [a, b, c] with initial id z gives -1, which becomes 0.
     */
    override val initialArticleIndex: Int = navigationData.articlesIds.indexOf(navigationData.initialArticleId).coerceAtLeast(0)
    /**
     * Stays null until setBodyContentWidth is called. The same flow is handed to every page.
     */
    private val bodyContentWidth: MutableStateFlow<Float?> = MutableStateFlow(null)
    /**
     * Read by the more-articles watcher in init each time the index changes. navigateToPage sets
     * it and setArticleIndex clears it.
     */
    private var fromMoreArticle: Boolean = navigationData.fromMoreArticle
    private val currentArticleIndexFlow: MutableStateFlow<Int> = MutableStateFlow(initialArticleIndex)
    private val relatedArticles = navigationData.relatedArticles
    /**
     * Gives null when the index has no matching id, for example after onNavigateToNextPage on the
     * last page. In that case no page sees itself as current.
     */
    private val currentArticleId: Flow<String?> = currentArticleIndexFlow.map {
        navigationData.articlesIds.getOrNull(it)
    }
    private val articleState = AcArticleState()
    /**
     * All pages share one articleState, the scope and the width flow. Each page's isCurrentArticle
     * is true only while the current id equals its own, so duplicate ids would make several pages
     * current at once.
     */
    private val articleViewModels: List<AcArticlePageViewModel> = navigationData.articlesIds.map { articleId ->
        this.viewModelFactory.createArticlePageViewModel(
            articleId = articleId,
            articleState = articleState,
            coroutineScope = coroutineScope,
            relatedArticles = relatedArticles,
            advertisementPathOverride = navigationData.advertisementPathOverride,
            isDark = isDark,
            isCurrentArticle = currentArticleId.map {
                it == articleId
            },
            navigationListener = navigationListener,
            onBookmarkAdded = ::showBookmarkAddedToast,
            onNavigateToNextPage = ::onNavigateToNextPage,
            onNavigateToPreviousPage = ::onNavigateToPreviousPage,
            analyticsReceiver = analyticsReceiver,
            bodyContentWidth = bodyContentWidth,
            analyticsParentContext = parentAnalyticsContext,
            brandOverride = navigationData.brandOverride
        )
    }

    /**
     * Null means no toast is showing.
     */
    override val toastMessage = MutableStateFlow<AcToastContent?>(null)

    /**
     * Lazily starts collecting at the first subscriber and then keeps running in the scope. The
     * flow reads null until the use case emits.
     */
    override val swipeNavigationTutorial = swipeNavigationTutorialUseCase.tutorial(
        currentIndex = currentArticleIndexFlow,
        total = navigationData.articlesIds.size
    ).map { tutorialData ->
        tutorialData?.let { data ->
            AcSwipeNavigationTutorialContent(data.text, data.right, data.left, data.rightRotation, data.leftRotation)
        }
    }.stateIn(coroutineScope, SharingStarted.Lazily, null)

    /**
     * The getter builds a new flow with fixed content on every access. Both chevrons use a 270
     * degree rotation.
     */
    override val swipeToCloseTutorial: StateFlow<AcSwipeNavigationTutorialContent>
        get() = MutableStateFlow(
            AcSwipeNavigationTutorialContent(
                text = i18n.get(
                    key = AcKWordTranslation.AC_ARTICLE_SWIPE_UP_TO_DISMISS_TUTORIAL
                ),
                right = LottieComposition.Local(AcLottieAnimationResource.AC_SWIPE_NAVIGATION_TUTORIAL_CHEVRONS),
                left = LottieComposition.Local(AcLottieAnimationResource.AC_SWIPE_NAVIGATION_TUTORIAL_CHEVRONS),
                rightRotation = 270f,
                leftRotation = 270f
            )
        )

    /**
     * The spread passes each page as a separate vararg item, in the same order as articlesIds.
     */
    override val articles: VMDListViewModel<AcArticlePageViewModel> = VMDComponents.List.of(
        listItems = *articleViewModels.toTypedArray(),
        coroutineScope = coroutineScope
    )

    /**
     * Returns null when the index is out of range or the page's state is anything other than Data.
     */
    fun getCurrentArticleData(): AcArticleStateViewModel.Data? {
        val articleViewModel = articleViewModels.getOrNull(currentArticleIndex)
        return articleViewModel?.articleState as? AcArticleStateViewModel.Data
    }

    /**
     * The update has no bounds check. Going past the last page leaves an index with no page, and
     * lookups by index then give null.
     */
    private fun onNavigateToNextPage() {
        currentArticleIndexFlow.update {
            it + 1
        }
    }

    private fun onNavigateToPreviousPage() {
        currentArticleIndexFlow.update {
            it - 1
        }
    }

    private fun showBookmarkAddedToast() {
        val savedLocationText = i18n.get(AcKWordTranslation.AC_BOOKMARK_ADDED_LOCATION)
        val toastMessageContentText = i18n.t(
            key = AcKWordTranslation.AC_BOOKMARK_ADDED_MESSAGE,
            "location" to savedLocationText,
        )
        // Finds where the location word sits inside the translated message, so the span below can
        // style that part.
        val savedLocationTextStartIndex = toastMessageContentText.indexOf(savedLocationText)

        toastMessage.value = AcToastContent(
            image = VMDComponents.Image.local(
                res = AcImageResource.BOOKMARK_FILLED_ICON_SMALL,
                coroutineScope = this.coroutineScope
            ),
            message = VMDComponents.Text.withSpans(
                text = toastMessageContentText,
                spans = listOf(
                    VMDRichTextSpan(
                        range = (savedLocationTextStartIndex..savedLocationTextStartIndex + savedLocationText.length),
                        styleTransform = VMDSpanStyleResourceTransform(
                            AcTextStyleResource.BOOKMARKS_LOCATION
                        )
                    )
                ),
                coroutineScope = this.coroutineScope
            ),
        ) {
            // Dismiss callback: clears the toast right away.
            this.toastMessage.value = null
        }

        // Hide the toast automatically after five seconds
        coroutineScope.launch {
            delay(5000L)
            // This clears whatever toast is current when the timer ends, not only the one this
            // call created.
            this@AcMainViewModelImpl.toastMessage.value = null
        }
    }

    /**
     * Returns false and changes nothing if the id is unknown. The flag is set before the index so
     * the init watcher sees the new flag when it reacts. Setting the index to its current value
     * does not make the StateFlow emit again.
     */
    override fun navigateToPage(articleId: String, fromMoreArticle: Boolean): Boolean {
        val articleIndex = navigationData.articlesIds.indexOf(articleId)
        return if (articleIndex != -1) {
            this.fromMoreArticle = fromMoreArticle
            this.currentArticleIndexFlow.value = articleIndex
            true
        } else {
            false
        }
    }

    /**
     * Only the current page is told. Nothing happens if the index has no page.
     */
    override fun onArticleFullscreenChanged(isArticleFullscreen: Boolean) {
        this.articleViewModels.getOrNull(currentArticleIndex)
            ?.onArticleFullscreenUpdated(isArticleFullscreen)
    }

    override fun onArticleShared(sharePlatform: String) {
        getCurrentArticleData()?.onArticleShared(sharePlatform)
    }

    /**
     * invoke returns Unit, which is non-null, so navigateBack runs only when no onDismiss callback
     * was given.
     */
    override fun onDismiss() {
        navigationData.onDismiss?.invoke() ?: run {
            navigationListener.navigateBack()
        }
    }

    override fun onSwipeBetweenArticle(direction: AcSwipeDirection) {
        getCurrentArticleData()?.onArticleSwiped(direction = direction)
    }

    /**
     * Indices outside the page list are ignored. A direct index change is never treated as a
     * more-articles open.
     */
    override fun setArticleIndex(index: Int) {
        if (index in articleViewModels.indices) {
            fromMoreArticle = false
            currentArticleIndexFlow.value = index
        }
    }

    override fun setBodyContentWidth(width: Float) {
        bodyContentWidth.value = width
    }

    init {
        // Binds the base class to the index flow and to the font size flow.
        bindCurrentArticleIndex(this.currentArticleIndexFlow)
        bindAcFontSize(acFontSizeUseCase.fontSizeFlow)
        coroutineScope.launch {
            // drop(1) skips the value the StateFlow replays on start, so only later page changes
            // count as seen. Setting the same index again never emits.
            currentArticleIndexFlow
                .drop(1)
                .collect {
                    swipeNavigationTutorialUseCase.incrementSeenCount()
                }
        }
        // When opened from "more articles", notify the article once it has loaded
        coroutineScope.launch {
            // transformLatest drops the wait for the previous page whenever the index changes. If
            // the flag is off, the inner flow gives null, which filterNotNull removes. If it is
            // on, the inner flow waits until that page's isLoaded is true and then emits the
            // current data. For example, navigateToPage("b", true) moves to index 1 and, once page
            // 1 has loaded, calls onOpenedFromMoreArticle one time.
            currentArticleIndexFlow.transformLatest { currentArticleIndex ->
                emitAll(
                    if (!fromMoreArticle) flowOf(null) else {
                        (articleViewModels.getOrNull(currentArticleIndex)?.isLoaded ?: flowOf(false))
                            .filter { it }
                            .distinctUntilChanged()
                            .map {
                                // This reads the base class currentArticleIndex, not the lambda's
                                // index.
                                getCurrentArticleData()
                            }
                    }
                )
            }.distinctUntilChanged()
                .filterNotNull()
                .collectLatest {
                    it.onOpenedFromMoreArticle()
                }
        }
    }
}
