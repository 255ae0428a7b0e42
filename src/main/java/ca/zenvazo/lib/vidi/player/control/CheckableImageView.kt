/*
 * Keeps a checked flag on an image view and publishes it as the state_checked drawable state, so
 * state-list drawables can react. Each click flips the flag before the caller's click listener
 * runs.
 */
package ca.zenvazo.lib.vidi.player.control

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable

import androidx.appcompat.widget.AppCompatImageView

/**
 * Control View extension that adds checkable states to an ImageView.
 * */
class CheckableImageView : AppCompatImageView, Checkable {
    private var checkedState = false
    private val CHECKED_STATE_SET = intArrayOf(
        android.R.attr.state_checked
    )

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is requested so that mergeDrawableStates has room for the single checked
        // state added below.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checkedState) View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        return drawableState
    }

    override fun setOnClickListener(clickListener: View.OnClickListener?) {
        // The given listener is wrapped, so the view toggles first and then forwards the click.
        // Passing null still installs the wrapper, so clicks keep toggling.
        super.setOnClickListener(OnClickListener {
            toggle()
            clickListener?.onClick(it)
        })
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    override fun isChecked(): Boolean {
        return checkedState
    }

    override fun toggle() {
        isChecked = !checkedState
    }

    override fun setChecked(checked: Boolean) {
        if (checkedState != checked) {
            checkedState = checked
            refreshDrawableState()
        }
    }
}
