package ca.zenvazo.news.common

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.dralanor.trikot.viewmodels.ViewModel

fun ViewDataBinding.setVariables(viewModel: ViewModel?, lifecycleOwner: LifecycleOwner) {
    // Generated binding variable id of the view model
    setVariable(3, viewModel)
    // Without a lifecycle owner, LiveData-bound values never update the views.
    setLifecycleOwner(lifecycleOwner)
}
