/*
 * Groups the phone and TV skip-breaks view models into one lifecycle-aware component that the
 * player overlay can present.
 */
package ca.zenvazo.jasper.viewmodels.player.breaks

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLifecycleAwareComponent

@JasperInternalAPI
interface JasperSkipBreaksComponent : JasperLifecycleAwareComponent {
    val viewModel: JasperSkipBreaksViewModel
    val tvViewModel: JasperTvSkipBreakViewModel
}
