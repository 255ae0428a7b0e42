/*
 * Picks the display-mode button images for the zoom state, giving a default image and a focused
 * (highlighted) image for each state.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.resource.JasperImageResource
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.resource.ImageResource

internal object DisplayModeImageSelector : (Boolean) -> StateSelector<ImageResource> {
    override fun invoke(isZoomActivated: Boolean): StateSelector<ImageResource> {
        return if (isZoomActivated) {
            val imageResourceDefault = JasperImageResource.DISPLAY_MODE_BUTTON_ACTIVE
            val imageResourceFocused = JasperImageResource.DISPLAY_MODE_BUTTON_ACTIVE_HIGHLIGHTED
            // The active branch passes the default image a third time for the selector's third
            // state; the inactive branch below supplies only two.
            StateSelector(imageResourceDefault, imageResourceFocused, imageResourceDefault)
        } else {
            val imageResourceDefault = JasperImageResource.DISPLAY_MODE_BUTTON
            val imageResourceFocused = JasperImageResource.DISPLAY_MODE_BUTTON_HIGHLIGHTED
            StateSelector(imageResourceDefault, imageResourceFocused)
        }
    }
}
