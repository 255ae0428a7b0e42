// Stand-in for the toolkit's data state: written from its callers in this project.
package com.dralanor.trikot.datasources

/**
 * Where a piece of data stands: on its way (Pending, maybe with an older value), there (Data), or
 * failed (Error, maybe with an older value).
 */
sealed class DataState<out T, out E> {
    /** A Pending state; one that carries a value counts only when [pendingIfDataIsAvailable]. */
    fun isPending(pendingIfDataIsAvailable: Boolean = true): Boolean =
        this is Pending && (pendingIfDataIsAvailable || value == null)

    /** An Error state; one that carries a value counts only when [errorIfDataIsAvailable]. */
    fun isError(errorIfDataIsAvailable: Boolean = true): Boolean =
        this is Error && (errorIfDataIsAvailable || value == null)

    /** A Data state, or a Pending / Error state that carries a value when its flag allows it. */
    fun hasData(dataIfPending: Boolean = true, dataIfError: Boolean = true): Boolean = when (this) {
        is Data -> true
        is Pending -> dataIfPending && value != null
        is Error -> dataIfError && value != null
    }

    data class Pending<out T, out E>(val value: T? = null) : DataState<T, E>()
    data class Data<out T, out E>(val data: T) : DataState<T, E>() {
        val value: T get() = data
    }
    data class Error<out T, out E>(val error: E, val value: T? = null) : DataState<T, E>()

    companion object {
        fun <T, E> pending(value: T? = null): DataState<T, E> = Pending(value)
        fun <T, E> data(value: T): DataState<T, E> = Data(value)
        fun <T, E> error(error: E, value: T? = null): DataState<T, E> = Error(error, value)

        /** pending() with the error type left at Throwable, for callers that name the value type only. */
        @JvmName("pendingOf")
        fun <T> pending(value: T? = null, @Suppress("UNUSED_PARAMETER") unused: Unit = Unit): DataState<T, Throwable> =
            Pending(value)
    }
}

fun <T> stateDataPending(value: T? = null): DataState<T, Throwable> = DataState.Pending(value)

fun <T> stateDataData(value: T): DataState<T, Throwable> = DataState.Data(value)

fun <T> stateDataError(error: Throwable, value: T? = null): DataState<T, Throwable> = DataState.Error(error, value)

/*
 * The forms with both types named. The unused last parameter lets a call that names no type pick
 * the forms above.
 */
@JvmName("stateDataPendingOf")
fun <T, E> stateDataPending(value: T? = null, @Suppress("UNUSED_PARAMETER") unused: Unit = Unit): DataState<T, E> =
    DataState.Pending(value)

@JvmName("stateDataErrorOf")
fun <E, T> stateDataError(error: E, value: T? = null, @Suppress("UNUSED_PARAMETER") unused: Unit = Unit): DataState<T, E> =
    DataState.Error(error, value)

fun DataState<*, *>.isPending(): Boolean = this is DataState.Pending
