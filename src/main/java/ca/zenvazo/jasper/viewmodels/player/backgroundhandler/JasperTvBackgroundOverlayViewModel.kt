/*
 * Declares the TV player view model that publishes which background treatment the overlay draws.
 */
package ca.zenvazo.jasper.viewmodels.player.backgroundhandler

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

@JasperInternalAPI
public interface JasperTvBackgroundOverlayViewModel : ViewModel {
    /**
     * Current state of the background overlay.
     */
    public val backgroundState: Publisher<TvBackgroundOverlayState>
}
