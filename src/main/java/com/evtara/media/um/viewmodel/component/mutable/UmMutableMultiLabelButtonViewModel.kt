/*
 * Pairs two independent labels in one button view model, with a builder that applies a
 * configuration closure to a new instance.
 */
package com.evtara.media.um.viewmodel.component.mutable

import com.evtara.media.um.viewmodel.component.UmMultiLabelButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

class UmMutableMultiLabelButtonViewModel : MutableViewModel(), UmMultiLabelButtonViewModel {
    /**
     * Both labels start as empty mutable labels and are vars, so a closure may replace them with
     * other label view models.
     */
    override var firstLabel: LabelViewModel = MutableLabelViewModel()
    override var secondLabel: LabelViewModel = MutableLabelViewModel()
}

fun multiLabelButton(closure: (UmMutableMultiLabelButtonViewModel.() -> Unit)): UmMutableMultiLabelButtonViewModel {
    val viewModel = UmMutableMultiLabelButtonViewModel()
    closure(viewModel)
    return viewModel
}
