/*
 * Gives a JasperLifecycleAwareComponent access to the TV panels view model through one property.
 */
package ca.zenvazo.jasper.viewmodels.player.tv.settings

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLifecycleAwareComponent

@JasperInternalAPI
interface JasperTvPanelsComponent : JasperLifecycleAwareComponent {
    val viewModel: JasperTvPanelsViewModel
}
