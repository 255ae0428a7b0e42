package start

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest

/**
 * What a person sees of the Android views on a screen: with `-Dviews=true` the start prints each shown view's
 * size and place; [faults] keeps each control or text that code uses and a person can't see or reach: 0 px,
 * off the screen, or (for a clicked control) covered where a finger taps it.
 */
object Layouts {
    val faults = mutableListOf<String>()

    /** Prints the shown views (with `views`) and keeps what no person can see on this screen. */
    fun check(roots: List<View>, screen: Int) {
        val print = System.getProperty("views") == "true"
        roots.forEach { root -> walk(root, 0, print) { faults += "screen $screen: $it" } }
    }

    /** A clicked control that a finger's tap at its middle doesn't reach. */
    fun checkTouch(root: View, target: View, text: String) {
        val place = Rect()
        val hit = if (target.getGlobalVisibleRect(place) && !place.isEmpty) hit(root, place.exactCenterX(), place.exactCenterY()) else null
        if (hit == null || generateSequence(hit) { it.parent as? View }.none { it === target }) {
            faults += "\"$text\": a tap on ${describe(target)} reaches ${hit?.let { describe(it) } ?: "nothing"}"
        }
    }

    private fun walk(view: View, depth: Int, print: Boolean, fault: (String) -> Unit) {
        if (!view.isShown) return
        if (print) println("  ".repeat(depth) + describe(view))
        val place = Rect()
        val used = (view is TextView && !view.text.isNullOrBlank()) || view is EditText || view.hasOnClickListeners()
        if (used && view !is ViewRootForTest) when {
            view.width == 0 || view.height == 0 -> fault("${describe(view)} is 0 px")
            !scrolls(view) && (!view.getGlobalVisibleRect(place) || place.width() * 2 < view.width || place.height() * 2 < view.height) ->
                fault("${describe(view)} is off the screen")
        }
        if (view is ViewGroup && view !is ViewRootForTest) (0 until view.childCount).forEach { walk(view.getChildAt(it), depth + 1, print, fault) }
    }

    /** Inside a list, pager or scrolling view, a view out of sight is scrolled to: not a fault. */
    private fun scrolls(view: View): Boolean = generateSequence(view.parent as? View) { it.parent as? View }.any {
        it is ScrollView || it is HorizontalScrollView || it is AbsListView || it is androidx.core.view.ScrollingView ||
            it is androidx.viewpager.widget.ViewPager || it.canScrollHorizontally(1) || it.canScrollHorizontally(-1)
    }

    /** The view that a touch at the point (window coordinates) goes to: the topmost shown clickable under it. */
    private fun hit(view: View, x: Float, y: Float): View? {
        val place = Rect()
        if (!view.isShown || !view.getGlobalVisibleRect(place) || !place.contains(x.toInt(), y.toInt())) return null
        if (view is ViewGroup) (view.childCount - 1 downTo 0).forEach { i -> hit(view.getChildAt(i), x, y)?.let { return it } }
        return view.takeIf { it.isClickable || it.isLongClickable }
    }

    private fun describe(view: View): String {
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"${it.toString().take(40)}\"" }.orEmpty()
        return "${view.javaClass.simpleName}${id?.let { " #$it" }.orEmpty()}$text ${view.width}x${view.height} at ${at[0]},${at[1]}"
    }
}
