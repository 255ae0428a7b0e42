/*
 * Declares what a picker exposes: item view models that pair a display name with a value, a
 * settable nullable selected index, the matching value, an action block that takes a T, and icon
 * and label view models. T must be non-null.
 */
package com.evtara.media.news.sdk.viewmodel.declarative

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDControlViewModelImpl

import kotlinx.coroutines.CoroutineScope

abstract class NewsVMDPickerViewModel<T : Any>(coroutineScope: CoroutineScope) : VMDControlViewModelImpl(coroutineScope) {

    abstract val elements: List<VMDPickerItemViewModel<T>>
    abstract var selectedIndex: Int?
    abstract val selectedValue: T?

    abstract var onChangeActionBlock: (T) -> Unit

    abstract val iconViewModel: VMDImageViewModel
    abstract val labelViewModel: VMDTextViewModel
}
