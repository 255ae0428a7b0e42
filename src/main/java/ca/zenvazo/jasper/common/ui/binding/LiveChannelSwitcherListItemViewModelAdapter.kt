/*
 * Adapts live channel switcher item view models to one item layout. After the base class binds
 * each holder, it attaches an Android TV accessibility hint and a focus listener. The listener
 * reports the focused position and animates the item's scale.
 */
package ca.zenvazo.jasper.common.ui.binding

import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding

import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.utils.JasperMutableAccessibilityDelegate
import ca.zenvazo.jasper.common.utils.observeAndroidTvAccessibilityHint
import ca.zenvazo.jasper.viewmodels.player.livechannelswitcher.JasperLiveChannelSwitcherListItemViewModel

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter

class LiveChannelSwitcherListItemViewModelAdapter(
    private val lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    private val focusListener: LiveChannelSwitcherListItemViewModelAdapterListener
) : JasperBaseListItemViewModelAdapter<JasperLiveChannelSwitcherListItemViewModel>(
    BR.item,
    BR.lifecycleOwnerWrapper,
    lifecycleOwnerWrapper.lifecycleOwner,
    itemLayoutId = {
        when (it) {
            else -> R.layout.view_jasper_tv_live_channel_switcher_list_item
        }
    }
) {
    override fun onBindViewHolder(
        holder: ViewModelAdapter<JasperLiveChannelSwitcherListItemViewModel>.ViewHolder<out ViewDataBinding>,
        position: Int
    ) {
        // The base binding runs first, so the item view is bound before the hint and listener are
        // added.
        super.onBindViewHolder(holder, position)

        holder.itemView.observeAndroidTvAccessibilityHint(
            getItem(position).androidTvAccessibilityHint,
            lifecycleOwnerWrapper,
            ViewCompat.getAccessibilityDelegate(holder.itemView) as? JasperMutableAccessibilityDelegate
        )
        // The position is captured at bind time, and each rebind replaces the previous listener.
        holder.itemView.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                focusListener.onRecyclerViewItemFocusChange(position)
            }
            // A focused item grows by 8% over 150 ms, and losing focus restores its scale to 1.
            val scale = if (hasFocus) 1.08f else 1f
            view.animate().scaleX(scale).scaleY(scale).setDuration(150).start()
        }
    }
}
