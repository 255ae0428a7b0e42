/*
 * Builds the player control overlay used while casting to a web receiver. It reuses the base
 * overlay but swaps in its own seek bar, play/pause button and tooltip. The cast player state
 * stream is deduplicated, shared and mapped to an "ended" flag. That flag forces the seek bar into
 * linear mode and is ORed into the hidden streams of the skip, text track and described video
 * buttons inherited from the base. The overriding getters then expose these replacements in place
 * of the base members.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import com.dralanor.trikot.streams.reactive.filterNotNull
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.cast.JasperCastPlayerState
import ca.zenvazo.jasper.cast.usecase.JasperWebCastDependenciesProvider
import ca.zenvazo.jasper.player.JasperDeviceScreenSizeUseCase
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlOverlayActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.component.JasperPlayPauseButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.control.factory.JasperControlOverlayViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.control.factory.JasperWebCastControlOverlayViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarViewModel

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel

import org.reactivestreams.Publisher

internal class JasperWebCastControlOverlayViewModelImpl(
    overlayViewModelFactory: JasperControlOverlayViewModelFactory,
    i18n: I18N,
    player: JasperKorePlayer,
    isWatchNextStripHidden: Publisher<Boolean>,
    isUpNextOverlayHidden: Publisher<Boolean>,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>?>,
    isAuthenticated: Publisher<Boolean>,
    deviceScreenSizeUseCase: JasperDeviceScreenSizeUseCase,
    upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>?>,
    updateCurrentPlaybackRequestWithContentId: (String, JasperPlaybackSessionContext?) -> Unit,
    currentlyOpenedPanel: Publisher<JasperPanel?>,
    overlayActions: JasperOverlayActions,
    requiresLinearPlayback: Publisher<Boolean>,
    userSettingsUseCase: JasperUserSettingsUseCase,
    isSettingsMenuEmpty: Publisher<Boolean>,
    isTextTrackStylingEnabled: Boolean,
    webCastDependenciesProvider: JasperWebCastDependenciesProvider,
    actionDelegate: JasperControlOverlayActionDelegate
) : JasperControlOverlayViewModelImpl(
    overlayViewModelFactory,
    i18n,
    player,
    isWatchNextStripHidden,
    isUpNextOverlayHidden,
    shouldBeAccessible,
    hideControlsWhileScrubbing,
    contentMetadata.filterNotNull { it },
    isAuthenticated,
    deviceScreenSizeUseCase,
    upNextMetadata.filterNotNull { it },
    updateCurrentPlaybackRequestWithContentId,
    currentlyOpenedPanel.filterNotNull { it },
    overlayActions,
    requiresLinearPlayback,
    userSettingsUseCase,
    isSettingsMenuEmpty,
    isTextTrackStylingEnabled,
    webCastDependenciesProvider = webCastDependenciesProvider,
    actionDelegate = actionDelegate
) {

    // castRemoteUseCase belongs to the base class, which is fully constructed before this
    // initializer runs. Equal consecutive states are suppressed so the derived flags change only
    // on a real transition, and the result is shared among the consumers below.
    private val castPlayerStateChanges = castRemoteUseCase.getCastPlayerState()
        .distinctUntilChanged()
        .shared()

    private val castEndedStates = castPlayerStateChanges.map {
        isCastEnded(it)
    }.shared()

    // The seek bar is locked to linear playback when the caller requires it or the cast has ended;
    // for example requiresLinearPlayback false with an ENDED state gives true, while false with
    // any other state gives false.
    private val seekBarViewModel =
        overlayViewModelFactory.createSeekBar(
            requiresLinearPlayback.safeCombine(castEndedStates).map { (requiresLinearPlayback, isCastEnded) ->
                requiresLinearPlayback || isCastEnded
            }
        )

    private val webCastOverlayFactory = webCastDependenciesProvider.webCastPlayerOverlayViewModelFactory(i18n, player)
    private val playPauseButtonViewModel: JasperPlayPauseButtonViewModel = webCastOverlayFactory.createWebCastPlayPauseButtonViewModel()
    private val playPauseTooltipViewModel: LabelViewModel = webCastOverlayFactory.createWebCastPlayPauseButtonTooltip()
    // The button object comes from the base and is mutated in place, so base and subclass hold the
    // same instance. Its existing hidden stream is wrapped: the button stays hidden whenever the
    // base hides it and also hides once the cast ends, so base false with cast ended true yields
    // hidden true.
    private val skipForwardButtonViewModel: MutableButtonViewModel = _skipForwardButton.apply {
        hidden = hidden.safeCombine(castEndedStates).map { (initialState, castState) ->
            castState || initialState
        }
    }
    private val skipBackwardButtonViewModel: MutableButtonViewModel = _skipBackwardButton.apply {
        hidden = hidden.safeCombine(castEndedStates).map { (initialState, castState) ->
            castState || initialState
        }
    }

    // Same wrapping as the skip buttons, so text track selection disappears after the cast ends
    // regardless of the base rule.
    private val textTrackButtonViewModel: MutableButtonViewModel = _textTrackButton.apply {
        hidden = hidden.safeCombine(castEndedStates).map { (initialState, castState) ->
            castState || initialState
        }
    }

    private val describedVideoButtonViewModel: MutableButtonViewModel = _describedVideoButton.apply {
        hidden = hidden.safeCombine(castEndedStates).map { (initialState, castState) ->
            castState || initialState
        }
    }

    // Sharing is switched off for the whole cast session by replacing, not combining, the base
    // hidden stream.
    private val shareButtonViewModel: MutableButtonViewModel = _shareButton.apply {
        hidden = just(true)
    }

    // These overrides route the public properties to the cast-specific view models built above
    // instead of the base ones.
    override val playPauseButtonTooltip: LabelViewModel
        get() = playPauseTooltipViewModel

    override val seekBar: JasperSeekBarViewModel
        get() = seekBarViewModel

    override val playPauseButton: JasperPlayPauseButtonViewModel
        get() = playPauseButtonViewModel

    override val skipForwardButton: MutableButtonViewModel
        get() = skipForwardButtonViewModel

    override val skipBackwardButton: MutableButtonViewModel
        get() = skipBackwardButtonViewModel

    override val textTrackButton: MutableButtonViewModel
        get() = textTrackButtonViewModel

    override val describedVideoButton: MutableButtonViewModel
        get() = describedVideoButtonViewModel

    override val shareButton: MutableButtonViewModel
        get() = shareButtonViewModel

    // Only ENDED counts as ended; every other cast state leaves the seek bar and buttons to their
    // base rules.
    private fun isCastEnded(state: JasperCastPlayerState) = state == JasperCastPlayerState.ENDED

}
