/*
 * A plain FrameLayout subclass with no behaviour of its own.
 */
package ca.zenvazo.jasper.common.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class TvTopControlsButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
