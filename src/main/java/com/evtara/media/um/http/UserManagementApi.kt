/*
 * Builds and starts the HTTP calls of the account, catalog, subscription and billing endpoints,
 * each against the apiUrl of the current configuration. Public calls use DefaultHttpHeaderProvider
 * and start at once. Authenticated calls build their publisher inside a lambda that is handed to
 * one of two retryAfterRefreshToken overloads together with tokenRepository. Request bodies are
 * encoded with the injected UM_JSON Json, and responses are decoded by serializers passed to the
 * factory.
 */
package com.evtara.media.um.http

import com.evtara.media.um.extensions.mapOfNotNull
import com.evtara.media.um.extensions.retryAfterRefreshToken
import com.evtara.media.um.model.IAPPlan
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.UmConfiguration
import com.evtara.media.um.model.UmEmailVerificationResponse
import com.evtara.media.um.model.UmEmailVerificationStatus
import com.evtara.media.um.model.UserSubscription
import com.evtara.media.um.model.request.AppleVerifyPurchaseBody
import com.evtara.media.um.model.request.ChangePasswordBody
import com.evtara.media.um.model.request.ConfirmEmailVerificationCodeBody
import com.evtara.media.um.model.request.GoogleVerifyPurchaseBody
import com.evtara.media.um.model.request.UMRegisterRequestBody
import com.evtara.media.um.model.request.UpdateUserInfoBody
import com.evtara.media.um.model.response.FetchBduProvidersResponse
import com.evtara.media.um.model.response.UmAccountRegistrationResponse
import com.evtara.media.um.repository.ConfigurationRepository
import com.evtara.media.um.repository.TokenRepository
import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.header.DefaultHttpHeaderProvider
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.map
import io.ktor.http.encodeURLParameter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
class UserManagementApi(
    private var configurationRepository: ConfigurationRepository,
    private val httpRequestFactory: UmHttpRequestFactory,
    private val tokenRepository: TokenRepository,
    private val userAuthHttpHeaderProvider: UserAuthHttpHeaderProvider,
    @Named("UM_JSON") private val json: Json,
) {
    companion object {
        /**
         * Sent as apiVersion inside every Google purchase verification body.
         */
        const val GOOGLE_API_VERSION = "v3"
    }

    /**
     * The publisher is created and execute() is called before it is returned, so the request is
     * built when this method runs rather than later.
     */
    fun fetchProviders(): Publisher<FetchBduProvidersResponse> = httpRequestFactory.createHttpRequestPublisher(
        FetchBduProvidersResponse.serializer(),
        RequestBuilder().apply {
            baseUrl = configuration.apiUrl
            // bduListCode goes into the query string exactly as configured, without the encoding
            // that the email endpoints apply.
            path = "bdu/v2.2/provider-list?brandName=${configuration.brand.bduListCode}"
            headers = mapOf("Accept" to "application/json")
        },
        DefaultHttpHeaderProvider()
    ).apply {
        execute()
    }

    fun emailExists(email : String): Publisher<Unit> = httpRequestFactory.createHttpRequestPublisher(RequestBuilder().apply {
        method = HttpMethod.HEAD
        baseUrl = configuration.apiUrl
        path = "account/v1.1/email-exists?email=${email.encodeURLParameter()}"
        headers = mapOf("Accept" to "application/json")
    }, DefaultHttpHeaderProvider()).apply {
        execute()
    }

    internal fun resetPassword(email : String): Publisher<Unit> =
        httpRequestFactory.createHttpRequestPublisher(RequestBuilder().apply {
            // A POST whose only data is the email in the query string; no body or Content-Type is
            // set.
            method = HttpMethod.POST
            baseUrl = configuration.apiUrl
            path = "account/v1.1/send-recovery-password-email?email=${email.encodeURLParameter()}"
            headers = mapOf("Accept" to "application/json")
        }, DefaultHttpHeaderProvider()).apply {
            execute()
        }

    fun fetchIAPPlans(): Publisher<List<IAPPlan>> = httpRequestFactory.createHttpRequestPublisher(
        ListSerializer(IAPPlan.serializer()),
        RequestBuilder().apply {
            baseUrl = configuration.apiUrl
            // This block only reads configuration.platform.store; the brand code and store code
            // then become two query parameters.
            val storeCode = configuration.run {
                val platform = platform
                platform.store
            }
            path =
                "catalog/v2.1/storeplans?brandName=${configuration.brand.code}&storeName=$storeCode"
            headers = mapOf("Accept" to "application/json")
        },
        DefaultHttpHeaderProvider()
    ).apply {
        execute()
    }

    internal fun register(registerRequestBody: UMRegisterRequestBody, recaptchaToken: String?): Publisher<UmAccountRegistrationResponse> {
        return httpRequestFactory.createHttpRequestPublisher(
            UmAccountRegistrationResponse.serializer(),
            RequestBuilder().apply {
                method = HttpMethod.POST
                baseUrl = configuration.apiUrl
                path = "account/v1.3/register"
                // recaptchaToken?.let yields a pair only when a token is given; otherwise
                // mapOfNotNull receives null.
                parameters = mapOfNotNull(recaptchaToken?.let {
                    "recaptcha_token" to it
                })

                // The body uses the injected UM_JSON instance, while the response is decoded by
                // the factory's Json.
                body = json.encodeToString(UMRegisterRequestBody.serializer(), registerRequestBody)
                headers = mapOf("Content-Type" to "application/json")
            },
            DefaultHttpHeaderProvider()
        ).apply {
            execute()
        }
    }

    /**
     * The publisher is built inside the ColdPublisher lambda, so each run of that lambda creates
     * and executes a fresh request whose headers come from userAuthHttpHeaderProvider.
     */
    internal fun fetchSubscriptions(): Publisher<List<UserSubscription>> = retryAfterRefreshToken(
        ColdPublisher { cancellableManager: CancellableManager ->
            httpRequestFactory.createHttpRequestPublisher(
                ListSerializer(UserSubscription.serializer()),
                RequestBuilder().apply {
                    baseUrl = configuration.apiUrl
                    path =
                        "subscription/v2.1"
                    headers = mapOf("Accept" to "application/json")
                },
                userAuthHttpHeaderProvider
            ).apply {
                execute()
            }
        }, tokenRepository
    )

    internal fun updateUserInfo(updateUserInfoBody: UpdateUserInfoBody): Publisher<Unit> = retryAfterRefreshToken(
        ColdPublisher { cancellableManager: CancellableManager ->
            httpRequestFactory.createHttpRequestPublisher(
                RequestBuilder().apply {
                    baseUrl = configuration.apiUrl
                    // PATCH with the full UpdateUserInfoBody encoded as JSON; the result is Unit,
                    // so nothing from the response body is decoded.
                    method = HttpMethod.PATCH
                    path =
                        "account/v1.1"
                    body = json.encodeToString(
                        UpdateUserInfoBody.serializer(),
                        updateUserInfoBody
                    )
                    headers = mapOf(
                        "Accept" to "application/json",
                        "Content-Type" to "application/json"
                    )
                },
                userAuthHttpHeaderProvider
            ).apply {
                execute()
            }
        }, tokenRepository
    )

    internal fun changePassword(
        changePasswordBody: ChangePasswordBody,
        token: Token.Value? = null
    ): Publisher<Unit> = retryAfterRefreshToken(
        ColdPublisher { cancellableManager: CancellableManager ->
            httpRequestFactory.createHttpRequestPublisher(
                RequestBuilder().apply {
                    baseUrl = configuration.apiUrl
                    method = HttpMethod.PATCH
                    path =
                        "account/v1.1/change-password"
                    body = json.encodeToString(
                        ChangePasswordBody.serializer(),
                        changePasswordBody
                    )
                    headers = mapOf(
                        "Accept" to "application/json",
                        "Content-Type" to "application/json"
                    )
                },
                token?.let {
                    // An explicit token sends its own Bearer header through
                    // TokenAuthHttpHeaderProvider in place of the repository-backed provider; with
                    // the default null, the repository token is used.
                    TokenAuthHttpHeaderProvider(it)
                } ?: userAuthHttpHeaderProvider
            ).apply {
                execute()
            }
        }, tokenRepository
    )

    internal fun createEmailVerificationCode(
        token: Token.Value
    ): Publisher<Unit> = retryAfterRefreshToken(
        tokenRepository,
        token,
        { token: Token.Value ->
            httpRequestFactory.createHttpRequestPublisher(
                RequestBuilder().apply {
                    // This overload of retryAfterRefreshToken takes the repository, a starting
                    // token and a builder lambda. The lambda's token parameter shadows the method
                    // argument, so the header carries whichever token the helper passes in.
                    baseUrl = configuration.apiUrl
                    method = HttpMethod.POST
                    path =
                        "account/v1.1/email-verification/create"
                    headers = mapOf(
                        "Accept" to "application/json",
                        "Content-Type" to "application/json"
                    )
                },
                TokenAuthHttpHeaderProvider(token),
            ).apply {
                execute()
            }
        }
    )

    // Without a token, the current one is used if it is set.
    internal fun fetchEmailVerificationStatus(
        token: Token.Value? = null
    ): Publisher<UmEmailVerificationResponse> = retryAfterRefreshToken(
        tokenRepository,
        token ?: tokenRepository.currentToken as? Token.Value,
        { token: Token.Value ->
            httpRequestFactory.createHttpRequestPublisher(
                String.serializer(),
                RequestBuilder().apply {
                    // The token fallback gives null when the repository holds NotSet, because the
                    // as? cast fails. Inside the lambda, the shadowing token is the one actually
                    // sent.
                    baseUrl = configuration.apiUrl
                    path = "account/v1.1/email-verification/status"
                    headers = mapOf(
                        "Accept" to "application/json",
                        "Content-Type" to "application/json"
                    )
                },
                TokenAuthHttpHeaderProvider(token),
            ).apply {
                execute()
            }.map {
                // The status arrives as a plain JSON string and is turned into a status by
                // valueFor. It is paired with the token used for this attempt, so callers learn
                // which token the status belongs to.
                UmEmailVerificationResponse(token, UmEmailVerificationStatus.valueFor(it))
            }
        }
    )

    internal fun confirmEmailVerification(
        token: Token.Value,
        confirmEmailVerificationCodeBody: ConfirmEmailVerificationCodeBody
    ): Publisher<Unit> = retryAfterRefreshToken(
        tokenRepository,
        token,
        { token: Token.Value ->
            httpRequestFactory.createHttpRequestPublisher(
                RequestBuilder().apply {
                    // Like createEmailVerificationCode, but it carries a JSON body holding the
                    // code; the lambda's token is the one sent.
                    baseUrl = configuration.apiUrl
                    method = HttpMethod.POST
                    path = "account/v1.1/email-verification/confirm/code"
                    body = json.encodeToString(
                        ConfirmEmailVerificationCodeBody.serializer(),
                        confirmEmailVerificationCodeBody
                    )
                    headers = mapOf(
                        "Accept" to "application/json",
                        "Content-Type" to "application/json"
                    )
                },
                TokenAuthHttpHeaderProvider(token),
            ).apply {
                execute()
            }
        }
    )

    /**
     * The receipt string is sent unchanged as receiptData in the JSON body, and the user's current
     * token authenticates the call.
     */
    fun verifyAppleReceipt(base64Receipt: String): Publisher<Unit> = retryAfterRefreshToken(
        ColdPublisher { cancellableManager: CancellableManager ->
            httpRequestFactory.createHttpRequestPublisher(
                RequestBuilder().apply {
                    baseUrl = configuration.apiUrl
                    method = HttpMethod.POST
                    path =
                        "apple-billing/v1.1/verify-receipt"
                    headers = mapOf(
                        "Accept" to "application/json",
                        "Content-Type" to "application/json"
                    )
                    body = json.encodeToString(
                        AppleVerifyPurchaseBody.serializer(),
                        AppleVerifyPurchaseBody(receiptData = base64Receipt)
                    )
                },
                userAuthHttpHeaderProvider
            ).apply {
                execute()
            }
        }, tokenRepository
    )

    /**
     * token here is the purchase token placed in the request body; authentication still comes from
     * userAuthHttpHeaderProvider.
     */
    fun verifyGoogleReceipt(
        packageName: String,
        subscriptionId: String,
        token: String,
        signature: String,
    ): Publisher<Unit> = retryAfterRefreshToken(
        ColdPublisher { cancellableManager: CancellableManager ->
            httpRequestFactory.createHttpRequestPublisher(
                RequestBuilder().apply {
                    baseUrl = configuration.apiUrl
                    method = HttpMethod.POST
                    path =
                        "google-billing/v1.1/verify-purchase"
                    headers = mapOf(
                        "Accept" to "application/json",
                        "Content-Type" to "application/json"
                    )
                    body = json.encodeToString(
                        GoogleVerifyPurchaseBody.serializer(),
                        GoogleVerifyPurchaseBody(
                            packageName = packageName,
                            subscriptionId = subscriptionId,
                            token = token,
                            signature = signature,
                            apiVersion = GOOGLE_API_VERSION,
                        )
                    )
                },
                userAuthHttpHeaderProvider
            ).apply {
                execute()
            }
        }, tokenRepository
    )

    /**
     * The getter reads configurationRepository.configuration on every access, so each request
     * block sees the current configuration. One block may read it several times, e.g. three times
     * in fetchIAPPlans.
     */
    private val configuration: UmConfiguration
        get() = configurationRepository.configuration
}
