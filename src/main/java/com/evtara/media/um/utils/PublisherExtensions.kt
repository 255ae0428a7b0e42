package com.evtara.media.um.utils

import com.dralanor.trikot.streams.reactive.MutablePublisher
import org.reactivestreams.Publisher

/**
 * The value a publisher that holds one holds now (an input's user input is such a subject), or
 * null for any other publisher. Where the static type is already a MutablePublisher, its own
 * member is used instead.
 */
val <T> Publisher<T>.value: T?
    get() = (this as? MutablePublisher<T>)?.value
