package ca.zenvazo.jasper.common.ui

import android.content.Context
import android.util.AttributeSet
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekbarFocusState

/**
 * The play/pause button of the TV seek bar. The seek bar's container holds the D-pad focus, so
 * the button shows the focus its view model gives it (updateFocusState) rather than its own.
 */
class TvPlayPauseImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TvImageButton(context, attrs, defStyleAttr, R.style.JasperTvPlayPauseImageButtonStyles) {

    private var shownAsFocused = false

    init {
        // The container takes the keys; the button is only drawn.
        isFocusable = false
    }

    fun updateFocusState(focusState: JasperTvSeekbarFocusState) {
        shownAsFocused = focusState == JasperTvSeekbarFocusState.PLAY_PAUSE_BUTTON ||
            focusState == JasperTvSeekbarFocusState.PLAY_PAUSE_BUTTON_LIVE_NO_DVR
        refreshDrawableState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray =
        if (shownAsFocused) {
            mergeDrawableStates(super.onCreateDrawableState(extraSpace + 1), intArrayOf(android.R.attr.state_focused))
        } else {
            super.onCreateDrawableState(extraSpace)
        }
}
