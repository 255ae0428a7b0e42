/*
 * Adds typed overloads of Promise.all that wait on two to five promises of different types and
 * deliver their results as a Pair, Triple, NTuple4 or NTuple5. Each overload passes its promises,
 * in argument order, to the list-based all, which hands the list to safeCombine and wraps that
 * with Promise.from under the optional cancellable manager. Its list result is then cast back,
 * index by index, into the tuple.
 */
package ca.zenvazo.jasper.utils

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.processors.NTuple4
import com.dralanor.trikot.streams.reactive.processors.NTuple5
import com.dralanor.trikot.streams.reactive.promise.Promise

/**
 * Casts go by index, so list[0] is read as A and list[1] as B, in the order the promises were
 * passed.
 */
internal fun <A, B> Promise.Companion.all(
    promise0: Promise<A>,
    promise1: Promise<B>,
    cancellableManager: CancellableManager? = null
): Promise<Pair<A, B>> =
    this.all(listOf(promise0, promise1), cancellableManager = cancellableManager)
        .onSuccessReturn { list ->
            Promise.resolve(Pair(list[0] as A, list[1] as B))
        }

/**
 * With generic types erased at runtime these casts check nothing, so a wrong type shows up only
 * where a caller uses the value.
 */
@Suppress("UNCHECKED_CAST")
internal fun <A, B, C> Promise.Companion.all(
    promise0: Promise<A>,
    promise1: Promise<B>,
    promise2: Promise<C>,
    cancellableManager: CancellableManager? = null
): Promise<Triple<A, B, C>> =
    this.all(
        listOf(promise0, promise1, promise2),
        cancellableManager = cancellableManager
    ).onSuccessReturn { list ->
        Promise.resolve(Triple(list[0] as A, list[1] as B, list[2] as C))
    }

/**
 * Four promises map to NTuple4 indices zero to three.
 */
@Suppress("UNCHECKED_CAST")
internal fun <A, B, C, D> Promise.Companion.all(
    promise0: Promise<A>,
    promise1: Promise<B>,
    promise2: Promise<C>,
    promise3: Promise<D>,
    cancellableManager: CancellableManager? = null,
): Promise<NTuple4<A, B, C, D>> =
    this.all(
        listOf(
            promise0,
            promise1,
            promise2,
            promise3
        ),
        cancellableManager = cancellableManager
    ).onSuccessReturn { list ->
        Promise.resolve(NTuple4(list[0] as A, list[1] as B, list[2] as C, list[3] as D))
    }

/**
 * Five promises map to NTuple5 the same way.
 */
@Suppress("UNCHECKED_CAST")
internal fun <A, B, C, D, E> Promise.Companion.all(
    promise0: Promise<A>,
    promise1: Promise<B>,
    promise2: Promise<C>,
    promise3: Promise<D>,
    promise4: Promise<E>,
    cancellableManager: CancellableManager? = null,
): Promise<NTuple5<A, B, C, D, E>> =
    this.all(
        listOf(
            promise0,
            promise1,
            promise2,
            promise3,
            promise4
        ),
        cancellableManager = cancellableManager
    ).onSuccessReturn { list ->
        Promise.resolve(
            NTuple5(
                list[0] as A,
                list[1] as B,
                list[2] as C,
                list[3] as D,
                list[4] as E
            )
        )
    }

/**
 * Every overload above ends here, with cancellableManager forwarded to from and left null when
 * omitted.
 */
internal fun <A> Promise.Companion.all(
    promises: List<Promise<A>>,
    cancellableManager: CancellableManager? = null
): Promise<List<A>> =
    this.from(safeCombine(promises), cancellableManager)
