/*
 * An error view that inflates its layout into itself and gets its view model from XML data
 * binding. The adapter runs when a tag sets both view_model and lifecycleOwnerWrapper, since a
 * multi-attribute adapter requires all of them by default. It binds the view with the given
 * lifecycle owner, then passes both values to the inner binding's variables.
 */
package com.evtara.media.um.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import com.evtara.media.um.android.databinding.ViewRetryableErrorBinding
import com.evtara.media.um.viewmodel.common.UmRetryableErrorViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel

class UmRetryableErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @JvmField
    val binding = ViewRetryableErrorBinding.inflate(LayoutInflater.from(context), this, true)

    companion object {
        // JvmStatic makes the companion function a static method, which is how data binding calls
        // adapters.
        @JvmStatic
        @BindingAdapter("view_model", "lifecycleOwnerWrapper")
        fun bindMetaRetryableError(retryableErrorView: UmRetryableErrorView, retryableErrorViewModel: UmRetryableErrorViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
            // The order is the reverse of UmMultiLabelButton.setVariables: the view is bound
            // first, and the lifecycle owner wrapper is passed explicitly.
            retryableErrorView.bindViewModel(retryableErrorViewModel, lifecycleOwnerWrapper)

            retryableErrorView.binding.lifecycleOwnerWrapper = lifecycleOwnerWrapper
            retryableErrorView.binding.viewModel = retryableErrorViewModel
        }
    }
}
