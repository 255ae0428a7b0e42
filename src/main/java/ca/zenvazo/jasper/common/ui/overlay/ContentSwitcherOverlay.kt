/*
 * Hosts the content switcher overlay: a list of content items, a close button, a season title and
 * a nested season overlay. `bind` inflates the layout, registers this view as the view model's
 * navigation delegate and feeds the content list into a RecyclerView. After each list update it
 * smooth-scrolls the current item to the centre. The view model calls `showSeasons` and
 * `hideSeasons` to swap focus and accessibility between the list and the season overlay. `unbind`
 * undoes the registration and the observers, so each `bind` should be paired with it.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.databinding.ViewJasperContentSwitcherOverlayBinding
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayNavigationDelegate
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayViewModel
import com.dralanor.trikot.streams.reactive.asLiveData
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import org.reactivestreams.Publisher

class ContentSwitcherOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), JasperContentSwitcherOverlayNavigationDelegate {

    /**
     * Kept after `bind` so `showSeasons` can reach the season overlay view model and `unbind` can
     * clear the delegate.
     */
    private var viewModel: JasperContentSwitcherOverlayViewModel? = null
    /**
     * Held in a field so `unbind` can remove exactly the observers that `bind` attached.
     */
    private var contentLiveData: LiveData<List<JasperContentSwitcherListItemViewModel>>? = null

    /**
     * The layout is inflated and attached to this view on first access of `binding`, so any member
     * that touches `binding` triggers inflation.
     */
    private val bindingLazy = lazy {
        ViewJasperContentSwitcherOverlayBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private val binding by bindingLazy

    fun bind(
        viewModel: JasperContentSwitcherOverlayViewModel,
        overlayStyle: ContentSwitcherOverlayStyle,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // The field and the delegate registration come first, so navigation callbacks raised
        // during binding find the view model set.
        this.viewModel = viewModel
        viewModel.contentSwitcherOverlayNavigationDelegate = this

        binding.setVariable(BR.viewModel, viewModel)
        binding.lifecycleOwnerWrapper = lifecycleOwnerWrapper
        // The lifecycle owner set here is what `showSeasons` and `unbind` later read back through
        // `binding.lifecycleOwnerWrapper`.
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner

        contentLiveData = viewModel.contentList.elements.asLiveData()

        val recyclerView = binding.contentListRecyclerView
        recyclerView.adapter = ContentListAdapter(lifecycleOwnerWrapper.lifecycleOwner)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

        // Each emission diffs the new list into the adapter, and the commit callback runs only
        // once the list is applied. That is when the item positions the scroll targets exist.
        contentLiveData?.observe(lifecycleOwnerWrapper.lifecycleOwner) { viewModels ->
            (recyclerView.adapter as ContentListAdapter?)?.submitList(viewModels) {
                // A new subscription to the current index is made after every list commit, so the
                // list re-centres on each content update.
                observeCurrentIndex(viewModel.currentContentIndex)
            }
        }

        val params = binding.contentSwitcherOverlayPanelView.layoutParams
        // PANEL gives a fixed 340 dp width and FULLSCREEN stretches the panel to the parent width.
        params.width = when (overlayStyle) {
            ContentSwitcherOverlayStyle.PANEL -> 340.dpToPx
            ContentSwitcherOverlayStyle.FULLSCREEN -> LayoutParams.MATCH_PARENT
        }

        setupCloseButtonAccessibility()
        focusCloseButtonDeferred()
    }

    private fun setupCloseButtonAccessibility() {
        ViewCompat.setAccessibilityDelegate(
            binding.contentSwitcherOverlayCloseButton,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    // Screen readers visit the close button before the season title.
                    info.setTraversalBefore(binding.contentSwitcherOverlaySeasonTitle)
                    super.onInitializeAccessibilityNodeInfo(host, info)
                }
            }
        )
    }

    private fun focusCloseButtonDeferred() {
        // Posting defers focus until the view has been attached and laid out; requesting it right
        // away during `bind` could target a view that is not yet ready.
        binding.contentSwitcherOverlayCloseButton.post {
            binding.contentSwitcherOverlayCloseButton.performAccessibilityAction(
                AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS,
                null
            )
        }
    }

    private fun observeCurrentIndex(currentContentIndexPublisher: Publisher<Int>) {
        // An index of -1 means no current item, so nothing scrolls.
        Promise.from(currentContentIndexPublisher).onSuccess { index ->
            if (index != -1) {
                val smoothScroller = ContentListSmoothScroller(binding.contentListRecyclerView.context)
                smoothScroller.targetPosition = index
                binding.contentListRecyclerView.layoutManager?.startSmoothScroll(smoothScroller)
            }
        }
    }

    /**
     * Does nothing unless `bind` has run, because both the view model and the lifecycle wrapper
     * are needed to bind the season overlay.
     */
    override fun showSeasons() {
        val overlayViewModel = viewModel
        val lifecycle = binding.lifecycleOwnerWrapper
        if (overlayViewModel == null || lifecycle == null) return

        binding.contentSwitcherSeasonOverlay.bind(
            overlayViewModel.seasonOverlayViewModel,
            lifecycle
        )
        binding.contentSwitcherSeasonOverlay.fade(FADE_DURATION, 1f)
        binding.contentSwitcherSeasonOverlay.importantForAccessibility =
            IMPORTANT_FOR_ACCESSIBILITY_YES

        // While the season overlay is shown, the list, close button and title are removed from the
        // accessibility tree and focus. Only the season overlay can then be reached, and
        // `hideSeasons` restores every one of these flags.
        binding.contentListRecyclerView.importantForAccessibility =
            IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        binding.contentListRecyclerView.isFocusable = false
        binding.contentSwitcherOverlayCloseButton.isFocusable = false
        binding.contentSwitcherOverlaySeasonTitle.isFocusable = false
        binding.contentSwitcherOverlaySeasonTitle.descendantFocusability =
            FOCUS_BLOCK_DESCENDANTS
        binding.contentListRecyclerView.descendantFocusability =
            FOCUS_BLOCK_DESCENDANTS
    }

    override fun hideSeasons() {
        // Unbinds the season overlay before fading it to 0f. Its accessibility tree is hidden so
        // the underlying list becomes reachable again.
        binding.contentSwitcherSeasonOverlay.unbind()
        binding.contentSwitcherSeasonOverlay.fade(FADE_DURATION, 0f)
        binding.contentSwitcherSeasonOverlay.importantForAccessibility =
            IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS

        binding.contentListRecyclerView.importantForAccessibility =
            IMPORTANT_FOR_ACCESSIBILITY_AUTO
        binding.contentListRecyclerView.isFocusable = true
        binding.contentSwitcherOverlayCloseButton.isFocusable = true
        binding.contentSwitcherOverlaySeasonTitle.isFocusable = true
        binding.contentSwitcherOverlaySeasonTitle.descendantFocusability =
            FOCUS_BEFORE_DESCENDANTS
        binding.contentListRecyclerView.descendantFocusability =
            FOCUS_BEFORE_DESCENDANTS
    }

    fun unbind() {
        // Observers are removed only if `bind` set a lifecycle wrapper. The delegate is cleared so
        // the view model no longer calls back into this view.
        binding.lifecycleOwnerWrapper?.let {
            contentLiveData?.removeObservers(it.lifecycleOwner)
        }
        viewModel?.contentSwitcherOverlayNavigationDelegate = null
        binding.unbind()
    }

    /**
     * Instead of the default nearest-edge snapping, the target is scrolled so its centre meets the
     * centre of the list. Example: box 0..1000 and view 100..300 give 500 - 200 = 300.
     */
    private class ContentListSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // Center the selected item
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
        }
    }

    companion object {
        /**
         * Duration in milliseconds passed to `fade` when showing or hiding the season overlay.
         */
        private const val FADE_DURATION = 200L
    }
}
