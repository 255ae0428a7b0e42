/*
 * Describes what a banner ad overlay shows, adding only a close button to the base view model.
 */
package ca.zenvazo.jasper.viewmodels.player.advertising

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ViewModel

@JasperInternalAPI(reason = "Exposed by JasperPlayerViewModel")
interface JasperBannerAdOverlayViewModel : ViewModel {
    val closeButton: ButtonViewModel
}
