/*
 * Builds the view model shown when an article fails to load: a carousel placeholder image, an
 * error icon, a message derived from the throwable, and a retry button. Every component is created
 * once in the constructor on the given coroutine scope.
 */
package com.evtara.media.articles.viewmodel.main

import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.usecase.AcArticleErrorUseCase
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

internal class AcArticleErrorStateViewModelImpl(
    coroutineScope: CoroutineScope,
    i18N: I18N,
    throwable: Throwable,
    articleErrorUseCase: AcArticleErrorUseCase,
    retryActionBlock: () -> Unit
) : AcArticleStateViewModel.Error, VMDViewModelImpl(coroutineScope) {
    override val carouselPlaceholderImage: VMDImageViewModel =
        VMDComponents.Image.local(AcImageResource.ARTICLE_IMAGE_PLACEHOLDER, coroutineScope)
    override val message: VMDTextViewModel =
        VMDComponents.Text.withContent(articleErrorUseCase.mapToErrorMessage(throwable), coroutineScope)
    override val image: VMDImageViewModel = VMDComponents.Image.local(AcImageResource.ARTICLE_ERROR_ICON, coroutineScope)
    override val retryButton: VMDButtonViewModel<VMDTextContent> =
        VMDComponents.Button.withText(i18N[AcKWordTranslation.AC_RETRY_BUTTON], coroutineScope) {
            actionBlock = retryActionBlock
        }
}
