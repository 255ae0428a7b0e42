/*
 * Drives a bookmark toggle button for one article. The constructor's content shows the
 * unbookmarked state until the bookmark flow emits. From then on, the icon, selected flag,
 * accessibility label and value text follow the stored state. A tap reads the stored state on the
 * IO dispatcher and then removes or adds the bookmark.
 */
package com.evtara.media.articles.viewmodel.shared

import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.usecase.AcBookmarkUseCase
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class AcBookmarkButton(
    i18N: I18N,
    coroutineScope: CoroutineScope,
    articleId: String,
    articleTitle: String?,
    bookmarkUseCase: AcBookmarkUseCase,
    onBookmarkAdded: () -> Unit
) : VMDButtonViewModelImpl<AcSelectableImageContent>(
    coroutineScope,
    AcSelectableImageContent(
        i18N.get(AcKWordTranslation.AC_BOOKMARK_BUTTON_TEXT),
        AcImageResource.BOOKMARK_ICON,
        false,
        i18N.get(AcKWordTranslation.AC_BOOKMARK_BUTTON_ACCESSIBILITY)
    )
) {
    init {
        // For example, when the flow emits true, the content carries the filled icon, selected
        // true, the unbookmark accessibility text and the on value.
        bindContent(
            bookmarkUseCase.isBookmarkedFlow(articleId).map { isBookmarked ->
                AcSelectableImageContent(
                    i18N.get(AcKWordTranslation.AC_BOOKMARK_BUTTON_TEXT),
                    when {
                        isBookmarked -> AcImageResource.BOOKMARK_FILLED_ICON
                        else -> AcImageResource.BOOKMARK_ICON
                    },
                    isBookmarked,
                    when {
                        isBookmarked -> i18N.get(AcKWordTranslation.AC_UNBOOKMARK_BUTTON_ACCESSIBILITY)
                        else -> i18N.get(AcKWordTranslation.AC_BOOKMARK_BUTTON_ACCESSIBILITY)
                    },
                    when {
                        isBookmarked -> i18N.get(AcKWordTranslation.AC_BOOKMARK_BUTTON_VALUE_ON)
                        else -> i18N.get(AcKWordTranslation.AC_BOOKMARK_BUTTON_VALUE_OFF)
                    }
                )
            }
        )

        setActionBlock {
            coroutineScope.launch(CommonDispatchers.IO) {
                // The state is queried again at tap time rather than taken from the displayed
                // content.
                val isBookmarked = bookmarkUseCase.isBookmarked(articleId)
                // A null title is passed as an empty string.
                val articleTitle = articleTitle ?: ""
                if (isBookmarked) {
                    bookmarkUseCase.unbookmarkArticle(articleId, articleTitle)
                } else {
                    bookmarkUseCase.bookmarkArticle(articleId, articleTitle)
                    // This is called only after adding, never after removing, and it runs in the
                    // IO dispatcher coroutine.
                    onBookmarkAdded()
                }
            }
        }
    }
}
