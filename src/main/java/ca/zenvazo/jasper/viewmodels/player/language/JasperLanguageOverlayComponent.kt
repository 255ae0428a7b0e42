/*
 * A lifecycle-aware overlay component that exposes the language overlay's view model to whatever
 * renders it.
 */
package ca.zenvazo.jasper.viewmodels.player.language

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLifecycleAwareComponent

@JasperInternalAPI
interface JasperLanguageOverlayComponent : JasperLifecycleAwareComponent {
    val viewModel: JasperLanguageOverlayViewModel
}
