/*
 * Extensions over reactive-stream publishers that carry DataState values (pending, data or error),
 * plus a copy-and-swap helper for an AtomicRef map. The mapping helpers change the data inside
 * each state and keep its pending or error kind, while switchMapDataState follows a continuation
 * only on data. The safeCombineDataState overloads run their sources through combine, wait until
 * every slot is filled, fold the states with mapDataStateList, then cast the data list into a
 * Pair, Triple or NTuple4. toPromise and getCurrentOrNull turn a stream into one settled result or
 * a synchronous snapshot.
 */
package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.NTuple4
import com.dralanor.trikot.streams.reactive.processors.combine
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlinx.atomicfu.AtomicRef
import org.reactivestreams.Publisher

/**
 * The block also runs on the value a pending or error state may carry, so pending(3) with a
 * doubling block gives pending(6), and a missing value skips the block.
 */
@JasperInternalAPI
fun <T, R> Publisher<DataState<T, Throwable>>.mapDataState(block: (T) -> R): Publisher<DataState<R, Throwable>> =
    this.map {
        when (it) {
            is DataState.Pending -> DataState.pending<R, Throwable>(it.value?.let { value -> block.invoke(value) })
            is DataState.Data -> DataState.data<R, Throwable>(block.invoke(it.value))
            is DataState.Error -> DataState.error<R, Throwable>(it.error, it.value?.let { value -> block.invoke(value) })
        }
    }

/**
 * The casts are unchecked because of erasure, so a wrong element type is not caught here; the list
 * must hold at least as many items as the tuple has slots, in argument order.
 */
private fun <T1, T2> toPair(list: List<*>) = Pair(list[0] as T1, list[1] as T2)
private fun <T1, T2, T3> toTriple(list: List<*>) = Triple(list[0] as T1, list[1] as T2, list[2] as T3)
private fun <T1, T2, T3, T4> toNTuple4(list: List<*>) = NTuple4(list[0] as T1, list[1] as T2, list[2] as T3,
    list[3] as T4)

fun <T, R> Publisher<DataState<T, Throwable>>.switchMapDataState(getSuccessContinuationPublisher:
                                                                 (T) -> Publisher<DataState
<R, Throwable>>) = switchMap { publisherForState(getSuccessContinuationPublisher, it) }

/**
 * A Pending or Error result is a fresh state of the new type and drops any value carried upstream,
 * so the continuation is only built from real data.
 */
private fun <T, R> publisherForState(getSuccessContinuationPublisher: (T) -> Publisher<DataState
<R, Throwable>>, it: DataState<T, Throwable>): Publisher<DataState<R, Throwable>> = when (it) {
    is DataState.Data -> getSuccessContinuationPublisher(it.value)
    is DataState.Pending -> just(DataState.Pending<R, Throwable>())
    is DataState.Error -> just(DataState.Error<R, Throwable>(it.error))
}

/**
 * The filter means the promise settles with the first data or error state, so the Pending branch
 * below exists only to make the when exhaustive.
 */
fun <T> Publisher<DataState<T, Throwable>>.toPromise(
    cancellableManager: CancellableManager = CancellableManager()
): Promise<T> = Promise.create<T> { onResult, onException ->
    filter { it !is DataState.Pending }
        .first()
        .subscribe(cancellableManager, {
            when (it) {
                is DataState.Pending -> {}
                is DataState.Data -> onResult(it.value)
                is DataState.Error -> onException(it.error)
            }
        })
}

fun <T> Publisher<T>.toPromise(): Promise<T> = Promise.from(this)

/**
 * The fallback is used when nothing is delivered during subscription, for example by a publisher
 * that emits only later.
 */
fun <T : Any> Publisher<T>.getCurrentOr(fallbackValue: T): T = getCurrentOrNull() ?: fallbackValue

// Reads the value the publisher emits synchronously on subscription, if any.
fun <T : Any> Publisher<T>.getCurrentOrNull(): T? {
    var currentValue: T? = null
    val cancellableManager = CancellableManager()
    // Cancelling at once keeps only what arrives during subscribe itself, and if several values
    // come then, the last one wins.
    subscribe(cancellableManager) { currentValue = it }
    cancellableManager.cancel()
    return currentValue
}

/**
 * Subscribers first see pending, then one data state per value, and an upstream error is turned
 * into an error state instead of a stream failure.
 */
@JasperInternalAPI
fun <T> Publisher<T>.mapToDataState(): Publisher<DataState<T, Throwable>> {
    return this.map { DataState.data<T, Throwable>(it) }
        .onErrorReturn { DataState.error(it) }
        .startWith(DataState.pending())
}

/**
 * Optimistic update: copy the map, change the copy, then swap it in only if no other writer
 * replaced the reference meanwhile, otherwise retry, so the block may run more than once.
 */
inline fun <T> AtomicRef<Map<String, T>>.mutable(block: (MutableMap<String, T>) -> Unit) {
    while (true) {
        val current = value
        val map = current.toMutableMap()
        block(map)
        if (compareAndSet(current, map)) return
    }
}

// Emits only once every publisher has emitted a non-null value.
fun <T> safeCombine(publishers: List<Publisher<out T?>>): Publisher<List<T>> {
    val list = publishers.combine()
    // The filter drops any list holding a null, whether from an unfilled slot or a null value, so
    // the !! in copyList cannot throw.
    return list.filter { it.noNullElements() }.map { it.copyList() }
}

private fun <T: Any?> List<T>.copyList() = this.map { it!! }

/**
 * An empty list counts as having no nulls.
 */
private fun List<Any?>.noNullElements() = this.filter { it == null }.isEmpty()

// region Combine Data States
fun <T1, T2, E : Throwable> safeCombineDataState(
    publisher1: Publisher<DataState<T1, E>>,
    publisher2: Publisher<DataState<T2, E>>,
) : Publisher<DataState<Pair<T1, T2>, E>> {

    // Data arrives only when both states hold data, so data(1) with pending gives pending, and
    // data(1) with data("a") gives data(Pair(1, "a")).
    return (listOf(publisher1, publisher2) as List<Publisher<DataState<*, E>>>).combine()
        .filter { it[0] != null && it[1] != null }
        .map { it.combineTwoResultStates<E>() }
        .mapData { toPair<T1, T2>(it) }
}

fun <T1, T2, T3, E : Throwable> safeCombineDataState(
    publisher1: Publisher<DataState<T1, E>>,
    publisher2: Publisher<DataState<T2, E>>,
    publisher3: Publisher<DataState<T3, E>>,
) : Publisher<DataState<Triple<T1, T2, T3>, E>> {

    return (listOf(publisher1, publisher2, publisher3) as List<Publisher<DataState<*, E>>>).combine()
        .filter { it[0] != null && it[1] != null && it[2] != null }
        .map { it.combineThreeResultStates<E>() }
        .mapData { toTriple<T1, T2, T3>(it) }
}

fun <T1, T2, T3, T4, E : Throwable> safeCombineDataState(
    publisher1: Publisher<DataState<T1, E>>,
    publisher2: Publisher<DataState<T2, E>>,
    publisher3: Publisher<DataState<T3, E>>,
    publisher4: Publisher<DataState<T4, E>>,
) : Publisher<DataState<NTuple4<T1, T2, T3, T4>, E>> {

    return (listOf(publisher1, publisher2, publisher3, publisher4) as List<Publisher<DataState<*, E>>>).combine()
        .filter { it[0] != null && it[1] != null && it[2] != null && it[3] != null }
        .map { it.combineFourResultStates<E>() }
        .mapData { toNTuple4<T1, T2, T3, T4>(it) }
}

private fun <E : Throwable> List<*>.combineTwoResultStates(): DataState<List<*>, E> =
    listOf(this[0] as DataState<*, E>, this[1] as DataState<*, E>).mapDataStateList()

private fun <E : Throwable> List<*>.combineThreeResultStates(): DataState<List<*>, E> =
    listOf(this[0] as DataState<*, E>, this[1] as DataState<*, E>, this[2] as DataState<*, E>).mapDataStateList()

private fun <E : Throwable> List<*>.combineFourResultStates(): DataState<List<*>, E> =
    listOf(
        this[0] as DataState<*, E>,
        this[1] as DataState<*, E>,
        this[2] as DataState<*, E>,
        this[3] as DataState<*, E>
    ).mapDataStateList()
// endregion

// region DataState merge utils
fun <E : Throwable> List<DataState<*, E>>.anyPending(pendingIfDataIsAvailable: Boolean = false) =
    this.isNotEmpty() && this.any { it.isPending(pendingIfDataIsAvailable) }

fun <E : Throwable> List<DataState<*, E>>.anyError(errorIfDataIsAvailable: Boolean = false) =
    this.isNotEmpty() && this.any { it.isError(errorIfDataIsAvailable) }

/**
 * Errors keep list order, which decides which error mapDataStateList reports.
 */
fun <E : Throwable> List<DataState<*, E>>.mergeErrors(): List<E> = this.mapNotNull { it.error }
fun <E : Throwable> List<DataState<*, E>>.mergeData(): List<*> = this.mapNotNull { it.value }
/**
 * Pending takes priority over error, and error over data, so [error(e1), data(2), error(e2)] gives
 * error(e1). An empty list is neither pending nor error, and all() is true on it, so it yields
 * data of an empty list.
 */
fun <E : Throwable> List<DataState<*, E>>.mapDataStateList(): DataState<List<*>, E> {
    return when {
        anyPending() -> {
            DataState.pending()
        }
        anyError() -> {
            DataState.error(this.mergeErrors().first())
        }
        allSuccess() -> {
            DataState.data(this.mergeData())
        }
        else -> {
            error("Unknown DataState state")
        }
    }
}

fun <E : Throwable> List<DataState<*, E>>.allSuccess() =
    this.all { it.hasData() }
// endregion
