/*
 * Builds the play/pause button and its tooltip for the web cast overlay from the remote player's
 * state. The cast player state is reduced to a play-button action (watch again, play or pause),
 * and that one shared stream feeds both the button view model and the tooltip label. The tooltip
 * also combines the player's linear-playback flag, and button taps are forwarded to the cast
 * remote use case.
 */
package ca.zenvazo.jasper.viewmodels.player.control.factory.impl

import ca.zenvazo.jasper.cast.JasperCastPlayerState
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperKorePlayerProperties
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.cast.JasperCastPlayButtonAction
import ca.zenvazo.jasper.viewmodels.player.control.component.JasperPlayPauseButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.WebCastPlayPauseButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.factory.JasperWebCastControlOverlayViewModelFactory
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

internal class JasperWebCastControlOverlayViewModelFactoryImpl(
    private val i18n: I18N,
    private val korePlayerProperties: JasperKorePlayerProperties,
    private val castRemoteUseCase: JasperCastRemoteUseCase
) : JasperWebCastControlOverlayViewModelFactory {

    /**
     * Repeated equal states are dropped before sharing, so a state that only repeats emits nothing
     * downstream.
     */
    private val castPlayerStates = castRemoteUseCase.castPlayerState.distinctUntilChanged().shared()
    /**
     * Several player states collapse into one action, so the second distinctUntilChanged drops
     * consecutive equal actions, for example a change from PAUSED to PAUSED_AD.
     */
    private val playButtonActions = castPlayerStates.map {
        it.toPlayButtonAction()
    }.distinctUntilChanged().shared()

    override fun createWebCastPlayPauseButtonTooltip(): MutableLabelViewModel = label {
        // The text is recomputed from the latest action and linear flag. For example, action PAUSE
        // with requiresLinearPlayback true shows the stop tooltip, and with false shows the pause
        // tooltip.
        text = playButtonActions.safeCombine(korePlayerProperties.requiresLinearPlayback).map { (playButtonAction, isLive) ->
            val tooltipId = if (isLive) JasperKWordTranslation.TOOLTIP_STOP else JasperKWordTranslation.TOOLTIP_PAUSE
            val pauseTooltip = i18n.get(tooltipId)

            when (playButtonAction) {
                JasperCastPlayButtonAction.PLAY -> i18n.get(JasperKWordTranslation.TOOLTIP_PLAY)
                JasperCastPlayButtonAction.PAUSE -> pauseTooltip
                JasperCastPlayButtonAction.WATCH_AGAIN -> i18n.get(JasperKWordTranslation.TOOLTIP_WATCH_AGAIN)
            }
        }
    }

    private fun onPlayPauseTapped() {
        castRemoteUseCase.playPauseButtonInteraction()
    }

    private fun onReplayTapped() {
        castRemoteUseCase.replayContent()
    }

    /**
     * ENDED maps to WATCH_AGAIN, and PAUSED and PAUSED_AD both map to PLAY. Every other state maps
     * to PAUSE, so any state not listed here shows the pause or stop action.
     */
    private fun JasperCastPlayerState.toPlayButtonAction() = when (this) {
        JasperCastPlayerState.ENDED -> JasperCastPlayButtonAction.WATCH_AGAIN
        JasperCastPlayerState.PAUSED, JasperCastPlayerState.PAUSED_AD -> JasperCastPlayButtonAction.PLAY
        else -> JasperCastPlayButtonAction.PAUSE
    }

    /**
     * The two actions are kept separate: the play/pause tap goes through
     * playPauseButtonInteraction, and the replay tap goes through replayContent.
     */
    override fun createWebCastPlayPauseButtonViewModel(): JasperPlayPauseButtonViewModel = WebCastPlayPauseButtonViewModelImpl(
        i18n,
        playButtonActions,
        ViewModelAction { onPlayPauseTapped() },
        ViewModelAction { onReplayTapped() }
    )
}
