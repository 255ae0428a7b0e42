/*
 * Maps a failure to a translated message, checking for HTTP response errors before anything else.
 */
package com.evtara.media.feed.usecase

import com.evtara.media.feed.localization.FeedKWordTranslation
import com.dralanor.trikot.kword.I18N
import io.ktor.client.plugins.ResponseException
import io.ktor.http.HttpStatusCode
import org.koin.core.annotation.Single

@Single
public class FeedErrorUseCaseImpl(
    private val i18n: I18N,
) : FeedErrorUseCase {
    override fun mapToErrorMessage(throwable: Throwable?): String {
        // A ResponseException with status 404 maps to the not-found message, and any other
        // ResponseException maps to the unknown message.
        return if (throwable is ResponseException &&
            throwable.response.status.value == HttpStatusCode.NotFound.value
        ) {
            i18n[FeedKWordTranslation.FEED_ERROR_NOT_FOUND]
        } else if (throwable is ResponseException) {
            i18n[FeedKWordTranslation.FEED_ERROR_UNKNOWN]
        } else {
            // Null and every throwable that is not a ResponseException, such as a connection
            // failure, fall through to the internet message.
            i18n[FeedKWordTranslation.FEED_ERROR_INTERNET]
        }
    }
}
