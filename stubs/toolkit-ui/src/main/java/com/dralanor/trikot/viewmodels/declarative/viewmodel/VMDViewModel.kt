// Stand-in for the toolkit's declarative view model base: written from its callers in this project.
package com.dralanor.trikot.viewmodels.declarative.viewmodel

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.dralanor.trikot.viewmodels.declarative.extension.wrap
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlin.reflect.KProperty

/**
 * A declarative view model: plain properties that tell, through [propertyWillChange] and
 * [propertyDidChange], when they change. A Java class in the project implements exactly these
 * members, so there are no others.
 */
interface VMDViewModel {
    var isHidden: Boolean
    var testIdentifier: String
    val propertyWillChange: VMDFlow<KProperty<*>>
    val propertyDidChange: VMDFlow<KProperty<*>>

    fun willChange(property: KProperty<*>, oldValue: Any?, newValue: Any?)

    fun didChange(property: KProperty<*>, oldValue: Any?, newValue: Any?)

    /** The values of the property, its current one first. */
    fun <T> flowForProperty(property: KProperty<T>): Flow<T>

    fun flowForPropertyName(propertyName: String): Flow<*>
}

/**
 * The usual [VMDViewModel]: each property is a [VMDFlowProperty] found by its Kotlin name in
 * [propertyMapping], which subclasses extend with theirs. Callers also use the name `hidden` and
 * call the setters by name (set* functions); those carry other JVM names than the property setters.
 */
open class VMDViewModelImpl(val coroutineScope: CoroutineScope) : VMDViewModel {
    private val willChangeFlow = MutableSharedFlow<KProperty<*>>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val didChangeFlow = MutableSharedFlow<KProperty<*>>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override val propertyWillChange: VMDFlow<KProperty<*>> = willChangeFlow.wrap()
    override val propertyDidChange: VMDFlow<KProperty<*>> = didChangeFlow.wrap()

    private val isHiddenProperty: VMDFlowProperty<Boolean> by lazy { emit(false, this, coroutineScope) }
    override var isHidden: Boolean by isHiddenProperty
    override var testIdentifier: String = ""

    var hidden: Boolean
        get() = isHidden
        @JvmName("assignHiddenAlias")
        set(value) {
            isHidden = value
        }

    @JvmName("assignHidden")
    fun setHidden(hidden: Boolean) {
        isHidden = hidden
    }

    /** Each property of this view model under its Kotlin name; subclasses add theirs. */
    open val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy { mapOf<String, VMDFlowProperty<*>>("isHidden" to isHiddenProperty) }

    override fun willChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        willChangeFlow.tryEmit(property)
    }

    override fun didChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        didChangeFlow.tryEmit(property)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> propertyFor(property: KProperty<T>): VMDFlowProperty<T> =
        (propertyMapping[property.name] as? VMDFlowProperty<T>)?.attach(property) ?: error("${property.name} is no property of $this")

    /** Makes the property follow the flow. */
    fun <T> updateProperty(property: KProperty<T>, flow: Flow<T>) = propertyFor(property).bind(flow)

    override fun <T> flowForProperty(property: KProperty<T>): Flow<T> = propertyFor(property).flow

    override fun flowForPropertyName(propertyName: String): Flow<*> = propertyMapping[propertyName]?.flow ?: emptyFlow<Any?>()

    fun bindHidden(flow: Flow<Boolean>) = updateProperty(this::isHidden, flow)

    fun bindIsHidden(flow: Flow<Boolean>) = bindHidden(flow)
}

/** A button showing a text beside an image, made in a scope of its own (the main thread's). */
fun buttonWithTextImage(
    text: String,
    image: VMDImageResource? = null,
    contentDescription: String? = null,
    coroutineScope: CoroutineScope = MainScope(),
    closure: VMDButtonViewModelImpl<VMDTextImagePairContent>.(VMDButtonViewModelImpl<VMDTextImagePairContent>) -> Unit = {},
): VMDButtonViewModelImpl<VMDTextImagePairContent> =
    VMDButtonViewModelImpl(coroutineScope, VMDTextImagePairContent(text, image, contentDescription)).apply { closure(this) }
