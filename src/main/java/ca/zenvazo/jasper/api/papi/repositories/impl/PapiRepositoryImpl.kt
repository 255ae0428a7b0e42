/*
 * Fetches related content items for a content id from an HTTP endpoint and returns them as a
 * single Promise. A cold publisher first waits for an access token from the auth token handler. It
 * then switches into execute with a request built by buildRelatedContentsRequest and a list
 * serializer for the response. Authentication retry, optional HTTP backoff and API-exception
 * wrapping are layered on that publisher, in that order, before it becomes a Promise.
 */
package ca.zenvazo.jasper.api.papi.repositories.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.JasperRequestContext
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration
import ca.zenvazo.jasper.api.papi.models.JasperPapiContentItem
import ca.zenvazo.jasper.api.papi.models.JasperPapiListResponse
import ca.zenvazo.jasper.api.papi.repositories.PapiLevel
import ca.zenvazo.jasper.api.papi.repositories.PapiRepository
import ca.zenvazo.jasper.api.repository.BaseHttpRepository
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.awaitAccessToken
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.applyAuthenticationRetry
import ca.zenvazo.jasper.utils.applyHttpRetryBackoff

import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap

import io.ktor.http.HttpHeaders

class PapiRepositoryImpl(
    httpRequestFactory: JasperHttpRequestFactory,
    private val baseUrl: String,
    private val brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration?,
    private val authTokenHandler: AuthTokenHandler
) :
    BaseHttpRepository(httpRequestFactory), PapiRepository {

    override val apiId: String = "PAPI"

    override fun getRelatedContentItems(
        contentId: String,
        path: String,
        level: PapiLevel,
        timeZone: String
    ): Promise<JasperPapiListResponse<JasperPapiContentItem>> {
        // Backoff retries apply only when a configuration is given and its enabledForWatchNext
        // flag is true. A null configuration turns them off, while getBackoffPolicy still receives
        // the nullable value.
        return Promise.from(
            ColdPublisher<JasperPapiListResponse<JasperPapiContentItem>> { manager: CancellableManager ->
                authTokenHandler
                    .authTokenDataState
                    .awaitAccessToken()
                    .switchMap { optional: JasperOptional<String> ->
                        val (accessToken) = optional
                        // The token is the first component of the optional and may be null, in
                        // which case the request goes out without an Authorization header. The
                        // request context records the method name and every argument, including
                        // the token.
                        execute<JasperPapiListResponse<JasperPapiContentItem>>(
                            buildRelatedContentsRequest(
                                path,
                                contentId,
                                level,
                                timeZone,
                                accessToken
                            ),
                            JasperPapiListResponse.serializer(JasperPapiContentItem.serializer()),
                            manager,
                            JasperRequestContext(
                                "getRelatedContentItems",
                                contentId,
                                path,
                                level,
                                timeZone,
                                accessToken
                            )
                        )
                    }
            }
                .applyAuthenticationRetry(authTokenHandler)
                .applyHttpRetryBackoff(
                    brandPlayerHttpBackoffPolicyConfiguration?.enabledForWatchNext == true,
                    getBackoffPolicy(brandPlayerHttpBackoffPolicyConfiguration)
                )
                .wrapApiException("getPapiRelatedContents")
        )
    }

    /**
     * Headers always include Content-Type application/json. The query parameters carry level.level
     * under level, the time zone under tz and the content id. For a token abc, the request also
     * carries Authorization: Bearer abc.
     */
    private fun buildRelatedContentsRequest(
        path: String,
        contentId: String,
        level: PapiLevel,
        timeZone: String,
        accessToken: String?
    ): RequestBuilder {
        return RequestBuilder().apply {
            baseUrl = this@PapiRepositoryImpl.baseUrl
            this.path = path
            headers = mapOf("Content-Type" to "application/json")
            if (accessToken != null)
                // Adding to the map builds a new map that keeps the Content-Type entry alongside
                // the bearer header.
                headers = headers + (HttpHeaders.Authorization to "Bearer $accessToken")

            parameters = listOfNotNull(
                "level" to level.level,
                "tz" to timeZone,
                "contentId" to contentId
            ).toMap()
        }
    }
}
