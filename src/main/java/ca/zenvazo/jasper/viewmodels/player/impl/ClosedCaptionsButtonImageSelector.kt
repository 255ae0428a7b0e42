/*
 * Picks the closed captions button image set from whether captions are on, so the button shows an
 * active or an inactive look and its highlighted variant.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.resource.JasperImageResource
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.resource.ImageResource

internal object ClosedCaptionsButtonImageSelector : Function1<Boolean, StateSelector<ImageResource>> {
    override fun invoke(active: Boolean) : StateSelector<ImageResource> = if (active) {
        // The active set passes three resources, repeating the active image as the third. The
        // inactive set passes only two, so any further state falls back to the selector's default.
        StateSelector(JasperImageResource.CLOSED_CAPTIONS_BUTTON_ACTIVE, JasperImageResource.CLOSED_CAPTIONS_BUTTON_ACTIVE_HIGHLIGHTED, JasperImageResource.CLOSED_CAPTIONS_BUTTON_ACTIVE)
    } else {
        StateSelector(JasperImageResource.CLOSED_CAPTIONS_BUTTON_INACTIVE, JasperImageResource.CLOSED_CAPTIONS_BUTTON_INACTIVE_HIGHLIGHTED)
    }
}
