// Stand-in for the toolkit's property factory: written from its callers in this project.
package com.dralanor.trikot.viewmodels.factory

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import org.reactivestreams.Publisher

/** A view model property: a publisher that holds its value and replays it to each subscriber. */
object PropertyFactory {
    fun <T> create(value: T): BehaviorSubject<T> = Publishers.behaviorSubject(value)

    /** A property that never has a value. */
    fun <T> never(): Publisher<T> = Publishers.never()
}
