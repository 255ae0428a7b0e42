// Stand-in for the toolkit's retryable data flow: written from its callers in this project.
package com.dralanor.trikot.datasources.flow

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn

/** The states of the flow [block] gives, collected in [scope] from Pending; retry() collects a new one. */
@OptIn(ExperimentalCoroutinesApi::class, ExperimentalForInheritanceCoroutinesApi::class)
class RetryableDataFlow<T> private constructor(
    private val retries: MutableStateFlow<Int>,
    private val state: StateFlow<DataState<T, Throwable>>
) : StateFlow<DataState<T, Throwable>> by state {
    constructor(scope: CoroutineScope, block: () -> kotlinx.coroutines.flow.Flow<DataState<T, Throwable>>) :
        this(MutableStateFlow(0), scope, block)

    private constructor(
        retries: MutableStateFlow<Int>,
        scope: CoroutineScope,
        block: () -> kotlinx.coroutines.flow.Flow<DataState<T, Throwable>>
    ) : this(retries, retries.flatMapLatest { block() }.stateIn(scope, SharingStarted.Eagerly, DataState.Pending()))

    fun retry() {
        retries.value++
    }
}
