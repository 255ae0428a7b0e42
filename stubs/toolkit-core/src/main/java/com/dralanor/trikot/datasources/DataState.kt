// Stand-in for the toolkit's data state: written from its callers in this project.
package com.dralanor.trikot.datasources

/**
 * Where a piece of data stands: on its way (Pending, maybe with an older value), there (Data), or
 * failed (Error, maybe with an older value).
 */
sealed class DataState<out T, out E> {
    fun isPending(): Boolean = this is Pending
    fun isError(): Boolean = this is Error
    fun hasData(): Boolean = this is Data

    data class Pending<out T, out E>(val value: T? = null) : DataState<T, E>()
    data class Data<out T, out E>(val value: T) : DataState<T, E>()
    data class Error<out T, out E>(val error: E, val value: T? = null) : DataState<T, E>()

    companion object {
        fun <T, E> pending(value: T? = null): DataState<T, E> = Pending(value)
        fun <T, E> data(value: T): DataState<T, E> = Data(value)
        fun <T, E> error(error: E, value: T? = null): DataState<T, E> = Error(error, value)
    }
}

fun <T> stateDataPending(value: T? = null): DataState<T, Throwable> = DataState.Pending(value)

fun <T> stateDataData(value: T): DataState<T, Throwable> = DataState.Data(value)

fun <T> stateDataError(error: Throwable, value: T? = null): DataState<T, Throwable> = DataState.Error(error, value)

fun DataState<*, *>.isPending(): Boolean = this is DataState.Pending
