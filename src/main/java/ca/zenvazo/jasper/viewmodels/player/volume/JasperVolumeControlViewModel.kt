/*
 * Declares the volume control contract: a mute button, a volume slider, and a boolean stream that
 * tells the view whether the slider may be shown right now.
 */
package ca.zenvazo.jasper.viewmodels.player.volume

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.SliderViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

@JasperInternalAPI()
interface JasperVolumeControlViewModel : ViewModel {
    val volumeButton: ButtonViewModel
    val volumeSlider: SliderViewModel
    val canShowVolumeSlider: Publisher<Boolean>
}
