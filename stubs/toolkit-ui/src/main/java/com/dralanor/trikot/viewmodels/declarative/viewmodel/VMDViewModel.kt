// Stand-in for the toolkit's declarative view model base: written from its callers in this project.
package com.dralanor.trikot.viewmodels.declarative.viewmodel

import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlin.reflect.KProperty

/** A declarative view model: plain properties, and a flow telling when any of them changed. */
interface VMDViewModel {
    var isHidden: Boolean

    /** Emits after each property change. */
    val propertyDidChange: Flow<Unit>
}

open class VMDViewModelImpl(val coroutineScope: CoroutineScope) : VMDViewModel {
    private val changes = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override val propertyDidChange: SharedFlow<Unit> get() = changes

    private val isHiddenProperty: VMDFlowProperty<Boolean> by lazy { emit(false, this, coroutineScope) }
    override var isHidden: Boolean by isHiddenProperty

    /** Each property of this view model under its Kotlin name; subclasses add theirs. */
    open val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy { mapOf<String, VMDFlowProperty<*>>("isHidden" to isHiddenProperty) }

    fun notifyPropertyChanged(property: VMDFlowProperty<*>) {
        changes.tryEmit(Unit)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> propertyFor(property: KProperty<T>): VMDFlowProperty<T> =
        propertyMapping[property.name] as? VMDFlowProperty<T> ?: error("${property.name} is no property of $this")

    /** Makes the property follow the flow. */
    fun <T> updateProperty(property: KProperty<T>, flow: Flow<T>) = propertyFor(property).bind(flow)

    /** The values of the property, its current one first. */
    fun <T> flowForProperty(property: KProperty<T>): Flow<T> = propertyFor(property).flow

    fun bindIsHidden(flow: Flow<Boolean>) = updateProperty(this::isHidden, flow)
}
