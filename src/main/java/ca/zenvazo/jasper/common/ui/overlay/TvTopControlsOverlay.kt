/*
 * Lays out the player's top control buttons in a horizontal RecyclerView whose contents follow the
 * view model's topButtonsList stream, and reports the id of the first visible button. bind creates
 * the adapter and layout manager and then adds a spacing decoration. getFirstVisibleButtonId only
 * sees buttons already attached as children, so it returns View.NO_ID before bind or before the
 * first list arrives.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.zenvazo.jasper.common.ui.binding.TvTopControlsOverlayAdapter
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperTopControlsButtonViewModel
import ca.zenvazo.jasper.databinding.ViewJasperTvTopControlsOverlayBinding
import ca.zenvazo.jasper.viewmodels.player.control.JasperTvControlOverlayViewModel

import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

class TvTopControlsOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: ViewJasperTvTopControlsOverlayBinding by lazy { ViewJasperTvTopControlsOverlayBinding.inflate(LayoutInflater.from(context), this, true) }

    private val recyclerView: RecyclerView
        get() = binding.topControlButtonsRecyclerView

    fun bind(viewModel: JasperTvControlOverlayViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        setupRecyclerView(viewModel, lifecycleOwnerWrapper)
        addSpacingDecoration()
    }

    /**
     * Scans attached children from index 0 and returns the first whose visibility is VISIBLE; with
     * three children where the first is GONE, the second one's id is returned. Items not currently
     * attached are never checked.
     */
    fun getFirstVisibleButtonId(): Int {
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            if (child.visibility == View.VISIBLE) return child.id
        }
        return View.NO_ID
    }

    private fun setupRecyclerView(viewModel: JasperTvControlOverlayViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        recyclerView.run {
            adapter = TvTopControlsOverlayAdapter(lifecycleOwnerWrapper.lifecycleOwner)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // A null item animator means list updates apply without RecyclerView's default add,
            // remove and change animations.
            itemAnimator = null
            // Each emission of the list replaces the adapter's contents through submitButtons.
            viewModel.topButtonsList.elements.observe(lifecycleOwnerWrapper.lifecycleOwner) { submitButtons(this, it) }
        }
    }

    private fun addSpacingDecoration() {
        recyclerView.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // Gives every item, including the last, 40 pixels of space on its right;
                    // decorations added by repeated bind calls add their offsets together.
                    outRect.right = 40
                }
            }
        )
    }

    /**
     * The cast relies on setupRecyclerView having installed a TvTopControlsOverlayAdapter; any
     * other adapter type would throw ClassCastException.
     */
    private fun submitButtons(view: RecyclerView, list: List<JasperTopControlsButtonViewModel>) {
        (view.adapter as TvTopControlsOverlayAdapter).submitList(list)
    }

    companion object
}
