/*
 * A TV overlay that shows captions size and style options in a horizontal list and previews the
 * focused option on a sample text view. bind stores the view model, sets up the list once and
 * observes its elements; after the first list is submitted, it scrolls to and focuses the view
 * model's selected index, and that first focus shows the saved configuration in the preview. Focus
 * events from the adapter change the preview and record whether the user is in the size or the
 * style items. Leaving a section restores the saved size or style. unbind hides the preview, stops
 * observing and resets this state so the next bind starts over.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.HandlerCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate

import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.ui.binding.RecyclerViewListItemViewModelAdapterListener
import ca.zenvazo.jasper.common.ui.binding.TvCaptionsStylerOverlayAdapter
import ca.zenvazo.jasper.common.ui.toAndroidSize
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.common.utils.isFireTv
import ca.zenvazo.jasper.common.utils.pxToSp
import ca.zenvazo.jasper.databinding.ViewJasperTvCaptionsStylerOverlayBinding
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperTvCaptionsStyleConfiguration
import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsSetting
import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsSize
import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsStyle
import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsStylingListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsStylingTitleListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.tv.settings.JasperTvCaptionsStylerOverlayViewModel

import com.dralanor.trikot.streams.reactive.asLiveData
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ListItemViewModel

import org.reactivestreams.Publisher

class TvCaptionsStylerOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr),
    RecyclerViewListItemViewModelAdapterListener {

    private companion object {
        /**
         * Passed negated to the item decoration in setupRecycler.
         */
        private val itemDecorationSpacing = 30.dpToPx
    }

    /**
     * The layout is inflated and attached to this view on first access.
     */
    private val binding: ViewJasperTvCaptionsStylerOverlayBinding by lazy {
        ViewJasperTvCaptionsStylerOverlayBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Set by bind; while null, getCurrentStyle rejects, so the saved-configuration preview helpers
     * do nothing.
     */
    var viewModel: JasperTvCaptionsStylerOverlayViewModel? = null
    /**
     * Kept so unbind can remove this overlay's observers before a later bind observes again.
     */
    private var elementsLiveData: LiveData<List<ListItemViewModel>>? = null
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Holds the number of non-title items set in bindElements, e.g. 8 elements with 2 titles gives
     * 6, and is reported as the row count to accessibility.
     */
    private var titleCount = 0
    /**
     * Lets setupRecycler run on the first bind only, so the adapter and decoration are not added
     * twice; resetState does not clear it.
     */
    private var firstBind = true

    private val recyclerView: RecyclerView
        get() = binding.tvCaptionsStylerRecyclerView

    /**
     * Entering only records the flag; leaving calls applyCurrentSize first, so the preview drops
     * the focused size and returns to the saved one. Assigning the current value does nothing.
     */
    private var inSizeSection = false
        set(value) {
            if (value != field) {
                if (value) {
                    field = true
                } else {
                    applyCurrentSize()
                    field = false
                }
            }
        }

    /**
     * Same rule as inSizeSection, but leaving restores the saved style through applyCurrentStyle.
     */
    private var inStyleSection = false
        set(value) {
            if (value != field) {
                if (value) {
                    field = true
                } else {
                    applyCurrentStyle()
                    field = false
                }
            }
        }

    /**
     * Every assignment of true, even when it is already true, previews the saved configuration;
     * false only records. While false, setPreviewTextSize does not animate.
     */
    private var firstFocusDone = false
        set(value) {
            if (value) {
                previewCurrentStyle()
            }
            field = value
        }

    /**
     * Stays true until the first submitted list starts the scroll, so only the first list per bind
     * moves focus.
     */
    private var pendingScroll = true

    fun hidePreview() {
        binding.tvCaptionsStylerPreview.alpha = 0F
        binding.tvCaptionsStylerPreview.visibility = INVISIBLE
    }

    /**
     * Clearing a section flag that is set runs its setter, which reapplies the saved size or style
     * to the preview.
     */
    fun resetState() {
        inSizeSection = false
        inStyleSection = false
        firstFocusDone = false
        pendingScroll = true
        titleCount = 0
    }

    /**
     * Uses the first index the publisher resolves. For -1 there is no selected item, so the list
     * itself takes focus and the preview is shown at once.
     */
    fun scrollToCurrentTrack(currentTrackIndexPublisher: Publisher<Int>) {
        Promise.from(currentTrackIndexPublisher).onSuccess { index ->
            if (index != -1) {
                recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Removed at once so the scroll happens on a single layout pass only.
                            recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            // The width is only known after layout; e.g. a width of 1920 gives an
                            // offset of 960 - 100 = 860 px from the list's start.
                            val recyclerViewScreenMid = (recyclerView.width / 2)
                            val itemWidthInRecyclerView = 100
                            (recyclerView.layoutManager as LinearLayoutManager)
                                .scrollToPositionWithOffset(
                                    index,
                                    recyclerViewScreenMid - itemWidthInRecyclerView,
                                )
                            // Focus waits 100 ms so the scrolled item's view holder can be laid
                            // out; focusItemAt falls back to the list if it is still missing.
                            scrollToPositionDelayed(index)
                        }
                    },
                )
            } else {
                recyclerView.requestFocus()
                firstFocusDone = true
            }
        }
    }

    private fun previewCurrentStyle() {
        getCurrentStyle().onSuccess { config ->
            showPreview(config)
        }
    }

    /**
     * By default the size snaps until the first focus is done, so the initial setup is not
     * animated, and animates afterwards.
     */
    fun setPreviewTextSize(size: JasperTvCaptionsSize, preventAnimation: Boolean = !firstFocusDone) {
        val androidSize = size.toAndroidSize()
        if (preventAnimation) {
            binding.tvCaptionsStylerPreview.textSize = androidSize
        } else {
            animateTextSize(
                binding.tvCaptionsStylerPreview,
                androidSize,
            )
        }
    }

    private fun setPreviewStyle(style: JasperTvCaptionsStyle) {
        // Clears first so that only one of the background, shadow or outline effects is active at
        // a time.
        clearPreviewStyle()
        when (style) {
            JasperTvCaptionsStyle.BOX ->
                binding.tvCaptionsStylerPreview.setBackgroundColor(try {
                    resources.getColor(R.color.colorBlack_60_percent, null)
                } catch (_: Throwable) {
                    // Fallback: black at alpha 153 of 255, which is 60%.
                    Color.argb(153, 0, 0, 0)
                })

            JasperTvCaptionsStyle.SHADOW -> {
                val shadowDistance = 2.dpToPx.toFloat()
                // The radius and both offsets use the same 2 dp distance.
                binding.tvCaptionsStylerPreview.setShadowLayer(shadowDistance, shadowDistance, shadowDistance, Color.BLACK)
            }

            JasperTvCaptionsStyle.OUTLINE ->
                binding.tvCaptionsStylerPreview.strokeWith = 2.dpToPx.toFloat()
        }
    }

    /**
     * When no view model is set, the promise is rejected, so callers' onSuccess blocks are
     * skipped.
     */
    private fun getCurrentStyle(): Promise<JasperTvCaptionsStyleConfiguration> {
        val vm = viewModel
            ?: return Promise.reject(Throwable("JasperTvCaptionsStylerOverlayViewModel not set"))
        return Promise.from(vm.currentCaptionsStyle)
    }

    fun applyCurrentSize() {
        getCurrentStyle().onSuccess { config ->
            setPreviewTextSize(config.size)
        }
    }

    fun applyCurrentStyle() {
        getCurrentStyle().onSuccess { config ->
            setPreviewStyle(config.style)
        }
    }

    /**
     * Resets each of the effects that setPreviewStyle can apply.
     */
    fun clearPreviewStyle() {
        binding.tvCaptionsStylerPreview.setBackgroundColor(Color.TRANSPARENT)
        binding.tvCaptionsStylerPreview.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)
        binding.tvCaptionsStylerPreview.strokeWith = 0f
    }

    private fun showPreview(config: JasperTvCaptionsStyleConfiguration) {
        // No animation, since the preview is fading in from alpha 0 after hidePreview.
        setPreviewTextSize(config.size, preventAnimation = true)
        setPreviewStyle(config.style)
        binding.tvCaptionsStylerPreview.fade(200, 1f)
    }

    fun focusItemAt(position: Int) {
        // If the item has no bound view holder, for example because it is off screen, the list is
        // focused instead.
        val view = recyclerView.findViewHolderForAdapterPosition(position)?.itemView
            ?: recyclerView
        view.requestFocus()
        // Marking this true shows the preview of the saved configuration.
        firstFocusDone = true
    }

    fun scrollToPositionDelayed(position: Int) {
        HandlerCompat.postDelayed(handler, { focusItemAt(position) }, null, 100)
    }

    fun bind(
        viewModel: JasperTvCaptionsStylerOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    ) {
        this.viewModel = viewModel
        binding.setVariable(BR.viewModel, viewModel)
        binding.lifecycleOwnerWrapper = lifecycleOwnerWrapper
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
        if (firstBind) {
            firstBind = false
            setupRecycler(lifecycleOwnerWrapper)
        }
        // Runs on every bind, replacing elementsLiveData; unbind removes the previous observers
        // first.
        bindElements(viewModel, lifecycleOwnerWrapper)
    }

    /**
     * Title items and other item types are ignored. The order of flag changes matters: for a size
     * item, clearing inStyleSection restores the saved style before the focused size is shown; for
     * a style item, clearing inSizeSection restores the saved size before the focused style is
     * drawn.
     */
    override fun onRecyclerViewItemFocusGained(position: Int, item: ListItemViewModel) {
        if (item is JasperTvCaptionsStylingListItemViewModel<*>) {
            when (val setting = item.setting) {
                is JasperTvCaptionsSetting.Size -> {
                    inSizeSection = true
                    inStyleSection = false
                    setPreviewTextSize(setting.value)
                }
                is JasperTvCaptionsSetting.Style -> {
                    inSizeSection = false
                    inStyleSection = true
                    setPreviewStyle(setting.value)
                }
            }
        }
    }

    private fun animateTextSize(view: TextView, finalTextSizeInPx: Float, animationDurationInMs: Long = 120) {
        // TextView.textSize reads in pixels but its setter takes sp, so the current size is
        // converted with pxToSp; the target is the same value setPreviewTextSize would assign
        // directly.
        val animator = ValueAnimator
            .ofFloat(view.textSize.pxToSp, finalTextSizeInPx)

        animator.addUpdateListener { animation ->
            view.textSize = animation.animatedValue as Float
        }
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = animationDurationInMs
        animator.start()
    }

    fun unbind() {
        hidePreview()
        // Observers are removed before the reference is dropped, so an old observer cannot submit
        // lists after unbind.
        binding.lifecycleOwnerWrapper?.let { wrapper ->
            elementsLiveData?.removeObservers(wrapper.lifecycleOwner)
        }
        elementsLiveData = null
        binding.unbind()
        resetState()
    }

    fun bindElements(
        viewModel: JasperTvCaptionsStylerOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    ) {
        elementsLiveData = viewModel.elements.asLiveData()?.apply {
            observe(lifecycleOwnerWrapper.lifecycleOwner) { elements ->
                val adapter =
                    (binding.tvCaptionsStylerRecyclerView.adapter as TvCaptionsStylerOverlayAdapter)
                // E.g. [title, size, size, title, style] gives [0, 3].
                val titleIndices = elements.indicesOfTitles()
                titleCount =
                    elements.size - titleIndices.size
                // Title positions are passed to the adapter as non-focusable indexes.
                adapter.nonFocusableItemsIndexes = titleIndices
                // The callback runs after the list is committed, so the target position exists
                // when the scroll starts; pendingScroll limits this to the first list.
                adapter.submitList(elements) {
                    if (pendingScroll) {
                        pendingScroll = false
                        scrollToCurrentTrack(viewModel.firstSelectedIndex)
                    }
                }
            }
        }
        // On Fire TV, the view model's Fire TV suffix is added to the spoken title.
        recyclerView.contentDescription = if (context.isFireTv()) {
            "${viewModel.accessibilityTitle} ${viewModel.fireTvAccessibilityLabelSuffix}"
        } else {
            viewModel.accessibilityTitle
        }
        recyclerView.setAccessibilityDelegateCompat(object : RecyclerViewAccessibilityDelegate(
            recyclerView,
        ) {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat,
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Reports titleCount rows in one column, non-hierarchical, to accessibility
                // services.
                info.setCollectionInfo(
                    AccessibilityNodeInfoCompat
                        .CollectionInfoCompat
                        .obtain(
                            titleCount,
                            1,
                            false,
                        ),
                )
            }
        })
    }

    private fun setupRecycler(lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        recyclerView.apply {
            adapter = TvCaptionsStylerOverlayAdapter(lifecycleOwnerWrapper.lifecycleOwner, this@TvCaptionsStylerOverlay)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Without an item animator, list updates appear without add or change animations.
            itemAnimator = null
            addItemDecoration(HorizontalLinearItemDecorator(-itemDecorationSpacing))
        }
    }

    /**
     * Returns the positions of title items in list order.
     */
    private fun List<ListItemViewModel>.indicesOfTitles(): List<Int> {
        val indices = mutableListOf<Int>()
        forEachIndexed { index, item ->
            if (item is JasperTvCaptionsStylingTitleListItemViewModel) {
                indices.add(index)
            }
        }
        return indices
    }
}
