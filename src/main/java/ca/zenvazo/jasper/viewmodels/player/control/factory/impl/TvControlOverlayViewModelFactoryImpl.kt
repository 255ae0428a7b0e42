/*
 * Builds the TV variants of the player control overlay view models on top of the shared
 * ControlOverlayViewModelFactoryImpl: audio, closed caption and playback speed panel buttons, a
 * next-episode button with an up-next tooltip, a restart button and the TV seek bar. Each builder
 * assigns reactive Publishers, taken from the player engine, its configuration and the constructor
 * streams, to view model properties, so visibility, labels and state follow the streams as they
 * emit. The private companion holds the configuration and predicate logic and receives the factory
 * as an explicit argument to reach its private fields. The currentlyOpenedPanel stream drives the
 * expanded state of every panel button, and controlsShouldBeAccessible gates what is exposed to
 * accessibility services.
 */
package ca.zenvazo.jasper.viewmodels.player.control.factory.impl

import ca.zenvazo.jasper.api.config.models.getLiveEdgeThresholdInMillisecondsOrDefault
import ca.zenvazo.jasper.api.config.models.getUseTimeOfDayAsLiveTimestampOrDefault
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.isNextEpisodeButtonEnabled
import ca.zenvazo.jasper.api.config.models.isPlaybackSpeedEnabled
import ca.zenvazo.jasper.api.config.models.isRestartButtonEnabled
import ca.zenvazo.jasper.api.player.JasperUpNextContext
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.extension.updateOnlyIf
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.DeviceScreenSizeUseCase
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformWebTvOS
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.player.models.content
import ca.zenvazo.jasper.player.monitor.UserScrubbingMonitor
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.toast.ToastUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.panelButton
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperTvButtonType
import ca.zenvazo.jasper.viewmodels.player.buttons.impl.MutablePanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.buttons.impl.TopControlsButtonNextEpisode
import ca.zenvazo.jasper.viewmodels.player.buttons.impl.TopControlsButtonWithTooltip
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.component.JasperLiveIndicatorStatusManager as LiveIndicatorStatusManager
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.LiveIndicatorStatusManagerImpl
import ca.zenvazo.jasper.viewmodels.player.control.factory.JasperTvControlOverlayViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement
import ca.zenvazo.jasper.viewmodels.player.seekbar.impl.TvSeekBarViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.upnext.impl.UpNextTooltipViewModelImpl

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

/**
 * Several constructor streams are only forwarded to the superclass, while those marked private are
 * also used by the TV builders below. liveIndicatorStatusManager defaults to an implementation
 * built from the same player engine, so the seek bar's live-edge state comes from the player that
 * supplies its timestamps.
 */
class TvControlOverlayViewModelFactoryImpl(
    private val i18n: I18N,
    private val player: KorePlayerEngine,
    private val isPlayingAd: Publisher<Boolean>,
    private val controlsShouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    isBufferingIndicatorHidden: Publisher<Boolean>,
    isFeedbackActionImageHidden: Publisher<Boolean>,
    private val currentlyOpenedPanel: Publisher<JasperPanel>,
    requiresLinearPlayback: Publisher<Boolean>,
    castRemoteUseCase: JasperCastRemoteUseCase,
    deviceScreenSizeUseCase: DeviceScreenSizeUseCase,
    toastUseCase: ToastUseCase,
    isWatchNextStripHidden: Publisher<Boolean>,
    isUpNextOverlayHidden: Publisher<Boolean>,
    private val upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
    private val upNextRequiresSignIn: Publisher<Boolean>,
    private val handleNavigationToSignInForUpNext: (JasperUpNextContext) -> Unit,
    private val actionDelegate: JasperControlActionDelegate,
    private val userScrubbingMonitor: UserScrubbingMonitor,
    private val liveIndicatorStatusManager: LiveIndicatorStatusManager = LiveIndicatorStatusManagerImpl(player),
    private val brandImageFlowProvider: JasperImageFlowProvider,
) : ControlOverlayViewModelFactoryImpl(
    i18n,
    player,
    controlsShouldBeAccessible,
    hideControlsWhileScrubbing,
    isBufferingIndicatorHidden,
    isFeedbackActionImageHidden,
    currentlyOpenedPanel,
    requiresLinearPlayback,
    castRemoteUseCase,
    deviceScreenSizeUseCase,
    toastUseCase,
    isWatchNextStripHidden,
    isUpNextOverlayHidden,
    upNextMetadata,
    actionDelegate,
    userScrubbingMonitor,
    brandImageFlowProvider = brandImageFlowProvider,
), JasperTvControlOverlayViewModelFactory {

    // The helpers take the factory as a parameter instead of capturing it, which keeps each
    // builder's lambda to a single call into this object.
    private companion object {
        fun isAudioPanel(panel: JasperPanel) = panel == JasperPanel.TV_AUDIO
        fun isPlaybackSpeedPanel(panel: JasperPanel) = panel == JasperPanel.TV_PLAYBACK_SPEED
        fun isClosedCaptionPanel(panel: JasperPanel) = panel == JasperPanel.TV_TEXT_TRACK
        /**
         * The triple is (title, subtitle, thumbnail hidden). Whitespace counts as blank: ("Pilot",
         * "S1 E2", false) is true, while ("Pilot", " ", false) or ("Pilot", "S1 E2", true) is
         * false.
         */
        fun isNextEpisodeContentAvailable(details: Triple<String, String, Boolean>): Boolean =
            details.first.isNotBlank() && details.second.isNotBlank() && !details.third

        /**
         * The triple is (content available, title, subtitle). With available true the base label
         * gets ", Pilot S1 E2" appended. With false only the base label is used, so a blank title
         * never yields a label ending in stray separators.
         */
        fun nextEpisodeAccessibilityLabel(
            factory: TvControlOverlayViewModelFactoryImpl,
            details: Triple<Boolean, String, String>,
        ): String {
            var label = factory.i18n.get(JasperKWordTranslation.ACCESSIBILITY_NEXT_EPISODE_BUTTON)
            if (details.first) {
                label += ", ${details.second} ${details.third}"
            }

            return label
        }

        /**
         * The audio button's visibility never changes: it is a constant false stream. The
         * accessibility expanded flag is true only while the TV_AUDIO panel is the open panel.
         */
        fun configureAudioTvPanelButton(
            factory: TvControlOverlayViewModelFactoryImpl,
            panelButton: MutablePanelButtonViewModel,
        ) {
            panelButton.accessibilityLabel = factory.i18n.get(JasperKWordTranslation.ACCESSIBILITY_AUDIO_BUTTON).just()
            panelButton.accessibilityExpanded = factory.currentlyOpenedPanel.map { isAudioPanel(it) }
            // One stream is used for both hidden and the accessibility element, so the two always
            // agree.
            val isHidden = false.just()
            panelButton.type = when (factory.useExpandedButtonStyle) {
                true -> JasperTvButtonType.EXPANDED.just()
                false -> JasperTvButtonType.SMALL.just()
            }
            // Only the expanded style shows a text caption. This factory sets the style to true,
            // so the caption is always set here.
            if (factory.useExpandedButtonStyle) {
                panelButton.text = factory.i18n.get(JasperKWordTranslation.LANGUAGE_PANEL_AUDIO_TV_BUTTON_TOOLTIP).just()
            }
            panelButton.hidden = isHidden
            panelButton.imageResource = StateSelector(JasperImageResource.TV_PANEL_AUDIO_ICON).just()
            panelButton.action = ViewModelAction { factory.actionDelegate.onTapAudioTvPanelButton() }.just()
            panelButton.accessibilityElement = isAccessibilityElement(factory.controlsShouldBeAccessible, isHidden)
            panelButton.accessibilityRole = factory.i18n.get(JasperKWordTranslation.ACCESSIBILITY_ROLE_BUTTON).just()
            // Only WEB_TV gets a panel hint. Other platforms get Publishers.never(), which emits
            // nothing, so no hint is ever supplied.
            panelButton.accessibilityHint = when (factory.player.platformInformation.platform) {
                JasperPlatform.WEB_TV -> ViewModelAccessibilityHint(
                    factory.i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PANEL_BUTTON_HINT)
                ).just()
                else -> Publishers.never()
            }
        }

        /**
         * The button shows only when metadata is present, is episodic, the stream is not live and
         * configuration enables the button. Example: episodic metadata, isLive false and the
         * button enabled gives false (visible). The same inputs with isLive true give true
         * (hidden). Missing metadata hides the button whatever the other values.
         */
        fun isNextEpisodeHidden(factory: TvControlOverlayViewModelFactoryImpl, pair: Pair<JasperOptional<JasperUpNextMetadata>, Boolean>): Boolean {
            val upNextMetadata = pair.first.value
            val isEpisodic = upNextMetadata?.isEpisodic ?: false
            val isLive = pair.second
            val isNextEpisodeButtonEnabled = factory.player.configuration.playerConfiguration.isNextEpisodeButtonEnabled

            return upNextMetadata == null || !isEpisodic || isLive || !isNextEpisodeButtonEnabled
        }

        /**
         * The tap value is ignored. The delegate receives the up-next streams themselves, not
         * their current values, along with the sign-in navigation callback and the player's
         * content timestamp.
         */
        fun onNextEpisodeTap(factory: TvControlOverlayViewModelFactoryImpl, unit: Any?) {
            factory.actionDelegate.onTapNextEpisodeButton(
                factory.upNextMetadata,
                factory.upNextRequiresSignIn,
                factory.handleNavigationToSignInForUpNext,
                factory.player.assetTimestamp.content()
            )
        }

        /**
         * Unlike the closed caption button, this button's visibility is decided once.
         * Configuration and platform are read when the button is configured and wrapped in a
         * constant stream, so later configuration changes do not show or hide it.
         */
        fun configurePlaybackSpeedButton(
            factory: TvControlOverlayViewModelFactoryImpl,
            button: MutablePanelButtonViewModel
        ) {
            button.accessibilityLabel = factory.i18n.get(JasperKWordTranslation.ACCESSIBILITY_SETTINGS_PLAYBACK_SPEED_BUTTON).just()
            button.accessibilityExpanded = factory.currentlyOpenedPanel.map { isPlaybackSpeedPanel(it) }
            button.imageResource = StateSelector(JasperImageResource.TV_PANEL_PLAYBACK_SPEED_ICON).just()
            button.action = ViewModelAction { factory.actionDelegate.onTapPlaybackSpeedTvPanelButton() }.just()
            // The button is hidden when playback speed is disabled in configuration or when the
            // web TV OS is WEBOS, even if speed is enabled.
            button.hidden = (
                    !factory.player.configuration.playerConfiguration.isPlaybackSpeedEnabled ||
                            (factory.player.platformInformation.webTvOS == JasperPlatformWebTvOS.WEBOS)
                    ).just()

            button.type = when (factory.useExpandedButtonStyle) {
                true -> JasperTvButtonType.EXPANDED.just()
                false -> JasperTvButtonType.SMALL.just()
            }
            if (factory.useExpandedButtonStyle) {
                button.text = factory.i18n.get(JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_TV_BUTTON_TOOLTIP).just()
            }

            // The hidden stream is read after it is assigned above, so this property must stay
            // after the hidden assignment or it would see the previous value.
            button.accessibilityElement = isAccessibilityElement(factory.controlsShouldBeAccessible, button.hidden)
            button.accessibilityRole = factory.i18n.get(JasperKWordTranslation.ACCESSIBILITY_ROLE_BUTTON).just()
            button.accessibilityHint = when (factory.player.platformInformation.platform) {
                JasperPlatform.WEB_TV -> ViewModelAccessibilityHint(
                    factory.i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PANEL_BUTTON_HINT)
                ).just()
                else -> Publishers.never()
            }
        }

        /**
         * The tap opens the text track panel. Expanded state follows the TV_TEXT_TRACK panel, as
         * the audio button follows TV_AUDIO.
         */
        fun configureClosedCaptionButton(
            factory: TvControlOverlayViewModelFactoryImpl,
            button: MutablePanelButtonViewModel
        ) {
            button.accessibilityLabel = factory.i18n.get(JasperKWordTranslation.ACCESSIBILITY_CLOSED_CAPTION_BUTTON).just()
            button.accessibilityExpanded = factory.currentlyOpenedPanel.map { isClosedCaptionPanel(it) }
            button.imageResource = StateSelector(JasperImageResource.TV_PANEL_CLOSED_CAPTIONS_ICON).just()
            button.action = ViewModelAction { factory.actionDelegate.onTapTextTrackTvPanelButton() }.just()
            val playerConfiguration = factory.player.configuration.playerConfiguration
            // The closed captions setting is checked once. When enabled, visibility follows the
            // inverted text track availability, so the button hides whenever no track is
            // available. When disabled, the button stays hidden.
            button.hidden = if (playerConfiguration?.closedCaptions.isEnabled) {
                factory.player.isTextTrackAvailable.reverse()
            } else {
                true.just()
            }
            button.type = when (factory.useExpandedButtonStyle) {
                true -> JasperTvButtonType.EXPANDED.just()
                false -> JasperTvButtonType.SMALL.just()
            }
            if (factory.useExpandedButtonStyle) {
                button.text = factory.i18n.get(JasperKWordTranslation.LANGUAGE_PANEL_CLOSED_CAPTIONS_TV_BUTTON_TOOLTIP).just()
            }

            // As with playback speed, this must follow the hidden assignment so the accessibility
            // element reflects the track-dependent visibility.
            button.accessibilityElement = isAccessibilityElement(factory.controlsShouldBeAccessible, button.hidden)
            button.accessibilityRole = factory.i18n.get(JasperKWordTranslation.ACCESSIBILITY_ROLE_BUTTON).just()
            button.accessibilityHint = when (factory.player.platformInformation.platform) {
                JasperPlatform.WEB_TV -> ViewModelAccessibilityHint(
                    factory.i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PANEL_BUTTON_HINT)
                ).just()
                else -> Publishers.never()
            }
        }

        /**
         * Client-side breaks come first and server-side breaks follow, with no sorting or removal
         * of duplicates: [a, b] and [c] give [a, b, c].
         */
        fun <T> concatenateAdBreaks(listAdBreak: Pair<List<T>, List<T>>): List<T> {
            return listAdBreak.first.plus(listAdBreak.second)
        }

        /**
         * Restart is hidden for live content and whenever configuration disables the button.
         */
        fun isRestartHidden(factory: TvControlOverlayViewModelFactoryImpl, isLive: Boolean): Boolean {
            return isLive || !factory.player.configuration.playerConfiguration.isRestartButtonEnabled
        }

        /**
         * The tap value is ignored, and restarting is left entirely to the delegate.
         */
        fun onRestartTap(factory: TvControlOverlayViewModelFactoryImpl, unit: Any?) {
            factory.actionDelegate.onTapRestartButton()
        }

        /**
         * The restart tooltip is a fixed translated string.
         */
        fun configureRestartTooltip(factory: TvControlOverlayViewModelFactoryImpl, label: MutableLabelViewModel) {
            label.text =
                factory.i18n.get(JasperKWordTranslation.TOOLTIP_RESTART).just()
        }
    }

    // Fixed to true for TV, so every panel button configured above gets the EXPANDED type and a
    // text caption, and the SMALL branches are not taken here.
    override val useExpandedButtonStyle: Boolean = true

    // The comparable ids distinguish the buttons from one another and must stay unique across this
    // factory's buttons.
    override fun audioTvPanelButton(): MutablePanelButtonViewModel =
        panelButton(
            comparableId = "audioLanguagesButtonId",
            block = { configureAudioTvPanelButton(this@TvControlOverlayViewModelFactoryImpl, this) }
        )

    override fun textTrackTvPanelButton(): MutablePanelButtonViewModel =
        panelButton(
            comparableId = "closedCaptionButtonId",
            block = { configureClosedCaptionButton(this@TvControlOverlayViewModelFactoryImpl, this) }
        )

    // The tooltip view model is built from the same up-next streams that drive the button, so the
    // tooltip, its accessibility label and the button's visibility share one source of metadata.
    override fun nextEpisodeTvButton(): TopControlsButtonNextEpisode {
        val upNextTooltipViewModelImpl = UpNextTooltipViewModelImpl(
            i18n = i18n,
            upNextMetadata = upNextMetadata,
            upNextRequiresSignIn = upNextRequiresSignIn,
            brandImageFlowProvider = brandImageFlowProvider
        )
        // Title, subtitle and thumbnail visibility are combined into one availability flag.
        // distinctUntilChanged drops repeated values, and shared lets the tooltip flag and the
        // accessibility label below use a single upstream subscription.
        val isContentAvailable = upNextTooltipViewModelImpl.contentTitleLabel.text.safeCombine(
            upNextTooltipViewModelImpl.contentSubtitleLabel.text,
            upNextTooltipViewModelImpl.thumbnailImage.hidden,
        ).map { isNextEpisodeContentAvailable(it) }.distinctUntilChanged().shared()
        val nextEpisodeTooltip = TopControlsButtonNextEpisode(
            comparableId = "nextEpisodeButtonId",
            upNextTooltipViewModel = upNextTooltipViewModelImpl,
            shouldShowCustomUpNextTooltip = isContentAvailable,
            accessibilityRole = i18n.get(JasperKWordTranslation.ACCESSIBILITY_ROLE_BUTTON).just(),
            tooltipText = i18n.get(JasperKWordTranslation.TOOLTIP_NEXT_CONTENT).just()).apply {
            // The availability flag is combined with title and subtitle again, so the label gains
            // the episode details only when both are non-blank and a thumbnail is shown.
            accessibilityLabel = isContentAvailable.safeCombine(
                upNextTooltipViewModelImpl.contentTitleLabel.text,
                upNextTooltipViewModelImpl.contentSubtitleLabel.text,
            ).map { nextEpisodeAccessibilityLabel(this@TvControlOverlayViewModelFactoryImpl, it) }

            imageResource = StateSelector(JasperImageResource.TV_NEXT_CONTENT_ICON).just()
            // Visibility is recomputed whenever metadata or the live flag emits, and only changes
            // are forwarded. A live stream hides the button even when episodic up-next metadata
            // exists.
            hidden = upNextMetadata.safeCombine(player.isLive)
                .map { isNextEpisodeHidden(this@TvControlOverlayViewModelFactoryImpl, it) }
                .distinctUntilChanged()
            action = ViewModelAction { onNextEpisodeTap(this@TvControlOverlayViewModelFactoryImpl, it) }.just()
        }

        return nextEpisodeTooltip
    }

    // The id "playbackLanguagesButtonId" belongs to the playback speed button and must not clash
    // with the audio button's "audioLanguagesButtonId".
    override fun playbackSpeedTvPanelButton(): MutablePanelButtonViewModel {
        return panelButton(
            comparableId = "playbackLanguagesButtonId",
            block = { configurePlaybackSpeedButton(this@TvControlOverlayViewModelFactoryImpl, this) }
        )
    }

    // Builds the restart button with a translated accessibility label, a fixed icon and a tooltip
    // label.
    override fun restartTvButton(): TopControlsButtonWithTooltip {
        return TopControlsButtonWithTooltip(
            comparableId = "restartButtonId",
        ).apply {
            accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_RESTART_BUTTON).just()
            imageResource = StateSelector(JasperImageResource.TV_RESTART_ICON).just()
            // The live flag maps to visibility through isRestartHidden. Configuration is read on
            // each emission, and repeated values are not forwarded.
            hidden = player.isLive.map { isRestartHidden(this@TvControlOverlayViewModelFactoryImpl, it) }.distinctUntilChanged()
            action = ViewModelAction { onRestartTap(this@TvControlOverlayViewModelFactoryImpl, it) }.just()
            tooltip = label ({ configureRestartTooltip(this@TvControlOverlayViewModelFactoryImpl, this) })
            accessibilityRole = i18n.get(JasperKWordTranslation.ACCESSIBILITY_ROLE_BUTTON).just()
        }
    }

    // isAccessibilityActive and isControlOverlayVisible come from the caller. Only
    // isAccessibilityActive is passed on here.
    override fun tvSeekBar(isAccessibilityActive: Publisher<Boolean>, isControlOverlayVisible: Publisher<Boolean>): TvSeekBarViewModelImpl {
        val roundedActualTimestamp = player.roundedActualTimestamp
        // The rounded timestamp is gated through updateOnlyIf on the inverted
        // shouldSuspendUIProgress stream and then shared, so the seek bar reads one gated
        // timestamp stream.
        val currentTimestampPublisher = roundedActualTimestamp
            .updateOnlyIf(player.shouldSuspendUIProgress.reverse())
            .shared()

        // The live-edge threshold is taken from the configured live buffer, falling back to the
        // config default, and converted from milliseconds to a Duration. Ad breaks combine the
        // client-side and server-side lists on every emission of either, with a null server-side
        // list treated as empty: client breaks [a] and null give [a].
        return TvSeekBarViewModelImpl(
            i18n = i18n,
            timerFactory = FoundationConfiguration.timerFactory,
            currentTimestamp = currentTimestampPublisher,
            contentMetadata = player.contentMetadata,
            totalDuration = mediaDuration,
            liveEdgeThreshold = getLiveEdgeThresholdInMillisecondsOrDefault(player.configuration.playerConfiguration?.liveBuffer)
                .toDuration(DurationUnit.MILLISECONDS),
            isOnLiveEdge = liveIndicatorStatusManager.tvIsOnLiveEdge,
            adBreaks = player.csaiAdBreaks.safeCombine(player.ssaiAdBreaks).map { (csai, ssai) -> concatenateAdBreaks(csai to ssai.orEmpty()) },
            shouldBeAccessible = controlsShouldBeAccessible,
            isPlayingAd = isPlayingAd,
            isLive = player.isLive,
            isCasting = player.isCasting,
            bufferPercent = player.bufferPercent,
            trickPlay = player.trickPlay,
            useTimeOfDayAsLiveTimestamp = getUseTimeOfDayAsLiveTimestampOrDefault(player.configuration.playerConfiguration),
            platformInformation = player.platformInformation,
            currentlyOpenedPanel = currentlyOpenedPanel,
            playerConfiguration = player.configuration.playerConfiguration,
            playerState = player.playerState,
            nextUserInteractionOnTogglePlayPause = player.nextUserInteractionOnTogglePlayPause,
            requiresLinearPlayback = requiresLinearPlayback,
            isAccessibilityActive = isAccessibilityActive,
            isSeekBarHidden = isSeekBarHidden,
            actionDelegate = actionDelegate,
            userScrubbingMonitor = userScrubbingMonitor,
            brandImageFlowProvider = brandImageFlowProvider)
    }
}
