// Stand-in for the toolkit's combining processors: written from its callers in this project.
package com.dralanor.trikot.streams.reactive.processors

import com.dralanor.trikot.streams.reactive.publisherOfLatest
import com.dralanor.trikot.streams.reactive.map
import org.reactivestreams.Publisher

/**
 * The latest values of all [this] publishers, as a list in their order: the first list comes once
 * each has emitted, then one for each new value. Any error ends it; it completes when all have
 * completed. An empty list emits one empty list.
 */
fun <T> List<Publisher<out T>>.combine(): Publisher<List<T>> = publisherOfLatest(this)

/** The same as combine(), serialised across threads. */
fun <T> List<Publisher<out T>>.safeCombine(): Publisher<List<T>> = publisherOfLatest(this)

@JvmName("safeCombineList")
fun <T> safeCombine(publishers: List<Publisher<out T>>): Publisher<List<T>> = publisherOfLatest(publishers)

fun <A, B> Publisher<A>.combine(other: Publisher<B>): Publisher<Pair<A, B>> = safeCombine(other)

/** The first four values of a tuple, also under the names that Pair and Triple use, and as a to d. */
interface NTupleStart<out A, out B, out C, out D> {
    val t1: A
    val t2: B
    val t3: C
    val t4: D

    val first: A get() = t1
    val second: B get() = t2
    val third: C get() = t3
    val fourth: D get() = t4

    val a: A get() = t1
    val b: B get() = t2
    val c: C get() = t3
    val d: D get() = t4
}

data class NTuple4<A, B, C, D>(override val t1: A, override val t2: B, override val t3: C, override val t4: D) : NTupleStart<A, B, C, D>

data class NTuple5<A, B, C, D, E>(override val t1: A, override val t2: B, override val t3: C, override val t4: D, val t5: E) : NTupleStart<A, B, C, D>

data class NTuple6<A, B, C, D, E, F>(override val t1: A, override val t2: B, override val t3: C, override val t4: D, val t5: E, val t6: F) : NTupleStart<A, B, C, D>

data class NTuple7<A, B, C, D, E, F, G>(override val t1: A, override val t2: B, override val t3: C, override val t4: D, val t5: E, val t6: F, val t7: G) : NTupleStart<A, B, C, D>

data class NTuple8<A, B, C, D, E, F, G, H>(override val t1: A, override val t2: B, override val t3: C, override val t4: D, val t5: E, val t6: F, val t7: G, val t8: H) : NTupleStart<A, B, C, D>

data class NTuple9<A, B, C, D, E, F, G, H, I>(override val t1: A, override val t2: B, override val t3: C, override val t4: D, val t5: E, val t6: F, val t7: G, val t8: H, val t9: I) : NTupleStart<A, B, C, D>

data class NTuple10<A, B, C, D, E, F, G, H, I, J>(override val t1: A, override val t2: B, override val t3: C, override val t4: D, val t5: E, val t6: F, val t7: G, val t8: H, val t9: I, val t10: J) : NTupleStart<A, B, C, D>

@Suppress("UNCHECKED_CAST")
fun <A, B> Publisher<A>.safeCombine(other: Publisher<B>): Publisher<Pair<A, B>> =
    listOf(this, other).safeCombine().map { Pair(it[0] as A, it[1] as B) }

@JvmName("safeCombineOf")
fun <A, B> safeCombine(a: Publisher<A>, b: Publisher<B>): Publisher<Pair<A, B>> =
    a.safeCombine(b)

@Suppress("UNCHECKED_CAST")
fun <A, B, C> Publisher<A>.safeCombine(other: Publisher<B>, other2: Publisher<C>): Publisher<Triple<A, B, C>> =
    listOf(this, other, other2).safeCombine().map { Triple(it[0] as A, it[1] as B, it[2] as C) }

@JvmName("safeCombineOf")
fun <A, B, C> safeCombine(a: Publisher<A>, b: Publisher<B>, c: Publisher<C>): Publisher<Triple<A, B, C>> =
    a.safeCombine(b, c)

@Suppress("UNCHECKED_CAST")
fun <A, B, C, D> Publisher<A>.safeCombine(other: Publisher<B>, other2: Publisher<C>, other3: Publisher<D>): Publisher<NTuple4<A, B, C, D>> =
    listOf(this, other, other2, other3).safeCombine().map { NTuple4(it[0] as A, it[1] as B, it[2] as C, it[3] as D) }

@JvmName("safeCombineOf")
fun <A, B, C, D> safeCombine(a: Publisher<A>, b: Publisher<B>, c: Publisher<C>, d: Publisher<D>): Publisher<NTuple4<A, B, C, D>> =
    a.safeCombine(b, c, d)

@Suppress("UNCHECKED_CAST")
fun <A, B, C, D, E> Publisher<A>.safeCombine(other: Publisher<B>, other2: Publisher<C>, other3: Publisher<D>, other4: Publisher<E>): Publisher<NTuple5<A, B, C, D, E>> =
    listOf(this, other, other2, other3, other4).safeCombine().map { NTuple5(it[0] as A, it[1] as B, it[2] as C, it[3] as D, it[4] as E) }

@JvmName("safeCombineOf")
fun <A, B, C, D, E> safeCombine(a: Publisher<A>, b: Publisher<B>, c: Publisher<C>, d: Publisher<D>, e: Publisher<E>): Publisher<NTuple5<A, B, C, D, E>> =
    a.safeCombine(b, c, d, e)

@Suppress("UNCHECKED_CAST")
fun <A, B, C, D, E, F> Publisher<A>.safeCombine(other: Publisher<B>, other2: Publisher<C>, other3: Publisher<D>, other4: Publisher<E>, other5: Publisher<F>): Publisher<NTuple6<A, B, C, D, E, F>> =
    listOf(this, other, other2, other3, other4, other5).safeCombine().map { NTuple6(it[0] as A, it[1] as B, it[2] as C, it[3] as D, it[4] as E, it[5] as F) }

@JvmName("safeCombineOf")
fun <A, B, C, D, E, F> safeCombine(a: Publisher<A>, b: Publisher<B>, c: Publisher<C>, d: Publisher<D>, e: Publisher<E>, f: Publisher<F>): Publisher<NTuple6<A, B, C, D, E, F>> =
    a.safeCombine(b, c, d, e, f)

@Suppress("UNCHECKED_CAST")
fun <A, B, C, D, E, F, G> Publisher<A>.safeCombine(other: Publisher<B>, other2: Publisher<C>, other3: Publisher<D>, other4: Publisher<E>, other5: Publisher<F>, other6: Publisher<G>): Publisher<NTuple7<A, B, C, D, E, F, G>> =
    listOf(this, other, other2, other3, other4, other5, other6).safeCombine().map { NTuple7(it[0] as A, it[1] as B, it[2] as C, it[3] as D, it[4] as E, it[5] as F, it[6] as G) }

@JvmName("safeCombineOf")
fun <A, B, C, D, E, F, G> safeCombine(a: Publisher<A>, b: Publisher<B>, c: Publisher<C>, d: Publisher<D>, e: Publisher<E>, f: Publisher<F>, g: Publisher<G>): Publisher<NTuple7<A, B, C, D, E, F, G>> =
    a.safeCombine(b, c, d, e, f, g)

@Suppress("UNCHECKED_CAST")
fun <A, B, C, D, E, F, G, H> Publisher<A>.safeCombine(other: Publisher<B>, other2: Publisher<C>, other3: Publisher<D>, other4: Publisher<E>, other5: Publisher<F>, other6: Publisher<G>, other7: Publisher<H>): Publisher<NTuple8<A, B, C, D, E, F, G, H>> =
    listOf(this, other, other2, other3, other4, other5, other6, other7).safeCombine().map { NTuple8(it[0] as A, it[1] as B, it[2] as C, it[3] as D, it[4] as E, it[5] as F, it[6] as G, it[7] as H) }

@JvmName("safeCombineOf")
fun <A, B, C, D, E, F, G, H> safeCombine(a: Publisher<A>, b: Publisher<B>, c: Publisher<C>, d: Publisher<D>, e: Publisher<E>, f: Publisher<F>, g: Publisher<G>, h: Publisher<H>): Publisher<NTuple8<A, B, C, D, E, F, G, H>> =
    a.safeCombine(b, c, d, e, f, g, h)

@Suppress("UNCHECKED_CAST")
fun <A, B, C, D, E, F, G, H, I> Publisher<A>.safeCombine(other: Publisher<B>, other2: Publisher<C>, other3: Publisher<D>, other4: Publisher<E>, other5: Publisher<F>, other6: Publisher<G>, other7: Publisher<H>, other8: Publisher<I>): Publisher<NTuple9<A, B, C, D, E, F, G, H, I>> =
    listOf(this, other, other2, other3, other4, other5, other6, other7, other8).safeCombine().map { NTuple9(it[0] as A, it[1] as B, it[2] as C, it[3] as D, it[4] as E, it[5] as F, it[6] as G, it[7] as H, it[8] as I) }

@JvmName("safeCombineOf")
fun <A, B, C, D, E, F, G, H, I> safeCombine(a: Publisher<A>, b: Publisher<B>, c: Publisher<C>, d: Publisher<D>, e: Publisher<E>, f: Publisher<F>, g: Publisher<G>, h: Publisher<H>, i: Publisher<I>): Publisher<NTuple9<A, B, C, D, E, F, G, H, I>> =
    a.safeCombine(b, c, d, e, f, g, h, i)

@Suppress("UNCHECKED_CAST")
fun <A, B, C, D, E, F, G, H, I, J> Publisher<A>.safeCombine(other: Publisher<B>, other2: Publisher<C>, other3: Publisher<D>, other4: Publisher<E>, other5: Publisher<F>, other6: Publisher<G>, other7: Publisher<H>, other8: Publisher<I>, other9: Publisher<J>): Publisher<NTuple10<A, B, C, D, E, F, G, H, I, J>> =
    listOf(this, other, other2, other3, other4, other5, other6, other7, other8, other9).safeCombine().map { NTuple10(it[0] as A, it[1] as B, it[2] as C, it[3] as D, it[4] as E, it[5] as F, it[6] as G, it[7] as H, it[8] as I, it[9] as J) }
