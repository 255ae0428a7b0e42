/*
 * Builds the state of a cast remote-control screen. It turns the streams of the cast remote use
 * case and the configuration use case into button, label and seek-bar view models. Taps, keyboard
 * shortcuts and seek-bar callbacks go back to the use case, or to a weakly held delegate for
 * navigation. A few shared derived streams (requiresLinearPlayback, hasMultipleLanguages,
 * shimmerVisible, isEnded, isAdSessionActive) feed the hidden and enabled states of many buttons,
 * so changing one of them changes several controls. Properties initialize top to bottom, so a
 * derived publisher must be declared before any button that reads it.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.isDescribedVideoEnabled
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.isInfoOverlayEnabled
import ca.zenvazo.jasper.api.config.models.shouldUsePlaybackEndpoint
import ca.zenvazo.jasper.cast.JasperCastContentItem
import ca.zenvazo.jasper.cast.JasperCastPlayerState
import ca.zenvazo.jasper.cast.JasperClosedCaptionsState
import ca.zenvazo.jasper.cast.JasperDescribedVideoState
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.i18n.JasperDynamicI18N
import ca.zenvazo.jasper.i18n.get
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperTrickPlay
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.monitor.impl.UserScrubbingMonitorImpl
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.toDurationPublisher
import ca.zenvazo.jasper.viewmodels.actionIfVisible
import ca.zenvazo.jasper.viewmodels.base.JasperKeyboardShortcut
import ca.zenvazo.jasper.viewmodels.base.JasperViewModelAction
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.language.hasMultipleLanguages
import ca.zenvazo.jasper.viewmodels.player.seekbar.impl.SeekBarViewModelImpl
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

/**
 * Constructor arguments other than castRemoteUseCase are not declared as properties; they are read
 * while the property initializers run, and their lambdas capture them. Through
 * JasperControlActionDelegate, the seek bar built below calls back into onSeek, onSetMute,
 * onSetVolume and resumeToLive.
 */
abstract class BaseCastViewModelImpl(
    dynamicI18N: JasperDynamicI18N,
    private val castRemoteUseCase: JasperCastRemoteUseCase,
    configurationUseCase: JasperCastConfigurationUseCase,
    platformInformation: JasperPlatformInformation,
    brandImageFlowProvider: JasperImageFlowProvider
) : MutableViewModel(),
    JasperBaseCastViewModel,
    JasperControlActionDelegate {
    /**
     * Navigation the view model cannot do by itself. ESCAPE calls close, and the content switcher,
     * info and language buttons call the three open methods.
     */
    interface Delegate {
        fun close()
        fun openContentSwitcher()
        fun openInfoPanel()
        fun openLanguagePanel()
    }

    /**
     * Held weakly, so the view model does not keep its host alive. While it is unset or has been
     * collected, every delegate?.call below is a silent no-op.
     */
    var delegate: Delegate? by weakAtomicReference()

    /**
     * Shared so that the many bindings below can reuse one upstream subscription instead of each
     * subscribing to the use case.
     */
    val castContentItem: Publisher<JasperCastContentItem> = castRemoteUseCase.castReceiverContentItem.shared()
    val castPlayerState: Publisher<JasperCastPlayerState> = castRemoteUseCase.castPlayerState.shared()
    /**
     * True only in the ENDED state. It hides the skip, captions, described-video and language
     * buttons, and it switches castMessage to the end-of-playback text.
     */
    val isEnded: Publisher<Boolean> = castPlayerState.map { it == JasperCastPlayerState.ENDED }
    val isAdSessionActive: Publisher<Boolean> = castRemoteUseCase.isAdSessionActive.shared()
    val isLive: Publisher<Boolean> = castRemoteUseCase.isLive.shared()
    val isEpisodic: Publisher<Boolean> = castContentItem.map { it.isEpisodic }
    val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>> = castRemoteUseCase.contentMetadata.shared()
    val isCastSessionLoading: Publisher<Boolean> = castRemoteUseCase.isCastSessionLoading.shared()
    val configuration: Publisher<JasperConfigurationProvider> = configurationUseCase.configuration.shared()
    /**
     * A live stream without DVR cannot be seeked. live=true with dvr=false gives true; live=true
     * with dvr=true gives false; live=false always gives false. A true value hides the seek bar
     * and skip buttons and turns pause into stop. It combines the raw isLive rather than the
     * shared isLive property.
     */
    val requiresLinearPlayback: Publisher<Boolean> = castRemoteUseCase.isLive.safeCombine(castRemoteUseCase.isDvrEnabled)
        .map { (live, dvrEnabled) -> live && !dvrEnabled }
        .distinctUntilChanged()
        .shared()
    /**
     * Decides whether the language panel is offered instead of the single-purpose captions and
     * described-video toggles. switchMap is used because the non-web branch ends in the
     * hasMultipleLanguages extension, which yields a publisher.
     */
    private val hasMultipleLanguages: Publisher<Boolean> = castRemoteUseCase.audioTracks.safeCombine(
        castRemoteUseCase.textTracks,
        castRemoteUseCase.extraAudioTracks
    ).switchMap { (audioTracks, textTracks, extraAudioTracks) ->
        if (platformInformation.platform.isWeb(false)) {
            // On web this is a plain count. One audio track plus one extra audio track gives 2 >
            // 1, so true. One audio, no extras and one text track gives false. A null extra-track
            // value counts as zero.
            return@switchMap (audioTracks.size + (extraAudioTracks.value?.size ?: 0) > 1 || textTracks.size > 1).just()
        }

        // Elsewhere, extra audio tracks become Audio tracks that keep their language and
        // described-video flag, with surround forced off. The combined list is then judged by
        // language rather than by count.
        val extraTracks = extraAudioTracks.value?.map {
            JasperPlayerTrack.Audio(it.language, isDescribedVideo = it.isDescribedVideo, isSurroundSound = false)
        } ?: emptyList()
        (audioTracks + extraTracks + textTracks).just().hasMultipleLanguages()
    }
    /**
     * Exactly one track; zero or two or more give false. The captions button needs one text track,
     * and the described-video button needs one audio track.
     */
    private val singleAudioTrack: Publisher<Boolean> = castRemoteUseCase.audioTracks.map { it.size == 1 }
    private val singleTextTrack: Publisher<Boolean> = castRemoteUseCase.textTracks.map { it.size == 1 }
    /**
     * Open so subclasses can supply another source. No binding in this class reads it.
     */
    open val shouldShowShimmer: Publisher<Boolean> = castRemoteUseCase.shouldShowShimmer
    /**
     * Only on web: true while no content item is loaded or the metadata is still pending. On other
     * platforms it is false once both sources have emitted. startWith(true) keeps the dependent
     * buttons hidden until that first combined value arrives.
     */
    private val shimmerVisible: Publisher<Boolean> = castContentItem
        .safeCombine(contentMetadata)
        .map { (item, metadata) -> (item == JasperCastContentItem.none || metadata.isPending()) && platformInformation.platform.isWeb(false) }
        .shared()
        .startWith(true)

    /**
     * Hidden is the inverse of the use case's banner visibility. The action only asks the use case
     * to dismiss the banner.
     */
    override val dismissBannerAdButton: MutableButtonViewModel = button {
        this.text = dynamicI18N.i18N.get(JasperKWordTranslation.DISMISS_AD)
        this.accessibilityLabel = dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_DISMISS_AD)
        this.action = ViewModelAction {
            castRemoteUseCase.dismissBannerAd()
        }.just()
        this.hidden = castRemoteUseCase.isBannerAdVisible.map { isVisible -> !isVisible }
    }
    override val castMessage: MutableLabelViewModel = label {
        // Combined with the i18N stream, so a language change re-renders the text. The not-ended
        // case gives the translated prefix, a space and the device's friendly name.
        this.text = castRemoteUseCase.castDeviceFriendlyName.safeCombine(isEnded, dynamicI18N.i18N).map { (deviceName, hasFinishedPlayback, i18N) ->
            if (hasFinishedPlayback) {
                i18N.get(JasperKWordTranslation.CASTING_END_PLAYBACK_MESSAGE)
            } else {
                "${i18N.get(JasperKWordTranslation.CASTING_TO)} $deviceName"
            }
        }
    }
    /**
     * Casting uses fixed inputs: accessible, casting, zero buffer, trick play without cues, and no
     * time-of-day live timestamp. The seek bar hides for linear-only playback, when the use case
     * hides it before playing, during ad playback or pause, and after the end.
     */
    override val seekbar: SeekBarViewModelImpl = SeekBarViewModelImpl(
        i18n = dynamicI18N,
        currentTimestamp = castRemoteUseCase.progressInMs.toDurationPublisher(),
        contentMetadata = contentMetadata,
        totalDuration = castRemoteUseCase.durationInMs.toDurationPublisher(),
        adBreaks = castRemoteUseCase.adBreaks,
        shouldBeAccessible = true.just(),
        isLive = isLive,
        isCasting = true.just(),
        bufferPercent = 0.just(),
        trickPlay = JasperTrickPlay.enabledWithoutCues().just(),
        useTimeOfDayAsLiveTimestamp = false,
        platformInformation = platformInformation,
        isSeekBarHidden = requiresLinearPlayback.safeCombine(castPlayerState.distinctUntilChanged(), castRemoteUseCase.hidesBeforePlaying).map { (requiresLinearPlayback, playerState, hidesBeforePlaying) ->
            requiresLinearPlayback ||
                hidesBeforePlaying ||
                playerState == JasperCastPlayerState.PLAYING_AD ||
                playerState == JasperCastPlayerState.PAUSED_AD ||
                playerState == JasperCastPlayerState.ENDED
        },
        actionDelegate = this,
        userScrubbingMonitor = UserScrubbingMonitorImpl(),
        brandImageFlowProvider = brandImageFlowProvider
    )

    /**
     * PAUSED and PAUSED_AD map to PLAY, ENDED maps to RESTART, and every other state, including
     * loading or playing, maps to PAUSE. distinctUntilChanged drops repeats, so the label, hint
     * and icon bindings re-emit only when the action changes.
     */
    val playButtonAction: Publisher<JasperCastPlayButtonAction> = castPlayerState.map {
        when (it) {
            JasperCastPlayerState.PAUSED, JasperCastPlayerState.PAUSED_AD -> JasperCastPlayButtonAction.PLAY
            JasperCastPlayerState.ENDED -> JasperCastPlayButtonAction.RESTART
            else -> JasperCastPlayButtonAction.PAUSE
        }
    }.distinctUntilChanged().shared()
    override val playPauseButton: MutableButtonViewModel = button {
        // Disabled for as long as the cast session is loading. The other buttons that set enabled
        // from isCastSessionLoading.reverse() follow the same rule.
        this.enabled = isCastSessionLoading.reverse()
        // Each branch yields a publisher of translated text, so switchMap follows the latest
        // state. PAUSE reads as stop when playback is linear-only, because pausing a live stream
        // without DVR cannot resume at the same point.
        this.accessibilityLabel = playButtonAction.safeCombine(requiresLinearPlayback).switchMap { (playButtonState, linearPlayback) ->
            when (playButtonState) {
                JasperCastPlayButtonAction.PLAY -> dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON)
                JasperCastPlayButtonAction.PAUSE -> if (linearPlayback) {
                    dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON)
                } else {
                    dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON)
                }

                JasperCastPlayButtonAction.RESTART -> dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_RESTART_BUTTON)
            }
        }
        // Same case split as the label, but it combines i18N and builds a hint with both a
        // description and a spoken announcement for each action.
        this.accessibilityHint = playButtonAction.safeCombine(
            requiresLinearPlayback,
            dynamicI18N.i18N
        ).map { (playButtonState, linearPlayback, i18n) ->
            when (playButtonState) {
                JasperCastPlayButtonAction.PLAY -> ViewModelAccessibilityHint(i18n.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT), announcement = i18n.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT_ANNOUNCEMENT))
                JasperCastPlayButtonAction.PAUSE -> if (linearPlayback) {
                    ViewModelAccessibilityHint(i18n.get(JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON_HINT), announcement = i18n.get(JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON_HINT_ANNOUNCEMENT))
                } else {
                    ViewModelAccessibilityHint(i18n.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT), announcement = i18n.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT_ANNOUNCEMENT))
                }

                JasperCastPlayButtonAction.RESTART -> ViewModelAccessibilityHint(i18n.get(JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_RESTART_BUTTON), announcement = i18n.get(JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_RESTART_BUTTON_HINT_ANNOUNCEMENT))
            }
        }
        // The same PLAY/STOP/PAUSE/RESTART choice picks the icon set. RESTART gives no disabled
        // image, unlike the other three.
        this.imageResource = playButtonAction.safeCombine(requiresLinearPlayback).map { (playButtonState, linearPlayback) ->
            when (playButtonState) {
                JasperCastPlayButtonAction.PLAY -> StateSelector(
                    default = JasperImageResource.PLAY_BUTTON,
                    highlighted = JasperImageResource.PLAY_BUTTON_HIGHLIGHTED,
                    disabled = JasperImageResource.PLAY_BUTTON_DISABLED
                )

                JasperCastPlayButtonAction.PAUSE -> if (linearPlayback) {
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

                JasperCastPlayButtonAction.RESTART -> StateSelector(
                    default = JasperImageResource.RESTART_BUTTON,
                    highlighted = JasperImageResource.RESTART_BUTTON_HIGHLIGHTED
                )
            }
        }
        // The action always calls the use case's single play/pause interaction. Whether that
        // plays, pauses or restarts is decided there, not by playButtonAction.
        this.action = ViewModelAction {
            castRemoteUseCase.playPauseButtonInteraction()
        }.just()
    }

    override val backwardButton: MutableButtonViewModel = button {
        this.accessibilityLabel = dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_SKIP_BACKWARD_BUTTON)
        // Hidden for linear-only playback, during an ad session or after the end. forwardButton
        // uses the same rule.
        this.hidden = requiresLinearPlayback.safeCombine(isAdSessionActive, isEnded).map { (requiresLinearPlayback, adSessionActive, endedState) ->
            requiresLinearPlayback || adSessionActive || endedState
        }
        this.imageResource = StateSelector(
            default = JasperImageResource.SKIP_BACKWARD_BUTTON,
            highlighted = JasperImageResource.SKIP_BACKWARD_BUTTON_HIGHLIGHTED,
            disabled = JasperImageResource.SKIP_BACKWARD_BUTTON_DISABLED
        ).just()
        this.enabled = isCastSessionLoading.reverse()
        // Built with actionIfVisible, unlike the play button's plain ViewModelAction. The keyboard
        // arrows reach it through the same action.
        this.action = actionIfVisible {
            castRemoteUseCase.skipBackward()
        }
    }

    override val forwardButton: MutableButtonViewModel = button {
        this.accessibilityLabel = dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_SKIP_FORWARD_BUTTON)
        this.hidden = requiresLinearPlayback.safeCombine(isAdSessionActive, isEnded).map { (requiresLinearPlayback, adSessionActive, endedState) ->
            requiresLinearPlayback || adSessionActive || endedState
        }
        this.action = actionIfVisible {
            castRemoteUseCase.skipForward()
        }
        this.imageResource = StateSelector(
            default = JasperImageResource.SKIP_FORWARD_BUTTON,
            highlighted = JasperImageResource.SKIP_FORWARD_BUTTON_HIGHLIGHTED,
            disabled = JasperImageResource.SKIP_FORWARD_BUTTON_DISABLED
        ).just()
        this.enabled = isCastSessionLoading.reverse()
    }

    /**
     * The lambda runs only when a shortcut arrives, after construction. So it can use
     * closedCaptionsButton and describedVideoButton even though they are declared below. Number
     * keys seek by tenths of the duration: KEY_3 gives 0.3.
     */
    override val keyboardAction: JasperViewModelAction<JasperKeyboardShortcut> = JasperViewModelAction { shortcut ->
        when (shortcut) {
            // Button shortcuts run the button's current action instead of calling the use case
            // directly, so they share whatever conditions the button's action applies.
            JasperKeyboardShortcut.SPACE, JasperKeyboardShortcut.ENTER -> playPauseButton.action.performAction()
            JasperKeyboardShortcut.KEY_C -> closedCaptionsButton.action.performAction()
            JasperKeyboardShortcut.KEY_D -> describedVideoButton.action.performAction()
            // Mute has no button here, so M toggles it directly on the use case.
            JasperKeyboardShortcut.KEY_M -> castRemoteUseCase.toggleMute()
            JasperKeyboardShortcut.ARROW_LEFT -> backwardButton.action.performAction()
            JasperKeyboardShortcut.ARROW_RIGHT -> forwardButton.action.performAction()
            // Nothing happens if no delegate is attached.
            JasperKeyboardShortcut.ESCAPE -> delegate?.close()
            JasperKeyboardShortcut.KEY_0 -> seekToFraction(0.0)
            JasperKeyboardShortcut.KEY_1 -> seekToFraction(0.1)
            JasperKeyboardShortcut.KEY_2 -> seekToFraction(0.2)
            JasperKeyboardShortcut.KEY_3 -> seekToFraction(0.3)
            JasperKeyboardShortcut.KEY_4 -> seekToFraction(0.4)
            JasperKeyboardShortcut.KEY_5 -> seekToFraction(0.5)
            JasperKeyboardShortcut.KEY_6 -> seekToFraction(0.6)
            JasperKeyboardShortcut.KEY_7 -> seekToFraction(0.7)
            JasperKeyboardShortcut.KEY_8 -> seekToFraction(0.8)
            JasperKeyboardShortcut.KEY_9 -> seekToFraction(0.9)
        }
    }

    override val closedCaptionsButton: MutableButtonViewModel = button {
        // Read once into a local, so that selected, the label and enabled all bind to the same
        // stream.
        val captionState = castRemoteUseCase.closedCaptionsState
        this.selected = captionState.map { it == JasperClosedCaptionsState.ACTIVE }.distinctUntilChanged()
        this.accessibilityLabel = captionState.switchMap { state ->
            when (state) {
                JasperClosedCaptionsState.ACTIVE -> dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_DISABLE_CLOSED_CAPTION_BUTTON)
                JasperClosedCaptionsState.INACTIVE -> dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_ENABLE_CLOSED_CAPTION_BUTTON)
                JasperClosedCaptionsState.UNAVAILABLE -> dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_UNAVAILABLE_CLOSED_CAPTION_BUTTON)
            }
        }
        // Visible only when captions are enabled in the player configuration, no ad session is
        // running, playback has not ended, languages are not multiple, exactly one text track
        // exists and the shimmer is off. With several languages, the language button takes over.
        // Shared because enabled below combines it again.
        this.hidden = configuration.map { it.playerConfiguration?.closedCaptions.isEnabled }.safeCombine(
            isAdSessionActive,
            isEnded,
            hasMultipleLanguages,
            shimmerVisible,
            singleTextTrack
        ).map { (hasClosedCaptions, adSessionActive, endedState, hasMultipleLanguages, shimmerVisible, singleTextTrack) ->
            !hasClosedCaptions || adSessionActive || endedState || hasMultipleLanguages || !singleTextTrack || shimmerVisible
        }.shared()
        this.action = actionIfVisible {
            castRemoteUseCase.toggleClosedCaptions()
        }
        // Reads hidden, which must already be assigned above; imageResource then reads selected
        // and enabled, so the order of these assignments matters. Example: visible and INACTIVE
        // while not loading gives enabled; UNAVAILABLE gives disabled even when shown.
        this.enabled = hidden.safeCombine(captionState, isCastSessionLoading).map { (hidden, state, castSessionLoading) ->
            !hidden && state != JasperClosedCaptionsState.UNAVAILABLE && !castSessionLoading
        }.distinctUntilChanged()
        // Enabled and on gives the active icons, enabled and off gives the inactive icons, and
        // anything disabled gives the disabled icon alone, whatever the selection.
        this.imageResource = selected.safeCombine(enabled).map { (isOn, isEnabled) ->
            when {
                isEnabled && isOn -> StateSelector(
                    default = JasperImageResource.CLOSED_CAPTIONS_BUTTON_ACTIVE,
                    highlighted = JasperImageResource.CLOSED_CAPTIONS_BUTTON_ACTIVE_HIGHLIGHTED,
                    disabled = JasperImageResource.CLOSED_CAPTIONS_BUTTON_DISABLED
                )

                isEnabled -> StateSelector(
                    default = JasperImageResource.CLOSED_CAPTIONS_BUTTON_INACTIVE,
                    highlighted = JasperImageResource.CLOSED_CAPTIONS_BUTTON_INACTIVE_HIGHLIGHTED,
                    disabled = JasperImageResource.CLOSED_CAPTIONS_BUTTON_DISABLED
                )

                else -> StateSelector(
                    default = JasperImageResource.CLOSED_CAPTIONS_BUTTON_DISABLED
                )
            }
        }
    }

    override val describedVideoButton: MutableButtonViewModel = button {
        val describedVideoState = castRemoteUseCase.describedVideoState
        // UNAVAILABLE, ACTIVE and INACTIVE each get their own label. ACTIVE reads as disable and
        // INACTIVE as enable, which describes the effect of tapping.
        this.accessibilityLabel = describedVideoState.switchMap { state ->
            when (state) {
                JasperDescribedVideoState.UNAVAILABLE -> dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_UNAVAILABLE_DESCRIBED_VIDEO_BUTTON)
                JasperDescribedVideoState.ACTIVE -> dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_DISABLE_DESCRIBED_VIDEO_BUTTON)
                JasperDescribedVideoState.INACTIVE -> dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_ENABLE_DESCRIBED_VIDEO_BUTTON)
            }
        }
        // Visible only when every condition holds: player configuration present, described video
        // enabled there, the brand API set to use the playback endpoint, state not UNAVAILABLE, no
        // ad session, not multiple languages, not ended, no shimmer and exactly one audio track.
        // Example: everything true except two audio tracks leaves it hidden.
        this.hidden = configuration.safeCombine(
            describedVideoState,
            isAdSessionActive,
            isEnded,
            hasMultipleLanguages,
            shimmerVisible,
            singleAudioTrack
        ).map { (config, describedVideoState, adSessionActive, endedState, hasMultipleLanguages, shimmerVisible, singleAudioTrack) ->
            val playerConfiguration = config.playerConfiguration
            !(
                playerConfiguration != null &&
                    playerConfiguration.isDescribedVideoEnabled &&
                    config.apiConfiguration?.capiBrandApiConfiguration.shouldUsePlaybackEndpoint &&
                    describedVideoState != JasperDescribedVideoState.UNAVAILABLE &&
                    !adSessionActive &&
                    !hasMultipleLanguages &&
                    !endedState &&
                    !shimmerVisible &&
                    singleAudioTrack
                )
        }.distinctUntilChanged().shared()
        this.action = actionIfVisible {
            castRemoteUseCase.toggleDescribedVideo()
        }
        // Selected tracks the ACTIVE state only. Unlike the captions button, enabled depends on
        // session loading alone, not on availability.
        this.selected = describedVideoState.map { it == JasperDescribedVideoState.ACTIVE }.distinctUntilChanged()
        this.enabled = isCastSessionLoading.reverse()
        this.imageResource = StateSelector(
            default = JasperImageResource.DESCRIBED_VIDEO_BUTTON,
            highlighted = JasperImageResource.DESCRIBED_VIDEO_BUTTON_HIGHLIGHTED,
            disabled = JasperImageResource.DESCRIBED_VIDEO_BUTTON_DISABLED
        ).just()
    }

    override val contentSwitcherButton: MutableButtonViewModel = button {
        this.accessibilityLabel = dynamicI18N.i18N.get(
            JasperKWordTranslation.ACCESSIBILITY_SHOW_CONTENT_SWITCHER_BUTTON
        )
        this.enabled = isCastSessionLoading.reverse()
        this.imageResource = StateSelector(
            default = JasperImageResource.CONTENT_SWITCHER_BUTTON,
            highlighted = JasperImageResource.CONTENT_SWITCHER_BUTTON_HIGHLIGHTED,
            disabled = JasperImageResource.CONTENT_SWITCHER_BUTTON_DISABLED
        ).just()
        // Shown only when the VOD content switcher is enabled in configuration, the content item
        // is episodic and the shimmer is off.
        this.hidden = configuration.safeCombine(isEpisodic, shimmerVisible)
            .map { (configuration, episodic, shimmerVisible) ->
                !configuration.playerConfiguration?.contentSwitcher?.vod.isEnabled || !episodic || shimmerVisible
            }
        this.action = ViewModelAction {
            delegate?.openContentSwitcher()
        }.just()
    }

    override val infoButton: MutableButtonViewModel = button {
        this.accessibilityLabel = dynamicI18N.i18N.get(
            JasperKWordTranslation.ACCESSIBILITY_SHOW_INFO_BUTTON
        )
        this.enabled = isCastSessionLoading.reverse()
        this.imageResource = StateSelector(
            default = JasperImageResource.INFO_BUTTON,
            highlighted = JasperImageResource.INFO_BUTTON_HIGHLIGHTED,
            disabled = JasperImageResource.INFO_BUTTON_DISABLED
        ).just()
        // Hidden when the info overlay is disabled in the player configuration or the shimmer is
        // showing.
        this.hidden = configuration.map { config -> !config.playerConfiguration.isInfoOverlayEnabled }.safeCombine(shimmerVisible)
            .map { (infoOverlayDisabled, shimmerVisible) -> infoOverlayDisabled || shimmerVisible }
        this.action = ViewModelAction {
            delegate?.openInfoPanel()
        }.just()
    }

    override val languagesButton: MutableButtonViewModel = button {
        this.accessibilityLabel = dynamicI18N.i18N.get(
            JasperKWordTranslation.ACCESSIBILITY_LANGUAGE_BUTTON
        )
        this.imageResource = StateSelector(
            default = JasperImageResource.LANGUAGE_BUTTON,
            highlighted = JasperImageResource.LANGUAGE_BUTTON_HIGHLIGHTED,
            disabled = JasperImageResource.LANGUAGE_BUTTON_DISABLED
        ).just()
        this.enabled = isCastSessionLoading.reverse()
        // The opposite of the captions and described-video rule: shown only when several languages
        // exist, with no ad session, no end state and no shimmer.
        this.hidden = hasMultipleLanguages.safeCombine(isAdSessionActive, isEnded, shimmerVisible).map { (hasMultipleLanguages, adSessionActive, endedState, shimmerVisible) ->
            !hasMultipleLanguages || adSessionActive || endedState || shimmerVisible
        }
        this.action = ViewModelAction {
            delegate?.openLanguagePanel()
        }.just()
    }

    /**
     * Reads the duration once through a promise, scales it, and truncates toward zero. A duration
     * of 120000 ms and 0.3 gives 36000 ms. Nothing seeks if the duration publisher never yields a
     * value.
     */
    fun seekToFraction(percentage: Double) {
        Promise.from(castRemoteUseCase.durationInMs).onSuccess {
            val timestamp = it * percentage
            // Goes through onSeek with an empty completion, so keyboard seeks take the same path
            // as seek-bar seeks.
            onSeek(timestamp.toLong()) {}
        }
    }

    /**
     * Forwards the timestamp unchanged. Completion runs when the use case reports the seek done; a
     * null completion is skipped.
     */
    override fun onSeek(timestampInMilliseconds: Long, completion: (() -> Unit)?) {
        castRemoteUseCase.seekTo(timestampInMilliseconds) {
            completion?.invoke()
        }
    }

    /**
     * The use case offers only a toggle, so this reads the current mute state once and toggles
     * only when it differs. Asking for the state already in force does nothing.
     */
    override fun onSetMute(isMuted: Boolean) {
        Promise.from(castRemoteUseCase.isMuted).onSuccess {
            if (it != isMuted) castRemoteUseCase.toggleMute()
        }
    }

    /**
     * The value is passed straight to the use case with no range check here.
     */
    override fun onSetVolume(value: Int) {
        castRemoteUseCase.setVolume(value)
    }

    override fun resumeToLive() {
        castRemoteUseCase.seekToLiveEdge()
    }

    // Executes the action currently held by the publisher.
    fun Publisher<ViewModelAction>.performAction() {
        // The promise takes a value from the publisher, so the action in force at that moment
        // runs, not one captured when the shortcut was bound.
        Promise.from(this).onSuccess {
            it.execute()
        }
    }
}
