/*
 * Builds the reactive state for an overlay drawn over a minimized player. The overlay has a main
 * button whose text, tap action and accessibility strings switch between "back to video" and
 * "restart" when content ends, plus restart, volume, AirPlay and title elements. Nearly every
 * property is derived by mapping or safeCombine-ing the constructor publishers and those on
 * context.player, so the outputs update whenever the inputs emit. Visibility rules combine overlay
 * visibility, player display size and the ended state. Taps are forwarded to the injected
 * callbacks or to actionDelegate.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.impl

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.config.models.isInvalidSeasonTrimEnabled
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerViewModel
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayActionDelegate
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayContext
import ca.zenvazo.jasper.viewmodels.presenters.JasperContentMetadataPresenter
import ca.zenvazo.jasper.viewmodels.presenters.impl.ContentMetadataPresenterImpl
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class MinimizedPlayerViewModelImpl(
    private val i18n: I18N,
    private val context: MinimizedPlayerOverlayContext,
    private val isOverlayVisible: Publisher<Boolean>,
    isContentEnded: Publisher<Boolean>,
    private val actionDelegate: MinimizedPlayerOverlayActionDelegate,
    override val isPlayerAnimationOnExit: Publisher<Boolean>,
    private val contentMetadataPresenter: JasperContentMetadataPresenter = ContentMetadataPresenterImpl(i18n),
    private val onBackAction: () -> Unit,
    private val onRestartAction: () -> Unit,
    private val onExitAnimationCompleted: () -> Unit
) : MutableViewModel(), JasperMinimizedPlayerViewModel {
    /**
     * The view model as a whole always reports itself visible; only its child elements hide.
     */
    override var hidden: Publisher<Boolean> = just(false)

    override val buttonLabel: MutableLabelViewModel = label {
        text = isContentEnded.map { isEnded ->
            if (isEnded) {
                i18n.get(JasperKWordTranslation.MINIMIZED_PLAYER_OVERLAY_RESTART_BUTTON)
            } else {
                i18n.get(JasperKWordTranslation.MINIMIZED_PLAYER_OVERLAY_BACK_TO_VIDEO)
            }
        }
        // The label hides when the controls are not visible, or when the player is MINI or SMALL
        // and content has ended. For example, SMALL with the overlay visible and content ended
        // gives hidden = true, and restartButton shows in its place. A larger size with visible
        // controls shows the label even after content ends.
        hidden = safeCombine(
            isOverlayVisible,
            context.player.playerViewDisplaySize,
            isContentEnded
        ).map { (isPlayerControlsVisible, playerViewDisplaySize, isEnded) ->
            val shouldShowButtonLabel = when (playerViewDisplaySize) {
                JasperPlayerViewDisplaySize.MINI,
                JasperPlayerViewDisplaySize.SMALL -> isEnded
                else -> false
            }

            shouldShowButtonLabel || !isPlayerControlsVisible
        }
    }

    /**
     * A new ViewModelAction is emitted whenever isContentEnded changes, so a tap runs whichever
     * callback matches the latest ended state.
     */
    override var action: Publisher<ViewModelAction> = isContentEnded.map {
        if (it) {
            ViewModelAction { onRestartAction.invoke() }
        } else {
            ViewModelAction { onBackAction.invoke() }
        }
    }

    override var accessibilityLabel: Publisher<String> = isContentEnded.map {
        if (it) {
            i18n.get(JasperKWordTranslation.ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_RESTART_BUTTON)
        } else {
            i18n.get(JasperKWordTranslation.ACCESSIBILITY_MINIMIZED_PLAYER_BACK_TO_VIDEO)
        }
    }

    override var accessibilityHint: Publisher<ViewModelAccessibilityHint> = isContentEnded.map {
        if (it) {
            ViewModelAccessibilityHint(
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_RESTART_BUTTON_HINT)
            )
        } else {
            ViewModelAccessibilityHint(
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_MINIMIZED_PLAYER_BACK_TO_VIDEO_HINT)
            )
        }
    }

    /**
     * Derived from accessibilityHint, so the Android TV hint follows the same ended or not-ended
     * switch.
     */
    override val androidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint> = accessibilityHint.map {
        JasperAndroidTvViewModelAccessibilityHint(
            it,
            "",
            true
        )
    }

    override val accessibilityButtonRole: Publisher<String> =
        just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_ROLE_BUTTON))

    override val airplayLabel: LabelViewModel = label {
        accessibilityElement = just(false)
        text = context.player.airplayExternalDisplay.map {
            // Gives the translated prefix, a space, then the external display name emitted by the
            // player.
            i18n.get(JasperKWordTranslation.AIRPLAY_NOW_PLAYING_DEVICE_NAME) + " " + it
        }
        // Shown only while AirPlay streaming is active.
        hidden = context.player.isAirplayStreaming
            .map { !it }
    }

    override val restartButton: MutableButtonViewModel = button {
        accessibilityElement = just(false)
        action = just(
            ViewModelAction { onRestartAction.invoke() }
        )
        imageResource = just(StateSelector(JasperImageResource.RESTART_BUTTON))
        // Visible only when the player is MINI or SMALL, content has ended and the overlay is
        // visible. Every other display size keeps it hidden.
        hidden = safeCombine(
            isContentEnded,
            isOverlayVisible,
            context.player.playerViewDisplaySize
        ).map { (isEnded, overlayVisible, playerViewDisplaySize) ->
            val shouldShowRestartButton = when (playerViewDisplaySize) {
                JasperPlayerViewDisplaySize.MINI,
                JasperPlayerViewDisplaySize.SMALL -> isEnded && overlayVisible
                else -> false
            }

            !shouldShowRestartButton
        }
    }

    override val volumeButton: MutableButtonViewModel = button {

        // Each action captures the volume and mute values from the latest combined emission. When
        // muted at volume 0, a tap first sets volume to 10 so unmuting is audible, then flips
        // mute. Muted at 0 gives onSetVolume(10) then onSetMute(false). Muted at 40 gives only
        // onSetMute(false).
        action = safeCombine(
            context.player.volume,
            context.player.isMuted
        ).map { (volume, mute) ->
            ViewModelAction {
                if (mute && volume == 0) {
                    actionDelegate.onSetVolume(10)
                }
                actionDelegate.onSetMute(!mute)
            }
        }

        // The label names what a tap will do, so a muted player announces unmute.
        accessibilityLabel = context.player.isMuted.map { isMuted ->
            if (isMuted) {
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_VOLUME_UNMUTE_BUTTON)
            } else {
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_VOLUME_MUTE_BUTTON)
            }
        }

        imageResource = safeCombine(
            context.player.volume,
            context.player.isMuted
        )
            .map { (volume, isMuted) ->
                val resource = when {
                    isMuted -> JasperImageResource.VOLUME_BUTTON_MUTED
                    volume == 0 -> JasperImageResource.VOLUME_BUTTON_MUTED
                    volume < 80 -> JasperImageResource.VOLUME_BUTTON_LOW
                    else -> JasperImageResource.VOLUME_BUTTON_HIGH
                }
                StateSelector(resource)
            }

        // Hidden once content has ended or while the overlay is not visible.
        hidden = safeCombine(isContentEnded, isOverlayVisible)
            .map { (isContentEnded, isOverlayVisible) ->
                val shouldShowVolumeButton = !isContentEnded
                return@map !shouldShowVolumeButton || !isOverlayVisible
            }
    }

    override val currentPlaybackTitle: MutableLabelViewModel = label {
        text = context.player.contentMetadata.map {
            // Missing metadata yields an empty title instead of null.
            it.value()?.let { contentMetadata ->
                contentMetadataPresenter.contentTitle(
                    contentMetadata,
                    context.player.configuration.playerConfiguration.isInvalidSeasonTrimEnabled
                )
            }.orEmpty()
        }
        accessibilityElement = just(false)
    }

    /**
     * Animations stay enabled unless platform information explicitly asks to disable them. A null
     * platformInformation or a null flag both count as enabled.
     */
    override val animationEnabled =
        JasperConfiguration.platformInformation?.shouldDisableAnimations != true

    override fun resetPlayerAnimationStateOnExit() {
        // Only forwards to the injected callback; no state here is reset.
        onExitAnimationCompleted.invoke()
    }
}
