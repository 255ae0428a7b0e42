package ca.zenvazo.jasper.viewmodels.player.overlay

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.streams.cancellable.CancellableManager

/**
 * Defines an overlay bundle component as lifecycle aware,
 * which means that it will trigger an action after the first presentation.
 */
@JasperInternalAPI
interface JasperLifecycleAwareComponent {

    /**
     * Called on the first presentation of the overlay bundle.
     *
     * @param cancellableManager - manager that will be cancelled when the overlay bundle disappears.
     */
    fun onFirstPresentation(cancellableManager: CancellableManager)
}
