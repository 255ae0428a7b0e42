/*
 * Gives a data-binding layout its viewModel and a wrapped lifecycle owner, and sets the binding's
 * lifecycle owner so bound observables follow that lifecycle.
 */
package com.evtara.media.um.utils

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.evtara.media.um.android.BR
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ViewModel

fun ViewDataBinding.setVariables(viewModel: ViewModel, lifecycleOwner: LifecycleOwner) {
    setVariable(BR.viewModel, viewModel)
    setVariable(BR.lifecycleOwnerWrapper, LifecycleOwnerWrapper(lifecycleOwner))
    setLifecycleOwner(lifecycleOwner)
}
