/*
 * A constraint layout that inflates its multi-label button layout into itself. It shows nothing
 * bound until setVariables is called. That call first fills the data-binding variables and then
 * binds this view to the same view model.
 */
package com.evtara.media.um.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtara.media.um.android.databinding.ViewUmMultiLabelButtonBinding
import com.evtara.media.um.viewmodel.component.UmMultiLabelButtonViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel

class UmMultiLabelButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * attachToParent is true, so the inflated views are added as children of this layout.
     */
    @JvmField
    val binding = ViewUmMultiLabelButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Hands the view model and lifecycle owner to the binding, then binds this view to the view model.
     */
    fun setVariables(multiLabelButtonViewModel: UmMultiLabelButtonViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper){
        binding.lifecycleOwnerWrapper = lifecycleOwnerWrapper
        binding.viewModel = multiLabelButtonViewModel
        bindViewModel(multiLabelButtonViewModel)
    }
}
