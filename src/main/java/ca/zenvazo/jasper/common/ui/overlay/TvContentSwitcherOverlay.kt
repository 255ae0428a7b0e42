/*
 * Shows a horizontal, focusable list of content items with a fading title and tracks which item
 * should hold focus. bind wires the view model to the data-bound layout and builds the list. Each
 * emission of the content list goes to the adapter; once the diff is applied, the current content
 * index and then the alignment are read as promises, and the list scrolls to that item.
 * focusedIndex is shared state: the loaded index and item focus callbacks set it, and focus
 * restoration and scrolling read it. The list callbacks use the lateinit view model, so bind must
 * run before content arrives.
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
import ca.zenvazo.jasper.common.ui.binding.RecyclerViewListItemViewModelAdapterListener
import ca.zenvazo.jasper.common.ui.binding.TvContentSwitcherListItemViewModelAdapter
import ca.zenvazo.jasper.common.utils.ExtraLayoutSpaceLinearLayoutManager
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.databinding.ViewJasperTvContentSwitcherOverlayBinding
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperTvContentSwitcherSelectedItemAlignment

import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.bindViewModel

import java.util.Objects

class TvContentSwitcherOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RecyclerViewListItemViewModelAdapterListener {
    /**
     * The first read of binding inflates the layout and attaches it to this view as its parent.
     */
    private val binding by lazy { inflateBinding(context, this) }
    private val recyclerView get() = binding.contentSwitcherList
    private lateinit var contentSwitcherOverlayViewModel: JasperContentSwitcherOverlayViewModel

    /**
     * Adapter position of the item that should hold focus. It stays null until an index loads or
     * an item gains focus, and while null, focus restoration and scrolling are skipped.
     */
    private var focusedIndex: Int? = null

    private fun inflateBinding(context: Context, contentSwitcherOverlay: TvContentSwitcherOverlay) =
        ViewJasperTvContentSwitcherOverlayBinding.inflate(
            LayoutInflater.from(context),
            contentSwitcherOverlay,
            true
        )

    /**
     * Only positions with a laid-out view holder can take focus; for an off-screen index the call
     * does nothing.
     */
    private fun RecyclerView.requestFocusAtPosition(index: Int) {
        findViewHolderForAdapterPosition(index)?.itemView?.requestFocus()
    }

    fun bind(
        contentSwitcherOverlayViewModel: JasperContentSwitcherOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        this.contentSwitcherOverlayViewModel = contentSwitcherOverlayViewModel
        binding.setVariable(BR.viewModel, contentSwitcherOverlayViewModel)
        binding.lifecycleOwnerWrapper = lifecycleOwnerWrapper
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner

        bindViewModel(this, contentSwitcherOverlayViewModel, lifecycleOwnerWrapper)
        LabelViewModelBinder.bind(binding.contentSwitcherTitle, contentSwitcherOverlayViewModel.title, lifecycleOwnerWrapper)
        setUpList(contentSwitcherOverlayViewModel, lifecycleOwnerWrapper)
    }

    /**
     * Falls back to position 0 while no item has been focused, and returns null when that position
     * has no laid-out view holder.
     */
    fun getLatestFocusedView(): View? = recyclerView.findViewHolderForAdapterPosition(focusedIndex ?: 0)?.itemView

    fun onFocusUpdate(hasFocus: Boolean) {
        binding.contentSwitcherTitle.fade(
            durationInMilliseconds = 300,
            alpha = if (hasFocus) 1F else 0F,
            hiddenVisibility = View.INVISIBLE
        )
        // Copied to a local so the posted block uses the index as it is now, and so the non-null
        // smart cast holds.
        val latestFocusedLocal = focusedIndex
        if (hasFocus && latestFocusedLocal != null) {
            // Posted so the focus request runs later on the view's message queue rather than
            // inside this call.
            recyclerView.post { recyclerView.requestFocusAtPosition(latestFocusedLocal) }
        }
    }

    /**
     * If the adapter is not this type, the list is not submitted. The commit callback runs after
     * the new list is applied, so the index lookup sees the updated items.
     */
    private fun submitContentList(itemsList: List<JasperContentSwitcherListItemViewModel>) {
        (binding.contentSwitcherList.adapter as? TvContentSwitcherListItemViewModelAdapter)
            ?.submitList(itemsList) {
                loadCurrentContentIndex()
            }
    }

    private fun loadCurrentContentIndex() {
        // Takes the current value of the stream as a promise, and the handler runs only on
        // success.
        Promise
            .from(contentSwitcherOverlayViewModel.currentContentIndex)
            .onSuccess {
                onCurrentContentIndexLoaded(it)
            }
    }

    private fun onCurrentContentIndexLoaded(index: Int) {
        // A negative index, such as -1, leaves focusedIndex and the scroll position untouched and
        // skips loading the alignment.
        if (index >= 0) {
            focusedIndex = index
            Promise
                .from(contentSwitcherOverlayViewModel.tvListItemAlignment)
                .onSuccess {
                    onAlignmentLoaded(it)
                }
        }
    }

    private fun onAlignmentLoaded(alignment: JasperTvContentSwitcherSelectedItemAlignment) {
        scrollToSelectedItem(alignment)
    }

    /**
     * Keeps focusedIndex in step with navigation, so focus returns to the item the user last
     * focused rather than to the current content.
     */
    override fun onRecyclerViewItemFocusGained(position: Int, item: ListItemViewModel) {
        focusedIndex = position
    }

    fun setUpList(
        contentSwitcherViewModel: JasperContentSwitcherOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        recyclerView.run {
            adapter = TvContentSwitcherListItemViewModelAdapter(
                lifecycleOwnerWrapper,
                this@TvContentSwitcherOverlay
            )
            // With no item animator, list changes are applied without animation.
            itemAnimator = null
            layoutManager = ExtraLayoutSpaceLinearLayoutManager(
                Objects.requireNonNull(context),
                RecyclerView.HORIZONTAL,
                false
            )

            // Reports the list to accessibility as a non-hierarchical collection with the
            // adapter's item count as rows and one column, e.g. 8 items give 8 rows and 1 column,
            // or 0 rows with no adapter.
            setAccessibilityDelegateCompat(object :
                RecyclerViewAccessibilityDelegate(this@TvContentSwitcherOverlay.recyclerView) {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.setCollectionInfo(
                        AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
                            this@TvContentSwitcherOverlay.recyclerView.adapter?.itemCount ?: 0, 1, false
                        )
                    )
                }
            })
        }

        // Each emission replaces the whole list and starts a fresh index and alignment lookup once
        // the diff is applied.
        contentSwitcherViewModel.contentList.elements.observe(lifecycleOwnerWrapper.lifecycleOwner) { elements ->
            submitContentList(elements)
        }
    }

    fun scrollToSelectedItem(alignment: JasperTvContentSwitcherSelectedItemAlignment) {
        // Without a focused index, nothing scrolls and no listener is added.
        val indexLocal = focusedIndex
        if (indexLocal != null) {
            recyclerView.apply {
                // The listener stays registered through layouts where the width is 0. It removes
                // itself on the first layout with a real width, so the scroll happens once per
                // call.
                viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Wait for the RecyclerView to get a proper width before scrolling.
                        if (width == 0) {
                            return
                        }
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // CENTER places the item's start at half the width minus 172dp. For
                        // example, a 1000px list where 172.dpToPx is 400 gives 500 - 400 = 100.
                        // Any other alignment, or a negative result on a narrow list, gives offset
                        // 0, so the item sits at the leading edge.
                        val offset = (
                            if (alignment == JasperTvContentSwitcherSelectedItemAlignment.CENTER) {
                                (width / 2) - 172.dpToPx
                            } else {
                                0
                            }
                            ).coerceAtLeast(0)
                        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(indexLocal, offset)
                    }
                })
            }
        }
    }

    companion object
}
