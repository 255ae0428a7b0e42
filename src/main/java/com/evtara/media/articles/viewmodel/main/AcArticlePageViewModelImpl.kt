/*
 * Builds the page view model for one article. It waits for load(), then streams article data from
 * the use case, wraps each data state in a state view model from the factory, and shares the
 * latest one. The loaded flag and the shown or hidden notifications both come from that shared
 * stream, so they react only once a Data state view model exists. Fullscreen changes, together
 * with the loading and loaded flags, drive those notifications.
 */
package com.evtara.media.articles.viewmodel.main

import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.factories.AcVMDViewModelFactory
import com.evtara.media.articles.model.AcRelatedArticle
import com.evtara.media.articles.usecase.AcArticleUseCase
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.dralanor.trikot.datasources.flow.RetryableDataFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class AcArticlePageViewModelImpl(
    coroutineScope: CoroutineScope,
    private val articleUseCase: AcArticleUseCase,
    viewModelFactory: AcVMDViewModelFactory,
    articleId: String,
    articleState: AcArticleState,
    advertisementPathOverride: String?,
    relatedArticles: List<AcRelatedArticle>,
    isDark: Flow<Boolean>,
    isLoadingFlow: Flow<Boolean>,
    navigationListener: AcMainNavigationListener,
    onBookmarkAdded: () -> Unit,
    onNavigateToNextPage: () -> Unit,
    onNavigateToPreviousPage: () -> Unit,
    analyticsReceiver: AcAnalyticsReceiver,
    bodyContentWidth: StateFlow<Float?>,
    analyticsParentContext: BmAnalyticsContext?,
    brandOverride: AcBrand?
) : BaseAcArticlePageViewModelImpl(viewModelFactory.createArticlePendingStateViewModel(coroutineScope), coroutineScope) {

    /**
     * Each flag records that a shown or hidden notification went out, so each direction is
     * forwarded at most once.
     */
    private var hasBeenShown: Boolean = false
    private var hasBeenHidden: Boolean = false

    /**
     * Starts false so the article request in articleData waits until load() sets it.
     */
    private val loadRequested = MutableStateFlow(false)
    /**
     * Set by onArticleFullscreenUpdated; its value is what the init collector passes as the shown
     * flag.
     */
    private val isFullscreen = MutableStateFlow(false)

    // Article data is only requested once load() has been called
    val articleData = RetryableDataFlow(
        scope = coroutineScope
    ) {
        // filter drops the initial false. A StateFlow skips equal values, so repeated load() calls
        // never restart transformLatest. The use case only sees content widths that are not null.
        loadRequested
            .filter { it }
            .transformLatest {
                emitAll(
                    articleUseCase.getArticleData(
                        articleId = articleId,
                        relatedArticles = relatedArticles,
                        advertisementPathOverride = advertisementPathOverride,
                        bodyContentWidth = bodyContentWidth.filterNotNull(),
                        brandOverride = brandOverride
                    )
                )
            }
            .distinctUntilChanged()
    }

    /**
     * Each distinct data state gets a new state view model. Replay 1 lets late collectors such as
     * notifyArticleShown get the current one, and Lazily starts the upstream only when the first
     * collector arrives.
     */
    val stateViewModelFlow = articleData.map { state ->
        viewModelFactory.createArticleStateViewModel(
            articleId = articleId,
            articleState = articleState,
            coroutineScope = coroutineScope,
            articleDataState = state,
            relatedArticles = relatedArticles,
            isDark = isDark,
            isCurrentArticle = isLoadingFlow,
            navigationListener = navigationListener,
            retryActionBlock = { articleData.retry() },
            onBookmarkAdded = onBookmarkAdded,
            onNavigateToNextPage = onNavigateToNextPage,
            onNavigateToPreviousPage = onNavigateToPreviousPage,
            analyticsReceiver = analyticsReceiver,
            analyticsParentContext = analyticsParentContext
        )
    }.distinctUntilChanged().shareIn(coroutineScope, SharingStarted.Lazily, replay = 1)

    override val identifier = articleId

    init {
        bindArticleState(stateViewModelFlow)
        val isLoaded = stateViewModelFlow.map {
            it is AcArticleStateViewModel.Data
        }.distinctUntilChanged()
        coroutineScope.launch {
            // combine emits nothing until all three inputs have emitted, and the last two pass
            // only true. So the first call happens once the article is both current and loaded,
            // and later fullscreen changes emit again with the new value.
            combine(
                isFullscreen, isLoadingFlow.filter { it }.distinctUntilChanged(), isLoaded.filter { it }.distinctUntilChanged()
            ) { isFullscreen, isLoading, isLoaded ->
                Triple(isFullscreen, isLoading, isLoaded)
            }.collectLatest {
                notifyArticleShown(it.first)
            }
        }
    }

    override val navigationBar: AcNavigationBarViewModel = viewModelFactory.createNavigationBarViewModel(
        coroutineScope = coroutineScope,
        articleFlow = articleData,
        isDark = isDark,
        brandOverride = brandOverride,
        navigateBack = navigationListener::navigateBack
    )

    private val loaded = stateViewModelFlow.map {
        it is AcArticleStateViewModel.Data
    }.distinctUntilChanged()

    /**
     * Calling this again has no effect, because the StateFlow ignores a repeated true.
     */
    override fun load() {
        loadRequested.value = true
    }

    override val isLoaded: Flow<Boolean>
        get() = loaded

    fun notifyArticleShown(isShown: Boolean) {
        // Example: calls with true, true, false, true forward only the first true and the false.
        if ((isShown && hasBeenShown) || (!isShown && hasBeenHidden)) return
        hasBeenShown = hasBeenShown || isShown
        hasBeenHidden = hasBeenHidden || !isShown
        // Suspends until a Data state view model exists, so a notification made before loading
        // finishes is delivered later.
        coroutineScope.launch {
            (stateViewModelFlow.filterIsInstance<AcArticleStateViewModel.Data>()).first().onArticleShown(isShown)
        }
    }

    override fun onArticleFullscreenUpdated(isFullscreen: Boolean) {
        this.isFullscreen.value = isFullscreen
    }
}
