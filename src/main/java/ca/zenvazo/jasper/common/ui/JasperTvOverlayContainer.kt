/*
 * Steers D-pad focus across the TV playback overlay by overriding focusSearch. It first asks
 * ConstraintLayout for the default target. Then, depending on whether focus is entering or leaving
 * the content switcher, seek bar, panel buttons or info header, it keeps focus where it is,
 * redirects it, or lets the default through. Three view ids are remembered on entry and consumed
 * on the matching exit, with -1 meaning none. The focus delegate supplies control button ids and
 * the last focused switcher item.
 */
package ca.zenvazo.jasper.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.constraintlayout.widget.ConstraintLayout
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.ui.overlay.TvSeekBarContainer
import ca.zenvazo.jasper.common.ui.overlay.TvSkipBreaksOverlay
import ca.zenvazo.jasper.common.utils.isFireTv
import com.dralanor.trikot.foundation.ref.WeakProperty
import com.dralanor.trikot.foundation.ref.weakAtomicReference

class JasperTvOverlayContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    /**
     * Backing storage for focusDelegate.
     */
    private val focusDelegateRef: WeakProperty<JasperTvOverlayFocusDelegate?> = weakAtomicReference()

    /**
     * May be null: entering the switcher then uses the default target, and the control id lookups
     * yield -1.
     */
    var focusDelegate: JasperTvOverlayFocusDelegate? by focusDelegateRef

    /**
     * Set when the content switcher is entered moving up or down; read and reset to -1 when it is
     * left in the opposite direction.
     */
    private var contentSwitcherUpFocusId: Int = -1
    private var contentSwitcherDownFocusId: Int = -1
    /**
     * Control focused before moving up onto the seek bar; consumed when leaving the seek bar
     * downward, and reset when the overlay is hidden.
     */
    private var pendingSeekBarFocusId: Int = -1

    /**
     * Fetched once at construction; isEnabled is read afresh on each focus search.
     */
    private val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    override fun focusSearch(focused: View, direction: Int): View {
        // super.focusSearch returns null when nothing lies in that direction. The current view
        // then stands in as the candidate, so every branch below works on a non-null view.
        val targetedFocus: View? = super.focusSearch(focused, direction)
        val nextToFocus = targetedFocus ?: focused

        // Focus stays put when the focused view consumed the direction for accessibility, or when
        // a non-vertical move (sideways, forward or backward) would leave the panel buttons.
        return if (shouldHandleAccessibilityDirection(focused, direction) ||
            (isLeavingPanelButton(focused, nextToFocus) && isNotVerticalDirection(direction))
        ) {
            focused
        } else if (isEnteringContentSwitcher(focused, nextToFocus)) {
            // Only up and down may enter the switcher; any other move into it keeps focus where it
            // is.
            if (isNotVerticalFocusDirection(direction)) return focused
            // Remember where focus came from, so leaving the switcher the opposite way returns to it
            when (direction) {
                // Example: pressing up from a control with id 42 stores 42 here. A later down from
                // the switcher returns to 42 if that view is still visible and focusable.
                FOCUS_UP -> contentSwitcherUpFocusId = focused.id
                FOCUS_DOWN -> contentSwitcherDownFocusId = focused.id
                else -> {}
            }
            // Re-enters on the item last focused in the switcher when the delegate has one,
            // otherwise on the default target.
            return focusDelegate?.latestContentSwitcherFocusedView ?: nextToFocus
        } else if (isEnteringSeekBar(focused, nextToFocus)) {
            // Remember the control that was focused before moving up onto the seek bar
            if (direction == FOCUS_UP) {
                // Overwrites any earlier pending id; entering from below records nothing and uses
                // the default target.
                pendingSeekBarFocusId = focused.id
                return nextToFocus
            }
            return nextToFocus
        } else if (isLeavingContentSwitcher(focused, nextToFocus)) {
            return when (direction) {
                FOCUS_UP, FOCUS_DOWN -> {
                    // Up returns to the view that entered from below, and down to the one that
                    // entered from above. A missing, hidden or unfocusable target falls back to
                    // the default.
                    val contentSwitcherNextFocusId = takeContentSwitcherFocusId(direction)
                    findFocusableViewById(contentSwitcherNextFocusId) ?: nextToFocus
                }
                else -> {
                    // Non-vertical moves never leave the content switcher.
                    focused
                }
            }
        } else if (isLeavingSeekBar(focused, nextToFocus)) {
            return when (direction) {
                FOCUS_UP, FOCUS_DOWN -> {
                    // Up lands on the skip breaks control or the top control button. Down lands on
                    // the saved control, or on the first visible control button when none was
                    // saved.
                    val controlButtonNextFocusId = takeControlButtonFocusId(direction)
                    findFocusableViewById(controlButtonNextFocusId) ?: nextToFocus
                }
                else -> {
                    // Non-vertical moves off the seek bar take the default target.
                    nextToFocus
                }
            }
        } else if (isLeavingInfoHeader(focused, nextToFocus) && shouldFocusTopControl(direction)) {
            // Keep focus on the info header
            return focused
        } else {
            nextToFocus
        }
    }

    /**
     * True only off Fire TV, with accessibility enabled, and when the focused view implements the
     * handler. Because of short-circuiting, the handler's own method runs only when the earlier
     * checks pass.
     */
    private fun shouldHandleAccessibilityDirection(focused: View, direction: Int): Boolean {
        return !context.isFireTv() &&
                accessibilityManager.isEnabled &&
                focused is JasperTvAccessibilityDirectionHandler &&
                focused.handleAccessibilityCustomDirection(direction)
    }

    /**
     * These helpers judge entering and leaving by view type alone, so moving between two items of
     * the same kind counts as neither.
     */
    private fun isLeavingContentSwitcher(focused: View, nextToFocus: View): Boolean {
        return focused is TvContentSwitcherItemContainer && nextToFocus !is TvContentSwitcherItemContainer
    }

    private fun isLeavingInfoHeader(focused: View, nextToFocus: View): Boolean {
        return focused is TvInfoHeaderContainer && nextToFocus !is TvInfoHeaderContainer
    }

    private fun isLeavingSeekBar(focused: View, nextToFocus: View): Boolean {
        return focused is TvSeekBarContainer && nextToFocus !is TvSeekBarContainer
    }

    private fun isEnteringContentSwitcher(focused: View, nextToFocus: View): Boolean {
        return nextToFocus is TvContentSwitcherItemContainer && focused !is TvContentSwitcherItemContainer
    }

    private fun isEnteringSeekBar(focused: View, nextToFocus: View): Boolean {
        return nextToFocus is TvSeekBarContainer && focused !is TvSeekBarContainer
    }

    /**
     * Android calls this for changes to this view or any ancestor; the check below reacts only to
     * this container's own change to a non-visible state.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // Forget the pending seek bar focus once the overlay is hidden
        if (changedView == this && visibility != View.VISIBLE) {
            resetPendingSeekBarFocusId()
        }
    }

    private fun isLeavingPanelButton(focused: View, nextToFocus: View): Boolean {
        return focused is TvPanelButtonContainer && nextToFocus !is TvPanelButtonContainer
    }

    // Returns and clears the id saved when the content switcher was entered from the opposite direction
    private fun takeContentSwitcherFocusId(direction: Int): Int {
        // Any direction other than up or down returns -1 and leaves both slots untouched.
        return when (direction) {
            FOCUS_UP -> {
                val focusId = contentSwitcherDownFocusId
                contentSwitcherDownFocusId = -1
                focusId
            }
            FOCUS_DOWN -> {
                val focusId = contentSwitcherUpFocusId
                contentSwitcherUpFocusId = -1
                focusId
            }
            else -> -1
        }
    }

    /**
     * Going up consumes no state. Going down reads the pending id and then resets it, falling back
     * to the delegate when nothing was pending.
     */
    private fun takeControlButtonFocusId(direction: Int): Int {
        return when (direction) {
            FOCUS_UP -> {
                // Looks the overlay up from the root view rather than this container. A null
                // result or a non-visible overlay falls through to the delegate.
                val skipBreaksOverlay = this.rootView.findViewById<TvSkipBreaksOverlay>(R.id.skip_breaks_overlay)
                if (skipBreaksOverlay?.visibility == View.VISIBLE) {
                    skipBreaksOverlay.skipBreakFocusableSubview.id
                } else {
                    focusDelegate?.firstVisibleTopControlButtonViewId ?: -1
                }
            }
            FOCUS_DOWN -> {
                // Example: after moving up from control 7 onto the seek bar, pending is 7, so down
                // returns 7. Without a saved id, firstVisibleControlButtonViewId is used instead.
                // Either way the slot is -1 afterwards.
                if (pendingSeekBarFocusId == -1) {
                    pendingSeekBarFocusId = focusDelegate?.firstVisibleControlButtonViewId ?: -1
                }
                val focusId = pendingSeekBarFocusId
                pendingSeekBarFocusId = -1
                focusId
            }
            else -> -1
        }
    }

    /**
     * Returns a view only when the id is set, resolves under the root view, and that view is
     * VISIBLE and focusable; otherwise it returns null so callers use their default.
     */
    private fun findFocusableViewById(previousFocusedId: Int): View? {
        return if (previousFocusedId != -1) {
            val view = this.rootView.findViewById<View>(previousFocusedId)
            if (view != null &&
                view.visibility == View.VISIBLE &&
                view.isFocusable
            ) {
                view
            } else {
                null
            }
        } else {
            null
        }
    }

    private fun resetPendingSeekBarFocusId() {
        pendingSeekBarFocusId = -1
    }

    /**
     * Decides whether leaving the info header is blocked. Right always blocks. Left blocks only
     * when the delegate reports -1 for the top control, so a null delegate lets focus go. Every
     * other direction passes.
     */
    private fun shouldFocusTopControl(direction: Int): Boolean {
        return when (direction) {
            FOCUS_LEFT -> focusDelegate?.firstVisibleTopControlButtonViewId == -1
            FOCUS_RIGHT -> true
            else -> false
        }
    }

    /**
     * Forward, backward, left and right all count as non-vertical.
     */
    private fun isNotVerticalDirection(direction: Int) = direction !in listOf(FOCUS_UP, FOCUS_DOWN)

    private fun isNotVerticalFocusDirection(direction: Int) = direction !in listOf(FOCUS_UP, FOCUS_DOWN)
}
