// Stand-in for the toolkit's declarative view model properties: written from its callers in this project.
package com.dralanor.trikot.viewmodels.declarative.viewmodel.internal

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * One property of a declarative view model: a value that tells its view model when it changes.
 * It can follow a flow instead (bind), until it is set by hand or bound again.
 */
class VMDFlowProperty<T>(
    initialValue: T,
    private val viewModel: VMDViewModelImpl,
    private val coroutineScope: CoroutineScope,
) : ReadWriteProperty<Any?, T> {
    private val state = MutableStateFlow(initialValue)
    private var binding: Job? = null

    val flow: StateFlow<T> get() = state

    var value: T
        get() = state.value
        set(newValue) {
            binding?.cancel()
            binding = null
            publish(newValue)
        }

    private fun publish(newValue: T) {
        if (state.value != newValue) {
            state.value = newValue
            viewModel.notifyPropertyChanged(this)
        }
    }

    fun bind(flow: Flow<T>) {
        binding?.cancel()
        binding = coroutineScope.launch { flow.collect { publish(it) } }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}

/** A property of [viewModel] starting at [initialValue]; bound flows run in [coroutineScope]. */
fun <T> emit(initialValue: T, viewModel: VMDViewModelImpl, coroutineScope: CoroutineScope): VMDFlowProperty<T> =
    VMDFlowProperty(initialValue, viewModel, coroutineScope)
