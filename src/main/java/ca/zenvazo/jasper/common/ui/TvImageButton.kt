package ca.zenvazo.jasper.common.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import ca.zenvazo.jasper.R

/**
 * An image button of the TV overlays (back, play, close): focusable by the D-pad, drawn in the
 * TV button look (JasperTvImageButtonStyles) that lights up and grows while it has the focus.
 */
open class TvImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.JasperTvImageButtonStyles,
) : ImageButton(context, attrs, defStyleAttr, defStyleRes) {

    init {
        isFocusable = true
    }
}
