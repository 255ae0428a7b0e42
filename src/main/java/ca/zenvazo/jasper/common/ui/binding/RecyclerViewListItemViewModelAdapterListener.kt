package ca.zenvazo.jasper.common.ui.binding

import com.dralanor.trikot.viewmodels.ListItemViewModel

/**
 * Told when a row of a TV list adapter gains focus, with the row's position and its item.
 */
interface RecyclerViewListItemViewModelAdapterListener {
    fun onRecyclerViewItemFocusGained(position: Int, item: ListItemViewModel)
}

/**
 * Told when a row of the live channel switcher gains focus.
 */
interface LiveChannelSwitcherListItemViewModelAdapterListener {
    fun onRecyclerViewItemFocusChange(position: Int)
}
