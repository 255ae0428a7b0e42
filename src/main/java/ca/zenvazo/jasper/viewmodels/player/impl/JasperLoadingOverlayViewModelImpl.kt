/*
 * Builds the loading overlay's view model by turning the player's publishers into reactive
 * properties that the UI binds to. The overlay's own visibility depends on whether content has
 * started playing and on the current player state. The back button's visibility depends on the
 * backArrowEnabled flag and on picture-in-picture. The BACK remote action calls navigateBack. The
 * timeout warning is delegated to JasperLoadingTimeoutWarningViewModelImpl, which receives the
 * i18n, platform, display-mode, reload, timeout and interaction inputs given here.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.viewmodels.base.JasperTvLoadingOverlayRemoteAction
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLoadingOverlayViewModel
import ca.zenvazo.jasper.viewmodels.button

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

import org.reactivestreams.Publisher

internal class JasperLoadingOverlayViewModelImpl(
    i18n: I18N,
    playerState: Publisher<JasperPlayerState>,
    platform: JasperPlatform,
    isSmallPlayerDisplayMode: Publisher<Boolean>,
    backArrowEnabled: Boolean,
    reloadPlayer: () -> Unit,
    playerStartedPlayingContent: Publisher<Boolean>,
    loadingTimeoutReached: Publisher<Boolean>,
    isPictureInPictureActive: Publisher<Boolean>,
    onUserInteraction: (JasperUserInteraction) -> Unit,
    navigateBack: () -> Unit
) : MutableViewModel(), JasperLoadingOverlayViewModel {

    override val remoteAction: JasperViewModelTvAction<JasperTvLoadingOverlayRemoteAction> =
        JasperViewModelTvAction { remoteAction ->
            when (remoteAction) {
                // BACK is the only branch handled; the lambda reports true after calling
                // navigateBack.
                JasperTvLoadingOverlayRemoteAction.BACK -> {
                    navigateBack()
                    true
                }
            }
        }

    /**
     * Pairs the latest started-playing flag with the player state. Example: started=true and
     * SWITCHING_CONTENT gives false, so the overlay stays shown; started=false gives true only in
     * blackout. distinctUntilChanged drops repeated results, and observeOn delivers them on the UI
     * thread.
     */
    override var hidden: Publisher<Boolean> =
        playerStartedPlayingContent
            .safeCombine(playerState)
            .map { (hasPlayerStartedPlaying, playerState) ->
                (hasPlayerStartedPlaying && !playerState.isCreatedOrLoadingRequestOrReady() &&
                        playerState != JasperPlayerState.SWITCHING_CONTENT) ||
                        playerState.isBlackout()
            }
            .distinctUntilChanged()
            .observeOn(UIThreadDispatchQueue())

    override val backButton: MutableButtonViewModel = button {
        accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_BACK_BUTTON).just()
        // Both imageResource and action never emit, so this view model supplies the button no
        // image and no action.
        imageResource = Publishers.never()
        action = Publishers.never()
        // With the arrow disabled, the button is always hidden; otherwise it is hidden exactly
        // while picture-in-picture is active.
        hidden = if (!backArrowEnabled) true.just() else isPictureInPictureActive
    }

    /**
     * Exposes the loading indicator as a single accessibility element labelled with the
     * initial-loading text.
     */
    override val loadingIndicator: MutableViewModel = MutableViewModel().apply {
        accessibilityElement = true.just()
        accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_INITIAL_LOADING).just()
    }

    /**
     * Gets the callbacks and publishers directly, so reloadPlayer and onUserInteraction are only
     * invoked from the warning's retry button.
     */
    override val loadingTimeoutWarning: JasperLoadingTimeoutWarningViewModelImpl =
        JasperLoadingTimeoutWarningViewModelImpl(
            i18n,
            platform,
            isSmallPlayerDisplayMode,
            reloadPlayer,
            loadingTimeoutReached,
            onUserInteraction
        )
}
