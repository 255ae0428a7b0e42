/*
 * Abstract ConstraintLayout base whose one hook, setViewDisplaySize, does nothing by default, so
 * subclasses override it only when they must react to a player display size.
 */
package ca.zenvazo.jasper.common.ui.overlay.minimizedplayer

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize

abstract class BaseFullscreenMinimizedPlayerOverlay : ConstraintLayout {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    open fun setViewDisplaySize(value: JasperPlayerViewDisplaySize) {
        // DO NOTHING
    }
}
