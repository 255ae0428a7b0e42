// Stand-in for the toolkit's declarative view model properties: written from its callers in this project.
package com.dralanor.trikot.viewmodels.declarative.viewmodel.internal

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * One property of a declarative view model: a value that tells its view model before and after it
 * changes. It can follow a flow instead (bind), until it is set by hand or bound again.
 */
class VMDFlowProperty<T>(
    initialValue: T,
    private val viewModel: VMDViewModel,
    private val coroutineScope: CoroutineScope,
) : ReadWriteProperty<Any?, T> {
    private val state = MutableStateFlow(initialValue)
    private var binding: Job? = null
    private var kProperty: KProperty<*>? = null

    val flow: StateFlow<T> get() = state

    /** The same flow, under the name some callers use. */
    val internalFlow: StateFlow<T> get() = state

    var value: T
        get() = state.value
        set(newValue) {
            binding?.cancel()
            binding = null
            publish(newValue)
        }

    private fun publish(newValue: T) {
        val oldValue = state.value
        if (oldValue == newValue) return
        val property = kProperty
        property?.let { viewModel.willChange(it, oldValue, newValue) }
        state.value = newValue
        property?.let { viewModel.didChange(it, oldValue, newValue) }
    }

    /** Names the property this one backs, so its changes are told under that property. */
    fun attach(property: KProperty<*>): VMDFlowProperty<T> = apply { kProperty = property }

    /** Makes this property, backing [property], follow the flow. */
    fun updateFlow(property: KProperty<*>, flow: Flow<T>) = attach(property).bind(flow)

    fun bind(flow: Flow<T>) {
        binding?.cancel()
        binding = coroutineScope.launch { flow.collect { publish(it) } }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        kProperty = property
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        kProperty = property
        this.value = value
    }
}

/** A property of [viewModel] starting at [initialValue]; bound flows run in [coroutineScope]. */
fun <T> emit(initialValue: T, viewModel: VMDViewModel, coroutineScope: CoroutineScope): VMDFlowProperty<T> =
    VMDFlowProperty(initialValue, viewModel, coroutineScope)
