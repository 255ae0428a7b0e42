/*
 * Builds the view model for the overlay shown during an ad break. It turns the player's reactive
 * streams, the cast state and the brand configuration into the text, icons, visibility and actions
 * of each button and label. Each control is bound once during construction by a companion-object
 * function that receives this instance and the target button or label, so the bindings read the
 * instance's private streams directly. Two derived streams carry most of the shared state.
 * playingOrBuffering drives the play/pause icon, labels and hints, and castingToThisPlayer hides
 * the time readouts and progress bar and switches the ad counter and the learn-more button. Taps
 * flow back into the player, the control-overlay action delegate and the cast use case.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.api.config.models.isBackArrowEnabled
import ca.zenvazo.jasper.api.config.models.isFullscreenEnabled
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformWebMobileOS
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.utils.toTimestampLabel
import ca.zenvazo.jasper.viewmodels.base.AndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperPlayerAdOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlOverlayActionDelegate
import ca.zenvazo.jasper.viewmodels.player.progressbar.impl.JasperProgressBarViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.volume.impl.JasperVolumeControlViewModelImpl

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import kotlin.time.Duration.Companion.seconds

import org.reactivestreams.Publisher

/**
 * The player and the action delegate are kept as fields because the bindings and click handlers
 * need them after construction. The other arguments are plain constructor parameters, reachable
 * later only through the lambdas that capture them. Kotlin runs property initializers in
 * declaration order, so any field a binding reads during construction must be declared above that
 * binding.
 */
internal open class JasperPlayerAdOverlayViewModelImpl(
    i18N: I18N,
    private val player: JasperKorePlayer,
    platformInformation: JasperPlatformInformation,
    shouldBeAccessible: Publisher<Boolean>,
    castRemoteUseCase: JasperCastRemoteUseCase,
    private val actionDelegate: JasperControlOverlayActionDelegate,
) : MutableViewModel(), JasperPlayerAdOverlayViewModel {
    /**
     * Brand player configuration, read here once; it decides whether the back and fullscreen
     * buttons can be shown.
     */
    private val playerConfiguration = player.brandConfiguration.playerConfiguration
    /**
     * Player state stream passed through shared() for the streams derived from it; it is protected
     * so subclasses can derive their own streams from the same source.
     */
    protected val sharedPlayerState = player.playerState.shared()

    /**
     * Backing store for the overridable accessibility label. The default text is looked up once at
     * construction and wrapped in just, so it stays fixed until a caller assigns a different
     * publisher.
     */
    private var accessibilityLabelSource: Publisher<String> = just(i18N.get(JasperKWordTranslation.ACCESSIBILITY_AD_CONTAINER))
    override var accessibilityLabel: Publisher<String>
        get() = accessibilityLabelSource
        set(value) {
            accessibilityLabelSource = value
        }

    /**
     * Same pattern as the label: a constant default hint built at construction, replaceable
     * through the accessibilityHint setter.
     */
    private var accessibilityHintSource: Publisher<ViewModelAccessibilityHint> = just(
        ViewModelAccessibilityHint(
            text = i18N.get(JasperKWordTranslation.ACCESSIBILITY_AD_CONTAINER_HINT),
        ),
    )
    override var accessibilityHint: Publisher<ViewModelAccessibilityHint>
        get() = accessibilityHintSource
        set(value) {
            accessibilityHintSource = value
        }

    /**
     * The back button binding reads playerConfiguration, which must already be initialized by this
     * line.
     */
    override val backButton: MutableButtonViewModel = button {
        bindBackButton(i18N, this@JasperPlayerAdOverlayViewModelImpl, this)
    }

    override val fullscreenButton: MutableButtonViewModel = button {
        bindFullscreenButton(shouldBeAccessible, i18N, this@JasperPlayerAdOverlayViewModelImpl, platformInformation, this)
    }

    /**
     * True while an ad is playing or the state reports buffering. distinctUntilChanged drops
     * repeated values from the player, and startWith(false) makes the bound controls show their
     * play variant before the first player state arrives. It is declared above the play/pause
     * button and its Android TV hint because both read it.
     */
    private val playingOrBuffering = sharedPlayerState.map { isPlayingOrBuffering(it) }.distinctUntilChanged().startWith(false).shared()

    override val playPauseButton: MutableButtonViewModel = button {
        bindPlayPauseButton(shouldBeAccessible, this@JasperPlayerAdOverlayViewModelImpl, i18N, this)
    }

    /**
     * Android TV variant of the play/pause hint, rebuilt from playingOrBuffering on each emission;
     * it wraps the same play or pause hint text used by the button with a TV prefix label.
     */
    private val playPauseAndroidTvHint: Publisher<AndroidTvViewModelAccessibilityHint> = playingOrBuffering.map { playPauseAndroidTvHint(i18N, it) }
    override val playPauseButtonAndroidTvAccessibilityHint: Publisher<AndroidTvViewModelAccessibilityHint>
        get() = playPauseAndroidTvHint

    /**
     * Volume control wired to the player's mute and volume streams and setters. Its interactions
     * go through onUserInteraction, so the action delegate is notified as well as the player.
     */
    override val volumeControl: JasperVolumeControlViewModelImpl = JasperVolumeControlViewModelImpl(
        isMuted = player.isMuted,
        volume = player.volume,
        isWebOnMobile = player.platformInformation.isWebOnMobile,
        setVolume = { player.setVolume(it) },
        setMute = { player.setMute(it) },
        onUserInteraction = { onUserInteraction(it) },
        i18N = i18N)

    // True while a cast session to this player is connecting or connected
    private val castingToThisPlayer = castRemoteUseCase.castConnectionState
        .safeCombine(castRemoteUseCase.activePlayerId)
        .map { (state, id) -> state in listOf(JasperCastState.CONNECTED, JasperCastState.CONNECTING) && id.value == player.playerId }
    /**
     * These five ad-break labels are bound in the companion. All but the counter hide themselves
     * while casting to this player, using castingToThisPlayer declared above.
     */
    override val adBreakTimestampLabel: LabelViewModel = label { bindTimestampLabel(this@JasperPlayerAdOverlayViewModelImpl, this) }
    override val adBreakCounterLabel: LabelViewModel = label { bindAdBreakCounter(this@JasperPlayerAdOverlayViewModelImpl, i18N, this) }
    override val adBreakDurationLabel: LabelViewModel = label { bindAdBreakDuration(this@JasperPlayerAdOverlayViewModelImpl, this) }
    override val adBreakCurrentTimeLabel: LabelViewModel = label { bindAdBreakCurrentTime(this@JasperPlayerAdOverlayViewModelImpl, this) }
    override val adBreakRemainingTimeLabel: LabelViewModel = label { bindRemainingTime(this@JasperPlayerAdOverlayViewModelImpl, i18N, this) }

    /**
     * Progress bar fed by the ad break's current time and duration, and hidden while casting to
     * this player.
     */
    override val progressBar: JasperProgressBarViewModelImpl = JasperProgressBarViewModelImpl(
        currentTime = player.adBreakCurrentTime,
        duration = player.adBreakDuration,
    ).apply { this.hidden = castingToThisPlayer }

    /**
     * Learn-more button; it is visible only with a non-empty click-through URL and only when not
     * casting to this player.
     */
    override val adBreakLearnMoreButton: MutableButtonViewModel = button {
        bindLearnMoreButton(i18N, this@JasperPlayerAdOverlayViewModelImpl, this)
    }

    /**
     * Exposes the player's click-through URL unchanged as label text.
     */
    override val adBreakClickThroughUrl: MutableLabelViewModel = label { bindClickThroughUrl(this@JasperPlayerAdOverlayViewModelImpl, this) }

    /**
     * Cast button; its visibility depends on player flags and floating mode, and its selected
     * state marks an active cast to this player.
     */
    override val castButton: MutableButtonViewModel = button {
        bindCastButton(shouldBeAccessible, i18N, this@JasperPlayerAdOverlayViewModelImpl, castRemoteUseCase, this)
    }

    override val castButtonTooltip: MutableLabelViewModel = label {
        bindCastTooltip(i18N, this)
    }

    override val playPauseButtonTooltip: MutableLabelViewModel = label {
        bindPlayPauseTooltip(this@JasperPlayerAdOverlayViewModelImpl, i18N, this)
    }

    override val fullScreenButtonTooltip: MutableLabelViewModel = label {
        bindFullScreenTooltip(this@JasperPlayerAdOverlayViewModelImpl, i18N, this)
    }

    /**
     * Close button for the floating player; bindCloseButton decides when it appears.
     */
    override val closeFloatPlayerButton: MutableButtonViewModel = button { bindCloseButton(this@JasperPlayerAdOverlayViewModelImpl, this) }

    /**
     * Notifies the action delegate first and then forwards the interaction to the player; the
     * volume control routes through here so its changes reach both.
     */
    private fun onUserInteraction(userInteraction: JasperUserInteraction) {
        actionDelegate.onPlayerInteraction()
        player.onUserInteraction(userInteraction)
    }

    /**
     * True only for the web platform on a mobile browser whose OS is iOS, with all three
     * conditions required; the fullscreen button is hidden in that case.
     */
    private fun isWebIosOnMobile(platformInformation: JasperPlatformInformation): Boolean = platformInformation.let { info ->
        info.platform == JasperPlatform.WEB && info.isWebOnMobile && info.webMobileOS == JasperPlatformWebMobileOS.IOS
    }

    /**
     * The binding and click-handling functions take the view model explicitly; because they sit in
     * the companion, they can still read its private members such as player, playingOrBuffering
     * and castingToThisPlayer.
     */
    companion object {
        /**
         * Icon, accessibility label and hint all follow playingOrBuffering, so they flip together:
         * pause icon and pause texts while playing or buffering, play otherwise. The action is
         * constant; the actual decision happens at tap time in onPlayPausePressed.
         */
        private fun bindPlayPauseButton(
            shouldBeAccessible: Publisher<Boolean>,
            viewModel: JasperPlayerAdOverlayViewModelImpl,
            kword: I18N,
            button: MutableButtonViewModel,
        ) {
            button.accessibilityElement = shouldBeAccessible
            button.imageResource = viewModel.playingOrBuffering.map { playPauseImage(it) }
            button.accessibilityLabel = viewModel.playingOrBuffering.map { playPauseAccessibilityLabel(kword, it) }
            button.accessibilityHint = viewModel.playingOrBuffering.map { playPauseAccessibilityHint(kword, it) }
            button.action = just(ViewModelAction { onPlayPausePressed(viewModel, it) })
        }

        /**
         * Reads the player's state through a Promise when tapped, rather than from the bound
         * stream, and toggles based on that value.
         */
        private fun onPlayPausePressed(viewModel: JasperPlayerAdOverlayViewModelImpl, any: Any?) {
            Promise.from(viewModel.player.playerState).onSuccess { playerState -> togglePlayback(viewModel, playerState) }
        }

        /**
         * Only PLAYING_AD pauses and only PAUSED_AD resumes. Any other state, including buffering
         * where the icon shows pause, leaves playback unchanged. The delegate is notified in every
         * case, so even a tap that toggles nothing still reaches it.
         */
        private fun togglePlayback(viewModel: JasperPlayerAdOverlayViewModelImpl, playerState: JasperPlayerState) {
            when (playerState) {
                JasperPlayerState.PLAYING_AD -> viewModel.player.pause()
                JasperPlayerState.PAUSED_AD -> viewModel.player.play()
                else -> {
                    // No op
                }
            }
            viewModel.actionDelegate.onPlayerInteraction()
        }

        /**
         * Each state yields a normal and highlighted image pair: pause images while playing or
         * buffering, play images otherwise.
         */
        private fun playPauseImage(isPlayingOrBuffering: Boolean): StateSelector<JasperImageResource> = if (isPlayingOrBuffering) {
            StateSelector(JasperImageResource.PAUSE_BUTTON, JasperImageResource.PAUSE_BUTTON_HIGHLIGHTED)
        } else {
            StateSelector(JasperImageResource.PLAY_BUTTON, JasperImageResource.PLAY_BUTTON_HIGHLIGHTED)
        }

        private fun playPauseAccessibilityLabel(kword: I18N, isPlayingOrBuffering: Boolean): String = if (isPlayingOrBuffering) {
            kword.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON)
        } else {
            kword.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON)
        }

        /**
         * Each hint carries both a text and a separate announcement text, taken from their own
         * translation keys.
         */
        private fun playPauseAccessibilityHint(kword: I18N, isPlayingOrBuffering: Boolean): ViewModelAccessibilityHint = if (isPlayingOrBuffering) {
            ViewModelAccessibilityHint(
                text = kword.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT),
                customizedAnnouncementText = kword.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT_ANNOUNCEMENT),
            )
        } else {
            ViewModelAccessibilityHint(
                text = kword.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT),
                customizedAnnouncementText = kword.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT_ANNOUNCEMENT),
            )
        }

        /**
         * Uses the same play/pause hint texts as playPauseAccessibilityHint, wrapped with the TV
         * prefix label, which is identical for both states.
         */
        private fun playPauseAndroidTvHint(kword: I18N, isPlayingOrBuffering: Boolean): AndroidTvViewModelAccessibilityHint = if (isPlayingOrBuffering) {
            AndroidTvViewModelAccessibilityHint(
                viewModelAccessibilityHint =
                    ViewModelAccessibilityHint(
                        text = kword.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT),
                        customizedAnnouncementText = kword.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT_ANNOUNCEMENT),
                    ),
                androidTvAccessibilityPrefixLabel = kword.get(JasperKWordTranslation.ACCESSIBILITY_TV_FIRE_TV_HINT_PREFIX),
            )
        } else {
            AndroidTvViewModelAccessibilityHint(
                viewModelAccessibilityHint =
                    ViewModelAccessibilityHint(
                        text = kword.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT),
                        customizedAnnouncementText = kword.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT_ANNOUNCEMENT),
                    ),
                androidTvAccessibilityPrefixLabel = kword.get(JasperKWordTranslation.ACCESSIBILITY_TV_FIRE_TV_HINT_PREFIX),
            )
        }

        /**
         * Reads player.playerState directly rather than playingOrBuffering. PLAYING_AD gives the
         * pause tooltip and every other state, buffering included, gives the play tooltip, so the
         * tooltip can differ from the icon while buffering.
         */
        private fun bindPlayPauseTooltip(viewModel: JasperPlayerAdOverlayViewModelImpl, kword: I18N, label: MutableLabelViewModel) {
            label.text =
                viewModel.player.playerState.map {
                    when (it) {
                        JasperPlayerState.PLAYING_AD -> kword.get(JasperKWordTranslation.TOOLTIP_PAUSE)
                        JasperPlayerState.PAUSED_AD -> kword.get(JasperKWordTranslation.TOOLTIP_PLAY)
                        else -> kword.get(JasperKWordTranslation.TOOLTIP_PLAY)
                    }
                }
        }

        /**
         * Buffering is detected through the state's own isBuffering flag, so any buffering state
         * yields true, not just one specific value.
         */
        private fun isPlayingOrBuffering(state: JasperPlayerState): Boolean = state == JasperPlayerState.PLAYING_AD || state.isBuffering

        private fun bindClickThroughUrl(viewModel: JasperPlayerAdOverlayViewModelImpl, label: MutableLabelViewModel) {
            label.text = viewModel.player.adBreakClickThroughUrl
        }

        /**
         * Example: position 2, total 3 and not casting give the AD_COUNT_LABEL text with position
         * "2" and total "3". While casting, the casting label replaces the counter regardless of
         * the numbers.
         */
        private fun bindAdBreakCounter(viewModel: JasperPlayerAdOverlayViewModelImpl, kword: I18N, label: MutableLabelViewModel) {
            label.text =
                viewModel.player.adBreakAdPosition.safeCombine(
                    viewModel.player.adBreakTotalAds,
                    viewModel.castingToThisPlayer,
                ).map { (position, total, isCasting) ->
                    if (isCasting) {
                        kword.t(JasperKWordTranslation.AD_COUNT_CASTING_LABEL)
                    } else {
                        kword.t(
                            key = JasperKWordTranslation.AD_COUNT_LABEL,
                            "position" to position.toString(),
                            "total" to total.toString(),
                        )
                    }
                }
            // Hidden when the break has at most one ad and nothing is cast to this player. For
            // example, total 1 hides it and total 3 shows it. Casting shows it even with a single
            // ad, so the casting label stays visible.
            label.hidden =
                viewModel.castingToThisPlayer.safeCombine(
                    viewModel.player.adBreakTotalAds,
                ).map { (isCasting, total) ->
                    total <= 1 && !isCasting
                }
        }

        /**
         * The current ad-break time is read as seconds and formatted with toTimestampLabel.
         */
        private fun bindAdBreakCurrentTime(viewModel: JasperPlayerAdOverlayViewModelImpl, label: MutableLabelViewModel) {
            label.text = viewModel.player.adBreakCurrentTime.map { it.seconds.toTimestampLabel() }
            label.hidden = viewModel.castingToThisPlayer
        }

        /**
         * The total ad-break duration is read as seconds and formatted the same way as the current
         * time.
         */
        private fun bindAdBreakDuration(viewModel: JasperPlayerAdOverlayViewModelImpl, label: MutableLabelViewModel) {
            label.text = viewModel.player.adBreakDuration.map { it.seconds.toTimestampLabel() }
            label.hidden = viewModel.castingToThisPlayer
        }

        /**
         * The texts are fixed translations; the action and the visibility follow
         * castingToThisPlayer.
         */
        private fun bindLearnMoreButton(kword: I18N, viewModel: JasperPlayerAdOverlayViewModelImpl, button: MutableButtonViewModel) {
            button.text = just(kword.get(JasperKWordTranslation.AD_LEARN_MORE))
            button.accessibilityLabel = just(kword.get(JasperKWordTranslation.ACCESSIBILITY_AD_LEARN_MORE))
            button.accessibilityHint =
                just(
                    ViewModelAccessibilityHint(
                        text = kword.get(JasperKWordTranslation.ACCESSIBILITY_AD_LEARN_MORE_HINT),
                    ),
                )
            // While casting, the action is swapped for ViewModelAction.none, so a tap does nothing
            // even if the button were drawn. Otherwise the tap runs onLearnMoreClicked with the
            // action's argument.
            button.action =
                viewModel.castingToThisPlayer.map {
                    if (!it) {
                        ViewModelAction { onLearnMoreClicked(viewModel, it) }
                    } else {
                        ViewModelAction.none
                    }
                }
            // Hidden while casting or when the click-through URL equals the empty string.
            button.hidden =
                viewModel.castingToThisPlayer.safeCombine(
                    viewModel.player.adBreakClickThroughUrl,
                ).map { (isCasting, clickThroughUrl) -> isCasting || clickThroughUrl == "" }
        }

        /**
         * Pauses first, then passes the action argument, cast to Boolean, to onAdClickThrough.
         * Only after that are the delegate and the player's interaction telemetry notified.
         */
        private fun onLearnMoreClicked(viewModel: JasperPlayerAdOverlayViewModelImpl, it: Any?) {
            viewModel.player.pause()
            viewModel.player.onAdClickThrough(it as Boolean)
            viewModel.actionDelegate.onPlayerInteraction()
            viewModel.player.onUserInteraction(JasperUserInteractionType.VIDEO_AD_LEARN_MORE.toUserInteraction())
        }

        /**
         * Remaining time is duration minus current time, clamped at zero and passed as a plain
         * number string. Duration 30 and current 12 give "18"; current 32 against duration 30
         * gives "0" instead of a negative value.
         */
        private fun bindRemainingTime(viewModel: JasperPlayerAdOverlayViewModelImpl, kword: I18N, label: MutableLabelViewModel) {
            label.text =
                viewModel.player.adBreakCurrentTime.safeCombine(
                    viewModel.player.adBreakDuration,
                )
                    .map { (currentTime, duration) ->
                        kword.t(
                            key = JasperKWordTranslation.AD_REMAINING_TIME,
                            "remainingTime" to (duration.minus(currentTime).coerceAtLeast(0)).toString(),
                        )
                    }
            label.hidden = viewModel.castingToThisPlayer
        }

        /**
         * Combined readout in the form "current / duration", with both parts formatted by
         * toTimestampLabel and hidden while casting.
         */
        private fun bindTimestampLabel(viewModel: JasperPlayerAdOverlayViewModelImpl, label: MutableLabelViewModel) {
            label.text =
                viewModel.player.adBreakCurrentTime.safeCombine(viewModel.player.adBreakDuration)
                    .map { (currentTime, duration) -> "${currentTime.seconds.toTimestampLabel()} / ${duration.seconds.toTimestampLabel()}" }
            label.hidden = viewModel.castingToThisPlayer
        }

        /**
         * Fixed icon pair and label. reverse() flips the constant config flag, so the button is
         * hidden exactly when the back arrow is disabled.
         */
        private fun bindBackButton(kword: I18N, viewModel: JasperPlayerAdOverlayViewModelImpl, button: MutableButtonViewModel) {
            button.imageResource =
                just(
                    StateSelector(
                        normalState = JasperImageResource.BACK_BUTTON,
                        highlightedState = JasperImageResource.BACK_BUTTON_HIGHLIGHTED,
                    ),
                )
            button.accessibilityLabel = just(kword.get(JasperKWordTranslation.ACCESSIBILITY_BACK_BUTTON))
            button.action = just(ViewModelAction { onBackClicked(viewModel, it) })
            button.hidden =
                just(viewModel.playerConfiguration.isBackArrowEnabled()).reverse()
        }

        /**
         * Reports the BACK interaction to the player before asking it to navigate back.
         */
        private fun onBackClicked(viewModel: JasperPlayerAdOverlayViewModelImpl, it: Any?) {
            viewModel.player.onUserInteraction(JasperUserInteractionType.BACK.toUserInteraction())
            viewModel.player.navigateBack()
        }

        /**
         * The cast image uses the selected state for its highlighted icon, and selected follows
         * castingToThisPlayer, so the icon lights up during a cast to this player.
         */
        private fun bindCastButton(
            shouldBeAccessible: Publisher<Boolean>,
            kword: I18N,
            viewModel: JasperPlayerAdOverlayViewModelImpl,
            castRemoteUseCase: JasperCastRemoteUseCase,
            button: MutableButtonViewModel,
        ) {
            button.accessibilityElement = shouldBeAccessible
            button.accessibilityLabel = just(kword.get(JasperKWordTranslation.ACCESSIBILITY_CHROMECAST_BUTTON))
            button.imageResource =
                just(
                    StateSelector(
                        normalState = JasperImageResource.CAST_BUTTON,
                        selectedState = JasperImageResource.CAST_BUTTON_HIGHLIGHTED,
                    ),
                )
            button.selected = viewModel.castingToThisPlayer
            // The action is rebuilt whenever either stream emits. The click handler therefore
            // receives the casting flag and connection state from the last emission instead of
            // reading them on tap.
            button.action =
                viewModel.castingToThisPlayer.safeCombine(
                    castRemoteUseCase.castConnectionState,
                )
                    .map { (isCastingToThisPlayer, state) ->
                        ViewModelAction { onCastClicked(isCastingToThisPlayer, castRemoteUseCase, state, viewModel, it) }
                    }
            // The checks run in order: casting disabled on the player, the button not allowed
            // during ads, or casting unavailable each hide the button. When all pass, it is hidden
            // only while the player is floating. The first two are plain properties read at each
            // emission, so a change to them shows only when one of the combined streams emits
            // again.
            button.hidden =
                viewModel.player.isCastingAvailable.safeCombine(
                    viewModel.player.isFloating,
                )
                    .map { (isAvailable, isFloating) ->
                        when {
                            !viewModel.player.isCastingEnabled -> true
                            !viewModel.player.isCastingButtonVisibleDuringAds -> true
                            !isAvailable -> true
                            else -> isFloating
                        }
                    }
        }

        /**
         * There are three cases. Already casting to this player ends the session. A CONNECTED
         * session that isn't serving this player is redirected by making this player active. Any
         * other state opens the receiver selector, makes this player active only if that succeeds,
         * and logs the error message otherwise. The CAST_MENU interaction is reported in all three
         * cases, before any selector result arrives.
         */
        private fun onCastClicked(
            isCastingToThisPlayer: Boolean,
            castRemoteUseCase: JasperCastRemoteUseCase,
            state: JasperCastState,
            viewModel: JasperPlayerAdOverlayViewModelImpl,
            it: Any?,
        ) {
            if (isCastingToThisPlayer) {
                castRemoteUseCase.endSession()
            } else {
                when (state) {
                    JasperCastState.CONNECTED -> castRemoteUseCase.setActivePlayerId(viewModel.player.platformPlayer.playerId)
                    else -> {
                        castRemoteUseCase
                            .showCastReceiverSelector()
                            .onSuccess {
                                castRemoteUseCase.setActivePlayerId(viewModel.player.platformPlayer.playerId)
                            }
                            .onError {
                                JasperLogger.instance.e("JasperPlayerAdOverlayViewModel", "Unable to request cast session ${it.message}")
                            }
                    }
                }
            }
            viewModel.player.onUserInteraction(JasperUserInteractionType.CAST_MENU.toUserInteraction())
        }

        /**
         * Fixed tooltip text, independent of the cast state.
         */
        private fun bindCastTooltip(kword: I18N, label: MutableLabelViewModel) {
            label.text = just(kword.get(JasperKWordTranslation.TOOLTIP_CAST_BUTTON))
        }

        /**
         * With floating enabled, isFloating.reverse() shows the button only while the player
         * floats; with floating disabled, the button is always hidden. Both icon states use the
         * same close image.
         */
        private fun bindCloseButton(viewModel: JasperPlayerAdOverlayViewModelImpl, button: MutableButtonViewModel) {
            button.hidden = if (viewModel.player.isFloatingEnabled) {
                viewModel.player.isFloating.reverse()
            } else {
                just(true)
            }
            button.imageResource = just(
                StateSelector(
                    normalState = JasperImageResource.CLOSE_BUTTON,
                    selectedState = JasperImageResource.CLOSE_BUTTON,
                ),
            )
            button.action = just(ViewModelAction { onCloseClicked(viewModel, it) })
        }

        /**
         * Pauses playback before leaving floating mode.
         */
        private fun onCloseClicked(viewModel: JasperPlayerAdOverlayViewModelImpl, it: Any?) {
            viewModel.player.pause()
            viewModel.player.setIsFloating(false)
        }

        /**
         * Exit text while fullscreen, enter text otherwise, updated on each emission of
         * isFullscreen.
         */
        private fun bindFullScreenTooltip(viewModel: JasperPlayerAdOverlayViewModelImpl, kword: I18N, label: MutableLabelViewModel) {
            label.text = viewModel.player.isFullscreen.map {
                if (it) {
                    kword.get(JasperKWordTranslation.TOOLTIP_EXIT_FULLSCREEN)
                } else {
                    kword.get(JasperKWordTranslation.TOOLTIP_FULLSCREEN)
                }
            }
        }

        /**
         * Hidden when fullscreen is disabled in configuration; when it is enabled, hidden only on
         * mobile web on iOS. Both checks run once at bind time, so the visibility never changes
         * afterwards.
         */
        private fun bindFullscreenButton(
            shouldBeAccessible: Publisher<Boolean>,
            kword: I18N,
            viewModel: JasperPlayerAdOverlayViewModelImpl,
            platformInformation: JasperPlatformInformation,
            button: MutableButtonViewModel,
        ) {
            button.accessibilityElement = shouldBeAccessible
            button.accessibilityLabel = just(kword.get(JasperKWordTranslation.ACCESSIBILITY_TOGGLE_FULLSCREEN_BUTTON))
            button.imageResource = viewModel.player.isFullscreen.map { fullscreenImage(it) }
            button.action = just(ViewModelAction { onFullscreenClicked(viewModel, it) })
            button.hidden =
                if (viewModel.playerConfiguration.isFullscreenEnabled()) {
                    just(viewModel.isWebIosOnMobile(platformInformation))
                } else {
                    just(true)
                }
        }

        /**
         * Exit images while fullscreen, enter images otherwise, each as a normal and highlighted
         * pair.
         */
        private fun fullscreenImage(isFullscreen: Boolean): StateSelector<JasperImageResource> = if (isFullscreen) {
            StateSelector(JasperImageResource.EXIT_FULLSCREEN, JasperImageResource.EXIT_FULLSCREEN_HIGHLIGHTED)
        } else {
            StateSelector(JasperImageResource.ENTER_FULLSCREEN, JasperImageResource.ENTER_FULLSCREEN_HIGHLIGHTED)
        }

        /**
         * Reads the current fullscreen flag through a Promise at tap time, before toggling.
         */
        private fun onFullscreenClicked(viewModel: JasperPlayerAdOverlayViewModelImpl, it: Any?) {
            Promise
                .from(viewModel.player.isFullscreen)
                .onSuccess { onFullscreenToggled(viewModel, it) }
        }

        /**
         * The reported interaction carries the fullscreen value from before toggleFullscreen was
         * called.
         */
        private fun onFullscreenToggled(viewModel: JasperPlayerAdOverlayViewModelImpl, it: Boolean) {
            viewModel.player.toggleFullscreen()
            viewModel.onUserInteraction(UserInteractionFactory.onFullScreen(it))
        }
    }
}
