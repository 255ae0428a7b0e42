/*
 * Represents the article loading state; its only content is a localized accessibility text, read
 * from i18N once when the instance is created and not looked up again.
 */
package com.evtara.media.articles.viewmodel.main

import com.evtara.media.articles.localization.AcKWordTranslation
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

internal class AcArticleLoadingStateViewModelImpl(
    i18N: I18N,
    coroutineScope: CoroutineScope
) : AcArticleStateViewModel.Loading, VMDViewModelImpl(coroutineScope) {
    override val accessibilityText: String = i18N[AcKWordTranslation.AC_LOADING_ARTICLE_ACCESSIBILITY]
}
