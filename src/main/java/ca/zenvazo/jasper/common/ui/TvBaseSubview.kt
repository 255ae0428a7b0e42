package ca.zenvazo.jasper.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

/**
 * An overlay of the TV player that may take the remote's keys: the player view offers each key to
 * every shown overlay before its own controls.
 */
abstract class TvBaseSubview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /** True when the overlay used the key itself. */
    abstract fun tryToHandleKeyEvent(keyEvent: KeyEvent?): Boolean

    /**
     * A hidden overlay takes no key. A shown one may use it itself, or, when one of its views has
     * the focus, leave a direction key to the framework to move the focus among its views.
     */
    fun onKeyEvent(event: KeyEvent?): TvFocusHandling {
        if (!isVisible) return TvFocusHandling(hasBeenHandledInternally = false, subviewWillHandleNativeFocusChange = false)
        val handled = tryToHandleKeyEvent(event)
        return TvFocusHandling(
            hasBeenHandledInternally = handled,
            subviewWillHandleNativeFocusChange = !handled && hasFocus() && event?.keyCode in DIRECTION_KEYS,
        )
    }

    private companion object {
        val DIRECTION_KEYS = setOf(
            KeyEvent.KEYCODE_DPAD_UP,
            KeyEvent.KEYCODE_DPAD_DOWN,
            KeyEvent.KEYCODE_DPAD_LEFT,
            KeyEvent.KEYCODE_DPAD_RIGHT,
        )
    }
}

/** What an overlay did with a remote key. */
data class TvFocusHandling(
    val hasBeenHandledInternally: Boolean,
    val subviewWillHandleNativeFocusChange: Boolean,
)
