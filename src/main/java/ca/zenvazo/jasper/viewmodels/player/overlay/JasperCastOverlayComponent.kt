/*
 * Exposes a cast overlay view model, a stream of the panel view model currently presented, and a
 * call that closes the opened panel.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.cast.JasperCastOverlayViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperCastOverlayComponent {
    val viewModel: JasperCastOverlayViewModel

    fun closeOpenedPanel()

    val presentedPanel: Publisher<ViewModel>
}
