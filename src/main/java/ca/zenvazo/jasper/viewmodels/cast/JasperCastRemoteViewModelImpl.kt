/*
 * Builds the remote-control screen shown while content plays on a cast receiver, turning
 * publishers from the cast remote use case and the brand configuration into labels, images, a seek
 * bar and buttons. Each control's hidden, enabled, image and accessibility properties are derived
 * by mapping and combining these streams, most of them shared so the many bindings reuse one
 * upstream. Taps go to the use case for playback, or to a weakly held Delegate for navigation.
 * Keyboard shortcuts replay the same button actions or seek to a fraction of the duration.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.api.config.models.isDescribedVideoEnabled
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.isEpisodeSelectorEnabled
import ca.zenvazo.jasper.api.config.models.isInfoOverlayEnabled
import ca.zenvazo.jasper.cast.JasperCastContentItem
import ca.zenvazo.jasper.cast.JasperCastPlayerState
import ca.zenvazo.jasper.cast.JasperClosedCaptionsState
import ca.zenvazo.jasper.cast.JasperDescribedVideoState
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.models.JasperTrickPlay
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.toDurationPublisher
import ca.zenvazo.jasper.viewmodels.actionIfVisible
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.base.JasperKeyboardShortcut
import ca.zenvazo.jasper.viewmodels.base.JasperViewModelAction
import ca.zenvazo.jasper.viewmodels.cast.JasperCastPlayButtonAction.PAUSE
import ca.zenvazo.jasper.viewmodels.cast.JasperCastPlayButtonAction.PLAY
import ca.zenvazo.jasper.viewmodels.cast.JasperCastPlayButtonAction.WATCH_AGAIN
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlOverlayActionDelegate
import ca.zenvazo.jasper.viewmodels.player.language.hasMultipleLanguages
import ca.zenvazo.jasper.viewmodels.player.seekbar.impl.JasperSeekBarViewModelImpl

import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

/**
 * Implements the overlay action delegate as well as the remote view model, so seeks coming back
 * from the seek bar's delegate path end in onSeek below.
 */
class JasperCastRemoteViewModelImpl(
    i18N: I18N,
    private val castRemoteUseCase: JasperCastRemoteUseCase,
    configurationUseCase: JasperCastConfigurationUseCase,
    isLandscape: Publisher<Boolean>,
    brandImageFlowProvider: JasperImageFlowProvider
) : MutableViewModel(), JasperCastRemoteViewModel, JasperControlOverlayActionDelegate {

    /**
     * Held through a weak atomic reference so this view model never keeps its host alive; every
     * caller uses a safe call, so navigation taps do nothing once the delegate is gone.
     */
    var delegate: Delegate? by weakAtomicReference()

    private val contentItem = castRemoteUseCase.castReceiverContentItem.shared()
    private val playerState = castRemoteUseCase.castPlayerState.shared()

    /**
     * True only in the ENDED state; it switches the cast message and hides the skip, captions,
     * described video and language controls.
     */
    private val playerEnded = playerState.map {
        it == JasperCastPlayerState.ENDED
    }

    private val adSessionActive = castRemoteUseCase.isAdSessionActive.shared()
    private val live = castRemoteUseCase.isLive.shared()
    /**
     * Drives only the episodes button's visibility.
     */
    private val episodic = contentItem.map { it.isEpisodic }
    private val contentMetadata = castRemoteUseCase.contentMetadata.shared()
    private val castSessionLoading = castRemoteUseCase.isCastSessionLoading.shared()
    private val brandConfiguration = configurationUseCase.configuration.shared()
    /**
     * Audio and text tracks are concatenated into one list before the language check; when it is
     * true the language button shows and the captions and described video toggles hide.
     */
    private val hasMultipleLanguages = castRemoteUseCase.audioTracks
        .safeCombine(castRemoteUseCase.textTracks)
        .map { (audioTracks, textTracks) -> audioTracks + textTracks }
        .hasMultipleLanguages()

    /**
     * Builds the title, subtitle and images from metadata, configuration and content item; the
     * overrides below reuse those views and only add visibility rules.
     */
    private val sharedViewModel = JasperCastSharedViewModel(
        i18N = i18N,
        contentMetadata = contentMetadata,
        currentConfiguration = brandConfiguration,
        castReceiverContentItem = contentItem,
        brandImageFlowProvider = brandImageFlowProvider
    )

    override val shouldShowShimmer: Publisher<Boolean> = castRemoteUseCase.shouldShowShimmer

    /**
     * The title stays hidden while the shimmer placeholder is showing.
     */
    override val contentTitleLabel = sharedViewModel.contentTitleLabel.apply {
        hidden = shouldShowShimmer
    }

    override val contentSubtitleLabel = sharedViewModel.contentSubtitleLabel.apply {
        // switchMap drops the text subscription whenever the shimmer flag changes: with shimmer
        // the subtitle is always hidden, otherwise it hides only when its text is blank.
        hidden = shouldShowShimmer.switchMap { subtitleHiddenPublisher(this, it) }
    }

    override val contentImage = sharedViewModel.contentImage.apply {
        // The poster image is hidden in landscape.
        hidden = isLandscape
    }

    override val contentImageBackground = sharedViewModel.contentBackgroundImage.apply {
        // Hidden while the receiver reports the "none" content item, compared by id.
        hidden = contentItem.map { it.id == JasperCastContentItem.none.id }
    }

    override val castMessage = label {
        // For a device named "Living Room" that has not ended, the text is the CASTING_TO
        // translation, a space, then "Living Room"; once playback ends the device name is dropped
        // and the end message shows instead.
        text = castRemoteUseCase.castDeviceFriendlyName.safeCombine(playerEnded).map {
            val deviceFriendlyName = it.first
            val isContentEnded = it.second
            if (isContentEnded) {
                i18N.get(JasperKWordTranslation.CASTING_END_PLAYBACK_MESSAGE)
            } else {
                "${i18N.get(JasperKWordTranslation.CASTING_TO)} $deviceFriendlyName"
            }
        }
    }

    /**
     * Progress and duration come from the use case as durations; enabled, seekable, progress date
     * and trick play are constants, and remaining time is not shown.
     */
    override val seekbar = JasperSeekBarViewModelImpl(
        i18N = i18N,
        progressInMs = castRemoteUseCase.progressInMs.toDurationPublisher(),
        contentMetadata = contentMetadata,
        durationInMs = castRemoteUseCase.durationInMs.toDurationPublisher(),
        adBreaks = castRemoteUseCase.adBreaks,
        enabled = true.just(),
        live = live,
        seekable = true.just(),
        progressDate = 0.just(),
        trickPlay = JasperTrickPlay.enabledWithoutCues().just(),
        displaysRemainingTime = false,
        keyboardActionDelegate = this
    ).apply {
        // distinctUntilChanged on the player state stops repeated identical states from
        // re-emitting; for example (false, PLAYING_AD) gives hidden, (false, PLAYING) gives
        // visible.
        hidden = live.safeCombine(playerState.distinctUntilChanged()).map { isSeekbarHidden(it) }
    }

    override val playPauseButton = button {
        // Paused states offer PLAY, ENDED offers WATCH_AGAIN and every other state offers PAUSE;
        // the result is deduplicated and shared because image, label and hint all combine it with
        // live.
        val playerStatePublisher = playerState.map {
            when (it) {
                JasperCastPlayerState.PAUSED, JasperCastPlayerState.PAUSED_AD -> PLAY
                JasperCastPlayerState.ENDED -> WATCH_AGAIN
                else -> PAUSE
            }
        }.distinctUntilChanged().shared()

        // Disabled while the cast session is loading; the other buttons repeat this rule.
        enabled = castSessionLoading.reverse()

        // Combined with live so PAUSE on a live stream shows the stop icons rather than pause.
        imageResource = playerStatePublisher.safeCombine(live).map { (action, live) ->
            when (action) {
                PLAY -> StateSelector(
                    default = JasperImageResource.PLAY_BUTTON,
                    highlighted = JasperImageResource.PLAY_BUTTON_HIGHLIGHTED,
                    disabled = JasperImageResource.PLAY_BUTTON_DISABLED
                )

                // This selector has no disabled image, unlike the other three.
                WATCH_AGAIN -> StateSelector(
                    default = JasperImageResource.WATCH_AGAIN_BUTTON,
                    highlighted = JasperImageResource.WATCH_AGAIN_BUTTON_HIGHLIGHTED
                )

                PAUSE -> if (live) {
                    StateSelector(
                        default = JasperImageResource.STOP_BUTTON,
                        highlighted = JasperImageResource.STOP_BUTTON_HIGHLIGHTED,
                        disabled = JasperImageResource.STOP_BUTTON_DISABLED
                    )
                } else {
                    StateSelector(
                        default = JasperImageResource.PAUSE_BUTTON,
                        highlighted = JasperImageResource.PAUSE_BUTTON_HIGHLIGHTED,
                        disabled = JasperImageResource.PAUSE_BUTTON_DISABLED
                    )
                }
            }
        }

        // Uses the same action and live mapping as the image, so the spoken label always matches
        // the icon.
        accessibilityLabel = playerStatePublisher.safeCombine(live).map { (action, live) ->
            when (action) {
                PLAY -> i18N.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON)
                WATCH_AGAIN -> i18N.get(JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_WATCH_AGAIN_BUTTON)
                PAUSE -> if (live) {
                    i18N.get(JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON)
                } else {
                    i18N.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON)
                }
            }
        }

        accessibilityHint = playerStatePublisher.safeCombine(live).map { (action, live) ->
            when (action) {
                PLAY -> ViewModelAccessibilityHint(
                    text = i18N.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT),
                    disabledText = i18N.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT_ANNOUNCEMENT)
                )
                // The hint text reuses the watch-again button label key; only the disabled text
                // has its own hint key.
                WATCH_AGAIN -> ViewModelAccessibilityHint(
                    text = i18N.get(JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_WATCH_AGAIN_BUTTON),
                    disabledText = i18N.get(JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_WATCH_AGAIN_BUTTON_HINT_ANNOUNCEMENT)
                )
                PAUSE -> if (live) {
                    ViewModelAccessibilityHint(
                        text = i18N.get(JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON_HINT),
                        disabledText = i18N.get(JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON_HINT_ANNOUNCEMENT)
                    )
                } else {
                    ViewModelAccessibilityHint(
                        text = i18N.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT),
                        disabledText = i18N.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT_ANNOUNCEMENT)
                    )
                }
            }
        }

        // One action for all three icons: the use case receives the same call whether the button
        // shows play, pause, stop or watch again.
        action = ViewModelAction {
            castRemoteUseCase.playPauseButtonInteraction()
        }.just()
    }

    override val backwardButton = button {
        accessibilityLabel = i18N.get(JasperKWordTranslation.ACCESSIBILITY_SKIP_BACKWARD_BUTTON).just()

        // Skipping is hidden on live streams, during an ad session and after playback ends; the
        // forward button repeats this rule.
        hidden = live.safeCombine(adSessionActive, playerEnded).map {
            val live = it.first
            val adSessionActive = it.second
            val playerEnded = it.third

            live || adSessionActive || playerEnded
        }

        imageResource = StateSelector(
            default = JasperImageResource.SKIP_BACKWARD_BUTTON,
            highlighted = JasperImageResource.SKIP_BACKWARD_BUTTON_HIGHLIGHTED,
            disabled = JasperImageResource.SKIP_BACKWARD_BUTTON_DISABLED
        ).just()

        enabled = castSessionLoading.reverse()

        action = actionIfVisible {
            castRemoteUseCase.skipBackward()
        }
    }

    override val forwardButton = button {
        accessibilityLabel = i18N.get(JasperKWordTranslation.ACCESSIBILITY_SKIP_FORWARD_BUTTON).just()

        hidden = live.safeCombine(adSessionActive, playerEnded).map {
            val live = it.first
            val adSessionActive = it.second
            val playerEnded = it.third

            live || adSessionActive || playerEnded
        }

        action = actionIfVisible {
            castRemoteUseCase.skipForward()
        }

        imageResource = StateSelector(
            default = JasperImageResource.SKIP_FORWARD_BUTTON,
            highlighted = JasperImageResource.SKIP_FORWARD_BUTTON_HIGHLIGHTED,
            disabled = JasperImageResource.SKIP_FORWARD_BUTTON_DISABLED
        ).just()

        enabled = castSessionLoading.reverse()
    }

    /**
     * Shortcuts replay the buttons' current actions instead of calling the use case directly, so
     * each button's own action wrapper applies to keyboard input too.
     */
    override val keyboardAction = JasperViewModelAction<JasperKeyboardShortcut> { keyboardShortcut ->
        when (keyboardShortcut) {
            // Space and Enter both run the play/pause action.
            JasperKeyboardShortcut.SPACE, JasperKeyboardShortcut.ENTER -> playPauseButton.action.triggerAction()
            JasperKeyboardShortcut.KEY_C -> closedCaptionsButton.action.triggerAction()
            JasperKeyboardShortcut.KEY_D -> describedVideoButton.action.triggerAction()
            JasperKeyboardShortcut.KEY_M -> muteButton.action.triggerAction()
            JasperKeyboardShortcut.ARROW_LEFT -> backwardButton.action.triggerAction()
            JasperKeyboardShortcut.ARROW_RIGHT -> forwardButton.action.triggerAction()
            JasperKeyboardShortcut.ESCAPE -> closeButton.action.triggerAction()
            // Digit keys seek to tenths of the duration: KEY_3 on a 600000 ms item seeks to 180000
            // ms, and KEY_0 seeks to the start.
            JasperKeyboardShortcut.KEY_0 -> seekToPercentage(0.0)
            JasperKeyboardShortcut.KEY_1 -> seekToPercentage(0.1)
            JasperKeyboardShortcut.KEY_2 -> seekToPercentage(0.2)
            JasperKeyboardShortcut.KEY_3 -> seekToPercentage(0.3)
            JasperKeyboardShortcut.KEY_4 -> seekToPercentage(0.4)
            JasperKeyboardShortcut.KEY_5 -> seekToPercentage(0.5)
            JasperKeyboardShortcut.KEY_6 -> seekToPercentage(0.6)
            JasperKeyboardShortcut.KEY_7 -> seekToPercentage(0.7)
            JasperKeyboardShortcut.KEY_8 -> seekToPercentage(0.8)
            JasperKeyboardShortcut.KEY_9 -> seekToPercentage(0.9)
        }
    }

    override val muteButton = button {
        // Muted shows the muted icon; the label below names what a tap will do, so a muted stream
        // reads as "unmute".
        imageResource = castRemoteUseCase.isMuted.map { isMuted ->
            if (isMuted) {
                StateSelector(
                    default = JasperImageResource.CAST_MUTED_BUTTON,
                    highlighted = JasperImageResource.CAST_MUTED_BUTTON_HIGHLIGHTED,
                    disabled = JasperImageResource.CAST_MUTED_BUTTON_DISABLED
                )
            } else {
                StateSelector(
                    default = JasperImageResource.CAST_VOLUME_BUTTON,
                    highlighted = JasperImageResource.CAST_VOLUME_BUTTON_HIGHLIGHTED,
                    disabled = JasperImageResource.CAST_VOLUME_BUTTON_DISABLED
                )
            }
        }

        accessibilityLabel = castRemoteUseCase.isMuted.map { isMuted ->
            if (isMuted) {
                i18N.get(JasperKWordTranslation.ACCESSIBILITY_VOLUME_UNMUTE_BUTTON)
            } else {
                i18N.get(JasperKWordTranslation.ACCESSIBILITY_VOLUME_MUTE_BUTTON)
            }
        }

        enabled = castSessionLoading.reverse()

        action = ViewModelAction {
            castRemoteUseCase.toggleMute()
        }.just()
    }

    override val closedCaptionsButton = button {
        // Selected only in the ACTIVE state; INACTIVE and UNAVAILABLE both read as unselected.
        selected = castRemoteUseCase.closedCaptionsState
            .map { it == JasperClosedCaptionsState.ACTIVE }
            .distinctUntilChanged()

        accessibilityLabel = castRemoteUseCase.closedCaptionsState.map {
            when (it) {
                JasperClosedCaptionsState.ACTIVE -> {
                    i18N.get(JasperKWordTranslation.ACCESSIBILITY_DISABLE_CLOSED_CAPTION_BUTTON)
                }
                JasperClosedCaptionsState.INACTIVE -> {
                    i18N.get(JasperKWordTranslation.ACCESSIBILITY_ENABLE_CLOSED_CAPTION_BUTTON)
                }
                JasperClosedCaptionsState.UNAVAILABLE -> {
                    i18N.get(JasperKWordTranslation.ACCESSIBILITY_UNAVAILABLE_CLOSED_CAPTION_BUTTON)
                }
            }
        }

        // Hidden if the configuration disables captions, if the multi-language panel replaces this
        // toggle, during ads or after the end; shared because enabled below also reads it.
        hidden = brandConfiguration.map {
            it.playerConfiguration?.closedCaptions.isEnabled()
        }.safeCombine(
            adSessionActive,
            playerEnded,
            hasMultipleLanguages
        ).map { (closedCaptionsEnabled, adSessionActive, playerEnded, hasMultipleLanguages) ->
            !closedCaptionsEnabled || hasMultipleLanguages || adSessionActive || playerEnded
        }.shared()

        action = actionIfVisible {
            castRemoteUseCase.toggleClosedCaptions()
        }

        // Enabled needs the button visible, captions not UNAVAILABLE and no session loading; a
        // visible button with UNAVAILABLE captions stays shown but disabled.
        enabled = hidden.safeCombine(
            castRemoteUseCase.closedCaptionsState,
            castSessionLoading
        ).map { (hidden, closedCaptions, castSessionLoading) ->
            !hidden && closedCaptions != JasperClosedCaptionsState.UNAVAILABLE && !castSessionLoading
        }.distinctUntilChanged()

        // Enabled and selected picks the active icons, enabled alone the inactive ones, and
        // anything else a selector holding only the disabled image.
        imageResource = selected.safeCombine(
            enabled
        ).map { (selected, enabled) ->
            when {
                enabled && selected -> StateSelector(
                    default = JasperImageResource.CLOSED_CAPTIONS_BUTTON_ACTIVE,
                    highlighted = JasperImageResource.CLOSED_CAPTIONS_BUTTON_ACTIVE_HIGHLIGHTED,
                    disabled = JasperImageResource.CLOSED_CAPTIONS_BUTTON_DISABLED
                )
                enabled -> StateSelector(
                    default = JasperImageResource.CLOSED_CAPTIONS_BUTTON_INACTIVE,
                    highlighted = JasperImageResource.CLOSED_CAPTIONS_BUTTON_INACTIVE_HIGHLIGHTED,
                    disabled = JasperImageResource.CLOSED_CAPTIONS_BUTTON_DISABLED
                )
                else -> {
                    StateSelector(default = JasperImageResource.CLOSED_CAPTIONS_BUTTON_DISABLED)
                }
            }
        }
    }

    override val describedVideoButton = button {
        accessibilityLabel = castRemoteUseCase.describedVideoState.map {
            when (it) {
                JasperDescribedVideoState.ACTIVE -> {
                    i18N.get(JasperKWordTranslation.ACCESSIBILITY_DISABLE_DESCRIBED_VIDEO_BUTTON)
                }
                JasperDescribedVideoState.INACTIVE -> {
                    i18N.get(JasperKWordTranslation.ACCESSIBILITY_ENABLE_DESCRIBED_VIDEO_BUTTON)
                }
                JasperDescribedVideoState.UNAVAILABLE -> {
                    i18N.get(JasperKWordTranslation.ACCESSIBILITY_UNAVAILABLE_DESCRIBED_VIDEO_BUTTON)
                }
            }
        }

        // A missing player configuration counts as disabled, and usePlaybackEndpoint must be
        // exactly true, so null also hides the button; UNAVAILABLE hides it here, whereas captions
        // stay visible but disabled.
        hidden = brandConfiguration.safeCombine(
            castRemoteUseCase.describedVideoState,
            adSessionActive,
            playerEnded,
            hasMultipleLanguages
        ).map { (brandConfiguration, currentVideoStatus, adSessionActive, playerEnded, hasMultipleLanguages) ->
            !(brandConfiguration.playerConfiguration?.isDescribedVideoEnabled() ?: false) ||
                brandConfiguration.apiConfiguration?.usePlaybackEndpoint != true ||
                hasMultipleLanguages ||
                currentVideoStatus == JasperDescribedVideoState.UNAVAILABLE ||
                adSessionActive ||
                playerEnded
        }.distinctUntilChanged().shared()

        action = actionIfVisible {
            castRemoteUseCase.toggleDescribedVideo()
        }

        selected = castRemoteUseCase.describedVideoState
            .map { it == JasperDescribedVideoState.ACTIVE }
            .distinctUntilChanged()

        enabled = castSessionLoading.reverse()

        imageResource = StateSelector(
            default = JasperImageResource.DESCRIBED_VIDEO_BUTTON,
            highlighted = JasperImageResource.DESCRIBED_VIDEO_BUTTON_HIGHLIGHTED,
            disabled = JasperImageResource.DESCRIBED_VIDEO_BUTTON_DISABLED
        ).just()
    }

    override val episodesButton = button {
        accessibilityLabel = i18N.get(JasperKWordTranslation.ACCESSIBILITY_SHOW_EPISODES_BUTTON).just()

        enabled = castSessionLoading.reverse()

        imageResource = StateSelector(
            default = JasperImageResource.EPISODES_BUTTON,
            highlighted = JasperImageResource.EPISODES_BUTTON_HIGHLIGHTED,
            disabled = JasperImageResource.EPISODES_BUTTON_DISABLED
        ).just()

        // Hidden when the episode selector is off in configuration or the current item is not
        // episodic.
        hidden = brandConfiguration.safeCombine(episodic).map { (configuration, isEpisodic) ->
            !configuration.playerConfiguration.isEpisodeSelectorEnabled || !isEpisodic
        }

        // Opens the selector through the delegate; with no delegate the tap is ignored.
        action = ViewModelAction {
            delegate?.openEpisodeSelector()
        }.just()
    }

    override val infoButton = button {
        accessibilityLabel = i18N.get(JasperKWordTranslation.ACCESSIBILITY_SHOW_INFO_BUTTON).just()

        imageResource = StateSelector(
            default = JasperImageResource.INFO_BUTTON,
            highlighted = JasperImageResource.INFO_BUTTON_HIGHLIGHTED,
            disabled = JasperImageResource.INFO_BUTTON_DISABLED
        ).just()

        enabled = castSessionLoading.reverse()

        // Visibility depends only on configuration, so the info button stays available during ads
        // and after the end.
        hidden = brandConfiguration.map {
            !it.playerConfiguration.isInfoOverlayEnabled()
        }

        action = ViewModelAction {
            delegate?.openInfoPanel()
        }.just()
    }

    override val languagesButton = button {
        accessibilityLabel = i18N.get(JasperKWordTranslation.ACCESSIBILITY_LANGUAGE_BUTTON).just()

        imageResource = StateSelector(
            default = JasperImageResource.LANGUAGE_BUTTON,
            highlighted = JasperImageResource.LANGUAGE_BUTTON_HIGHLIGHTED,
            disabled = JasperImageResource.LANGUAGE_BUTTON_DISABLED
        ).just()

        enabled = castSessionLoading.reverse()

        // Shown only when tracks offer more than one language, outside ads and before playback
        // ends.
        hidden = hasMultipleLanguages.safeCombine(
            adSessionActive,
            playerEnded
        ).map { (isLanguageButtonDisplayable, adSessionActive, playerEnded) ->
            !isLanguageButtonDisplayable || adSessionActive || playerEnded
        }

        action = ViewModelAction {
            delegate?.openLanguagePanel()
        }.just()
    }

    override val closeButton = button {
        accessibilityLabel = i18N.get(JasperKWordTranslation.ACCESSIBILITY_CHROMECAST_REMOTE_CLOSE).just()
        // never() emits no value, so this view model supplies no image for the close button.
        imageResource = Publishers.never()
        action = ViewModelAction {
            delegate?.close()
        }.just()
    }

    /**
     * Banner state comes from the same use case instance.
     */
    override val bannerContainer = JasperCastBannerContainerImpl(
        i18N,
        castRemoteUseCase
    )

    /**
     * A null completion is skipped through the safe call inside the use case callback.
     */
    override fun onSeek(timestampInMilliseconds: Long, completion: (() -> Unit)?) {
        castRemoteUseCase.seekTo(timestampInMilliseconds) { completion?.invoke() }
    }

    /**
     * Takes the value the action publisher provides through a Promise and executes it; used only
     * by the keyboard handler.
     */
    private fun Publisher<ViewModelAction>.triggerAction() {
        Promise.from(this).onSuccess { it.execute() }
    }

    /**
     * Reads the duration once and seeks to its fraction: 0.5 of 3600000 ms seeks to 1800000 ms,
     * with an empty completion.
     */
    private fun seekToPercentage(percentage: Double) {
        Promise.from(castRemoteUseCase.durationInMs).onSuccess { onSeek((it * percentage).toLong()) {} }
    }

    /**
     * Returns a publisher for switchMap: a constant true while shimmering, otherwise blank text,
     * including whitespace only, hides the label.
     */
    private fun subtitleHiddenPublisher(viewModelLabel: MutableLabelViewModel, shimmerEnabled: Boolean) = if (shimmerEnabled) {
        true.just()
    } else {
        viewModelLabel.text.map { it.isBlank() }
    }

    /**
     * Hidden for live content, both ad states or the ended state; other states show the bar.
     */
    private fun isSeekbarHidden(pair: Pair<Boolean, JasperCastPlayerState>): Boolean {
        val (isLive, playerState) = pair
        return isLive || playerState == JasperCastPlayerState.PLAYING_AD ||
            playerState == JasperCastPlayerState.PAUSED_AD || playerState == JasperCastPlayerState.ENDED
    }

    /**
     * Navigation requests the remote screen cannot handle itself: closing and opening the episode,
     * info and language panels.
     */
    interface Delegate {
        fun close()

        fun openEpisodeSelector()

        fun openInfoPanel()

        fun openLanguagePanel()
    }
}
