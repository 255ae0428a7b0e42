/*
 * Declares the skip-breaks view model: a button view model plus a stream of the skip message text.
 */
package ca.zenvazo.jasper.viewmodels.player.breaks

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperSkipBreaksViewModel : ViewModel {
    val skipButton: JasperSkipBreaksButtonViewModel
    val skipMessage: Publisher<String>
}
