package com.evtara.media.articles.usecase

/**
 * The message that tells why an article could not be shown.
 */
interface AcArticleErrorUseCase {
    fun mapToErrorMessage(throwable: Throwable): String
}
