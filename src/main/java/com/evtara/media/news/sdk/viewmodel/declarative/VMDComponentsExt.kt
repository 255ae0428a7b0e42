/*
 * Factory for pickers. withElements builds a NewsVMDPickerViewModelImpl from a map of string keys
 * to values, an optional start index and an image, then runs the closure on the new instance
 * before returning it. Settings made in the closure, such as onChangeActionBlock, are therefore in
 * place before the caller gets the picker.
 */
package com.evtara.media.news.sdk.viewmodel.declarative

import com.evtara.media.news.sdk.viewmodel.declarative.impl.NewsVMDPickerViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

import kotlinx.coroutines.CoroutineScope

object VMDComponentsExt {

    class Picker {
        companion object {
            fun <T : Any> withElements(
                coroutineScope: CoroutineScope,
                elements: Map<String, T>,
                initialIndex: Int? = null,
                imageResource: VMDImageResource = VMDImageResource.none,
                closure: (NewsVMDPickerViewModelImpl<T>.() -> Unit) = {}
            ): NewsVMDPickerViewModel<T> {
                val viewModel = NewsVMDPickerViewModelImpl(elements, initialIndex, imageResource, coroutineScope)
                return viewModel.apply { closure(this) }
            }
        }
    }
}
