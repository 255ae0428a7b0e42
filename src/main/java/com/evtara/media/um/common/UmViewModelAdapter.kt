package com.evtara.media.um.common

import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.evtara.media.um.android.BR
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.bindViewModel
import com.dralanor.trikot.viewmodels.adapter.GenericViewModelDiffCallback
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter

/**
 * Passes the viewModel and lifecycleOwnerWrapper binding ids, and layoutMapper picks the layout
 * for each item.
 */
fun <MLI : ListItemViewModel> viewModelAdapter(
    lifecycleOwner: LifecycleOwner,
    diffCallback: DiffUtil.ItemCallback<MLI> = GenericViewModelDiffCallback(),
    layoutMapper: (item: MLI) -> Int
): ViewModelAdapter<MLI> = ViewModelAdapter(
    BR.viewModel,
    BR.lifecycleOwnerWrapper,
    lifecycleOwner,
    diffCallback,
    layoutMapper
)

/**
 * Uses the single layoutId for every item, with the same binding ids as the mapper overload. A
 * row shows its item's view model: a tap runs its action (a TV provider's row opens its sign-in)
 * and its accessibility label describes it (the provider's name).
 */
fun <MLI : ListItemViewModel> viewModelAdapter(
    @LayoutRes layoutId: Int,
    lifecycleOwner: LifecycleOwner,
    diffCallback: DiffUtil.ItemCallback<MLI> = GenericViewModelDiffCallback(),
): ViewModelAdapter<MLI> = object : ViewModelAdapter<MLI>(
    layoutId,
    BR.viewModel,
    BR.lifecycleOwnerWrapper,
    lifecycleOwner,
    diffCallback
) {
    override fun onBindViewHolder(holder: ViewHolder<out ViewDataBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.binding.root.bindViewModel(getItem(position), LifecycleOwnerWrapper(lifecycleOwner))
    }
}
