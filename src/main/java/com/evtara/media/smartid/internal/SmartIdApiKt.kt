/*
 * Builds the client setup that SmartIdApi applies. It makes non-2xx responses throw, decodes JSON
 * bodies with the default Json, and rethrows failed responses as SmartIdApiException carrying the
 * service's error code and message. expectSuccess must stay on, because the validator only
 * rewrites the ResponseException it raises.
 */
package com.evtara.media.smartid.internal

import com.evtara.media.smartid.SmartIdApiException
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpCallValidator
import io.ktor.client.plugins.HttpCallValidatorConfig
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

internal fun SmartIdApi.Companion.configureHttpClient(): HttpClientConfig<*>.() -> Unit {
    return {
        // With this on, a 4xx or 5xx status throws a ResponseException that the handler below
        // receives.
        expectSuccess = true
        install(ContentNegotiation) {
            configureJson()
        }
        install(HttpCallValidator) {
            configureCallValidator()
        }
    }
}

private fun ContentNegotiationConfig.configureJson() {
    // The default Json has no lenient options, so a body with unknown keys fails to decode.
    json(Json)
}

private fun HttpCallValidatorConfig.configureCallValidator() {
    // Returning from this handler leaves the original exception to propagate unchanged.
    handleResponseExceptionWithRequest { exception, _ ->
        if (exception !is ResponseException) return@handleResponseExceptionWithRequest

        val response = exception.response

        // A 404 continues below to be translated, while a 2xx response returns here.
        if (response.status.isSuccess()) return@handleResponseExceptionWithRequest

        // An unreadable error body leaves the original exception in place
        val body = try {
            response.body<SmartIdResponseError>()
        } catch (e: Throwable) {
            throw exception
        }

        // The original exception is kept as the cause.
        throw SmartIdApiException(body.errorCode, body.errorMessage, exception)
    }
}
