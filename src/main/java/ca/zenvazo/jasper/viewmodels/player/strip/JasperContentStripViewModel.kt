/*
 * Describes the watch next content strip: a title, a stream of item view models that can change
 * over time, next and previous buttons, and a fixed flag that turns off animations.
 */
package ca.zenvazo.jasper.viewmodels.player.strip

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperContentStripViewModel : ViewModel {
    val title: LabelViewModel
    val items: Publisher<List<JasperContentStripItemViewModel>>
    val nextButton: ButtonViewModel
    val previousButton: ButtonViewModel
    val shouldDisableAnimations: Boolean
}
