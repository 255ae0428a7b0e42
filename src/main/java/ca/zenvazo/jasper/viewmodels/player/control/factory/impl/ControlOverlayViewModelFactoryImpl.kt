/*
 * Builds the view models of the player's control overlay from one set of player properties and
 * overlay publishers. Most create methods construct a component view model and hand it the same
 * i18n, accessibility publisher, scrubbing-hide publisher and action delegate, so those components
 * react to the same streams. A few streams are derived once, when the factory is built, and reused
 * by several creators: the language flag, the skip-button hide flag, the media duration and the
 * seek-bar hide flag. Both seek bars go through makeSeekBarViewModel, and the remote control list
 * comes from the companion's buildRemoteControls, which maps player state to an ordered list of
 * commands.
 */
package ca.zenvazo.jasper.viewmodels.player.control.factory.impl

import com.dralanor.trikot.streams.reactive.filterNotNull
import ca.zenvazo.jasper.api.config.models.getUseTimeOfDayAsLiveTimestampOrDefault
import ca.zenvazo.jasper.api.config.models.isInvalidSeasonTrimEnabled
import ca.zenvazo.jasper.api.config.models.isSeekbarEnabled
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.DeviceScreenSizeUseCase
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.player.models.optionalActual
import ca.zenvazo.jasper.player.monitor.UserScrubbingMonitor
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.toast.ToastUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperButtonListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperPanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.component.HdrBadgeViewModel
import ca.zenvazo.jasper.viewmodels.player.control.component.JasperLiveIndicatorStatusManager as LiveIndicatorStatusManager
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.AirplayButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.BackButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.CastButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.CloseFloatPlayerButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.ContentSwitcherPanelButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.DescribedVideoButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.DisplayModeButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.FakeAirplayButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.FullScreenButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.HdrBadgeViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.InfoPanelButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.LanguagePanelButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.LiveIndicatorStatusManagerImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.LiveIndicatorViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.MultiplexButtonViewModeImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.NextContentButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.PictureInPictureButtonVideModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.PlayPauseButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.RestartButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.SettingsPanelButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.ShareButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.SkipBackwardButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.SkipForwardButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.TextTrackButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.TvGoToLiveButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.factory.JasperControlOverlayViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.language.hasMultipleLanguages
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement
import ca.zenvazo.jasper.viewmodels.player.remote.JasperPlayerCommand
import ca.zenvazo.jasper.viewmodels.player.remote.JasperPlayerControl
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarViewModel
import ca.zenvazo.jasper.viewmodels.player.seekbar.impl.SeekBarViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.volume.impl.VolumeControlViewModelImpl
import ca.zenvazo.jasper.viewmodels.presenters.JasperContentMetadataPresenter
import ca.zenvazo.jasper.viewmodels.presenters.impl.ContentMetadataPresenterImpl

import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

/**
 * Factory for every control the overlay needs; being open, a subclass can override single creators
 * and keep the shared streams. liveIndicatorStatusManager and contentMetadataPresenter default to
 * instances built from korePlayerProperties and i18n, so those two parameters must come earlier in
 * the list. brandImageFlowProvider follows the defaulted parameters, so callers that rely on the
 * defaults have to pass it by name.
 */
open class ControlOverlayViewModelFactoryImpl(
    private val i18n: I18N,
    private val korePlayerProperties: KorePlayerProperties,
    private val controlsShouldBeAccessible: Publisher<Boolean>,
    private val hideControlsWhileScrubbing: Publisher<Boolean>,
    private val isBufferingIndicatorHidden: Publisher<Boolean>,
    private val isFeedbackActionImageHidden: Publisher<Boolean>,
    private val currentlyOpenedPanel: Publisher<out JasperPanel?>,
    internal val requiresLinearPlayback: Publisher<Boolean>,
    private val castRemoteUseCase: JasperCastRemoteUseCase,
    private val deviceScreenSizeUseCase: DeviceScreenSizeUseCase,
    private val toastUseCase: ToastUseCase,
    private val isWatchNextStripHidden: Publisher<Boolean>,
    private val isUpNextOverlayHidden: Publisher<Boolean>,
    private val upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
    private val actionDelegate: JasperControlActionDelegate,
    private val userScrubbingMonitor: UserScrubbingMonitor,
    private val liveIndicatorStatusManager: LiveIndicatorStatusManager = LiveIndicatorStatusManagerImpl(korePlayerProperties),
    private val contentMetadataPresenter: JasperContentMetadataPresenter = ContentMetadataPresenterImpl(i18n),
    private val brandImageFlowProvider: JasperImageFlowProvider
) : JasperControlOverlayViewModelFactory {

    /**
     * Starts with false so the described video, language panel and text track buttons get a value
     * at once, before the track list has produced its first answer.
     */
    private val hasMultipleLanguages = korePlayerProperties.playerTracks.hasMultipleLanguages(korePlayerProperties.audioTracksOverride)
        .startWith(false)

    /**
     * True only for MINI or SMALL. For example, MINI gives true and any other size gives false.
     * The skip buttons receive it as their small web display mode flag, although no platform check
     * is made here.
     */
    private val isMiniOrSmallDisplay = korePlayerProperties.playerViewDisplaySize.map { size ->
        size in listOf(JasperPlayerViewDisplaySize.MINI, JasperPlayerViewDisplaySize.SMALL)
    }

    /**
     * Shared so that shouldHideControls and the remote control list subscribe to a single upstream
     * player state instead of each opening their own.
     */
    private val playerState = korePlayerProperties.playerState.shared()

    // On web, scrubbing alone does not hide the controls
    private val shouldHideControls = requiresLinearPlayback.safeCombine(hideControlsWhileScrubbing, playerState).map { (isLinear, isHidden, playerState) ->
        when (playerState) {
            // ENDED hides the skip controls whatever the other two flags say. The stream starts
            // with true, so skip buttons stay hidden until the first combined value arrives, and
            // distinctUntilChanged stops repeated equal values from reaching them.
            JasperPlayerState.ENDED -> true
            else -> {
                // The platform is read once for each emission; only the web branch ignores the
                // scrubbing flag.
                if (korePlayerProperties.platformInformation.platform.isWeb(false)) {
                    isLinear
                } else {
                    // Example: on a non-web platform with isLinear false and isHidden true, the
                    // result is true. On web the same inputs give false.
                    isLinear || isHidden
                }
            }
        }
    }.startWith(true).distinctUntilChanged()

    /**
     * Only metadata states that hold a value pass filterValue. The seconds count is widened to
     * Double before it becomes a Duration, so 5400 becomes 1h 30m. mediaDuration uses it as the
     * fallback.
     */
    private val contentDuration: Publisher<Duration> =
        korePlayerProperties.contentMetadata.filterValue().map { metadata ->
            metadata.durationInSeconds.toDouble().toDuration(DurationUnit.SECONDS)
        }

    /**
     * Uses the asset duration, falling back to the content metadata duration when it is missing or zero.
     */
    internal val mediaDuration: Publisher<Duration> =
        korePlayerProperties.assetDuration.optionalActual().safeCombine(
            contentDuration
        ).map { (assetDuration, metadataDuration) ->
            assetDuration.value.takeIf { duration -> duration != Duration.ZERO } ?: metadataDuration
        }

    /**
     * Computed once, when the factory is built. createSeekBar uses it, but the web cast seek bar
     * builds its own hide rule.
     */
    internal val isSeekBarHidden: Publisher<Boolean> = run {
        when (korePlayerProperties.platformInformation.platform) {
            // On these TV platforms only the configuration decides, and just() emits that one
            // fixed value. Elsewhere the bar is also hidden during linear playback or while
            // floating. For example, seekbar enabled, linear false and floating true gives hidden.
            JasperPlatform.WEB_TV, JasperPlatform.ANDROID_TV ->
                korePlayerProperties.configuration.playerConfiguration.isSeekbarEnabled.not().just()
            else ->
                requiresLinearPlayback.safeCombine(korePlayerProperties.isFloating)
                    .map { (isLinearPlayback, isFloating) ->
                        !korePlayerProperties.configuration.playerConfiguration.isSeekbarEnabled || isLinearPlayback || isFloating
                    }
        }
    }

    /**
     * Airplay, back, cast and similar buttons all take the common accessibility, scrubbing-hide
     * and delegate streams; a new button that should follow overlay hiding needs the same
     * arguments.
     */
    override fun createAirplayButton() = AirplayButtonViewModelImpl(
        i18n = i18n,
        korePlayerProperties = korePlayerProperties,
        shouldBeAccessible = controlsShouldBeAccessible,
        hideControlsWhileScrubbing = hideControlsWhileScrubbing,
        actionDelegate = actionDelegate
    )
    /**
     * The text is the translated prefix, one space, then the external display name. The label is
     * hidden whenever isAiplayStreaming-style streaming is not active, because hidden is the
     * reverse of isAirplayStreaming.
     */
    override fun createAirplayMessageLabel(): LabelViewModel = label {
        text = korePlayerProperties.airplayExternalDisplay.map { displayName ->
            i18n.get(JasperKWordTranslation.AIRPLAY_NOW_PLAYING_DEVICE_NAME) + " " + displayName
        }
        hidden = korePlayerProperties.isAirplayStreaming.reverse()
        // The accessibility flag combines the overlay-wide setting with this label's own hidden
        // stream, so both must be given here.
        accessibilityElement = isAccessibilityElement(
            controlsShouldBeAccessible = controlsShouldBeAccessible,
            hidden = hidden
        )
    }
    /**
     * Unlike the other buttons, this one receives only the configuration rather than the whole
     * property set.
     */
    override fun createBackButton() = BackButtonViewModelImpl(
        i18n = i18n,
        configuration = korePlayerProperties.configuration,
        shouldBeAccessible = controlsShouldBeAccessible,
        hideControlsWhileScrubbing = hideControlsWhileScrubbing,
        actionDelegate = actionDelegate
    )
    override fun createCastButton() = CastButtonViewModelImpl(
        i18n = i18n,
        korePlayerProperties = korePlayerProperties,
        shouldBeAccessible = controlsShouldBeAccessible,
        hideControlsWhileScrubbing = hideControlsWhileScrubbing,
        actionDelegate = actionDelegate,
        castRemoteUseCase = castRemoteUseCase
    )
    /**
     * No scrubbing-hide stream is passed here, so this button does not take part in hiding while
     * scrubbing.
     */
    override fun createCloseFloatPlayerButton() = CloseFloatPlayerButtonViewModelImpl(
        i18n = i18n,
        korePlayerProperties = korePlayerProperties,
        shouldBeAccessible = controlsShouldBeAccessible,
        actionDelegate = actionDelegate
    )
    /**
     * Hidden when playback requires linear mode or when the caller's isEnded is true. For example,
     * linear false and isEnded true gives hidden. No suspension stream is passed, so the default
     * false.just() keeps progress always flowing.
     */
    override fun createWebCastSeekBar(isEnded: Publisher<Boolean>): JasperSeekBarViewModel =
        makeSeekBarViewModel(isHidden = requiresLinearPlayback.safeCombine(isEnded).map { (requiresLinearPlayback, isEnded) ->
            requiresLinearPlayback || isEnded
        })
    /**
     * An empty string stands in when metadata has no value. The label is hidden outside fullscreen
     * because hidden is the reverse of isFullscreen.
     */
    override fun createContentMainTitle(): LabelViewModel = label {
        text = korePlayerProperties.contentMetadata.map { state ->
            state.value()?.mainTitle ?: ""
        }
        hidden = korePlayerProperties.isFullscreen.reverse()
        accessibilityElement = isAccessibilityElement(
            controlsShouldBeAccessible = controlsShouldBeAccessible,
            hidden = hidden
        )
    }
    /**
     * The presenter builds the season and episode subtitle. The trim flag is read from
     * configuration on every metadata emission, and missing metadata gives an empty string.
     */
    override fun createContentSeriesSubtitle(): LabelViewModel = label {
        text = korePlayerProperties.contentMetadata.map { state ->
            state.value()?.let { metadata ->
                contentMetadataPresenter.subtitleWithSeasonAndEpisode(
                    contentMetadata = metadata,
                    isInvalidSeasonTrimEnabled = korePlayerProperties.configuration.playerConfiguration.isInvalidSeasonTrimEnabled
                )
            } ?: ""
        }
        hidden = korePlayerProperties.isFullscreen.reverse()
        accessibilityElement = isAccessibilityElement(
            controlsShouldBeAccessible = controlsShouldBeAccessible,
            hidden = hidden
        )
    }
    /**
     * Panel buttons receive currentlyOpenedPanel filtered through filterNotNull, so null panel
     * values are not passed on to them.
     */
    override fun createContentSwitcherPanelButton() = ContentSwitcherPanelButtonViewModelImpl(
        i18n = i18n,
        korePlayerProperties = korePlayerProperties,
        shouldBeAccessible = controlsShouldBeAccessible,
        hideControlsWhileScrubbing = hideControlsWhileScrubbing,
        currentlyOpenedPanel = currentlyOpenedPanel.filterNotNull { it },
        actionDelegate = actionDelegate
    )
    /**
     * Has two fallbacks: one when metadata has no value, and one when the presenter returns null
     * for the title. Either way the label shows an empty string instead of null.
     */
    override fun createContentTitle(): LabelViewModel = label {
        text = korePlayerProperties.contentMetadata.map { state ->
            state.value()?.let { metadata ->
                contentMetadataPresenter.contentTitle(
                    contentMetadata = metadata,
                    isInvalidSeasonTrimEnabled = korePlayerProperties.configuration.playerConfiguration.isInvalidSeasonTrimEnabled
                ) ?: ""
            } ?: ""
        }
        hidden = korePlayerProperties.isFullscreen.reverse()
        accessibilityElement = isAccessibilityElement(
            controlsShouldBeAccessible = controlsShouldBeAccessible,
            hidden = hidden
        )
    }
    /**
     * shouldHideAtEnd comes from the caller, while the language flag is the shared
     * hasMultipleLanguages stream, which starts at false.
     */
    override fun createDescribedVideoButton(shouldHideAtEnd: Publisher<Boolean>) = DescribedVideoButtonViewModelImpl(
        i18n = i18n,
        korePlayerProperties = korePlayerProperties,
        shouldBeAccessible = controlsShouldBeAccessible,
        hideControlsWhileScrubbing = hideControlsWhileScrubbing,
        hasMultipleLanguages = hasMultipleLanguages,
        shouldHideAtEnd = shouldHideAtEnd,
        actionDelegate = actionDelegate
    )
    /**
     * The only button that also receives the device screen size use case.
     */
    override fun createDisplayModeButton() = DisplayModeButtonViewModelImpl(
        i18n = i18n,
        korePlayerProperties = korePlayerProperties,
        shouldBeAccessible = controlsShouldBeAccessible,
        hideControlsWhileScrubbing = hideControlsWhileScrubbing,
        actionDelegate = actionDelegate,
        deviceScreenSizeUseCase = deviceScreenSizeUseCase
    )
    /**
     * Gets the toast use case alongside the usual streams.
     */
    override fun createFakeAirplayButton() = FakeAirplayButtonViewModelImpl(
        i18n = i18n,
        korePlayerProperties = korePlayerProperties,
        shouldBeAccessible = controlsShouldBeAccessible,
        hideControlsWhileScrubbing = hideControlsWhileScrubbing,
        toastUseCase = toastUseCase,
        actionDelegate = actionDelegate
    )
    override fun createFullscreenButton() = FullScreenButtonViewModelImpl(
        i18n = i18n,
        korePlayerProperties = korePlayerProperties,
        shouldBeAccessible = controlsShouldBeAccessible,
        hideControlsWhileScrubbing = hideControlsWhileScrubbing,
        actionDelegate = actionDelegate
    )
    /**
     * Receives neither the scrubbing-hide stream nor the action delegate.
     */
    override fun createHdrBadge(): HdrBadgeViewModel = HdrBadgeViewModelImpl(
        i18n = i18n,
        korePlayerProperties = korePlayerProperties,
        shouldBeAccessible = controlsShouldBeAccessible
    )
    /**
     * Same panel wiring as the other panel buttons: only non-null panel values reach it.
     */
    override fun createInfoPanelButton(): JasperPanelButtonViewModel = InfoPanelButtonViewModelImpl(
        i18n = i18n,
        korePlayerProperties = korePlayerProperties,
        shouldBeAccessible = controlsShouldBeAccessible,
        hideControlsWhileScrubbing = hideControlsWhileScrubbing,
        currentlyOpenedPanel = currentlyOpenedPanel.filterNotNull { it },
        actionDelegate = actionDelegate
    )
    override fun createLanguagePanelButton() = LanguagePanelButtonViewModelImpl(
        i18n = i18n,
        korePlayerProperties = korePlayerProperties,
        shouldBeAccessible = controlsShouldBeAccessible,
        hideControlsWhileScrubbing = hideControlsWhileScrubbing,
        currentlyOpenedPanel = currentlyOpenedPanel.filterNotNull { it },
        actionDelegate = actionDelegate,
        hasMultipleLanguages = hasMultipleLanguages
    )
    /**
     * The live edge source is chosen by platform when the indicator is created. WEB_TV and
     * ANDROID_TV use tvIsOnLiveEdge, and every other platform uses isOnLiveEdge from the same
     * status manager.
     */
    override fun createLiveIndicator(): ButtonViewModel = LiveIndicatorViewModelImpl(
        i18n = i18n,
        platform = korePlayerProperties.platformInformation.platform,
        isLive = korePlayerProperties.isLive,
        isOnLiveEdge = when (korePlayerProperties.platformInformation.platform) {
            JasperPlatform.WEB_TV, JasperPlatform.ANDROID_TV ->
                liveIndicatorStatusManager.tvIsOnLiveEdge
            else ->
                liveIndicatorStatusManager.isOnLiveEdge
        },
        shouldBeAccessible = controlsShouldBeAccessible,
        hideControlsWhileScrubbing = hideControlsWhileScrubbing,
        actionDelegate = actionDelegate
    )
    override fun createMultiplexButton() = MultiplexButtonViewModeImpl(
        i18n = i18n,
        korePlayerProperties = korePlayerProperties,
        shouldBeAccessible = controlsShouldBeAccessible,
        hideControlsWhileScrubbing = hideControlsWhileScrubbing,
        actionDelegate = actionDelegate
    )
    /**
     * Built without i18n. It takes the up-next metadata stream passed to the factory.
     */
    override fun createNextContentButton(): ButtonViewModel = NextContentButtonViewModelImpl(
        korePlayerProperties = korePlayerProperties,
        shouldBeAccessible = controlsShouldBeAccessible,
        upNextMetadata = upNextMetadata,
        actionDelegate = actionDelegate
    )
    /**
     * Receives the properties under the name playerProperties, plus the toast use case.
     */
    override fun createPictureInPictureButton(): ButtonViewModel = PictureInPictureButtonVideModelImpl(
        i18n = i18n,
        playerProperties = korePlayerProperties,
        shouldBeAccessible = controlsShouldBeAccessible,
        hideControlsWhileScrubbing = hideControlsWhileScrubbing,
        toastUseCase = toastUseCase,
        actionDelegate = actionDelegate
    )
    /**
     * Applies shared() again to the player state, which gives this button its own shared stream
     * rather than the factory's playerState field. Linear mode here comes from
     * korePlayerProperties, not from the constructor's requiresLinearPlayback.
     */
    override fun createPlayPauseButton() = PlayPauseButtonViewModelImpl(
        i18n = i18n,
        playerState = korePlayerProperties.playerState.shared(),
        nextUserInteraction = korePlayerProperties.nextUserInteractionOnTogglePlayPause,
        platform = korePlayerProperties.platformInformation.platform,
        requiresLinearPlayback = korePlayerProperties.requiresLinearPlayback,
        shouldBeAccessible = controlsShouldBeAccessible,
        hideControlsWhileScrubbing = hideControlsWhileScrubbing,
        isBufferingIndicatorHidden = isBufferingIndicatorHidden,
        isFeedbackActionImageHidden = isFeedbackActionImageHidden,
        actionDelegate = actionDelegate
    )
    /**
     * The tooltip names the action the next toggle would perform. If the next interaction is
     * Pause, the text is the stop or pause string, depending on linear mode; for any other
     * interaction it is the play string. For example, linear true with Pause gives TOOLTIP_STOP,
     * and linear true with a play interaction gives TOOLTIP_PLAY.
     */
    override fun createPlayPauseButtonTooltip(): MutableLabelViewModel {
        return label {
            text = korePlayerProperties.requiresLinearPlayback
                .safeCombine(korePlayerProperties.nextUserInteractionOnTogglePlayPause)
                .map { (isLinear, nextUserInteraction) ->
                    val tooltipKey = if (isLinear) {
                        JasperKWordTranslation.TOOLTIP_STOP
                    } else {
                        JasperKWordTranslation.TOOLTIP_PAUSE
                    }
                    // Looked up on every emission, even when the play string is returned instead.
                    val pauseValue = i18n.get(tooltipKey)
                    if (nextUserInteraction is JasperUserInteraction.Pause) {
                        pauseValue
                    } else {
                        i18n.get(JasperKWordTranslation.TOOLTIP_PLAY)
                    }
                }
        }
    }
    /**
     * Passes the factory's shared playerState and the constructor's requiresLinearPlayback to the
     * companion builder, together with the two hide flags from the caller.
     */
    override fun createRemoteControls(
        skipForwardButtonHidden: Publisher<Boolean>,
        skipBackwardButtonHidden: Publisher<Boolean>
    ): Publisher<List<JasperPlayerControl>> {
        return buildRemoteControls(
            playerState = playerState,
            skipForwardButtonHidden = skipForwardButtonHidden,
            skipBackwardButtonHidden = skipBackwardButtonHidden,
            requiresLinearPlayback = requiresLinearPlayback
        )
    }
    /**
     * Receives the watch-next strip and up-next overlay hidden flags, which no other creator uses.
     */
    override fun createRestartButton(): JasperButtonListItemViewModel = RestartButtonViewModelImpl(
        i18n = i18n,
        korePlayerProperties = korePlayerProperties,
        shouldBeAccessible = controlsShouldBeAccessible,
        isWatchNextStripHidden = isWatchNextStripHidden,
        isUpNextOverlayHidden = isUpNextOverlayHidden,
        actionDelegate = actionDelegate
    )
    /**
     * The main seek bar uses the isSeekBarHidden rule and suspends progress updates while
     * shouldSuspendUIProgress is true.
     */
    override fun createSeekBar(): JasperSeekBarViewModel =
        makeSeekBarViewModel(isSeekBarHidden, korePlayerProperties.shouldSuspendUIProgress)

    /**
     * The caller supplies whether the settings menu is empty. Otherwise the wiring matches the
     * other panel buttons.
     */
    override fun createSettingsPanelButton(settingsMenuEmpty: Publisher<Boolean>) = SettingsPanelButtonViewModelImpl(
        i18n = i18n,
        korePlayerProperties = korePlayerProperties,
        shouldBeAccessible = controlsShouldBeAccessible,
        hideControlsWhileScrubbing = hideControlsWhileScrubbing,
        currentlyOpenedPanel = currentlyOpenedPanel.filterNotNull { it },
        actionDelegate = actionDelegate,
        isSettingsMenuEmpty = settingsMenuEmpty
    )
    override fun createShareButton(shouldHideAtEnd: Publisher<Boolean>) = ShareButtonViewModelImpl(
        i18n = i18n,
        korePlayerProperties = korePlayerProperties,
        shouldBeAccessible = controlsShouldBeAccessible,
        shouldHideAtEnd = shouldHideAtEnd,
        actionDelegate = actionDelegate
    )
    /**
     * The skip buttons take shouldHideControls as their hide flag instead of the raw scrubbing
     * stream, so ENDED and linear playback also hide them.
     */
    override fun createSkipBackwardButton(shouldHideAtEnd: Publisher<Boolean>) = SkipBackwardButtonViewModelImpl(
        i18n = i18n,
        korePlayerProperties = korePlayerProperties,
        shouldBeAccessible = controlsShouldBeAccessible,
        isSmallPlayerDisplayModeOnWeb = isMiniOrSmallDisplay,
        areSkipButtonsHidden = shouldHideControls,
        shouldHideAtEnd = shouldHideAtEnd,
        actionDelegate = actionDelegate
    )
    override fun createSkipForwardButton(shouldHideAtEnd: Publisher<Boolean>) = SkipForwardButtonViewModelImpl(
        i18n = i18n,
        korePlayerProperties = korePlayerProperties,
        shouldBeAccessible = controlsShouldBeAccessible,
        isSmallPlayerDisplayModeOnWeb = isMiniOrSmallDisplay,
        areSkipButtonsHidden = shouldHideControls,
        shouldHideAtEnd = shouldHideAtEnd,
        actionDelegate = actionDelegate
    )
    override fun createTextTrackButton(shouldHideAtEnd: Publisher<Boolean>) = TextTrackButtonViewModelImpl(
        i18n = i18n,
        korePlayerProperties = korePlayerProperties,
        shouldBeAccessible = controlsShouldBeAccessible,
        hideControlsWhileScrubbing = hideControlsWhileScrubbing,
        hasMultipleLanguages = hasMultipleLanguages,
        shouldHideAtEnd = shouldHideAtEnd,
        actionDelegate = actionDelegate
    )
    /**
     * Always uses tvIsOnLiveEdge, whatever the platform.
     */
    override fun createTvGoToLiveButton(): ButtonViewModel = TvGoToLiveButtonViewModelImpl(
        i18n = i18n,
        isLive = korePlayerProperties.isLive,
        isOnLiveEdge = liveIndicatorStatusManager.tvIsOnLiveEdge,
        shouldBeAccessible = controlsShouldBeAccessible,
        actionDelegate = actionDelegate
    )
    /**
     * Takes only i18n, under the parameter name i18N, the properties and the delegate.
     */
    override fun createVolumeControl() = VolumeControlViewModelImpl(
        i18N = i18n,
        korePlayerProperties = korePlayerProperties,
        actionDelegate = actionDelegate
    )

    /**
     * Timestamps are combined with the suspension flag, and values arriving while it is true are
     * dropped, so the bar keeps the last shown position. The result is shared so the seek bar's
     * consumers observe one timestamp stream. The total duration is mediaDuration, which falls
     * back to the metadata duration.
     */
    private fun makeSeekBarViewModel(isHidden: Publisher<Boolean>, shouldSuspendProgress: Publisher<Boolean> = false.just()) =
        SeekBarViewModelImpl(
            i18n = i18n,
            currentTimestamp = korePlayerProperties.roundedActualTimestamp
                .safeCombine(shouldSuspendProgress)
                .filter { (_, isSuspended) -> !isSuspended }
                .map { (timestamp, _) -> timestamp }
                .shared(),
            contentMetadata = korePlayerProperties.contentMetadata,
            totalDuration = mediaDuration,
            adBreaks = korePlayerProperties.isCasting.switchMap { isCasting ->
                when (isCasting) {
                    // While casting, ad breaks come from the cast use case. switchMap drops the
                    // previous source each time isCasting changes.
                    true -> castRemoteUseCase.adBreaks
                    // Not casting: the csaiAdBreaks list followed by the ssaiAdBreaks list, joined
                    // with list plus. For example, 2 and 1 breaks give a list of 3.
                    false -> korePlayerProperties.csaiAdBreaks.safeCombine(korePlayerProperties.ssaiAdBreaks)
                        .map { (csaiAdBreaks, ssaiAdBreaks) -> csaiAdBreaks + ssaiAdBreaks }
                }
            },
            shouldBeAccessible = controlsShouldBeAccessible,
            isLive = korePlayerProperties.isLive,
            isCasting = korePlayerProperties.isCasting,
            bufferPercent = korePlayerProperties.bufferPercent,
            trickPlay = korePlayerProperties.trickPlay,
            useTimeOfDayAsLiveTimestamp = korePlayerProperties.configuration.playerConfiguration.getUseTimeOfDayAsLiveTimestampOrDefault(),
            platformInformation = korePlayerProperties.platformInformation,
            currentlyOpenedPanel = currentlyOpenedPanel.filterNotNull { it },
            trickPlayConfiguration = korePlayerProperties.configuration.playerConfiguration?.trickPlay,
            isSeekBarHidden = isHidden,
            actionDelegate = actionDelegate,
            userScrubbingMonitor = userScrubbingMonitor,
            brandImageFlowProvider = brandImageFlowProvider
        )

    /**
     * Kept in the companion so the list logic depends only on its four argument streams.
     */
    companion object {
        // Builds the ordered remote command list: skip backward, play, pause, restart, skip
        // forward, with absent entries removed. distinctUntilChanged runs on the combined tuple,
        // so identical inputs do not rebuild the list.
        private fun buildRemoteControls(
            playerState: Publisher<JasperPlayerState>,
            skipForwardButtonHidden: Publisher<Boolean>,
            skipBackwardButtonHidden: Publisher<Boolean>,
            requiresLinearPlayback: Publisher<Boolean>
        ): Publisher<List<JasperPlayerControl>> {
            return playerState
                .safeCombine(skipForwardButtonHidden, skipBackwardButtonHidden, requiresLinearPlayback)
                .distinctUntilChanged()
                .map { (playerState, skipForwardButtonHidden, skipBackwardButtonHidden, requiresLinearPlayback) ->
                    val isPaused = playerState == JasperPlayerState.PAUSED || playerState == JasperPlayerState.PAUSED_AD
                    // Linear playback shows the stop image, but the command sent is still PAUSE.
                    val playBackButtonImage = if (requiresLinearPlayback) {
                        JasperImageResource.STOP_BUTTON_SMALL
                    } else {
                        JasperImageResource.PAUSE_BUTTON_SMALL
                    }

                    // Both ad states hide both skip controls, whatever the hide flags say.
                    val isLoadingAd = playerState == JasperPlayerState.PLAYING_AD || playerState == JasperPlayerState.PAUSED_AD

                    // Worked cases with no skip button hidden: PAUSED gives skip backward, play,
                    // skip forward. PAUSED_AD gives play only. PLAYING_AD gives pause only. ENDED
                    // gives skip backward, restart, skip forward. Any other state gives skip
                    // backward, pause, skip forward.
                    listOf(
                        if (skipBackwardButtonHidden || isLoadingAd) {
                            null
                        } else {
                            JasperPlayerControl(
                                imageResource = JasperImageResource.SKIP_BACKWARD_BUTTON_SMALL,
                                command = JasperPlayerCommand.SKIP_BACKWARD
                            )
                        },
                        if (isPaused) {
                            // Play and pause never appear together: play only when paused, pause
                            // only when neither paused nor ended.
                            JasperPlayerControl(imageResource = JasperImageResource.PLAY_BUTTON_SMALL, command = JasperPlayerCommand.PLAY)
                        } else {
                            null
                        },
                        if (isPaused || playerState == JasperPlayerState.ENDED) {
                            null
                        } else {
                            JasperPlayerControl(imageResource = playBackButtonImage, command = JasperPlayerCommand.PAUSE)
                        },
                        if (playerState == JasperPlayerState.ENDED) {
                            JasperPlayerControl(imageResource = JasperImageResource.RESTART_BUTTON_SMALL, command = JasperPlayerCommand.RESTART)
                        } else {
                            null
                        },
                        if (skipForwardButtonHidden.not() && isLoadingAd.not()) {
                            // Written with not() calls, but it is the same rule as skip backward:
                            // shown only when not hidden and no ad is playing or paused.
                            JasperPlayerControl(imageResource = JasperImageResource.SKIP_FORWARD_BUTTON_SMALL, command = JasperPlayerCommand.SKIP_FORWARD)
                        } else {
                            null
                        }
                    ).filterNotNull()
                }
        }
    }
}
