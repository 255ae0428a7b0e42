/*
 * Fires a beacon by POSTing to the exact URL supplied, with a JSON content type and no body set.
 * sendBeacon builds the request inside a ColdPublisher, so it runs only when subscribed, using
 * that subscription's cancellableManager. Failures pass through wrapApiException under the label
 * sendSSAIBeaconingEvent, and the result is exposed as a Promise.
 */
package ca.zenvazo.jasper.api.ssai.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.repository.BaseHttpRepository
import ca.zenvazo.jasper.api.ssai.SSAIBeaconingRepository

import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

internal class SSAIBeaconingRepositoryImpl(
    httpRequestFactory: JasperHttpRequestFactory
) :
    BaseHttpRepository(httpRequestFactory),
    SSAIBeaconingRepository {

    override val apiId = "SSAIBeaconing"

    /**
     * The whole beacon URL goes into baseUrl, and no path or parameters are added.
     */
    private fun RequestBuilder.apiRequest(beaconingUrl: String) = apply {
        baseUrl = beaconingUrl
        headers = mapOf("Content-Type" to "application/json")
        method = HttpMethod.POST
    }

    /**
     * Declared on CancellableManager so the request is tied to the subscription that started it.
     */
    private fun CancellableManager.sendBeaconRequest(beaconingUrl: String): Publisher<String> {
        return execute(
            RequestBuilder().apiRequest(beaconingUrl),
            this
        )
    }

    override fun sendBeacon(beaconingUrl: String): Promise<String> {
        return Promise.from(
            ColdPublisher { cancellableManager -> cancellableManager.sendBeaconRequest(beaconingUrl) }
                .wrapApiException("sendSSAIBeaconingEvent")
        )
    }
}
