/*
 * Describes the state and actions of the main article pager that a UI binds to.
 */
package com.evtara.media.articles.viewmodel.main

import com.evtara.media.articles.model.AcFontSize
import com.evtara.media.articles.model.AcSwipeDirection
import com.evtara.media.articles.viewmodel.toast.AcToastContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import kotlinx.coroutines.flow.StateFlow

interface AcMainViewModel : VMDViewModel {
    val articles: VMDListViewModel<AcArticlePageViewModel>

    /**
     * Position in articles of the page now shown; setArticleIndex changes it.
     */
    val currentArticleIndex: Int

    val initialArticleIndex: Int

    val acFontSize: AcFontSize

    val swipeToCloseTutorial: StateFlow<AcSwipeNavigationTutorialContent>

    /**
     * Nullable, unlike swipeToCloseTutorial, so null means no swipe-navigation tutorial is shown.
     */
    val swipeNavigationTutorial: StateFlow<AcSwipeNavigationTutorialContent?>

    val toastMessage: StateFlow<AcToastContent?>

    fun setArticleIndex(index: Int)

    fun onSwipeBetweenArticle(direction: AcSwipeDirection)

    fun onDismiss()

    fun onArticleFullscreenChanged(isArticleFullscreen: Boolean)

    /**
     * The Boolean result lets the caller see whether navigation went ahead.
     */
    fun navigateToPage(articleId: String, fromMoreArticle: Boolean): Boolean

    fun setBodyContentWidth(width: Float)

    fun onArticleShared(sharePlatform: String)
}
