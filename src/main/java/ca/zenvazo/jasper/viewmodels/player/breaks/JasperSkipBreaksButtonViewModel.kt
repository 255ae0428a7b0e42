/*
 * Declares the skip-breaks button view model, which exposes an image and a label next to the base
 * view model properties.
 */
package ca.zenvazo.jasper.viewmodels.player.breaks

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

@JasperInternalAPI
interface JasperSkipBreaksButtonViewModel : ViewModel {
    val image: ImageViewModel
    val label: LabelViewModel
}
