/*
 * Bridges Reactive Streams Publishers to RxJava Observables; toIterableObservable emits each
 * element of every received iterable, in order.
 */
package ca.zenvazo.news.extension

import io.reactivex.Observable

import org.reactivestreams.Publisher

fun <IT: Iterable<T>, T> Publisher<IT>.toIterableObservable() =
    this.toObservable().flatMapIterable { it }

fun <T> Publisher<T>.toObservable(): Observable<T> = Observable.fromPublisher(this)
