/*
 * Holds one observable Int, initialSelectedIndex, as a flow-backed property of a declarative view
 * model, which callers can feed from a Flow or observe as a Flow. The property object is created
 * lazily on first access. That same instance is the delegate behind initialSelectedIndex and also
 * the entry registered under "initialSelectedIndex" in propertyMapping, which extends the parent's
 * mapping.
 */
package com.evtara.media.articles.viewmodel.image

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

public abstract class BaseAcFullscreenGalleryImageViewModelImpl(
    initialSelectedIndexInitialValue: Int,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), AcFullscreenGalleryImageViewModel {
    private val initialSelectedIndexLazy = lazy { createFlowProperty(initialSelectedIndexInitialValue, coroutineScope) }
    /**
     * The delegate is resolved during construction, which forces initialSelectedIndexLazy, so that
     * field must stay declared above this line or it would still be null here.
     */
    override var initialSelectedIndex: Int by getInitialSelectedIndexFlowProperty()
    private val propertyMappingLazy = lazy { createPropertyMapping() }

    override val propertyMapping: Map<String, VMDFlowProperty<*>>
        get() = propertyMappingLazy.value

    /**
     * Same effect as bindInitialSelectedIndex: both hand the flow to updateProperty for
     * initialSelectedIndex.
     */
    public fun bind(initialSelectedIndex: Flow<Int>) {
        updateProperty(this::initialSelectedIndex, initialSelectedIndex)
    }

    public fun bindInitialSelectedIndex(flow: Flow<Int>) {
        updateProperty(this::initialSelectedIndex, flow)
    }

    public fun getInitialSelectedIndexFlowProperty(): VMDFlowProperty<Int> {
        return initialSelectedIndexLazy.value
    }

    public fun flowForInitialSelectedIndex(): Flow<Int> {
        return flowForProperty(this::initialSelectedIndex)
    }

    private fun createFlowProperty(initialValue: Int, scope: CoroutineScope): VMDFlowProperty<Int> =
        emit(initialValue, this@BaseAcFullscreenGalleryImageViewModelImpl, scope)

    /**
     * Works on a copy of the parent's mapping, so adding the key leaves the parent's map
     * unchanged; the result is built once, on the first read of propertyMapping.
     */
    private fun createPropertyMapping() = super.propertyMapping.toMutableMap().also {
        it["initialSelectedIndex"] = getInitialSelectedIndexFlowProperty()
    }
}
