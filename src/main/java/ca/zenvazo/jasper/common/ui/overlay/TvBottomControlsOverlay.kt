/*
 * Shows a horizontal row of TV control buttons whose items, accessibility collection info and
 * content description all come from a view model. bind only forwards to observeViewModel. That
 * method first installs the adapter and layout manager on the RecyclerView, and only then observes
 * the view model's button list and pushes each emission to the adapter. It also observes the
 * accessibility label and copies it into the list's content description. The view binding is
 * shared lazy state, created the first time either bind or getFirstVisibleButtonId reaches the
 * RecyclerView.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate
import ca.zenvazo.jasper.common.ui.TvPanelButtonContainer
import ca.zenvazo.jasper.common.utils.isFireTv
import ca.zenvazo.jasper.databinding.ViewJasperTvBottomControlsOverlayBinding
import ca.zenvazo.jasper.viewmodels.player.control.JasperTvControlOverlayViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ListItemViewModel

class TvBottomControlsOverlay
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    // Inflates the layout with this view as parent and attaches it, so the child views exist only
    // after the first access to the binding.
    private val binding by lazy { inflateBinding(context, this) }

    private val recyclerView: RecyclerView
        get() = binding.controlButtonsRecyclerView

    fun bind(
        viewModel: JasperTvControlOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        buttonIdsList: Map<String, Int>,
    ) {
        observeViewModel(viewModel, lifecycleOwnerWrapper, buttonIdsList)
    }

    // Looks only at children the RecyclerView has currently attached, in child order, so items
    // that have been scrolled off or recycled are never returned; gives -1 when no visible
    // TvPanelButtonContainer is attached.
    fun getFirstVisibleButtonId(): Int {
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            if (child is TvPanelButtonContainer && child.isVisible) {
                return child.id
            }
        }
        return -1
    }

    // The adapter must be set before the list observer runs, because submitButtonList casts the
    // adapter; calling this again replaces the adapter and adds another set of observers.
    fun observeViewModel(
        viewModel: JasperTvControlOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        buttonIdsList: Map<String, Int>,
    ) {
        recyclerView.apply {
            adapter = TvBottomControlsOverlayAdapter(lifecycleOwnerWrapper.lifecycleOwner, buttonIdsList)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // With no item animator, submitted lists update the rows immediately, without change
            // animations.
            itemAnimator = null
        }.let { recyclerView ->
            viewModel.bottomButtonsList.elements.observe(lifecycleOwnerWrapper.lifecycleOwner) {
                recyclerView.submitButtonList(it)
            }

            // override the accessibility delegate to reflect the list of buttons properly
            recyclerView.setAccessibilityDelegateCompat(
                object : RecyclerViewAccessibilityDelegate(recyclerView) {
                    override fun onInitializeAccessibilityNodeInfo(
                        host: View,
                        info: AccessibilityNodeInfoCompat,
                    ) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        // Reports the adapter's item count as rows with a single column, not
                        // hierarchical; if there is no adapter, it reports 0 rows.
                        info.setCollectionInfo(
                            AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
                                recyclerView.adapter?.itemCount ?: 0,
                                1,
                                false,
                            ),
                        )
                    }
                })

            // switchMap drops the previous inner stream on each new label. On Fire TV the label
            // and suffix are joined with a space, so "Controls" and "Hint" give "Controls Hint";
            // on other devices the label passes through unchanged.
            viewModel.bottomButtonsList.accessibilityLabel.switchMap { accessibilityLabel ->
                if (context.isFireTv()) {
                    viewModel.fireTvBottomButtonsListAccessibilityLabelSuffix.map { suffix ->
                        "$accessibilityLabel $suffix"
                    }
                } else {
                    just(accessibilityLabel)
                }
            }.observe(lifecycleOwnerWrapper.lifecycleOwner) {
                recyclerView.applyContentDescription(it)
            }
        }
    }

    private companion object {
        fun inflateBinding(
            context: Context,
            container: TvBottomControlsOverlay,
        ) = ViewJasperTvBottomControlsOverlayBinding.inflate(LayoutInflater.from(context), container, true)

        /**
         * The cast fails if the adapter is missing or of another type, so this works only after
         * observeViewModel has installed its adapter.
         */
        fun RecyclerView.submitButtonList(listItemViewModels: List<ListItemViewModel>) {
            (adapter as TvBottomControlsOverlayAdapter).submitList(listItemViewModels)
        }

        fun RecyclerView.applyContentDescription(accessibilityLabel: String) {
            contentDescription = accessibilityLabel
        }
    }
}
