/*
 * Builds a picker view model from a map of display names to values, one item per entry in the
 * map's iteration order. A single delegate holds the nullable selected index: it backs
 * selectedIndex, drives the label text through its flow, and is published in the property mapping.
 */
package com.evtara.media.news.sdk.viewmodel.declarative.impl

import com.evtara.media.news.sdk.viewmodel.declarative.NewsVMDPickerViewModel
import com.evtara.media.news.sdk.viewmodel.declarative.VMDPickerItemViewModel
import com.dralanor.trikot.foundation.concurrent.atomic
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map

class NewsVMDPickerViewModelImpl<T : Any>(
    elementMap: Map<String, T>,
    initialIndex: Int? = null,
    imageResource: VMDImageResource = VMDImageResource.none,
    coroutineScope: CoroutineScope,
) : NewsVMDPickerViewModel<T>(coroutineScope) {

    /**
     * Starts as a block that does nothing.
     */
    override var onChangeActionBlock: (T) -> Unit by atomic({})

    /**
     * Null means nothing is selected; assigning selectedIndex goes through this delegate, whose
     * flow refreshes the label.
     */
    private val selectedIndexDelegate = emit(initialIndex, this, coroutineScope)

    override val elements: List<VMDPickerItemViewModel<T>> = elementMap.map { entry ->
        VMDPickerItemViewModelImpl(displayName = entry.key, value = entry.value)
    }

    // The label shows the display name of the selected element, or an empty text when nothing is selected
    override val labelViewModel: VMDTextViewModelImpl = VMDComponents.Text.empty(coroutineScope) {
        bindText(
            selectedIndexDelegate.internalFlow.map { index ->
                index?.let { elements[it].displayName } ?: ""
            }
        )
    }

    override val iconViewModel: VMDImageViewModelImpl = VMDComponents.Image.local(
        imageResource,
        coroutineScope,
    )

    /**
     * Computed on first access by copying the inherited mapping and adding the selected index
     * delegate.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().also {
            it["selectedIndex"] = selectedIndexDelegate
        }
    }

    override var selectedIndex: Int? by selectedIndexDelegate

    /**
     * With two elements and selectedIndex 1 this returns the second item's value; any index that
     * is set must lie within elements.
     */
    override val selectedValue: T?
        get() = selectedIndex?.let { elements[it].value }
}
