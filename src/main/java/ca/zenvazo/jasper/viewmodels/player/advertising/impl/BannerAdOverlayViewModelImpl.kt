/*
 * Builds the view model for a banner-ad overlay. Its close button runs the supplied close
 * callback, and its own action pauses playback and, on iOS web mobile, also leaves fullscreen. The
 * constructor callbacks are only captured inside actions wrapped in single-value publishers, so
 * none of them runs until a view triggers those actions.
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
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

internal class BannerAdOverlayViewModelImpl(
    i18n: I18N,
    platformInformation: JasperPlatformInformation,
    closeOverlayAction: () -> Unit,
    pauseAction: () -> Unit,
    exitFullscreen: () -> Unit
) : MutableViewModel(), JasperBannerAdOverlayViewModel {
    /**
     * The close button is built once, at construction, and configureCloseButton fills in its
     * accessibility label, images and action.
     */
    override val closeButton: ButtonViewModel = button { model ->
        model.configureCloseButton(i18n, closeOverlayAction)
    }

    /**
     * Declared var so the action publisher can be replaced later; the initial publisher emits one
     * action that pauses and may exit fullscreen.
     */
    override var action: Publisher<ViewModelAction> = just(
        ViewModelAction { pauseAndExitIfIos(pauseAction, platformInformation, exitFullscreen) }
    )

    companion object {
        private fun MutableButtonViewModel.configureCloseButton(i18n: I18N, closeOverlayAction: () -> Unit) {
            this.accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_CLOSE_BANNER_AD_BUTTON))
            // Pairs the normal close image with its highlighted variant in a single StateSelector.
            imageResource = just(
                StateSelector(
                    JasperImageResource.CLOSE_BUTTON,
                    JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED
                )
            )
            action = just(ViewModelAction { closeOverlay(closeOverlayAction) })
        }

        private fun closeOverlay(closeOverlayAction: () -> Unit) {
            closeOverlayAction()
        }

        // iOS web players must leave fullscreen for the banner to be visible after pausing
        private fun pauseAndExitIfIos(pauseAction: () -> Unit, platformInformation: JasperPlatformInformation, exitFullscreen: () -> Unit) {
            // Pausing runs before the platform check, so every platform pauses; exitFullscreen
            // runs only when webMobileOS equals IOS.
            pauseAction()
            if (platformInformation.webMobileOS == JasperPlatformWebMobileOS.IOS) {
                exitFullscreen()
            }
        }
    }
}
