/*
 * Exposes connection state as a Reactive Streams publisher of Boolean values.
 */
package com.evtara.media.news.sdk.service

import org.reactivestreams.Publisher

interface ConnectivityService {
    fun isConnected(): Publisher<Boolean>
}
