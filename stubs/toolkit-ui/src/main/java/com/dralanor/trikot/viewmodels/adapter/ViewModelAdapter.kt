// Stand-in for the toolkit's data-binding list adapter: written from its callers in this project.
package com.dralanor.trikot.viewmodels.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ListItemViewModel

/** Rows are the same item when their comparable ids match; their content is the same when the item says so. */
open class GenericViewModelDiffCallback<T : ListItemViewModel> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem.comparableId == newItem.comparableId

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem === newItem || oldItem.haveTheSameContent(newItem)
}

/**
 * Inflates the layout [layoutMapper] picks for each item and sets the item (and a lifecycle owner
 * wrapper) as variables of its data binding.
 */
open class ViewModelAdapter<T : ListItemViewModel>(
    private val viewModelVariableId: Int,
    private val lifecycleVariableId: Int?,
    private val lifecycleOwner: LifecycleOwner,
    diffCallback: DiffUtil.ItemCallback<T> = GenericViewModelDiffCallback(),
    private val layoutMapper: (T) -> Int,
) : ListAdapter<T, ViewModelAdapter.ViewHolder<out ViewDataBinding>>(diffCallback) {
    /** Every item in the one layout [layoutId]. */
    constructor(
        layoutId: Int,
        viewModelVariableId: Int,
        lifecycleVariableId: Int,
        lifecycleOwner: LifecycleOwner,
        diffCallback: DiffUtil.ItemCallback<T> = GenericViewModelDiffCallback(),
    ) : this(viewModelVariableId, lifecycleVariableId, lifecycleOwner, diffCallback, { layoutId })

    class ViewHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int = layoutMapper(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<out ViewDataBinding> {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false)
        binding.lifecycleOwner = lifecycleOwner
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder<out ViewDataBinding>, position: Int) {
        holder.binding.setVariable(viewModelVariableId, getItem(position))
        lifecycleVariableId?.let { holder.binding.setVariable(it, LifecycleOwnerWrapper(lifecycleOwner)) }
        holder.binding.executePendingBindings()
    }
}
