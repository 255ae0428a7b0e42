package com.evtara.media.utils.extensions

import com.evtara.media.utils.coroutines.CommonDispatchers
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlin.time.Duration

/**
 * Convert a StateFlow to a StateFlow by transforming its value
 *
 * @param coroutineScope [CoroutineScope] to launch the flow eagerly
 */
fun <T, R> StateFlow<T>.mapToStateFlowEagerly(
    coroutineScope: CoroutineScope,
    transform: (T) -> R
): StateFlow<R> = this.map(transform).eagerlyStateIn(
    scope = coroutineScope,
    initialValue = value.let(transform)
)

/**
 * Convert a StateFlow to a StateFlow by transforming its value
 *
 * @param coroutineScope [CoroutineScope] to launch the flow lazily
 */
fun <T, R> StateFlow<T>.mapToStateFlowLazily(
    coroutineScope: CoroutineScope,
    transform: (T) -> R
): StateFlow<R> = this.map(transform).lazilyStateIn(
    scope = coroutineScope,
    initialValue = value.let(transform)
)

/**
 * Used by distinctUntilValueChanged. When both states carry data, only their values are compared
 * and anything else about the states is ignored. Otherwise the states themselves must be equal.
 */
fun dataStatesEqual(
    previousDataState: DataState<*, *>,
    newDataState: DataState<*, *>
): Boolean {
    if (previousDataState.hasData() && newDataState.hasData()) {
        // The values are compared with ==, so two states whose values are equal but not the same
        // instance still count as equal.
        return previousDataState.value() == newDataState.value()
    }
    return previousDataState == newDataState
}

/**
 * This function fixes an issue that exists in Flow.combine where the combine
 * will never trigger with 0 flows.
 */
inline fun <reified T, R> Collection<Flow<T>>.combineEmpty(
    crossinline transform: suspend (Array<T>) -> R,
): Flow<R> =
    if (this.isEmpty()) flow { emit(transform(emptyArray())) }
    else combine(this, transform)


/**
 * Filtering a flow from a DataState with value that could be equals (identity),
 * filter item that as a similar value
 */
fun <T> Flow<DataState<T, Throwable>>.distinctUntilValueChanged(): Flow<DataState<T, Throwable>> =
    distinctUntilChanged(::dataStatesEqual)

/**
 * Convert a cold flow to a StateFlow by transforming its value eagerly (always run on the
 * [CommonDispatchers.default])
 *
 * @param initialValue the initial StateFlow value
 */
fun <T> Flow<T>.eagerlyStateIn(scope: CoroutineScope, initialValue: T): StateFlow<T> =
    flowOn(CommonDispatchers.default)
        .stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = initialValue
        )

/**
 * Convert a cold flow to a StateFlow by transforming its value lazily (always run on the
 * [CommonDispatchers.default])
 *
 * @param initialValue the initial StateFlow value
 */
fun <T> Flow<T>.lazilyStateIn(scope: CoroutineScope, initialValue: T): StateFlow<T> =
    flowOn(CommonDispatchers.default)
        .stateIn(
            scope = scope,
            started = SharingStarted.Lazily,
            initialValue = initialValue
        )

/**
 * Convert a Flow or a StateFlow to a StateFlow by transforming its value
 * Otherwise a StateFlow is created thanks to [stateIn]
 * If the source is a StateFlow, then a StateFlow is created thanks to [mapToStateFlowEagerly]
 *
 * @param coroutineScope [CoroutineScope] to launch the flow eagerly
 * @param initialValue the initial source value, transformed into the initial StateFlow value
 */
fun <T, R> Flow<T>.mapToStateFlowEagerly(
    coroutineScope: CoroutineScope,
    initialValue: T,
    transform: (T) -> R
): StateFlow<R> = when (this) {
    is StateFlow -> mapToStateFlowEagerly(coroutineScope, transform)
    else -> this.map(transform).eagerlyStateIn(
        scope = coroutineScope,
        initialValue = initialValue.let(transform)
    )
}


/**
 * Convert a Flow or a StateFlow to a StateFlow by transforming its value
 * Otherwise a StateFlow is created thanks to [stateIn]
 * If the source is a StateFlow, then a StateFlow is created thanks to [mapToStateFlowLazily]
 *
 * @param coroutineScope [CoroutineScope] to launch the flow lazily
 * @param initialValue the initial source value, transformed into the initial StateFlow value
 */
fun <T, R> Flow<T>.mapToStateFlowLazily(
    coroutineScope: CoroutineScope,
    initialValue: T,
    transform: (T) -> R
): StateFlow<R> = when (this) {
    is StateFlow -> mapToStateFlowLazily(coroutineScope, transform)
    else -> this.map(transform).lazilyStateIn(
        scope = coroutineScope,
        initialValue = initialValue.let(transform)
    )
}

/**
 * Share the flow in the scope. This simply invokes [shareIn] with
 * [SharingStarted.WhileSubscribed]. Replay count is hard coded to 1
 * so items get sent to newer collectors
 * [distinctUntilChanged] is applied at the end
 */
internal fun <T> Flow<T>.shared(scope: CoroutineScope): Flow<T> = this
    .shareIn(
        scope = scope,
        started = SharingStarted.WhileSubscribed(),
        replay = 1
    )
    .distinctUntilChanged()

/**
 * Each call creates a new independent flow. The mutable instance is exposed only as StateFlow, so
 * callers cannot emit to it without a cast.
 */
fun <T> stateFlowOf(value: T): StateFlow<T> {
    return MutableStateFlow(value)
}

/** The same, with the value as the receiver, as the news screens call it. */
@JvmName("stateFlowOfReceiver")
fun <T> T.stateFlowOf(): StateFlow<T> = stateFlowOf(this)

/**
 * Emits the first value at once, then at most one value per interval. While the delay runs,
 * conflate keeps only the newest upstream value. With a 500ms interval and values at 0, 100 and
 * 200ms, the value at 0 is emitted immediately and the value at 200 follows at 500ms; the value at
 * 100 is dropped.
 */
fun <T> Flow<T>.throttleLatest(intervalMillis: Duration): Flow<T> {
    return conflate().transform {
        emit(it)
        // The delay must come after the emit. Reversing them would hold back even the first value
        // by one interval.
        delay(intervalMillis)
    }
}

/**
 * Emits this single value once and then completes.
 */
fun <T> T.toFlow(): Flow<T> = flowOf(this)

fun <T> T.toStateFlow(): StateFlow<T> = stateFlowOf(this)
/**
 * Unlike toStateFlow, the caller keeps write access to the returned flow.
 */
fun <T> T.toMutableStateFlow(): MutableStateFlow<T> = MutableStateFlow(this)
