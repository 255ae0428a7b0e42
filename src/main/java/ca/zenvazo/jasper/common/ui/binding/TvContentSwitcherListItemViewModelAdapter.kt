/*
 * Binds content-switcher entries, choosing the live or VOD layout by item type. On each bind the
 * item's accessibility hint is tied to the row view under the wrapper's lifecycle. A focus
 * listener then reports focus gains and scales the row up to 1.08, and back to 1 when focus
 * leaves, over 150 ms. The wrapper is kept as a property because every bind needs it again.
 */
package ca.zenvazo.jasper.common.ui.binding

import android.view.View
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.utils.JasperMutableAccessibilityDelegate
import ca.zenvazo.jasper.common.utils.observeAndroidTvAccessibilityHint
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperLiveContentSwitcherListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperVodContentSwitcherListItemViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import unnamed.AssertionLogger

class TvContentSwitcherListItemViewModelAdapter(
    private val lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    private val focusListener: RecyclerViewListItemViewModelAdapterListener
) : BaseListItemViewModelAdapter<JasperContentSwitcherListItemViewModel>(
    BR.item,
    BR.lifecycleOwnerWrapper,
    lifecycleOwnerWrapper.lifecycleOwner,
    layoutMapper = Companion::getLayoutForItem
) {

    override fun onBindViewHolder(
        holder: ViewHolder<out ViewDataBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        val view = holder.itemView
        val item = getItem(position)
        // The delegate argument is null when the view has no delegate of this type.
        view.observeAndroidTvAccessibilityHint(
            androidTvAccessibilityHint = item.androidTvAccessibilityHint,
            lifecycleOwnerWrapper = lifecycleOwnerWrapper,
            accessibilityDelegate = ViewCompat.getAccessibilityDelegate(view) as? JasperMutableAccessibilityDelegate
        )
        // The listener is replaced on each bind, so the reported position and item are those of
        // this holder's latest bind.
        holder.itemView.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) focusListener.onRecyclerViewItemFocusGained(position, item)
            animateFocusScale(hasFocus, v)
        }
    }

    private fun animateFocusScale(
        hasFocus: Boolean,
        v: View
    ) {
        // When focused, the row grows 8%, for example 100px to 108px wide. On loss it animates
        // back to 1f from whatever scale it has reached.
        val focusScale = if (hasFocus) 1.08f else 1f
        v.animate().scaleX(focusScale).scaleY(focusScale)
            .setDuration(150)
            .start()
    }

    companion object Companion {
        /**
         * The base adapter uses this mapper to pick a layout per item.
         */
        private fun getLayoutForItem(item: JasperContentSwitcherListItemViewModel): Int {
            return when (item) {
                is JasperLiveContentSwitcherListItemViewModel -> R.layout.view_jasper_tv_live_content_switcher_list_item
                is JasperVodContentSwitcherListItemViewModel -> R.layout.view_jasper_tv_vod_content_switcher_list_item
                else -> {
                    // An unknown subtype is logged and gets 0, which Android reserves to mean no
                    // resource.
                    AssertionLogger.logAssertion("Unsupported item type: ${item.javaClass.name}")
                    0
                }
            }
        }
    }
}
