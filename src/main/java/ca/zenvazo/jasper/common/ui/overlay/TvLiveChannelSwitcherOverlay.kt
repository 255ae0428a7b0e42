/*
 * Shows a horizontal, focusable strip of live channels under a title, and keeps the last focused
 * channel in view when the list changes. bind attaches the view model and lifecycle, binds the
 * title label, then builds the list. The list's adapter reports item focus back here, and the
 * position is stored in latestFocusedPosition. Each list of elements from the view model is
 * submitted to the adapter; once it is committed, the list scrolls so the stored position sits
 * near the middle.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.ui.binding.LiveChannelSwitcherListItemViewModelAdapter
import ca.zenvazo.jasper.common.ui.binding.LiveChannelSwitcherListItemViewModelAdapterListener
import ca.zenvazo.jasper.common.utils.ExtraLayoutSpaceLinearLayoutManager
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.databinding.ViewJasperTvLiveChannelSwitcherOverlayBinding
import ca.zenvazo.jasper.viewmodels.player.livechannelswitcher.JasperLiveChannelSwitcherViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel

class TvLiveChannelSwitcherOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LiveChannelSwitcherListItemViewModelAdapterListener {

    /**
     * Inflated on first access and attached to this layout, so the first read of binding or
     * recyclerView creates the child views.
     */
    private val binding: ViewJasperTvLiveChannelSwitcherOverlayBinding by lazy { inflateBinding(context) }
    private val recyclerView: RecyclerView
        get() = binding.liveChannelSwitcherList
    /**
     * Null until an item first reports focus. While it is null, new lists are not scrolled and
     * getLatestFocusedView falls back to position 0.
     */
    private var latestFocusedPosition: Int? = null

    private fun inflateBinding(context: Context): ViewJasperTvLiveChannelSwitcherOverlayBinding {
        return ViewJasperTvLiveChannelSwitcherOverlayBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun setUpList(
        liveChannelSwitcherViewModel: JasperLiveChannelSwitcherViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        recyclerView.adapter = LiveChannelSwitcherListItemViewModelAdapter(
            lifecycleOwnerWrapper = lifecycleOwnerWrapper,
            focusListener = this
        )
        recyclerView.itemAnimator = null
        recyclerView.layoutManager =
            ExtraLayoutSpaceLinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        // Reports the list to accessibility services as a flat collection sized by the adapter's
        // current item count.
        recyclerView.accessibilityDelegateCompat =
            object : RecyclerViewAccessibilityDelegate(recyclerView) {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // Read each time a node is initialized, so the count follows list updates; it
                    // is 0 when no adapter is set.
                    val itemCount = recyclerView.adapter?.itemCount ?: 0
                    // Described as itemCount rows by 1 column, not hierarchical.
                    info.setCollectionInfo(
                        AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
                            itemCount,
                            1,
                            false
                        )
                    )
                }
            }

        // The observation is tied to the wrapped lifecycle owner, and each emission replaces the
        // adapter's whole list.
        liveChannelSwitcherViewModel.elements.observe(lifecycleOwnerWrapper.lifecycleOwner) { items ->
            val adapter = binding.liveChannelSwitcherList.adapter
            if (adapter is LiveChannelSwitcherListItemViewModelAdapter) {
                // The callback runs after the list update is committed, so the scroll uses
                // positions from the new list.
                adapter.submitList(items) {
                    onItemsSubmitted(this)
                }
            }
        }
    }

    private fun onItemsSubmitted(overlay: TvLiveChannelSwitcherOverlay) {
        overlay.scrollToFocusedPosition()
    }

    // Once the list is laid out again, scrolls back to the last focused channel near the middle of the list.
    private fun scrollToFocusedPosition() {
        val focusedPosition = latestFocusedPosition
        if (focusedPosition != null) {
            recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed on its first call, so the scroll happens once per submitted list and
                    // not on every later layout pass.
                    recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Sets how far the item's start edge lands from the list's start. With a 1920
                    // px wide list and 172.dpToPx equal to 344 px, the offset is 960 - 344 = 616
                    // px.
                    val offset = (recyclerView.width / 2) - 172.dpToPx
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    layoutManager.scrollToPositionWithOffset(focusedPosition, offset)
                }
            })
        }
    }

    fun bind(liveChannelSwitcherViewModel: JasperLiveChannelSwitcherViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        binding.apply {
            setVariable(BR.viewModel, liveChannelSwitcherViewModel)
            binding.lifecycleOwnerWrapper = lifecycleOwnerWrapper
            lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
        }

        bindViewModel(liveChannelSwitcherViewModel, lifecycleOwnerWrapper)
        LabelViewModelBinder.bind(
            binding.liveChannelSwitcherTitle,
            liveChannelSwitcherViewModel.title,
            lifecycleOwnerWrapper
        )
        setUpList(liveChannelSwitcherViewModel, lifecycleOwnerWrapper)
    }

    fun getLatestFocusedView(): View? {
        // Returns null when no view holder is currently laid out at that position.
        return recyclerView.findViewHolderForAdapterPosition(latestFocusedPosition ?: 0)?.itemView
    }

    fun onFocusUpdate(hasFocus: Boolean) {
        // Fades the title to full opacity when the overlay gains focus and to 0 otherwise.
        // INVISIBLE is passed as the hidden visibility, which in Android keeps the view's layout
        // space.
        binding.liveChannelSwitcherTitle.fade(300, if (hasFocus) 1f else 0f, hiddenVisibility = View.INVISIBLE)
    }

    override fun onRecyclerViewItemFocusChange(position: Int) {
        // Callback from the adapter, which was given this overlay as focusListener. Only the
        // position is kept, for later scrolling and for getLatestFocusedView.
        latestFocusedPosition = position
    }

    companion object
}
