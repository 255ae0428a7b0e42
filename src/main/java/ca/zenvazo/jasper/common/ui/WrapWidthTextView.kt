/*
 * Narrows a multi-line text view's measured width to its widest laid-out line instead of the width
 * the platform measure gives it.
 */
package ca.zenvazo.jasper.common.ui

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.ceil

/**
 * Allow wrap width for TextView with multiple lines
 */
class WrapWidthTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Scans every line of the layout and returns the largest width; a layout with no lines gives
     * 0.
     */
    fun getMaxLineWidth(layout: Layout): Float {
        val lineCount = layout.lineCount
        var maxLineWidth = 0f

        for (i in 0 until lineCount) {
            if (layout.getLineWidth(i) > maxLineWidth) {
                maxLineWidth = layout.getLineWidth(i)
            }
        }
        return maxLineWidth
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        layout?.let {
            val maxLineWidth = getMaxLineWidth(it)
            setMeasuredDimension(ceil(maxLineWidth.toDouble()).toFloat().toInt() + compoundPaddingLeft + compoundPaddingRight, measuredHeight)
        }
    }
}
