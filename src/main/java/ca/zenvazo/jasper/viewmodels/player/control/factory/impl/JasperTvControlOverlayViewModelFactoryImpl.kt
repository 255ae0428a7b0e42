/*
 * Builds the TV control overlay view models on top of ControlOverlayViewModelFactoryImpl: three
 * panel buttons (audio, playback speed, text track) and the seek bar. Each button is set up
 * through the panelButton builder in the same order. That order is label, then expanded state from
 * currentlyOpenedPanel, then icon, then the delegate action, then type and tooltip, then the
 * hidden rule, then accessibility derived from controlsShouldBeAccessible and that hidden value.
 * The seek bar is fed from korePlayerProperties, brand player configuration and the live-edge
 * stream of liveIndicatorStatusManager. The caller's seek bar visibility is applied after
 * construction.
 */
package ca.zenvazo.jasper.viewmodels.player.control.factory.impl

import ca.zenvazo.jasper.api.config.models.getUseTimeOfDayAsLiveTimestampOrDefault
import ca.zenvazo.jasper.api.config.models.getLiveEdgeThresholdInMillisecondsOrDefault
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperKorePlayerProperties
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformWebTvOS
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.panelButton
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.isAccessibilityElement
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperPanelButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperTvButtonType
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlOverlayActionDelegate
import ca.zenvazo.jasper.viewmodels.player.LiveIndicatorStatusManager
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.LiveIndicatorStatusManagerImpl
import ca.zenvazo.jasper.viewmodels.player.control.factory.JasperTvControlOverlayViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.seekbar.impl.JasperTvSeekBarViewModelImpl

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

/**
 * The constructor publishers are shared by every view model this factory creates, so one emission,
 * such as a panel change, reaches all of them. liveIndicatorStatusManager defaults to an instance
 * built from the same korePlayerProperties unless one is passed in.
 */
internal class JasperTvControlOverlayViewModelFactoryImpl(
    private val i18n: I18N,
    private val korePlayerProperties: JasperKorePlayerProperties,
    private val isPlayingAd: Publisher<Boolean>,
    private val controlsShouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    private val currentlyOpenedPanel: Publisher<JasperPanel>,
    private val isTextTrackAvailable: Publisher<Boolean>,
    private val isTextTrackEnabled: Boolean,
    private val isPlaybackSpeedEnabled: Boolean,
    private val platformInformation: JasperPlatformInformation,
    private val liveIndicatorStatusManager: LiveIndicatorStatusManager = LiveIndicatorStatusManagerImpl(
        korePlayerProperties
    ),
    private val actionDelegate: JasperControlOverlayActionDelegate
) : ControlOverlayViewModelFactoryImpl(
    i18n = i18n,
    korePlayerProperties = korePlayerProperties,
    controlsShouldBeAccessible = controlsShouldBeAccessible,
    hideControlsWhileScrubbing = hideControlsWhileScrubbing,
    currentlyOpenedPanel = currentlyOpenedPanel,
    actionDelegate = actionDelegate
), JasperTvControlOverlayViewModelFactory {

    /**
     * Because this is true, every button below gets the EXPANDED type and a tooltip text.
     */
    override val useExpandedButtonStyle = true

    /**
     * The audio button is never hidden, so whether it is an accessibility element depends only on
     * controlsShouldBeAccessible.
     */
    override fun audioTvPanelButton(): JasperPanelButtonViewModelImpl = panelButton("audioLanguagesButtonId") {
        accessibilityLabel = i18n[JasperKWordTranslation.ACCESSIBILITY_AUDIO_BUTTON].just()

        // Reports expanded only while the audio panel is open, and re-emits on every panel change.
        accessibilityExpanded = currentlyOpenedPanel.map {
            it == JasperPanel.TV_AUDIO
        }

        imageResource = StateSelector<JasperImageResource>(
            JasperImageResource.TV_PANEL_AUDIO_ICON
        ).just()
        action = ViewModelAction {
            actionDelegate.onTapAudioTvPanelButton()
        }.just()

        type = if (useExpandedButtonStyle) {
            JasperTvButtonType.EXPANDED
        } else {
            JasperTvButtonType.SMALL
        }.just()
        // The tooltip text is only set in expanded style; otherwise the builder's default text
        // stays.
        if (useExpandedButtonStyle) {
            text = i18n[JasperKWordTranslation.LANGUAGE_PANEL_AUDIO_TV_BUTTON_TOOLTIP].just()
        }

        hidden = false.just()
        // This must come after hidden, since the helper reads the hidden publisher just assigned
        // in this builder.
        isAccessibilityElement = isAccessibilityElement(controlsShouldBeAccessible, hidden)

        accessibilityRole = i18n[JasperKWordTranslation.ACCESSIBILITY_ROLE_BUTTON].just()

        // The accessibility hint exists only on WEB_TV. Other platforms get Publishers.never(), so
        // no hint value is ever emitted there.
        accessibilityHint = if (platformInformation.platform == JasperPlatform.WEB_TV) {
            ViewModelAccessibilityHint(
                text = i18n[JasperKWordTranslation.ACCESSIBILITY_TV_PANEL_BUTTON_HINT]
            ).just()
        } else {
            Publishers.never()
        }
    }

    /**
     * Same layout as the audio button, but its visibility is decided once at build time instead of
     * following a stream.
     */
    override fun playbackSpeedTvPanelButton(): JasperPanelButtonViewModelImpl = panelButton("playbackLanguagesButtonId") {
        accessibilityLabel = i18n[JasperKWordTranslation.ACCESSIBILITY_SETTINGS_PLAYBACK_SPEED_BUTTON].just()

        accessibilityExpanded = currentlyOpenedPanel.map {
            it == JasperPanel.TV_PLAYBACK_SPEED
        }

        imageResource = StateSelector<JasperImageResource>(
            JasperImageResource.TV_PANEL_PLAYBACK_SPEED_ICON
        ).just()

        action = ViewModelAction {
            actionDelegate.onTapPlaybackSpeedTvPanelButton()
        }.just()

        // The value is computed when the button is built and never changes. For example,
        // isPlaybackSpeedEnabled true on webOS gives true (hidden), and true on any other webTvOS
        // gives false.
        hidden = (!isPlaybackSpeedEnabled || platformInformation.webTvOS == JasperPlatformWebTvOS.WEBOS).just()

        type = if (useExpandedButtonStyle) {
            JasperTvButtonType.EXPANDED
        } else {
            JasperTvButtonType.SMALL
        }.just()
        if (useExpandedButtonStyle) {
            text = i18n[JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_TV_BUTTON_TOOLTIP].just()
        }

        // This is placed after hidden so it combines controlsShouldBeAccessible with the fixed
        // value above.
        isAccessibilityElement = isAccessibilityElement(controlsShouldBeAccessible, hidden)

        accessibilityRole = i18n[JasperKWordTranslation.ACCESSIBILITY_ROLE_BUTTON].just()

        accessibilityHint = if (platformInformation.platform == JasperPlatform.WEB_TV) {
            ViewModelAccessibilityHint(
                text = i18n[JasperKWordTranslation.ACCESSIBILITY_TV_PANEL_BUTTON_HINT]
            ).just()
        } else {
            Publishers.never()
        }
    }

    /**
     * This is the only panel button whose visibility follows a live stream: whether a text track
     * is available.
     */
    override fun textTrackTvPanelButton(): JasperPanelButtonViewModelImpl = panelButton("closedCaptionButtonId") {
        accessibilityLabel = i18n[JasperKWordTranslation.ACCESSIBILITY_CLOSED_CAPTION_BUTTON].just()

        accessibilityExpanded = currentlyOpenedPanel.map {
            it == JasperPanel.TV_TEXT_TRACK
        }

        imageResource = StateSelector<JasperImageResource>(
            JasperImageResource.TV_PANEL_CLOSED_CAPTIONS_ICON
        ).just()

        action = ViewModelAction {
            actionDelegate.onTapTextTrackTvPanelButton()
        }.just()

        // When text tracks are enabled, hidden is the inverse of availability: available true
        // gives hidden false. When they are disabled, the button stays hidden whatever the
        // availability.
        hidden = if (isTextTrackEnabled) {
            isTextTrackAvailable.reverse()
        } else {
            true.just()
        }

        type = if (useExpandedButtonStyle) {
            JasperTvButtonType.EXPANDED
        } else {
            JasperTvButtonType.SMALL
        }.just()
        if (useExpandedButtonStyle) {
            text = i18n[JasperKWordTranslation.LANGUAGE_PANEL_CLOSED_CAPTIONS_TV_BUTTON_TOOLTIP].just()
        }

        // This reads the stream-based hidden above, so the accessibility flag follows text track
        // availability.
        isAccessibilityElement = isAccessibilityElement(controlsShouldBeAccessible, hidden)

        accessibilityRole = i18n[JasperKWordTranslation.ACCESSIBILITY_ROLE_BUTTON].just()

        accessibilityHint = if (platformInformation.platform == JasperPlatform.WEB_TV) {
            ViewModelAccessibilityHint(
                text = i18n[JasperKWordTranslation.ACCESSIBILITY_TV_PANEL_BUTTON_HINT]
            ).just()
        } else {
            Publishers.never()
        }
    }

    /**
     * The live-edge threshold comes from the configured liveBuffer, or the default when it is
     * missing, and is converted from milliseconds to a Duration. For example, 3000 becomes 3
     * seconds. The seek bar gets tvIsOnLiveEdge from the same liveIndicatorStatusManager the
     * factory holds, along with the shared panel and accessibility streams.
     */
    override fun tvSeekBar(
        isSeekbarHidden: Publisher<Boolean>,
        requiresLinearPlayback: Publisher<Boolean>,
        isAccessibilityActive: Publisher<Boolean>
    ): JasperTvSeekBarViewModelImpl = JasperTvSeekBarViewModelImpl(
        i18n,
        FoundationConfiguration.timerFactory,
        korePlayerProperties.currentTimestamp,
        korePlayerProperties.contentMetadata,
        mediaDuration,
        korePlayerProperties.brandConfiguration.playerConfiguration?.liveBuffer.getLiveEdgeThresholdInMillisecondsOrDefault().toDuration(DurationUnit.MILLISECONDS),
        liveIndicatorStatusManager.tvIsOnLiveEdge,
        korePlayerProperties.adBreaks,
        controlsShouldBeAccessible,
        isPlayingAd,
        korePlayerProperties.isLive,
        korePlayerProperties.isCasting,
        korePlayerProperties.bufferPercent,
        korePlayerProperties.trickPlay,
        korePlayerProperties.brandConfiguration.playerConfiguration.getUseTimeOfDayAsLiveTimestampOrDefault(),
        korePlayerProperties.platformInformation,
        currentlyOpenedPanel,
        korePlayerProperties.brandConfiguration.playerConfiguration,
        korePlayerProperties.playerState,
        requiresLinearPlayback,
        isAccessibilityActive,
        actionDelegate
    ).apply {
        // This is assigned after construction, so the caller's isSeekbarHidden replaces any hidden
        // value set by the seek bar's own constructor.
        hidden = isSeekbarHidden
    }
}
