/*
 * Binds an UmMultiLabelButton to its view model by wiring the button's action and then handing the
 * model and lifecycle wrapper to the view itself.
 */
package com.evtara.media.um.binding

import androidx.databinding.BindingAdapter

import com.evtara.media.um.view.UmMultiLabelButton
import com.evtara.media.um.viewmodel.component.UmMultiLabelButtonViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindAction

import kotlin.jvm.JvmStatic

object UmMultiLabelBinding {
    @BindingAdapter("view_model", "lifecycleOwnerWrapper")
    @JvmStatic
    fun bindLoadingButtonText(
        multiLabelButton: UmMultiLabelButton,
        multiLabelButtonViewModel: UmMultiLabelButtonViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        multiLabelButton.bindAction(multiLabelButtonViewModel, lifecycleOwnerWrapper)
        // From here on, the view handles its labels through `setVariables`.
        multiLabelButton.setVariables(multiLabelButtonViewModel, lifecycleOwnerWrapper)
    }
}
