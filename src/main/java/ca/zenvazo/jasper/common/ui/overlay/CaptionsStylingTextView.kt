package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class CaptionsStylingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var drawingStroke: Boolean = false
    /**
     * The setter invalidates so a new outline width is drawn at once.
     */
    var strokeWith: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    // Color changes made while drawing the outline must not trigger a redraw
    override fun invalidate() {
        if (drawingStroke) {
            return
        }
        super.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Draw a black outline first, then the regular text fill on top of it
        if (strokeWith > 0) {
            drawingStroke = true
            // The fill color is saved here because setTextColor below replaces it for the outline
            // pass.
            val currentTextColor = currentTextColor
            setTextColor(Color.BLACK)
            paint.strokeWidth = strokeWith
            paint.style = Paint.Style.STROKE
            super.onDraw(canvas)
            setTextColor(currentTextColor)
            // The paint must go back to fill with zero stroke, or the second pass would draw
            // another outline instead of the text.
            paint.strokeWidth = 0f
            paint.style = Paint.Style.FILL
            drawingStroke = false
        }
        super.onDraw(canvas)
    }
}
