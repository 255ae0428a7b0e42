package ca.zenvazo.jasper.common.ui

import android.content.Context
import android.util.AttributeSet
import ca.zenvazo.jasper.R

/** A TV image button drawn with a frame while it has no focus (JasperTvImageWithBorderButtonStyles). */
class TvImageButtonWithBorder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TvImageButton(context, attrs, defStyleAttr, R.style.JasperTvImageWithBorderButtonStyles)
