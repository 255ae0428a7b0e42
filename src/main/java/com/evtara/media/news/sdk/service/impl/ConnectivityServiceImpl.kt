/*
 * Turns the connectivity state stream into a connected flag. Any state other than NONE counts as
 * connected, so every emitted state maps to one Boolean.
 */
package com.evtara.media.news.sdk.service.impl

import com.evtara.media.news.sdk.service.ConnectivityService
import com.dralanor.trikot.http.connectivity.ConnectivityState
import com.dralanor.trikot.streams.reactive.map
import org.reactivestreams.Publisher

class ConnectivityServiceImpl(private val connectivityStatePublisher: Publisher<ConnectivityState>): ConnectivityService {
    override fun isConnected(): Publisher<Boolean> = connectivityStatePublisher.map {
        it != ConnectivityState.NONE
    }
}
