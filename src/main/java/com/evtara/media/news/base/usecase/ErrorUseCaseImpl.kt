/*
 * Classifies failures into NewsError values: an HTTP response with status 404 becomes NOT_FOUND,
 * an I/O failure becomes NETWORK, and everything else, including null and other HTTP statuses,
 * becomes UNKNOWN.
 */
package com.evtara.media.news.base.usecase

import io.ktor.client.plugins.ResponseException
import io.ktor.http.HttpStatusCode
import java.io.IOException
import org.koin.core.annotation.Factory

@Factory
class ErrorUseCaseImpl : ErrorUseCase {
    override fun mapToError(throwable: Throwable?): NewsError = when (throwable) {
        is ResponseException -> when (throwable.response.status.value) {
            HttpStatusCode.NotFound.value -> NewsError.NOT_FOUND
            else -> NewsError.UNKNOWN
        }
        is IOException -> NewsError.NETWORK
        else -> NewsError.UNKNOWN
    }
}
