package ca.zenvazo.jasper.common.ui.overlay

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items of a horizontal list: every item after the first starts [spacing] pixels after
 * the end of the one before it (a negative spacing draws them closer, overlapping their margins).
 */
class HorizontalLinearItemDecorator(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = spacing
        }
    }
}
