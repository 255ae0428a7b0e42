package ca.zenvazo.jasper.common.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The focusable area of the TV info header: selecting it opens the info panel. The overlay's focus
 * handling (JasperTvOverlayContainer) tells it apart by its type.
 */
class TvInfoHeaderContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        isFocusable = true
        isClickable = true
    }
}
