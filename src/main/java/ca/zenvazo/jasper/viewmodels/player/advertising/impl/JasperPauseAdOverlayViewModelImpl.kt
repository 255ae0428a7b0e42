/*
 * Gives the pause ad overlay a single tap action whose effect depends on the platform: on iOS
 * mobile web it calls exitFullscreen, and everywhere else it does nothing.
 */
package ca.zenvazo.jasper.viewmodels.player.advertising.impl

import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformWebMobileOS
import ca.zenvazo.jasper.viewmodels.player.advertising.JasperPauseAdOverlayViewModel

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

class JasperPauseAdOverlayViewModelImpl(
    platformInformation: JasperPlatformInformation,
    exitFullscreen: () -> Unit
) :
    MutableViewModel(),
    JasperPauseAdOverlayViewModel {

    override var action: Publisher<ViewModelAction> = just(
        ViewModelAction {
            // The platform is read each time the action executes, not when the view model is
            // built.
            if (platformInformation.webMobileOS == JasperPlatformWebMobileOS.IOS) {
                exitFullscreen()
            }
        }
    )
}
