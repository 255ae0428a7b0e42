/*
 * Publishes, as a lifecycle-aware component, a stream of minimized-player overlay view models,
 * each wrapped in JasperOptional.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLifecycleAwareComponent

import org.reactivestreams.Publisher

@JasperInternalAPI
public interface JasperMinimizedPlayerOverlayComponent : JasperLifecycleAwareComponent {
    public val viewModel: Publisher<JasperOptional<JasperMinimizedPlayerOverlayViewModel>>
}
