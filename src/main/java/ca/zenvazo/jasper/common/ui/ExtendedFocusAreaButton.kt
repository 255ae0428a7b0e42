package ca.zenvazo.jasper.common.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * This class provides a UI structure with the ability to set a larger
 * focus rectangle area, which is used by TalkBack and Switch Access services.
 */
class ExtendedFocusAreaButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var extraSpacingTop = 0
    var extraSpacingBottom = 0
    var extraSpacingLeft = 0
    var extraSpacingRight = 0

    /**
     * Each extra value is added to its edge as given, so enlarging left or top needs negative
     * values; extraSpacingLeft = -10 moves the left edge 10 px outward.
     */
    override fun getFocusedRect(r: Rect?) {
        super.getFocusedRect(r)
        r?.apply {
            right += extraSpacingRight
            left += extraSpacingLeft
            top += extraSpacingTop
            bottom += extraSpacingBottom
        }
    }
}
