/*
 * Turns an article-loading failure into a localized user-facing message by checking the
 * throwable's type and, for HTTP response errors, its status code, then looking up the matching
 * key through the injected I18N translator.
 */
package com.evtara.media.articles.arcxp.usecase

import com.evtara.media.articles.exceptions.AcArticleNoLongerAvailableException
import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.usecase.AcArticleErrorUseCase
import com.dralanor.trikot.kword.I18N
import io.ktor.client.plugins.ResponseException
import io.ktor.http.HttpStatusCode
import org.koin.core.annotation.Single

@Single
class AcArcXpArticleErrorUseCase(private val translator: I18N) : AcArticleErrorUseCase {
    override fun mapToErrorMessage(throwable: Throwable): String {
        throwable.let { error ->
            return when (error) {
                is ResponseException -> {
                    // Only a 404 status gives the not-found message, and any other status, such as
                    // 500, gets the unknown-error message.
                    if (error.response.status.value == HttpStatusCode.NotFound.value) {
                        translator.get(AcKWordTranslation.AC_ERROR_NOT_FOUND)
                    } else {
                        translator.get(AcKWordTranslation.AC_ERROR_UNKNOWN)
                    }
                }

                is AcArticleNoLongerAvailableException -> {
                    translator.get(AcKWordTranslation.AC_ERROR_BOOKMARK_NO_LONGER_AVAILABLE)
                }

                else -> {
                    // Every throwable that is neither a response error nor a no-longer-available
                    // article lands here, including failures that have nothing to do with the
                    // network.
                    translator.get(AcKWordTranslation.AC_ERROR_INTERNET)
                }
            }
        }
    }
}
