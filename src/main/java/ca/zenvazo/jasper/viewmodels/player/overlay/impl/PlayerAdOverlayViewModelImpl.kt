/*
 * Builds the reactive view models for the ad-break overlay: back, fullscreen, play/pause, cast,
 * skip, learn-more and close-float buttons, plus ad time and counter labels, tooltips, a progress
 * bar and accessibility text. Each property is a Publisher pipeline built once at construction
 * from the player engine, the ad properties, the cast use case and the player configuration, and
 * the UI subscribes to it. Button actions drive the player, then report to userInteractionMonitor
 * and usually to actionDelegate. Derived streams such as playPauseToggleState, remainingAdsCount
 * and isCastingToThisPlayer feed several view models each. Properties initialise in declaration
 * order, so a shared stream must be declared above the properties that read it.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay.impl

import ca.zenvazo.jasper.api.config.models.isBackArrowEnabled
import ca.zenvazo.jasper.api.config.models.isCastingButtonVisibleDuringAds
import ca.zenvazo.jasper.api.config.models.isCastingEnabled
import ca.zenvazo.jasper.api.config.models.isEnabledForVOD
import ca.zenvazo.jasper.api.config.models.isFullscreenEnabled
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_AD_CONTAINER
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_AD_CONTAINER_HINT
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_AD_LEARN_MORE
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_AD_LEARN_MORE_HINT
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_BACK_BUTTON
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_CHROMECAST_BUTTON
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_PAUSE_BUTTON
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_PAUSE_BUTTON_HINT
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_PAUSE_BUTTON_HINT_ANNOUNCEMENT
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_PLAY_BUTTON
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_PLAY_BUTTON_HINT
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_PLAY_BUTTON_HINT_ANNOUNCEMENT
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_ROLE_BUTTON
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_SKIP_ADS_BUTTON_HINT
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_TOGGLE_FULLSCREEN_BUTTON
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_TV_FIRE_TV_HINT_PREFIX
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.AD_COUNT_LABEL
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.AD_LEARN_MORE
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.AD_REMAINING_TIME
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.AD_SKIP_BREAK_BUTTON
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.TOOLTIP_CAST_BUTTON
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.TOOLTIP_EXIT_FULLSCREEN
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.TOOLTIP_FULLSCREEN
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.TOOLTIP_PAUSE
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.TOOLTIP_PLAY
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformWebMobileOS
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.player.PlayerAdsProperties
import ca.zenvazo.jasper.player.models.ad.JasperAdInsertionType
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.formatSecondsToMinutesSeconds
import ca.zenvazo.jasper.utils.toTimestampLabel
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.factory.JasperControlOverlayViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperPlayerAdOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.progressbar.impl.ProgressBarViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.volume.impl.VolumeControlViewModelImpl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import kotlin.time.Duration.Companion.seconds
import org.reactivestreams.Publisher

/**
 * Constructor inputs are only read while properties initialise. shouldBeAccessible sets
 * accessibilityElement on the fullscreen, play/pause and cast buttons. isPlayingAd only drives the
 * progress bar's visibility.
 */
open class PlayerAdOverlayViewModelImpl(
    i18N: I18N,
    private val player: KorePlayerEngine,
    private val playerAdsProperties: PlayerAdsProperties,
    internal val userInteractionMonitor: UserInteractionMonitor,
    shouldBeAccessible: Publisher<Boolean>,
    castRemoteUseCase: JasperCastRemoteUseCase,
    private val actionDelegate: JasperControlActionDelegate,
    isPlayingAd: Publisher<Boolean>,
    overlayViewModelFactory: JasperControlOverlayViewModelFactory,
) : MutableViewModel(), JasperPlayerAdOverlayViewModel {

    /**
     * Configuration is read once here, so later changes to player.configuration are not seen by
     * the flags that use this snapshot.
     */
    private val playerConfiguration = player.configuration.playerConfiguration

    /**
     * May be null; the ad information container reads it through safe calls.
     */
    private val advertisingConfiguration = player.configuration.advertisingConfiguration

    /**
     * Strings passed to just are resolved once at construction, so a language change afterwards
     * does not reach them, unlike strings resolved inside map.
     */
    override var accessibilityLabel: Publisher<String> = just(i18N.get(ACCESSIBILITY_AD_CONTAINER))

    override var accessibilityHint: Publisher<ViewModelAccessibilityHint> = just(
        ViewModelAccessibilityHint(
            hint = i18N.get(ACCESSIBILITY_AD_CONTAINER_HINT),
        )
    )

    /**
     * Uses fixed images and label, with no accessibilityElement binding unlike the other main
     * buttons.
     */
    override val backButton = button {
        imageResource = just(
            StateSelector(
                normal = JasperImageResource.BACK_BUTTON,
                pressed = JasperImageResource.BACK_BUTTON_HIGHLIGHTED
            )
        )
        accessibilityLabel = just(i18N.get(ACCESSIBILITY_BACK_BUTTON))
        action = just(
            ViewModelAction {
                // The Back interaction is reported before navigateBack runs.
                userInteractionMonitor.onUserInteraction(JasperUserInteraction.Back)
                player.navigateBack()
            }
        )
        // reverse flips the flag: an enabled back arrow (true) gives isHidden false.
        isHidden = just(playerConfiguration.isBackArrowEnabled).reverse()
    }

    override val fullscreenButton = button {
        accessibilityElement = shouldBeAccessible

        accessibilityLabel = just(i18N.get(ACCESSIBILITY_TOGGLE_FULLSCREEN_BUTTON))
        // Shows the exit icon while fullscreen and the enter icon otherwise, switching on each
        // isFullscreen emission.
        imageResource = player.isFullscreen.map {
            if (it) {
                StateSelector(
                    normal = JasperImageResource.EXIT_FULLSCREEN,
                    pressed = JasperImageResource.EXIT_FULLSCREEN_HIGHLIGHTED,
                )
            } else {
                StateSelector(
                    normal = JasperImageResource.ENTER_FULLSCREEN,
                    pressed = JasperImageResource.ENTER_FULLSCREEN_HIGHLIGHTED,
                )
            }
        }
        action = just(ViewModelAction {
            // Promise.from takes a single current value, so `it` is the fullscreen state before
            // toggling; entering fullscreen passes false to onFullScreen.
            Promise.from(player.isFullscreen).onSuccess {
                player.toggleFullscreen()
                onPlayerUserInteraction(UserInteractionFactory.onFullScreen(it))
            }
        })
        // Hidden on iOS mobile web, or when fullscreen is disabled for the brand
        isHidden = if (playerConfiguration.isFullscreenEnabled) just(isIosWebMobile(player.platformInformation)) else just(
            true
        )
    }

    /**
     * True when the next toggle would not be Play, which is when the pause icon and pause texts
     * are shown. distinctUntilChanged drops repeated values, and shared lets its four subscribers
     * (image, label, hint and the Android TV hint) use one upstream subscription.
     */
    private val playPauseToggleState = player.nextUserInteractionOnTogglePlayPause
        .map { interaction ->
            interaction !is JasperUserInteraction.Play
        }
        .distinctUntilChanged()
        .shared()

    override val playPauseButton = button {
        accessibilityElement = shouldBeAccessible

        imageResource = playPauseToggleState.map { isPaused ->
            if (isPaused) {
                StateSelector(
                    normal = JasperImageResource.PAUSE_BUTTON,
                    pressed = JasperImageResource.PAUSE_BUTTON_HIGHLIGHTED,
                )
            } else {
                StateSelector(
                    normal = JasperImageResource.PLAY_BUTTON,
                    pressed = JasperImageResource.PLAY_BUTTON_HIGHLIGHTED,
                )
            }
        }
        accessibilityLabel = playPauseToggleState.map { isPaused ->
            if (isPaused) {
                i18N.get(ACCESSIBILITY_PAUSE_BUTTON)
            } else {
                i18N.get(ACCESSIBILITY_PLAY_BUTTON)
            }
        }
        accessibilityHint = playPauseToggleState.map { isPaused ->
            if (isPaused) {
                ViewModelAccessibilityHint(
                    hint = i18N.get(ACCESSIBILITY_PAUSE_BUTTON_HINT),
                    dynamicAnnouncementText = i18N.get(ACCESSIBILITY_PAUSE_BUTTON_HINT_ANNOUNCEMENT)
                )
            } else {
                ViewModelAccessibilityHint(
                    hint = i18N.get(ACCESSIBILITY_PLAY_BUTTON_HINT),
                    dynamicAnnouncementText = i18N.get(ACCESSIBILITY_PLAY_BUTTON_HINT_ANNOUNCEMENT)
                )
            }
        }
        action = just(
            ViewModelAction {
                // Reads the next interaction at tap time rather than using playPauseToggleState.
                // Play calls play(); any other interaction calls pause(). That same interaction is
                // then reported, followed by the delegate.
                Promise.from(player.nextUserInteractionOnTogglePlayPause).onSuccess { interaction ->
                    if (interaction is JasperUserInteraction.Play) {
                        player.play()
                    } else {
                        player.pause()
                    }
                    userInteractionMonitor.onUserInteraction(interaction)
                    actionDelegate.onPlayerInteraction()
                }
            }
        )
    }

    /**
     * Carries the same hint and announcement texts as playPauseButton.accessibilityHint plus the
     * Fire TV prefix. The type is nullable, but both branches emit a value.
     */
    override val playPauseButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint?> =
        playPauseToggleState.map { isPaused ->
            if (isPaused) {
                JasperAndroidTvViewModelAccessibilityHint(
                    accessibilityHint = ViewModelAccessibilityHint(
                        hint = i18N.get(ACCESSIBILITY_PAUSE_BUTTON_HINT),
                        dynamicAnnouncementText = i18N.get(ACCESSIBILITY_PAUSE_BUTTON_HINT_ANNOUNCEMENT)
                    ),
                    fireTvPrefix = i18N.get(ACCESSIBILITY_TV_FIRE_TV_HINT_PREFIX)
                )
            } else {
                JasperAndroidTvViewModelAccessibilityHint(
                    accessibilityHint = ViewModelAccessibilityHint(
                        hint = i18N.get(ACCESSIBILITY_PLAY_BUTTON_HINT),
                        dynamicAnnouncementText = i18N.get(ACCESSIBILITY_PLAY_BUTTON_HINT_ANNOUNCEMENT)
                    ),
                    fireTvPrefix = i18N.get(ACCESSIBILITY_TV_FIRE_TV_HINT_PREFIX)
                )
            }
        }

    /**
     * Built by the factory on first access, once per instance; the same holds for the two Airplay
     * buttons below.
     */
    override val airplayMessage: LabelViewModel by lazy {
        overlayViewModelFactory.createAirplayMessageLabel()
    }

    override val airplayButton: ButtonViewModel by lazy {
        overlayViewModelFactory.createAirplayButton()
    }

    override val fakeAirplayButton: ButtonViewModel by lazy {
        overlayViewModelFactory.createFakeAirplayButton()
    }

    override val accessibilityButtonRole: Publisher<String?> = just(i18N.get(ACCESSIBILITY_ROLE_BUTTON))

    /**
     * Tooltip follows player.isFullscreen: the exit text while fullscreen, the enter text
     * otherwise.
     */
    override val fullScreenButtonTooltip = label {
        text = player.isFullscreen.map { isFullscreen ->
            if (isFullscreen) i18N.get(TOOLTIP_EXIT_FULLSCREEN) else i18N.get(TOOLTIP_FULLSCREEN)
        }
    }

    /**
     * True only when the cast state is CONNECTED or CONNECTING and the active player id equals
     * this player's id. CONNECTED with another player's id gives false, and so does DISCONNECTED
     * with this player's id.
     */
    private val isCastingToThisPlayer: Publisher<Boolean> = castRemoteUseCase.castConnectionState
        .safeCombine(castRemoteUseCase.activePlayerId)
        .map { (state, activePlayer) ->
            listOf(JasperCastState.CONNECTED, JasperCastState.CONNECTING).contains(state) && activePlayer.value == player.playerId
        }

    /**
     * Unlike the other buttons it has no tooltip of its own; castButtonTooltip is exposed
     * separately.
     */
    override val castButton = button {
        accessibilityElement = shouldBeAccessible

        accessibilityLabel = just(i18N.get(ACCESSIBILITY_CHROMECAST_BUTTON))
        // Positional StateSelector with its second slot null and the highlighted image in the
        // third.
        imageResource = just(
            StateSelector(
                JasperImageResource.CAST_BUTTON,
                null,
                JasperImageResource.CAST_BUTTON_HIGHLIGHTED,
            )
        )
        // Selected state mirrors isCastingToThisPlayer, so a session held by another player shows
        // unselected.
        selected = isCastingToThisPlayer
        // A new action is emitted for each combined value, capturing selected and state at that
        // moment. Selected ends the session. CONNECTED for another player moves the session to
        // this player. Any other state opens the receiver selector and sets this player active
        // only if it succeeds, logging failures under TAG.
        action = isCastingToThisPlayer.safeCombine(castRemoteUseCase.castConnectionState).map { (selected, state) ->
            ViewModelAction {
                if (selected) {
                    castRemoteUseCase.endSession()
                } else {
                    if (state == JasperCastState.CONNECTED) {
                        castRemoteUseCase.setActivePlayerId(playerId = player.playerId)
                    } else {
                        castRemoteUseCase.showCastReceiverSelector()
                            .onSuccess { castRemoteUseCase.setActivePlayerId(playerId = player.playerId) }
                            .onError {
                                JasperLogger.getInstance().e(
                                    TAG,
                                    "Unable to request cast session " + it.message
                                )
                            }
                    }
                }
                // Reported in all three branches, and straight away, without waiting for the
                // selector's promise.
                userInteractionMonitor.onUserInteraction(JasperUserInteraction.CastMenu)
            }
        }
        // Both chromecast flags are read on each emission. When both are true the button shows
        // only while not floating and casting is available: floating false and available true give
        // !(true), so false (visible). Any other case hides it.
        isHidden = player.isCastingAvailable.safeCombine(player.isFloating)
            .map { (isCastingAvailable, isFloating) ->
                if (player.configuration.chromecastConfiguration.isCastingEnabled &&
                    player.configuration.chromecastConfiguration.isCastingButtonVisibleDuringAds
                ) {
                    !(!isFloating && isCastingAvailable)
                } else {
                    true
                }
            }
    }

    override val castButtonTooltip = label {
        text = just(i18N.get(TOOLTIP_CAST_BUTTON))
    }

    /**
     * Tooltip is driven by playerState, not playPauseToggleState: PLAYING_AD gives the pause text,
     * while PAUSED_AD and every other state give the play text.
     */
    override val playPauseButtonTooltip = label {
        text = player.playerState.map { playerState ->
            when (playerState) {
                JasperPlayerState.PAUSED_AD -> i18N.get(TOOLTIP_PLAY)
                JasperPlayerState.PLAYING_AD -> i18N.get(TOOLTIP_PAUSE)
                else -> i18N.get(TOOLTIP_PLAY)
            }
        }
    }

    /**
     * Ads left in the break as total minus position, clamped at zero: position 2 of 5 gives 3, and
     * position 6 of 5 gives 0. Shared between the skip text and the Android TV skip hint.
     */
    private val remainingAdsCount = playerAdsProperties.adPosition
        .safeCombine(playerAdsProperties.adBreakTotalAds)
        .map { (position, total) ->
            total.minus(position).coerceAtLeast(0)
        }.shared()

    /**
     * The count goes to the translation as its quantity argument. distinctUntilChanged stops equal
     * texts from re-emitting when position and total change together.
     */
    private val skipButtonText = remainingAdsCount
        .map { remainingAds ->
            i18N.t(AD_SKIP_BREAK_BUTTON, remainingAds)
        }
        .distinctUntilChanged()
        .shared()

    /**
     * The same text serves as visible label and accessibility label, so both update together.
     */
    override val skipButton = button {
        text = skipButtonText
        accessibilityLabel = skipButtonText
        imageResource = just(StateSelector(normal = JasperImageResource.CALL_TO_ACTION_BUTTON))
        imageAlignment = just(Alignment.RIGHT)
        // Floating or picture-in-picture always hides the button. Otherwise switchMap follows
        // adBreakSkippable inverted, dropping the inner stream each time those two modes change.
        isHidden = player.isFloating.safeCombine(player.isPictureInPictureActive).switchMap { (isFloating, isPictureInPictureMode) ->
            if (isFloating || isPictureInPictureMode) {
                just(true)
            } else {
                playerAdsProperties.adBreakSkippable.reverse()
            }
        }.distinctUntilChanged()
        // Reports SkipAds first, then hands the skip to actionDelegate; the button does not call
        // the player directly.
        action = just(
            ViewModelAction {
                userInteractionMonitor.onUserInteraction(JasperUserInteraction.SkipAds)
                actionDelegate.onTapAdBreakSkipButton()
            }
        )
    }

    /**
     * Rebuilt for each remaining-ads count, so the spoken hint matches the skip button's count.
     */
    override val skipButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint?> =
        remainingAdsCount.map { remainingAds ->
            JasperAndroidTvViewModelAccessibilityHint(
                accessibilityHint = ViewModelAccessibilityHint(
                    hint = i18N.t(ACCESSIBILITY_SKIP_ADS_BUTTON_HINT, remainingAds)
                ),
                fireTvPrefix = i18N.get(ACCESSIBILITY_TV_FIRE_TV_HINT_PREFIX)
            )
        }

    /**
     * Volume handling is delegated entirely to VolumeControlViewModelImpl using the same player
     * and delegate.
     */
    override val volumeControl = VolumeControlViewModelImpl(
        korePlayerProperties = player,
        i18N = i18N,
        actionDelegate = actionDelegate
    )

    /**
     * Renders "current / duration", each value converted to a seconds Duration before formatting;
     * either stream changing re-emits the label.
     */
    override val adTimestampLabel = label {
        text = playerAdsProperties.adCurrentTime.safeCombine(playerAdsProperties.adDuration).map { (currentTime, duration) ->
            "${currentTime.seconds.toTimestampLabel()} / ${duration.seconds.toTimestampLabel()}"
        }
    }

    /**
     * Position and total are passed as named string arguments to the translation.
     */
    override val adCounterLabel = label {
        text = playerAdsProperties.adPosition.safeCombine(playerAdsProperties.adBreakTotalAds).map { (currentPosition, totalAds) ->
            i18N.t(
                AD_COUNT_LABEL,
                "position" to currentPosition.toString(),
                "total" to totalAds.toString()
            )
        }
        // Hidden for breaks of zero or one ad, so a single-ad break shows no counter.
        isHidden = playerAdsProperties.adBreakTotalAds.map { totalAds -> totalAds <= 1 }
    }

    /**
     * Only the ad duration, formatted the same way as in adTimestampLabel.
     */
    override val adDurationLabel = label {
        text = playerAdsProperties.adDuration.map { it.seconds.toTimestampLabel() }
    }

    override val adCurrentTimeLabel = label {
        text = playerAdsProperties.adCurrentTime.map { currentTime ->
            currentTime.seconds.toTimestampLabel()
        }
    }

    /**
     * Remaining time is duration minus current, clamped at zero: 30 and 12 give 18, and 30 and 35
     * give 0. The integer form selects the translation's quantity, and the text form fills
     * remainingTime.
     */
    override val adRemainingTimeLabel = label {
        text = playerAdsProperties.adCurrentTime.safeCombine(playerAdsProperties.adDuration)
            .map { (currentTime, duration) ->
                val remainingTime = (duration - currentTime).coerceAtLeast(0)
                i18N.t(
                    AD_REMAINING_TIME,
                    remainingTime.toInt(),
                    "remainingTime" to remainingTime.toString()
                )
            }
    }

    /**
     * Same clamped remaining time as adRemainingTimeLabel, but formatted as minutes and seconds
     * without translation.
     */
    override val adRemainingTimeLabelShort = label {
        text = playerAdsProperties.adCurrentTime.safeCombine(playerAdsProperties.adDuration)
            .map { (currentTime, duration) ->
                val remainingTime = (duration - currentTime).coerceAtLeast(0)
                formatSecondsToMinutesSeconds(remainingTime.toLong())
            }
    }

    /**
     * Progress follows ad time rather than content time, and the bar is hidden whenever
     * isPlayingAd emits false.
     */
    override val progressBar = ProgressBarViewModelImpl(
        currentTimeSource = playerAdsProperties.adCurrentTime,
        durationSource = playerAdsProperties.adDuration
    ).apply {
        isHidden = isPlayingAd.map { isPlaying -> isPlaying.not() }
    }

    /**
     * Fixed texts and an external-link image aligned right; behaviour comes from action and
     * isHidden.
     */
    override val adLearnMoreButton = button {
        text = just(i18N.get(AD_LEARN_MORE))
        accessibilityLabel = just(i18N.get(ACCESSIBILITY_AD_LEARN_MORE))
        accessibilityHint =
            just(ViewModelAccessibilityHint(hint = i18N.get(ACCESSIBILITY_AD_LEARN_MORE_HINT)))
        imageResource = just(StateSelector(JasperImageResource.EXTERNAL_LINK))
        imageAlignment = just(Alignment.RIGHT)
        // A new action is emitted for each url or CSAI-state change, so a tap uses the values
        // current at that time.
        action = playerAdsProperties.adClickThroughUrl.safeCombine(playerAdsProperties.isInCsaiAdBreak)
            .map { (url, isInCsaiAdBreak) ->
                ViewModelAction {
                    // A null or blank url makes the tap do nothing, matching isHidden below.
                    if (!url.isNullOrBlank()) {
                        // Playback is paused before the click-through is handed to the player.
                        player.pause()
                        // CSAI when the current break is client-inserted, SSAI otherwise.
                        val type = if (isInCsaiAdBreak) JasperAdInsertionType.CSAI else JasperAdInsertionType.SSAI
                        // fromButton is true only when the action argument is the Boolean true;
                        // any other argument, including null, gives false.
                        player.onAdClickThrough(
                            fromButton = it as? Boolean ?: false,
                            url = url,
                            insertionType = type,
                        )
                        actionDelegate.onPlayerInteraction()
                        userInteractionMonitor.onUserInteraction(JasperUserInteraction.VideoAdLearnMore)
                    }
                }
            }
        // Floating or picture-in-picture always hides the button; otherwise it hides while the
        // click-through url is null or blank.
        isHidden = player.isFloating.safeCombine(player.isPictureInPictureActive).switchMap { (isFloating, isPictureInPictureMode) ->
            if (isFloating || isPictureInPictureMode) {
                just(true)
            } else {
                playerAdsProperties.adClickThroughUrl.map { it.isNullOrBlank() }
            }
        }
    }

    /**
     * A null url is shown as an empty string.
     */
    override val adClickThroughUrl = label {
        text = playerAdsProperties.adClickThroughUrl.map { it.orEmpty() }
    }

    /**
     * shared gives all subscribers of this stream one upstream subscription to player.playerState.
     */
    val sharedPlayerState: Publisher<JasperPlayerState> = player.playerState.shared()

    /**
     * Hidden outright when floating is disabled; otherwise visible only while the player floats.
     */
    override val closeFloatPlayerButton = button {
        isHidden = if (player.isFloatingEnabled) {
            player.isFloating.reverse()
        } else {
            just(true)
        }
        imageResource =
            just(
                StateSelector(
                    JasperImageResource.CLOSE_BUTTON,
                    null,
                    JasperImageResource.CLOSE_BUTTON,
                )
            )
        action = just(
            ViewModelAction {
                // Pauses before leaving floating mode.
                player.pause()
                player.setIsFloating(floating = false)
            }
        )
    }

    /**
     * Hidden for live streams and when SSAI is not enabled for VOD. Otherwise it follows
     * isInCsaiAdBreak, so it shows only on VOD with SSAI enabled and outside CSAI breaks.
     */
    override val adInformationContainerHidden: Publisher<Boolean> =
        player.isLive.switchMap { isLive ->
            if (isLive || advertisingConfiguration?.videoAd?.ssai.isEnabledForVOD.not()) {
                just(true)
            } else {
                playerAdsProperties.isInCsaiAdBreak
            }
        }

    /**
     * All three must hold: web platform, web on mobile, and iOS as the mobile OS; the fullscreen
     * button uses this to hide itself.
     */
    private fun isIosWebMobile(platformInformation: JasperPlatformInformation) =
        (
            platformInformation.platform == JasperPlatform.WEB &&
                platformInformation.isWebOnMobile() &&
                platformInformation.webMobileOS == JasperPlatformWebMobileOS.IOS
            )

    /**
     * Used by the fullscreen action; it notifies the delegate before the monitor, the reverse of
     * the play/pause action's order.
     */
    private fun onPlayerUserInteraction(userInteraction: JasperUserInteraction) {
        actionDelegate.onPlayerInteraction()
        userInteractionMonitor.onUserInteraction(userInteraction)
    }

    companion object {
        /**
         * Log tag for cast session request failures.
         */
        private const val TAG = "JasperPlayerAdOverlayViewModel"
    }
}
