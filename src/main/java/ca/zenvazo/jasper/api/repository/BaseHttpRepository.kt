/*
 * Base class for HTTP repositories that start requests, turn failures into API errors and build
 * retry policies. Each execute overload logs the method and URL, gets a publisher from the request
 * factory, calls execute() on it and adds it to the caller's CancellableManager before returning
 * it. wrapApiException leaves values untouched and sends every error through errorPublisher, which
 * wraps HttpResponseException in HttpApiException tagged with the subclass's apiId.
 * backoffPolicyOrDefault builds a LinearBackoffPolicy from an optional configuration and fills
 * each missing field from the companion defaults.
 */
package ca.zenvazo.jasper.api.repository

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.JasperRequestContext
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration
import ca.zenvazo.jasper.api.exceptions.HttpApiException
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.LinearBackoffPolicy
import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.bodyString
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.executable.ExecutablePublisher
import com.dralanor.trikot.streams.reactive.onErrorResumeNext
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.serialization.DeserializationStrategy
import org.reactivestreams.Publisher

abstract class BaseHttpRepository(private val requestFactory: JasperHttpRequestFactory) {
    /**
     * Identifier supplied by each subclass; errorPublisher copies it into every HttpApiException
     * it creates for that repository.
     */
    internal abstract val apiId: String

    /**
     * String-body variant: the URL is built once for the debug log and again inside the factory,
     * and execute() is called before the publisher is handed back, so the caller receives a
     * publisher already started.
     */
    internal fun execute(
        request: RequestBuilder,
        cancellableManager: CancellableManager,
        requestContext: JasperRequestContext? = null,
    ): ExecutablePublisher<String> {
        JasperLogger.instance.d("JasperHttp", "${request.method.name}: ${request.buildUrl()}")
        val requestPublisher = requestFactory.createHttpRequestPublisher(request, requestContext = requestContext)
        requestPublisher.execute()
        // Registering with the caller's manager ties the request's lifetime to that scope, so
        // cancelling the manager also cancels this request.
        cancellableManager.add(requestPublisher)
        return requestPublisher
    }

    /**
     * Typed variant: the same steps, but the factory receives the deserializer, so the publisher
     * emits T parsed from the response rather than the raw body.
     */
    internal fun <T> execute(
        request: RequestBuilder,
        deserializer: DeserializationStrategy<T>,
        cancellableManager: CancellableManager,
        requestContext: JasperRequestContext? = null,
    ): ExecutablePublisher<T> {
        JasperLogger.instance.d("JasperHttp", "${request.method.name}: ${request.buildUrl()}")
        val requestPublisher = requestFactory.createHttpRequestPublisher(deserializer, request, requestContext = requestContext)
        requestPublisher.execute()
        cancellableManager.add(requestPublisher)
        return requestPublisher
    }

    /** The same request, written with the names some repositories use (builder, serializer, context). */
    internal fun <T> execute(
        builder: RequestBuilder,
        serializer: DeserializationStrategy<T>,
        context: JasperRequestContext? = null,
        cancellableManager: CancellableManager,
    ): ExecutablePublisher<T> = execute(builder, serializer, cancellableManager, context)

    /** wrapApiException with the stream as argument; functionName tags the errors like callId. */
    internal fun <T> wrapApiException(publisher: Publisher<T>, functionName: String? = null): Publisher<T> =
        publisher.wrapApiException(functionName)

    /**
     * ColdPublisher supplies the CancellableManager passed to the block, so the block gets it from
     * there and not from the caller; Promise.from turns the resulting stream into a Promise.
     */
    internal fun <T> executeLambda(
        executionBlock: (CancellableManager) -> Publisher<T>,
    ): Promise<T> {
        return Promise.from(ColdPublisher(executionBlock))
    }

    /**
     * Values pass through unchanged; only the error path is rewritten, and the stream still ends
     * in an error because errorPublisher always returns Publishers.error.
     */
    fun <T> Publisher<T>.wrapApiException(callId: String? = null): Publisher<T> {
        return onErrorResumeNext { error ->
            errorPublisher(callId, this@BaseHttpRepository, error)
        }
    }

    /**
     * A null configuration is accepted and yields the all-default policy.
     */
    internal fun getBackoffPolicy(brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration?): LinearBackoffPolicy =
        brandPlayerHttpBackoffPolicyConfiguration.backoffPolicyOrDefault()

    /** The same policy read from the configuration as receiver. */
    @JvmName("getBackoffPolicyOfConfiguration")
    internal fun JasperBrandPlayerHttpBackoffPolicyConfiguration?.getBackoffPolicy(): LinearBackoffPolicy =
        backoffPolicyOrDefault()

    companion object {
        const val DEFAULT_BACKOFF_POLICY_INITIAL_INTERVAL_IN_MILLISECONDS = 0
        const val DEFAULT_BACKOFF_POLICY_MAXIMUM_INTERVAL_IN_MILLISECONDS = 5000
        const val DEFAULT_BACKOFF_POLICY_RETRY_INTERVAL_IN_MILLISECONDS = 500
        const val DEFAULT_BACKOFF_POLICY_MAXIMUM_NUMBER_OF_RETRIES = 3

        // Logs before mapping, so a null callId appears as "null: API error ...". Only
        // HttpResponseException also has its response body logged, when the body is non-null, and
        // is wrapped in HttpApiException; any other Throwable is re-emitted as is.
        private fun <T> errorPublisher(
            callId: String?,
            baseHttpRepository: BaseHttpRepository,
            error: Throwable
        ): Publisher<T> {
            val logSource = "JasperHttp"
            JasperLogger.instance.e(logSource, "$callId: API error ${error.message}")
            return if (error is HttpResponseException) {
                error.httpResponse.bodyString?.let {
                    JasperLogger.instance.e(logSource, it)
                }
                Publishers.error(HttpApiException(baseHttpRepository.apiId, callId, error))
            } else {
                Publishers.error(error)
            }
        }
    }
}

/**
 * Each field falls back on its own: a configuration holding only maximumNumberOfRetries = 5 gives
 * initial 0 ms, maximum 5000 ms, retry 500 ms and 5 retries, and a null receiver gives all four
 * defaults.
 */
internal fun JasperBrandPlayerHttpBackoffPolicyConfiguration?.backoffPolicyOrDefault(): LinearBackoffPolicy {
    val initialInterval = (this?.initialIntervalInMilliseconds ?: BaseHttpRepository.DEFAULT_BACKOFF_POLICY_INITIAL_INTERVAL_IN_MILLISECONDS.toLong()).toDuration(DurationUnit.MILLISECONDS)
    val maximumInterval = (this?.maximumIntervalInMilliseconds ?: BaseHttpRepository.DEFAULT_BACKOFF_POLICY_MAXIMUM_INTERVAL_IN_MILLISECONDS.toLong()).toDuration(DurationUnit.MILLISECONDS)
    val retryInterval = (this?.retryIntervalInMilliseconds ?: BaseHttpRepository.DEFAULT_BACKOFF_POLICY_RETRY_INTERVAL_IN_MILLISECONDS.toLong()).toDuration(DurationUnit.MILLISECONDS)
    val maximumNumberOfRetries = this?.maximumNumberOfRetries ?: BaseHttpRepository.DEFAULT_BACKOFF_POLICY_MAXIMUM_NUMBER_OF_RETRIES

    return LinearBackoffPolicy(
        initialInterval = initialInterval,
        maximumInterval = maximumInterval,
        retryInterval = retryInterval,
        maximumNumberOfRetries = maximumNumberOfRetries
    )
}
