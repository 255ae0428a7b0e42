package ca.zenvazo.jasper.common.utils

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays out extra space on both sides and, in horizontal direction, moves focus to the adjacent item
 * (keeping the current one when the adjacent item is not laid out).
 */
class ExtraLayoutSpaceLinearLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

  override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
    // The content extent along the scroll axis, with half of it laid out beyond each edge. For
    // example, a 1920 px width with no padding gives 960 px on each side.
    val space = if (orientation == HORIZONTAL) width - paddingLeft - paddingRight else height - paddingTop - paddingBottom
    extraLayoutSpace[0] = space / 2
    extraLayoutSpace[1] = extraLayoutSpace[0]
  }

  override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
    if (orientation == HORIZONTAL && (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT)) {
      val viewPosition = getPosition(focused)
      val targetPosition = if (direction == View.FOCUS_LEFT) viewPosition - 1 else viewPosition + 1

      // If the neighbour is not laid out, which includes going past the first or last item, focus
      // stays on the current view.
      return findViewByPosition(targetPosition) ?: focused
    }

    return super.onInterceptFocusSearch(focused, direction)
  }
}
