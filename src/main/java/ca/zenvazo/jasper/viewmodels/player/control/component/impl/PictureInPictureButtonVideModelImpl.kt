/*
 * Derives the state of a picture-in-picture button from content metadata, player configuration and
 * several player-property streams. A shared ad-rule stream drives the image, the accessibility
 * label and the tap handling. A tap either shows a "not supported" toast or toggles
 * picture-in-picture. Visibility is gated first by a configuration flag, then by scrubbing, then
 * by platform-specific conditions.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.model.shouldPreventPictureInPicturePlaybackBecauseOfAdRule
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.toast.JasperToast
import ca.zenvazo.jasper.toast.JasperToastAutoHide
import ca.zenvazo.jasper.toast.JasperToastBackground
import ca.zenvazo.jasper.toast.JasperToastPosition
import ca.zenvazo.jasper.toast.JasperToastTextAlignment
import ca.zenvazo.jasper.toast.ToastUseCase
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import kotlin.time.Duration.Companion.seconds
import org.reactivestreams.Publisher

/**
 * The "Picture in Picture" button view model.
 */
internal class PictureInPictureButtonVideModelImpl(
    i18n: I18N,
    playerProperties: KorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    toastUseCase: ToastUseCase,
    actionDelegate: JasperControlActionDelegate,
) : MutableButtonViewModel() {

    val isMiniPlayer = playerProperties.playerViewDisplaySize.map { it == JasperPlayerViewDisplaySize.MINI }

    /**
     * `shared()` lets the image, label and action subscribers reuse one upstream computation of
     * the ad rule instead of each re-running it.
     */
    val preventsPictureInPicture = playerProperties.contentMetadata.filterValue()
        .map { it.shouldPreventPictureInPicturePlaybackBecauseOfAdRule(playerProperties.configuration) }
        .shared()

    override var imageResource: Publisher<StateSelector<TrikotImageResource>> = preventsPictureInPicture
        .map { preventsPictureInPicture ->
            if (preventsPictureInPicture) {
                // The blocked case has a single image with no highlighted variant, so the button
                // shows no pressed feedback.
                StateSelector(JasperImageResource.PICTURE_IN_PICTURE_BUTTON_DISABLED)
            } else {
                StateSelector(
                    JasperImageResource.PICTURE_IN_PICTURE_BUTTON,
                    JasperImageResource.PICTURE_IN_PICTURE_BUTTON_HIGHLIGHTED
                )
            }
        }

    override var action: Publisher<ViewModelAction> = just(
        ViewModelAction {
            // Each tap takes one value from the shared stream through a promise and decides at
            // that moment which path to follow, rather than holding a subscription.
            Promise.from(preventsPictureInPicture).onSuccess { preventsPictureInPicture ->
                if (preventsPictureInPicture) {
                    toastUseCase.displayToast(
                        JasperToast.Value(
                            message = i18n.get(JasperKWordTranslation.PICTURE_IN_PICTURE_NOT_SUPPORTED),
                            autoHide = JasperToastAutoHide.Enabled(
                                delay = 5.seconds,
                                hideCloseButton = false
                            ),
                            position = JasperToastPosition.TOP,
                            textAlignment = JasperToastTextAlignment.CENTERED,
                            backgroundOpacity = JasperToastBackground.SEMI_TRANSPARENT
                        )
                    )
                    // On the blocked path the delegate is notified of a player interaction instead
                    // of a toggle.
                    actionDelegate.onPlayerInteraction()
                } else {
                    actionDelegate.onTogglePictureInPicture()
                }
            }
        }
    )

    override var accessibilityLabel: Publisher<String> = preventsPictureInPicture
        .map { preventsPictureInPicture ->
            if (preventsPictureInPicture) {
                i18n.get(JasperKWordTranslation.PICTURE_IN_PICTURE_NOT_SUPPORTED)
            } else {
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_PICTURE_IN_PICTURE_BUTTON)
            }
        }

    /**
     * When the configuration flag is off, the `else` branch keeps the button hidden permanently,
     * whatever the other streams emit.
     */
    override var hidden: Publisher<Boolean> = if (playerProperties.configuration.playerConfiguration?.pictureInPicture.isEnabled) {
        // `switchMap` drops the previous inner subscription whenever the scrubbing flag changes,
        // so a true value hides the button immediately.
        hideControlsWhileScrubbing.switchMap { hidePictureInPictureButtonWhileLiveTimeshiftLocation ->
            if (hidePictureInPictureButtonWhileLiveTimeshiftLocation) {
                just(true)
            } else {
                playerProperties.isPictureInPictureAvailable.switchMap { isPictureInPictureAvailable ->
                    if (playerProperties.platformInformation.platform.isWeb(false)) {
                        playerProperties.isFloating.map { isFloating ->
                            !isPictureInPictureAvailable || isFloating
                        }
                    } else {
                        // Elsewhere, the button hides when picture-in-picture is unavailable,
                        // AirPlay streaming is active, or the view is the mini size.
                        isMiniPlayer.safeCombine(playerProperties.isAirplayStreaming).map { (isMiniPlayer, isAirplayStreaming) ->
                            !isPictureInPictureAvailable || isAirplayStreaming || isMiniPlayer
                        }
                    }
                }
            }
        }
    } else {
        just(true)
    }

    /**
     * The accessibility flag combines the caller's accessibility publisher with the `hidden`
     * stream built above.
     */
    override var isAccessibilityElement: Publisher<Boolean> = isAccessibilityElement(
        controlsShouldBeAccessible = shouldBeAccessible,
        hidden = hidden,
    )
}
