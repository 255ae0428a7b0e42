/*
 * Re-runs a publisher factory on demand while sharing its output. retry() bumps a counter subject,
 * and switchMap calls block again for each new value, dropping the previous inner publisher.
 * shared() lets all subscribers use one upstream.
 */
package com.evtara.media.um.utils

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

internal class UmRetryablePublisher<T>(block: () -> Publisher<T>) : Publisher<T> {

    private val retrySubject: BehaviorSubject<Int> = Publishers.behaviorSubject(0)

    private val sharedPublisher = retrySubject.switchMap { retry ->
        createPublisher(block, retry)
    }.shared()

    fun retry() {
        // Starting from 0, the first retry emits 1, which makes switchMap invoke block a second
        // time; the ?: 0 covers a null value.
        retrySubject.value = (retrySubject.value ?: 0) + 1
    }

    override fun subscribe(s: Subscriber<in T>) {
        sharedPublisher.subscribe(s)
    }

    private fun createPublisher(block: () -> Publisher<T>, retry: Int) = block.invoke()
}
