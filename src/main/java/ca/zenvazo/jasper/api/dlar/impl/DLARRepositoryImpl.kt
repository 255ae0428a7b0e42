/*
 * Posts DLAR beacon events as JSON to a configured URL and returns the response body as a Promise.
 * sendBeaconingEvent wraps executeBeaconing in a ColdPublisher, so the request is built and sent
 * only on subscription. It then applies a linear retry backoff, which is switched on only when the
 * configuration enables it for DLAR, and wraps failures under the call name. Backoff timings come
 * from the brand player configuration, and each one falls back to the BaseHttpRepository default.
 */
package ca.zenvazo.jasper.api.dlar.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.JasperRequestContext
import ca.zenvazo.jasper.api.capi.models.dlar.DLARBeacon
import ca.zenvazo.jasper.api.capi.models.dlar.JasperDLARManifestQueryParameters
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration
import ca.zenvazo.jasper.api.dlar.DLAREventType
import ca.zenvazo.jasper.api.dlar.DLARRepository
import ca.zenvazo.jasper.api.repository.BaseHttpRepository
import ca.zenvazo.jasper.utils.LinearBackoffPolicy
import ca.zenvazo.jasper.utils.applyHttpRetryBackoff

import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

import org.reactivestreams.Publisher

internal class DLARRepositoryImpl(
    httpRequestFactory: JasperHttpRequestFactory,
    private val beaconingUrl: String,
    private val brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration?
) : BaseHttpRepository(httpRequestFactory), DLARRepository {
    override val apiId = "DLARBeaconing"

    private val json = Json {
        configureJson(this)
    }

    /**
     * False when no configuration is supplied or its enabledForDLAR flag is false; it is passed to
     * applyHttpRetryBackoff as its on/off switch.
     */
    private val dlarBackoffEnabled: Boolean =
        brandPlayerHttpBackoffPolicyConfiguration?.run {
            enabledForDLAR
        } ?: false

    private fun configureJson(builder: JsonBuilder) {
        builder.run {
            ignoreUnknownKeys = true
        }
    }

    private fun executeBeaconing(
        type: DLAREventType,
        timestamp: Long,
        parameters: JasperDLARManifestQueryParameters,
        cancellableManager: CancellableManager
    ): Publisher<String> {
        // The event type, timestamp and query parameters become the JSON body, and the same values
        // go into the JasperRequestContext with the call name.
        val beacon = DLARBeacon(type, timestamp, parameters)
        val body = json.encodeToString(DLARBeacon.serializer(), beacon)
        return execute(
            RequestBuilder().also {
                it.baseUrl = beaconingUrl
                it.headers = mapOf(
                    "Content-Type" to "application/json"
                )
                it.body = body
                it.method = HttpMethod.POST
            },
            cancellableManager,
            JasperRequestContext(
                "sendBeaconingEvent",
                type,
                timestamp,
                parameters
            )
        )
    }

    /**
     * Each setting falls back on its own. A configuration that sets only maximumNumberOfRetries =
     * 3 keeps the default intervals but allows 3 retries, and a null configuration gives all
     * defaults with 1 retry. Intervals are read as milliseconds and converted to Duration.
     */
    private fun createBackoffPolicy(): LinearBackoffPolicy {
        val initialRetryInterval = (brandPlayerHttpBackoffPolicyConfiguration?.initialIntervalInMilliseconds ?: BaseHttpRepository.DEFAULT_BACKOFF_POLICY_INITIAL_INTERVAL_IN_MILLISECONDS.toLong()).toDuration(DurationUnit.MILLISECONDS)
        val maximumRetryInterval = (brandPlayerHttpBackoffPolicyConfiguration?.maximumIntervalInMilliseconds ?: BaseHttpRepository.DEFAULT_BACKOFF_POLICY_MAXIMUM_INTERVAL_IN_MILLISECONDS.toLong()).toDuration(DurationUnit.MILLISECONDS)
        val retryInterval = (brandPlayerHttpBackoffPolicyConfiguration?.retryIntervalInMilliseconds ?: BaseHttpRepository.DEFAULT_BACKOFF_POLICY_RETRY_INTERVAL_IN_MILLISECONDS.toLong()).toDuration(DurationUnit.MILLISECONDS)
        val maximumNumberOfRetries = brandPlayerHttpBackoffPolicyConfiguration?.maximumNumberOfRetries ?: 1
        return LinearBackoffPolicy(initialRetryInterval, maximumRetryInterval, retryInterval, maximumNumberOfRetries)
    }

    /**
     * Returns the same identifier as the apiId property.
     */
    override fun getApiId(): String = apiId

    override fun sendBeaconingEvent(eventType: DLAREventType, timestamp: Long, dlarManifestQueryParameters: JasperDLARManifestQueryParameters): Promise<String> {
        // The policy is created on every call, even when backoff is disabled, and the wrapped
        // exception is tagged with sendBeaconingEvent.
        val backoffPublisher = ColdPublisher { cancellableManager -> executeBeaconing(eventType, timestamp, dlarManifestQueryParameters, cancellableManager) }
            .applyHttpRetryBackoff(dlarBackoffEnabled, createBackoffPolicy())
            .wrapApiException("sendBeaconingEvent")

        return Promise.from(backoffPublisher)
    }

    companion object {}
}
