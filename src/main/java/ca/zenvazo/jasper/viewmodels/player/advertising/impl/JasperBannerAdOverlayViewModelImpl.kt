/*
 * Supplies the banner ad overlay's behaviour: a close button that runs the caller's close
 * callback, and a tap action on the overlay itself that pauses and may leave fullscreen. Both are
 * fixed at construction as single-value publishers, so the callbacks passed to the constructor are
 * what every tap ends up running.
 */
package ca.zenvazo.jasper.viewmodels.player.advertising.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformWebMobileOS
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.player.advertising.JasperBannerAdOverlayViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

class JasperBannerAdOverlayViewModelImpl(
    i18n: I18N,
    platformInformation: JasperPlatformInformation,
    closeOverlayAction: () -> Unit,
    pauseAction: () -> Unit,
    exitFullscreen: () -> Unit
) :
    MutableViewModel(),
    JasperBannerAdOverlayViewModel {

    /**
     * The label, the close icon with its highlighted variant, and the action never change, because
     * each is wrapped in just.
     */
    override val closeButton: ButtonViewModel = button {
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_CLOSE_BANNER_AD_BUTTON))

        imageResource = just(
            StateSelector(
                JasperImageResource.CLOSE_BUTTON,
                JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED
            )
        )

        action = just(
            ViewModelAction { closeOverlayAction() }
        )
    }

    /**
     * A tap on the banner always runs pauseAction first; exitFullscreen runs only on iOS mobile
     * web, and on any other webMobileOS value only the pause happens.
     */
    override var action: Publisher<ViewModelAction> = just(
        ViewModelAction {
            pauseAction()
            if (platformInformation.webMobileOS == JasperPlatformWebMobileOS.IOS) {
                exitFullscreen()
            }
        }
    )
}
