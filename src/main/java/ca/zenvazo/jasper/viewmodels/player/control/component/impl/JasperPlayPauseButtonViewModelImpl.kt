/*
 * Drives the play, pause and stop button from the player state and from whether playback must stay
 * linear. The state is reduced once to a shared playing-or-buffering flag, and that flag is
 * combined with the linear flag to choose the image, label, hint and tap action. On WEB_TV and
 * ANDROID_TV, a playing button is always shown and announced as pause and uses the TV hint
 * strings. On other platforms, a playing button becomes stop when playback is linear. Each emitted
 * action captures the values current at that moment, so a tap reports STOP, PAUSE or PLAY as of
 * the last emission.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.viewmodels.player.isAccessibilityElement
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlOverlayActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.component.JasperPlayPauseButtonViewModel
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

class JasperPlayPauseButtonViewModelImpl(i18n: I18N,
                                         playerState: Publisher<JasperPlayerState>,
                                         platform: JasperPlatform,
                                         requiresLinearPlayback: Publisher<Boolean>,
                                         shouldBeAccessible: Publisher<Boolean>,
                                         hideControlsWhileScrubbing: Publisher<Boolean>,
                                         actionDelegate: JasperControlOverlayActionDelegate) : MutableButtonViewModel(), JasperPlayPauseButtonViewModel {

    /**
     * Buffering counts as playing, so moving from PLAYING into a buffering state does not re-emit.
     * startWith(false) gives the combined streams a starting value before the first player state
     * arrives. shared() lets image, label, hint and action use one upstream mapping.
     */
    private val playingOrBuffering = playerState
        .map { state -> isPlayingOrBuffering(state) }
        .distinctUntilChanged()
        .startWith(false)
        .shared()

    /**
     * On TV platforms the image ignores the linear flag, so playing content shows pause even when
     * playback is linear.
     */
    override var imageResource = if (listOf(JasperPlatform.WEB_TV, JasperPlatform.ANDROID_TV).contains(platform)) {
        playingOrBuffering.map { isPlaying -> imageForPlayPause(isPlaying) }
    } else {
        // Example: (true, true) gives the stop image, (true, false) gives pause, and (false,
        // either) gives play.
        playingOrBuffering.safeCombine(
            requiresLinearPlayback
        ).map { (isPlaying, isLinearPlayback) -> imageForPlayingPair(Pair(isPlaying, isLinearPlayback)) }
    }

    /**
     * Unlike the image, the label always combines with the linear flag, and
     * accessibilityLabelForState applies the platform rule itself.
     */
    override var accessibilityLabel = playingOrBuffering.safeCombine(requiresLinearPlayback).map { pair ->
        accessibilityLabelForState(platform, i18n, pair)
    }

    /**
     * The TV branch suppresses repeated values of the linear flag, and
     * accessibilityHintForPlatform builds its hint from the TV strings.
     */
    override var accessibilityHint = if (listOf(JasperPlatform.WEB_TV, JasperPlatform.ANDROID_TV).contains(platform)) {
        playingOrBuffering
                .safeCombine (
                        requiresLinearPlayback
                        .distinctUntilChanged()
                ).map { pair -> accessibilityHintForPlatform(platform, i18n, pair) }
    } else {
        playingOrBuffering
                        .safeCombine (
                            requiresLinearPlayback
                                    )
                .map { pair -> playPauseAccessibilityHint (
                    i18n,
                    pair
                ) }
    }

    /**
     * Only the second and third values of the triple reach the action, but every player state
     * emission still produces a fresh action.
     */
    override var action = playerState.safeCombine(
        playingOrBuffering,
        requiresLinearPlayback
    ).map { triple ->
        createToggleAction(
            actionDelegate,
            this,
            triple
        )
    }

    /**
     * The pair is (scrubbing flag, player state), in that order as shouldHideControls reads it.
     * The result is delivered on the UI thread.
     */
    override var hidden = hideControlsWhileScrubbing.safeCombine(playerState.distinctUntilChanged()).map { pair ->
        shouldHideControls(platform, pair)
    }.observeOn(
        UIThreadDispatchQueue()
    )

    /**
     * ANDROID_TV never marks this button as an accessibility element, whatever its visibility.
     * Other platforms derive the value from hidden, so this must stay after it.
     */
    override var isAccessibilityElement = when (platform) {
        JasperPlatform.ANDROID_TV -> just(false)
        else -> isAccessibilityElement(
            shouldBeAccessible,
            hidden
        )
    }

    // Web and TV platforms only hide the button once playback has ended
    private fun shouldHideControls(platform: JasperPlatform, statePair: Pair<Boolean, JasperPlayerState>): Boolean =
        when (platform) {
            // On these three platforms the scrubbing flag in statePair.first plays no part.
            JasperPlatform.WEB -> statePair.second == JasperPlayerState.ENDED
            JasperPlatform.ANDROID_TV -> statePair.second == JasperPlayerState.ENDED
            JasperPlatform.WEB_TV -> statePair.second == JasperPlayerState.ENDED
            else -> statePair.second.isBuffering || statePair.first
        }

    private fun accessibilityLabelForState(platform: JasperPlatform,
                                           i18n: I18N,
                                           playerStatePair: Pair<Boolean, Boolean>) : String {
        val (isPlaying, requiresLinearPlayback) = playerStatePair
        return i18n.get(
            when {
                // This case is checked before the linear case, so TV platforms never get the stop
                // label.
                isPlaying && listOf(
                    JasperPlatform.WEB_TV,
                    JasperPlatform.ANDROID_TV
                ).contains(platform) -> JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON
                // Example: on a phone-type platform, (true, true) reads as stop, while on
                // ANDROID_TV the same pair reads as pause.
                isPlaying && requiresLinearPlayback -> JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON
                isPlaying -> JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON
                else -> JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON
            }
        )
    }

    private fun imageForPlayingPair(playingPair: Pair<Boolean, Boolean>): StateSelector<TrikotImageResource> {
        val (isPlaying, requiresLinearPlayback) = playingPair
        return if (isPlaying) {
            if (requiresLinearPlayback) {
                StateSelector(
                    JasperImageResource.STOP_BUTTON,
                    JasperImageResource.STOP_BUTTON_HIGHLIGHTED
                )
            } else {
                StateSelector(
                    JasperImageResource.PAUSE_BUTTON,
                    JasperImageResource.PAUSE_BUTTON_HIGHLIGHTED
                )
            }
        } else {
            StateSelector(
                JasperImageResource.PLAY_BUTTON,
                JasperImageResource.PLAY_BUTTON_HIGHLIGHTED
            )
        }
    }

    private fun imageForPlayPause(isPlaying: Boolean): StateSelector<TrikotImageResource> {
        return if (isPlaying) {
            StateSelector(
                JasperImageResource.PAUSE_BUTTON,
                JasperImageResource.PAUSE_BUTTON_HIGHLIGHTED
            )
        } else {
            StateSelector(
                JasperImageResource.PLAY_BUTTON,
                JasperImageResource.PLAY_BUTTON_HIGHLIGHTED
            )
        }
    }

    /**
     * The flags are copied into the lambda, so a tap uses the state from when this action was
     * emitted, not the state at tap time.
     */
    private fun createToggleAction(actionDelegate: JasperControlOverlayActionDelegate,
                                   playPauseButtonViewModel: JasperPlayPauseButtonViewModelImpl,
                                   statePair: Triple<JasperPlayerState, Boolean, Boolean>): ViewModelAction {
        val isPlaying = statePair.second
        val requiresLinearPlayback = statePair.third
        return ViewModelAction { togglePlayPause(actionDelegate, playPauseButtonViewModel, isPlaying, requiresLinearPlayback) }
    }

    private fun togglePlayPause(actionDelegate: JasperControlOverlayActionDelegate,
                                playPauseButtonViewModel: JasperPlayPauseButtonViewModelImpl,
                                isPlaying: Boolean,
                                requiresLinearPlayback: Boolean) {
        // The interaction is computed on the view model passed in, which the action property sets
        // to this instance.
        val interactionType = playPauseButtonViewModel.interactionType(isPlaying, requiresLinearPlayback)
        actionDelegate.onTogglePlayPause(interactionType)
    }

    /**
     * Order matters here: example, (true, true) gives STOP, (true, false) gives PAUSE, and (false,
     * either) gives PLAY.
     */
    private fun interactionType(isPlaying: Boolean, requiresLinearPlayback: Boolean): JasperUserInteractionType =
        when {
            isPlaying && requiresLinearPlayback -> JasperUserInteractionType.STOP
            isPlaying -> JasperUserInteractionType.PAUSE
            else -> JasperUserInteractionType.PLAY
        }

    private fun accessibilityHintForPlatform(platform: JasperPlatform,
                                             i18n: I18N,
                                             playerStatePair: Pair<Boolean,Boolean>) : ViewModelAccessibilityHint {
        val (isPlaying, requiresLinearPlayback) = playerStatePair
        val result: ViewModelAccessibilityHint
        // Only WEB_TV gets the prefix, and ANDROID_TV hints start straight with the button text.
        val hintPrefix = if (platform== JasperPlatform.WEB_TV) { i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_WEB_TV_HINT_PREFIX) }
            else { "" }
        val pauseHintStr = if (requiresLinearPlayback) {i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PAUSE_BUTTON_LIVE_NON_DVR_HINT)}
            else {i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PAUSE_BUTTON_HINT)}
        val playHintStr = if (requiresLinearPlayback) {i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PLAY_BUTTON_LIVE_NON_DVR_HINT)}
            else {i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PLAY_BUTTON_HINT)}

        // While playing, the hint describes pausing and its announcement varies with the linear
        // flag. While stopped, the announcement is the same for both values of the flag.
        if (isPlaying) {
            result = ViewModelAccessibilityHint(
                hintPrefix + pauseHintStr,
                false,
                if (requiresLinearPlayback) {i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PAUSE_BUTTON_LIVE_NON_DVR_HINT_CHANGE_ANNOUNCEMENT)}
                    else {i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PAUSE_BUTTON_HINT_CHANGE_ANNOUNCEMENT)}
            )
        } else {
            result = ViewModelAccessibilityHint(
                hintPrefix + playHintStr,
                false,
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PLAY_BUTTON_HINT_CHANGE_ANNOUNCEMENT)
            )
        }
        return result
    }

    private fun playPauseAccessibilityHint(i18n: I18N,
                                           playerStatePair: Pair<Boolean,Boolean>) : ViewModelAccessibilityHint {
        val (isPlaying, requiresLinearPlayback) = playerStatePair

        // Used off TV, where linear playback turns the pause hints into stop hints, matching the
        // stop image and label.
        return if (isPlaying) {
            val text = i18n.get(
                if (requiresLinearPlayback) JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON_HINT else JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT
            )

            val announcementText = if (requiresLinearPlayback) {
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON_HINT_ANNOUNCEMENT)
            } else {
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT_ANNOUNCEMENT)
            }

            ViewModelAccessibilityHint(
                text,
                false,
                announcementText
            )
        } else {
            val text = i18n.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT)
            ViewModelAccessibilityHint(
                text,
                false,
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT_ANNOUNCEMENT)
            )
        }
    }

    /**
     * Any state whose isBuffering is true counts as playing, so during buffering the button shows
     * pause or stop and a tap reports PAUSE or STOP.
     */
    private fun isPlayingOrBuffering(playerState: JasperPlayerState): Boolean =
        (playerState == JasperPlayerState.PLAYING || playerState.isBuffering)
}
