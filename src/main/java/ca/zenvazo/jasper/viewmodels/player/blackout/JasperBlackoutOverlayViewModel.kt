/*
 * Describes the blackout overlay as a view model holding a background image, a fallback text label
 * and a back button.
 */
package ca.zenvazo.jasper.viewmodels.player.blackout

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

@JasperInternalAPI
interface JasperBlackoutOverlayViewModel : ViewModel {
    val backgroundImage: ImageViewModel
    val fallbackLabel: LabelViewModel
    val backButton: ButtonViewModel
}
