/*
 * A cast-specific player overlay view model that drives the play/pause control and the visibility
 * of several overlay controls from the remote cast player state, passing every constructor
 * argument unchanged to the base overlay. castPlayerState is deduplicated and shared, then mapped
 * into two shared streams, isEnded and playButtonAction. playButtonAction feeds the button image,
 * accessibility label and hint, click action and tooltip together, so they always describe the
 * same action. isEnded adds an extra hide condition on top of the base visibility of the seek bar,
 * skip, captions and described video buttons, while sharing is hidden outright.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.cast.JasperCastPlayerState
import ca.zenvazo.jasper.cast.JasperCastRemoteUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperDeviceScreenSizeUseCase
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.player.models.JasperUserSettings
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.cast.JasperCastPlayButtonAction
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.JasperPanel

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

class JasperCastPlayerOverlayViewModelImpl(
    i18n: I18N,
    player: JasperKorePlayer,
    isWatchNextStripHidden: Publisher<Boolean>,
    isUpNextOverlayHidden: Publisher<Boolean>,
    shouldBeAccessible: Publisher<Boolean>,
    contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    isAuthenticated: Publisher<Boolean>,
    deviceScreenSizeUseCase: JasperDeviceScreenSizeUseCase,
    upNextMetadata: Publisher<DataState<JasperUpNextMetadata, Throwable>>,
    onPlayerInteraction: () -> Unit,
    onOverlayInteraction: () -> Unit,
    updateCurrentPlaybackRequestWithContentId: (String, JasperPlaybackSessionContext) -> Unit,
    currentlyOpenedPanel: Publisher<JasperPanel>,
    overlayActions: JasperOverlayActions,
    isOnLiveEdge: Publisher<Boolean>,
    isLiveBufferEnabled: Publisher<Boolean>,
    userSettings: JasperUserSettings,
    isSettingsMenuEmpty: Publisher<Boolean>,
    castRemoteUseCase: JasperCastRemoteUseCase,
) : JasperPlayerOverlayViewModelImpl(
    i18n,
    player,
    isWatchNextStripHidden,
    isUpNextOverlayHidden,
    shouldBeAccessible,
    contentMetadata,
    isAuthenticated,
    deviceScreenSizeUseCase,
    upNextMetadata,
    onPlayerInteraction,
    onOverlayInteraction,
    updateCurrentPlaybackRequestWithContentId,
    currentlyOpenedPanel,
    overlayActions,
    isOnLiveEdge,
    isLiveBufferEnabled,
    userSettings,
    isSettingsMenuEmpty,
    castRemoteUseCase
) {
    /**
     * distinctUntilChanged drops repeated identical states before anything maps them, and shared
     * lets isEnded and playButtonAction reuse one upstream subscription instead of each
     * subscribing to the cast use case.
     */
    private val castPlayerState = castRemoteUseCase.castPlayerState.distinctUntilChanged().shared()
    /**
     * True only for ENDED; every other state, paused ones included, gives false.
     */
    private val isEnded = castPlayerState
        .map { it == JasperCastPlayerState.ENDED }
        .shared()
    /**
     * Maps the cast state to the single action the button offers. For example, PAUSED and
     * PAUSED_AD give PLAY, ENDED gives WATCH_AGAIN, and any other state falls to PAUSE.
     */
    private val playButtonAction = castPlayerState
        .map {
            when (it) {
                JasperCastPlayerState.PAUSED,
                JasperCastPlayerState.PAUSED_AD -> JasperCastPlayButtonAction.PLAY
                JasperCastPlayerState.ENDED -> JasperCastPlayButtonAction.WATCH_AGAIN
                else -> JasperCastPlayButtonAction.PAUSE
            }
        }.distinctUntilChanged()
        .shared()

    init {
        // The seek bar is hidden when either input is true. For example, requiresLinearPlayback
        // false and isEnded true gives hidden.
        seekBar.hidden = requiresLinearPlayback.safeCombine(isEnded).map { (requiresLinearPlayback, isEnded) ->
            requiresLinearPlayback || isEnded
        }
    }

    /**
     * Each branch pairs a normal and a highlighted image through StateSelector. The when over the
     * enum has no else, so a new action value would have to be handled here to compile.
     */
    override val playPauseButton: MutableButtonViewModel =
        button {
            imageResource = playButtonAction.map {
                when (it) {
                    JasperCastPlayButtonAction.PLAY -> StateSelector(
                        JasperImageResource.PLAY_BUTTON,
                        JasperImageResource.PLAY_BUTTON_HIGHLIGHTED
                    )
                    JasperCastPlayButtonAction.PAUSE -> StateSelector(
                        JasperImageResource.PAUSE_BUTTON,
                        JasperImageResource.PAUSE_BUTTON_HIGHLIGHTED
                    )
                    JasperCastPlayButtonAction.WATCH_AGAIN -> StateSelector(
                        JasperImageResource.WATCH_AGAIN_BUTTON,
                        JasperImageResource.WATCH_AGAIN_BUTTON_HIGHLIGHTED
                    )
                }
            }
            // The WATCH_AGAIN label reuses the end-screen watch-again string rather than a
            // play/pause one.
            accessibilityLabel = playButtonAction.map {
                when (it) {
                    JasperCastPlayButtonAction.PLAY -> i18n.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON)
                    JasperCastPlayButtonAction.PAUSE -> i18n.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON)
                    JasperCastPlayButtonAction.WATCH_AGAIN -> i18n.get(JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_WATCH_AGAIN_BUTTON)
                }
            }
            // Each hint carries a hint text, false, and an announcement text. WATCH_AGAIN uses the
            // end-screen button string as its hint text.
            accessibilityHint = playButtonAction.map {
                when (it) {
                    JasperCastPlayButtonAction.PLAY -> ViewModelAccessibilityHint(
                        i18n.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT),
                        false,
                        i18n.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT_ANNOUNCEMENT)
                    )
                    JasperCastPlayButtonAction.PAUSE -> ViewModelAccessibilityHint(
                        i18n.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT),
                        false,
                        i18n.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT_ANNOUNCEMENT)
                    )
                    JasperCastPlayButtonAction.WATCH_AGAIN -> ViewModelAccessibilityHint(
                        i18n.get(JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_WATCH_AGAIN_BUTTON),
                        false,
                        i18n.get(JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_WATCH_AGAIN_BUTTON_HINT_ANNOUNCEMENT)
                    )
                }
            }
            // A new ViewModelAction is emitted whenever the action changes. Only WATCH_AGAIN calls
            // replayContent. PLAY and PAUSE both call playPauseButtonInteraction, so the click
            // handler itself does not tell the two apart.
            action = playButtonAction.map {
                when (it) {
                    JasperCastPlayButtonAction.WATCH_AGAIN -> ViewModelAction {
                        castRemoteUseCase.replayContent()
                    }
                    else -> ViewModelAction {
                        castRemoteUseCase.playPauseButtonInteraction()
                    }
                }
            }
        }

    override val playPauseButtonTooltip: MutableLabelViewModel =
        label {
            // The pause wording depends on requiresLinearPlayback. For example, a PAUSE action
            // with linear true shows TOOLTIP_STOP, and with linear false shows TOOLTIP_PAUSE. PLAY
            // and WATCH_AGAIN ignore linear.
            text = playButtonAction.safeCombine(requiresLinearPlayback).map { (playBtnAction, linear) ->
                val pauseText = i18n.get(if (linear) JasperKWordTranslation.TOOLTIP_STOP else JasperKWordTranslation.TOOLTIP_PAUSE)
                when (playBtnAction) {
                    JasperCastPlayButtonAction.PAUSE -> pauseText
                    JasperCastPlayButtonAction.WATCH_AGAIN -> i18n.get(JasperKWordTranslation.TOOLTIP_WATCH_AGAIN)
                    JasperCastPlayButtonAction.PLAY -> i18n.get(JasperKWordTranslation.TOOLTIP_PLAY)
                }
            }
        }

    /**
     * Reuses the base button instance and replaces its hidden publisher with one built from the
     * previous publisher. The result is hidden || isEnded: base false and ended true gives hidden,
     * and base true always stays hidden.
     */
    override val skipForwardButton: MutableButtonViewModel = super._skipForwardButton.also { model ->
        model.hidden = model.hidden.safeCombine(isEnded).map { (hidden, isEnded) -> hidden || isEnded }
    }

    /**
     * Same ended-state hiding as the forward skip button.
     */
    override val skipBackwardButton: MutableButtonViewModel = super._skipBackwardButton.also { model ->
        model.hidden = model.hidden.safeCombine(isEnded).map { (hidden, isEnded) -> hidden || isEnded }
    }

    /**
     * Captions are hidden once the cast content has ended, on top of the base visibility rule.
     */
    override val closedCaptionsButton: MutableButtonViewModel = super._closedCaptionsButton.also { model ->
        model.hidden = model.hidden.safeCombine(isEnded).map { (hidden, isEnded) -> hidden || isEnded }
    }

    /**
     * Described video follows the same hidden || isEnded combination.
     */
    override val describedVideoButton: MutableButtonViewModel =
        super._describedVideoButton.also { model ->
            model.hidden = model.hidden.safeCombine(isEnded).map { (hidden, isEnded) -> hidden || isEnded }
        }

    /**
     * Sharing is hidden for the whole cast overlay by a constant publisher, whatever the base
     * class would have set.
     */
    override val shareButton: MutableButtonViewModel = super._shareButton.also { model ->
        model.hidden = true.just()
    }
}
