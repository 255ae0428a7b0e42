/*
 * Backs the overlay shown over a pause ad. It exposes fixed accessibility label and hint text from
 * I18N, plus one action that exits fullscreen only when the platform reports iOS as its web mobile
 * OS. Each publisher is built once with just, so its value never changes after construction, and
 * the fullscreen callback is called only when the action runs.
 */
package ca.zenvazo.jasper.viewmodels.player.advertising.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformWebMobileOS
import ca.zenvazo.jasper.viewmodels.player.advertising.JasperPauseAdOverlayViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

public class PauseAdOverlayViewModelImpl(
    i18n: I18N,
    platformInformation: JasperPlatformInformation,
    exitFullscreen: () -> Unit,
) : MutableViewModel(), JasperPauseAdOverlayViewModel {
    override var action: Publisher<ViewModelAction> = just(
        ViewModelAction {
            exitFullscreenIfIos(platformInformation, exitFullscreen)
        }
    )

    override var accessibilityLabel: Publisher<String> =
        just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_AD_CONTAINER))

    override var accessibilityHint: Publisher<ViewModelAccessibilityHint> =
        just(ViewModelAccessibilityHint(i18n.get(JasperKWordTranslation.ACCESSIBILITY_AD_CONTAINER_HINT)))

    private companion object {
        fun exitFullscreenIfIos(
            platformInformation: JasperPlatformInformation,
            exitFullscreen: () -> Unit
        ) {
            // Any web mobile OS value other than IOS leaves the action with nothing to do.
            if (platformInformation.webMobileOS == JasperPlatformWebMobileOS.IOS) {
                exitFullscreen()
            }
        }
    }
}
