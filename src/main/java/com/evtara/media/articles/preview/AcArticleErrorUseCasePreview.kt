/*
 * Maps every throwable to the same fixed error message and ignores its contents.
 */
package com.evtara.media.articles.preview

import com.evtara.media.articles.usecase.AcArticleErrorUseCase

internal class AcArticleErrorUseCasePreview: AcArticleErrorUseCase {

    override fun mapToErrorMessage(throwable: Throwable): String {
        return "Error"
    }
}
