/*
 * Generic over the view model type so that each implementation exposes a concrete
 * JasperMinimizedPlayerOverlayViewModel subtype, and startMonitoring receives a CancellableManager
 * from the caller.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem

import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerOverlayViewModel

import com.dralanor.trikot.streams.cancellable.CancellableManager

interface MinimizedPlayerOverlay<T: JasperMinimizedPlayerOverlayViewModel> {
    val viewModel: T
    fun startMonitoring(cancellableManager: CancellableManager)
}
