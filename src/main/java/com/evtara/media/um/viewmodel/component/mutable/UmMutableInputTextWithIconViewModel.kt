/*
 * Extends the mutable text input with an icon and its alignment, both replaceable vars, and
 * provides a builder that creates the view model and runs a configuration closure on it before
 * returning it.
 */
package com.evtara.media.um.viewmodel.component.mutable

import com.evtara.media.um.viewmodel.component.UmInputTextWithIconViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.factory.PropertyFactory
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableInputTextViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import com.dralanor.trikot.viewmodels.properties.Alignment

import org.reactivestreams.Publisher

class UmMutableInputTextWithIconViewModel : MutableInputTextViewModel(), UmInputTextWithIconViewModel {
    override var icon: ImageViewModel = MutableImageViewModel(simpleImageFlowProvider())
    /**
     * Defaults to LEFT until the builder closure assigns another alignment publisher.
     */
    override var iconAlignment: Publisher<Alignment> = PropertyFactory.create(Alignment.LEFT)
}

fun inputTextWithImage(closure: (UmMutableInputTextWithIconViewModel.() -> Unit)): UmMutableInputTextWithIconViewModel {
    val viewModel = UmMutableInputTextWithIconViewModel()
    closure(viewModel)
    return viewModel
}
