package com.evtara.media.um.configuration

import com.dralanor.trikot.streams.reactive.map
import org.reactivestreams.Publisher

// Passes the configuration to the block only when it is a Value, otherwise null.
fun <T> Publisher<UmRemoteConfiguration>.mapConfigurationValue(block: (UmRemoteConfiguration.Value?) -> T): Publisher<T> =
    map { block(it as? UmRemoteConfiguration.Value) }
