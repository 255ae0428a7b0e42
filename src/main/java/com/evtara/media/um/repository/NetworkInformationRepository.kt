package com.evtara.media.um.repository

import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

/** What the network tells about the subscriber's line. */
interface NetworkInformationRepository {
    /** The line's subscriber id, pending until the network answers. */
    fun fetchNetworkSubId(): Publisher<DataState<String, Throwable>>
}
