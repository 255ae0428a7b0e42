/*
 * Builds a focusable TV side panel that shows a title, an icon, an extra option button and a
 * vertical list of option items from a JasperTvPanelOverlayViewModel. bind wires the header views,
 * turns the element stream into LiveData, and then configures the list. Each submitted list
 * triggers a scroll to the view model's current selected index. The scroll waits one layout pass,
 * places that row near the middle, and focuses it 100 ms later through a main-thread handler.
 * unbind cancels pending handler posts and removes the element observers registered through the
 * binding's lifecycle owner wrapper.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.HandlerCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder
import ca.zenvazo.jasper.common.utils.isFireTv
import ca.zenvazo.jasper.databinding.ViewJasperTvPanelBinding
import ca.zenvazo.jasper.viewmodels.player.settings.JasperOptionListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.tv.settings.JasperTvPanelOverlayViewModel
import com.dralanor.trikot.streams.reactive.asLiveData
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ListItemViewModel
import org.reactivestreams.Publisher

class TvPanelView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        private fun inflateBinding(context: Context, view: TvPanelView): ViewJasperTvPanelBinding {
            return ViewJasperTvPanelBinding.inflate(LayoutInflater.from(context), view, true)
        }

        /**
         * Falls back to focusing the whole list when no view holder exists for the index, for
         * example when the row has not been laid out.
         */
        private fun focusPosition(view: TvPanelView, index: Int) {
            val viewAtPosition = view.recyclerView.findViewHolderForAdapterPosition(index)?.itemView ?: view.recyclerView

            viewAtPosition.requestFocus()
        }

        private fun scrollToCurrentTrack(view: TvPanelView, index: Int) {
            // An index of -1 means no selected entry, so the list itself takes focus and no scroll
            // happens.
            if (index != -1) {
                // Wait for the next layout pass so the list height is known before positioning the selected item
                view.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removed first so this runs once, on the first layout after the list
                        // change, and not on every later layout.
                        view.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                        // With a list height of 800 px the offset is 800 / 2 - 60 = 340, so the
                        // selected row's top lands 340 px below the list's top.
                        val verticalOffset = view.recyclerView.height / 2 - 60
                        (view.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, verticalOffset)
                        // Focus is requested after a delay, once the scroll has been laid out, so
                        // focusPosition can find the row's view holder.
                        view.focusPositionDelayed(index)
                    }
                })
            } else {
                view.recyclerView.requestFocus()
            }
        }

        private fun submitElements(
            tvPanelRecyclerView: RecyclerView,
            tvPanelView: TvPanelView,
            viewModel: JasperTvPanelOverlayViewModel,
            elements: List<ListItemViewModel>
        ) {
            (tvPanelRecyclerView.adapter as TvPanelViewAdapter).submitList(elements) {
                // Started from the submit callback so the scroll targets the newly submitted items
                // rather than the previous list.
                scrollToSelectedIndex(tvPanelView, viewModel)
            }
        }

        private fun scrollToSelectedIndex(tvPanelView: TvPanelView, viewModel: JasperTvPanelOverlayViewModel) {
            tvPanelView.scrollToIndexWhenReady(viewModel.currentSelectedIndex)
        }

        /**
         * On Fire TV the title and suffix are joined by a space, so title "Audio" with suffix "x"
         * gives "Audio x"; elsewhere the title is emitted unchanged.
         */
        private fun buildAccessibilityLabel(recyclerView: RecyclerView, viewModel: JasperTvPanelOverlayViewModel, title: String): Publisher<String> {
            if (recyclerView.context.isFireTv()) {
                return viewModel.fireTvAccessibilityLabelSuffix.map { suffix -> "$title $suffix" }
            }
            return just(title)
        }

        private fun applyContentDescription(recyclerView: RecyclerView, value: String) {
            recyclerView.contentDescription = value
        }
    }

    var viewModel: JasperTvPanelOverlayViewModel? = null
    var elementsLiveData: LiveData<List<JasperOptionListItemViewModel>>? = null

    // Inflated into this view and attached to it on first access, not in the constructor.
    private val binding by lazy {
        inflateBinding(context, this)
    }

    private val recyclerView: RecyclerView
        get() = binding.tvPanelRecyclerView

    // Bound to the main looper so delayed focus runs on the UI thread, and owned here so unbind
    // can clear every pending post.
    private val handler = Handler(Looper.getMainLooper())

    init {
        isFocusable = true
    }

    // Header views are bound first; elementsLiveData must be set before configureRecyclerView,
    // which observes that field and registers nothing when it is null.
    fun bind(viewModel: JasperTvPanelOverlayViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        this.viewModel = viewModel
        this.binding.setVariable(BR.lifecycleOwnerWrapper, lifecycleOwnerWrapper)

        JasperImageViewModelBinder.bind(binding.tvPanelTitleIcon, viewModel.titleIcon, lifecycleOwnerWrapper)
        LabelViewModelBinder.bind(binding.tvPanelTitle, viewModel.title, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(binding.tvPanelExtraOptionButton, viewModel.extraOptionButton, lifecycleOwnerWrapper)

        elementsLiveData = viewModel.elements.asLiveData()

        configureRecyclerView(viewModel, lifecycleOwnerWrapper)
    }

    fun configureRecyclerView(viewModel: JasperTvPanelOverlayViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        val recyclerView = recyclerView
        // A new adapter is created on each call, so earlier list contents are dropped.
        recyclerView.adapter = TvPanelViewAdapter(lifecycleOwnerWrapper.lifecycleOwner)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)

        elementsLiveData?.observe(
            lifecycleOwnerWrapper.lifecycleOwner,
            { elements -> submitElements(recyclerView, this, viewModel, elements) }
        )

        // switchMap drops the label stream of the previous title whenever the title changes, so
        // the description always reflects the latest title.
        viewModel.title.text
            .switchMap { title -> buildAccessibilityLabel(recyclerView, viewModel, title) }
            .observe(lifecycleOwnerWrapper.lifecycleOwner) { contentDescription ->
                applyContentDescription(recyclerView, contentDescription)
            }

        recyclerView.setAccessibilityDelegateCompat(object : RecyclerViewAccessibilityDelegate(this@TvPanelView.recyclerView) {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)

                // Reports the list as one column with as many rows as the adapter has items, or 0
                // rows when no adapter is set, and as not hierarchical.
                info.setCollectionInfo(
                    AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
                        recyclerView.adapter?.itemCount ?: 0,
                        1,
                        false
                    )
                )
            }
        })
    }

    fun unbind() {
        // A null token removes every callback and message on this handler, including pending
        // delayed focus requests.
        handler.removeCallbacksAndMessages(null)

        // The wrapper is only present once bind has set it, so observers are removed only for a
        // bound panel.
        binding.lifecycleOwnerWrapper?.let {
            elementsLiveData?.removeObservers(it.lifecycleOwner)
        }

        binding.unbind()
    }

    private fun focusPositionDelayed(index: Int) {
        // Posted with a null token, so only the blanket removal in unbind can cancel it.
        HandlerCompat.postDelayed(handler, { focusPosition(this, index) }, null, 100)
    }

    private fun scrollToIndexWhenReady(currentTrackIndexPublisher: Publisher<Int>) {
        // Scrolls only when the promise resolves with an index from the publisher.
        Promise.from(currentTrackIndexPublisher).onSuccess {
            scrollToCurrentTrack(this, it)
        }
    }
}
