/*
 * Declares the contract for a pause ad overlay: a lifecycle-aware display ad component bound to
 * the pause overlay view model.
 */
package ca.zenvazo.jasper.viewmodels.player.advertising

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.advertising.JasperDisplayAdComponent
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLifecycleAwareComponent

@JasperInternalAPI(reason = "Exposed by JasperPlayerViewModel")
interface JasperPauseAdOverlayComponent : JasperDisplayAdComponent<JasperPauseAdOverlayViewModel>,
    JasperLifecycleAwareComponent {
    /**
     * Callers report the closed-caption drag state as a Boolean; nothing is returned, so what an
     * implementation does with it is left open.
     */
    fun isDraggingClosedCaptions(value: Boolean)
}
