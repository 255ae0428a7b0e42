/*
 * Maps every throwable, including null, to NewsError.UNKNOWN, so callers always receive the
 * generic unknown error.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.base.usecase.ErrorUseCase
import com.evtara.media.news.base.usecase.NewsError

class ErrorUseCasePreview : ErrorUseCase {
    override fun mapToError(throwable: Throwable?): NewsError {
        return NewsError.UNKNOWN
    }
}
