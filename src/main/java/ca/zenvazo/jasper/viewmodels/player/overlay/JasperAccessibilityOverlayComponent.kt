/*
 * Declares what an accessibility overlay component exposes: a toggle-controls button view model
 * and a separate TV view model.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ViewModel

@JasperInternalAPI
interface JasperAccessibilityOverlayComponent {
    val toggleControlsForAccessibilityButton: ButtonViewModel
    val tvToggleControlsForAccessibilityView: ViewModel
}
