package com.evtara.media.um.common

import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import com.evtara.media.um.android.BR
import com.dralanor.trikot.viewmodels.ListItemViewModel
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
 * Uses the single layoutId for every item, with the same binding ids as the mapper overload.
 */
fun <MLI : ListItemViewModel> viewModelAdapter(
    @LayoutRes layoutId: Int,
    lifecycleOwner: LifecycleOwner,
    diffCallback: DiffUtil.ItemCallback<MLI> = GenericViewModelDiffCallback(),
): ViewModelAdapter<MLI> = ViewModelAdapter(
    layoutId,
    BR.viewModel,
    BR.lifecycleOwnerWrapper,
    lifecycleOwner,
    diffCallback
)
