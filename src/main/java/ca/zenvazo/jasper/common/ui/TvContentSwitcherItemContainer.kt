package ca.zenvazo.jasper.common.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * One item of the TV content switcher, focusable by the D-pad. The overlay's focus handling
 * (JasperTvOverlayContainer) opens and closes the switcher as the focus enters and leaves these.
 */
class TvContentSwitcherItemContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        isFocusable = true
        isClickable = true
    }
}
