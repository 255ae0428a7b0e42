/*
 * Rewrites a failure into AcArticleNoLongerAvailableException, tagged with documentId and keeping
 * the original as cause, when the use case classifies it as not found. Any other failure passes
 * through unchanged.
 */
package com.evtara.media.articles.arcxp.usecase

import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import com.evtara.media.articles.exceptions.AcArticleNoLongerAvailableException

internal class ArticleErrorMapper(
    private val articleUseCase: AcArcXpArticleUseCase,
    private val documentId: String
) {
    suspend fun map(throwable: Throwable, @Suppress("UNUSED_PARAMETER") itemResponse: ArcxpItemResponse): Throwable {
        return if (articleUseCase.isArticleNotFound(throwable)) {
            AcArticleNoLongerAvailableException(documentId, throwable)
        } else {
            throwable
        }
    }
}
