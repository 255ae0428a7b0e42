/*
 * Base for HTML embed view models. It exposes width as an observable property that starts at an
 * optional initial value. Callers push widths from a flow with bind or bindWidth and observe them
 * with flowForWidth. The width is also registered in the property mapping under "width".
 */
package com.evtara.media.articles.viewmodel.content

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal abstract class BaseHtmlEmbedImpl(
    widthInitialValue: Float? = null,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope),
    AcBodyContentViewModel.HtmlEmbed {
    private val widthProperty: VMDFlowProperty<Float?> by lazy { emit(widthInitialValue, this, coroutineScope) }
    override var width: Float? by widthProperty

    /**
     * Takes only non-null widths. Otherwise it has the same effect as bindWidth, which also
     * accepts null.
     */
    fun bind(width: Flow<Float>) {
        updateProperty(this::width, width)
    }

    fun bindWidth(flow: Flow<Float?>) {
        updateProperty(this::width, flow)
    }

    fun flowForWidth(): Flow<Float?> = flowForProperty(this::width)

    private val propertyMappingLazy = lazy { buildPropertyMapping() }
    override val propertyMapping: Map<String, VMDFlowProperty<*>>
        get() = propertyMappingLazy.value

    /**
     * Built on first access. It copies the inherited mapping and adds the width property.
     */
    private fun buildPropertyMapping() = super.propertyMapping.toMutableMap().also {
        it["width"] = widthProperty
    }
}
