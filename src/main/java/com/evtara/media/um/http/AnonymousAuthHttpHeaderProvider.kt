package com.evtara.media.um.http

import com.evtara.media.um.repository.ConfigurationRepository
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import java.util.Base64
import org.reactivestreams.Publisher

/**
 * Names the app (its brand and platform) to the token service before a user is signed in.
 */
class AnonymousAuthHttpHeaderProvider(private val configurationRepository: ConfigurationRepository) : HttpHeaderProvider {
    override fun headerForURLRequest(
        cancellableManager: CancellableManager,
        requestBuilder: RequestBuilder
    ): Publisher<Map<String, String>> {
        val configuration = configurationRepository.configuration
        val client = "${configuration.brand.code}-${configuration.platform.name.lowercase()}:"
        return just(mapOf("Authorization" to "Basic " + Base64.getEncoder().encodeToString(client.toByteArray())))
    }

    override fun processHttpError(requestBuilder: RequestBuilder, error: Throwable) {
    }
}
