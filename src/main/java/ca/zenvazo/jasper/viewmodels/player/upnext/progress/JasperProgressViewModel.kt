/*
 * Declares a view model whose only property publishes progress as a stream of float values.
 */
package ca.zenvazo.jasper.viewmodels.player.upnext.progress

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

@JasperInternalAPI()
interface JasperProgressViewModel : ViewModel {
    val progressPercentage: Publisher<Float>
}
