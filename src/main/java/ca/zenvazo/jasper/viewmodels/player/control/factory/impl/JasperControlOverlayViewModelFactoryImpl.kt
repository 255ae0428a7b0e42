/*
 * Builds the view models for the player's control overlay from one set of player properties and
 * shared publishers. Each create method returns a new view model wired to the same localization,
 * accessibility, scrubbing and panel streams and the same action delegate, so every control reacts
 * to the same inputs and reports user actions through one place. Title view models come from an
 * overlay title factory that, by default, is built from those same properties. Durations, tooltips
 * and title texts are derived here by mapping and combining the player's reactive streams, while
 * button behaviour stays inside each view model class.
 */
package ca.zenvazo.jasper.viewmodels.player.control.factory.impl

import ca.zenvazo.jasper.api.config.models.isInfoOverlayEnabled
import ca.zenvazo.jasper.api.config.models.isInvalidSeasonTrimEnabled
import ca.zenvazo.jasper.api.config.models.useTimeOfDayAsLiveTimestampOrDefault
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperKorePlayerProperties
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.isAccessibilityElement
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperPanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlOverlayActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.component.JasperLiveIndicatorStatusManager
import ca.zenvazo.jasper.viewmodels.player.control.component.JasperLiveIndicatorViewModel
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.JasperFullScreenButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.JasperInfoPanelButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.JasperLiveIndicatorStatusManagerImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.JasperLiveIndicatorViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.JasperMultiplexButtonViewModeImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.JasperPlayPauseButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.JasperTvGoToLiveButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.factory.JasperControlOverlayViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.factory.JasperOverlayTitleViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.factory.impl.JasperOverlayTitleViewModelFactoryImpl
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarViewModel
import ca.zenvazo.jasper.viewmodels.player.seekbar.impl.JasperSeekBarViewModelImpl
import ca.zenvazo.jasper.viewmodels.presenters.JasperContentMetadataPresenter
import ca.zenvazo.jasper.viewmodels.presenters.impl.JasperContentMetadataPresenterImpl

import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

/**
 * Default arguments may refer only to parameters declared before them, so the status manager and
 * the title factory are built from the given player properties and accessibility stream. Because
 * actionDelegate has no default but follows a defaulted parameter, callers must pass it by name.
 * Interface methods of the title factory are forwarded to overlayTitleViewModelFactory through
 * delegation.
 */
internal class JasperControlOverlayViewModelFactoryImpl(
    private val i18n: I18N,
    private val korePlayerProperties: JasperKorePlayerProperties,
    private val controlsShouldBeAccessible: Publisher<Boolean>,
    private val hideControlsWhileScrubbing: Publisher<Boolean>,
    private val currentlyOpenedPanel: Publisher<JasperPanel>,
    private val liveIndicatorStatusManager: JasperLiveIndicatorStatusManager =
        JasperLiveIndicatorStatusManagerImpl(korePlayerProperties),
    private val actionDelegate: JasperControlOverlayActionDelegate,
    private val contentMetadataPresenter: JasperContentMetadataPresenter = JasperContentMetadataPresenterImpl(i18n),
    private val overlayTitleViewModelFactory: JasperOverlayTitleViewModelFactory =
        JasperOverlayTitleViewModelFactoryImpl(
            i18n,
            korePlayerProperties.contentMetadata,
            korePlayerProperties.isFullscreen,
            korePlayerProperties.brandConfiguration.playerConfiguration,
            controlsShouldBeAccessible
        )
) : JasperControlOverlayViewModelFactory,
    JasperOverlayTitleViewModelFactory by overlayTitleViewModelFactory {

    /**
     * Converts the metadata's duration in seconds to a Duration, for example 1800 becomes 30
     * minutes, and only passes states that hold a value. It feeds mediaDuration as the fallback:
     * when the player reports no duration or Duration.ZERO, the seek bar uses these 30 minutes
     * instead.
     */
    private val metadataDuration = korePlayerProperties.contentMetadata
        .filterValue()
        .map { it.durationInSeconds.toDuration(DurationUnit.SECONDS) }

    // Uses the player's duration when known and non-zero, otherwise the metadata duration
    internal val mediaDuration =
        korePlayerProperties.mediaDuration
            .safeCombine(metadataDuration)
            .map { (durationData, metadata) ->
                durationData.value?.takeIf { it != Duration.ZERO } ?: metadata
            }

    /**
     * Each call builds a new button. It gets the player state through shared() and receives the
     * linear-playback flag, which the tooltip below also uses to choose between stop and pause.
     */
    override fun createPlayPauseButtonViewModel(): JasperPlayPauseButtonViewModelImpl {
        return JasperPlayPauseButtonViewModelImpl(
            i18n = i18n,
            playerState = korePlayerProperties.playerState.shared(),
            platform = korePlayerProperties.platformInformation.platform,
            requiresLinearPlayback = korePlayerProperties.requiresLinearPlayback,
            shouldBeAccessible = controlsShouldBeAccessible,
            hideControlsWhileScrubbing = hideControlsWhileScrubbing,
            actionDelegate = actionDelegate
        )
    }

    /**
     * The text is recomputed whenever the player state or the linear-playback flag emits, because
     * the two streams are combined.
     */
    override fun createPlayPauseButtonTooltip(): MutableLabelViewModel = label {
        text = korePlayerProperties.playerState
            .shared()
            .safeCombine(korePlayerProperties.requiresLinearPlayback)
            .map { (state, mustStop) ->
                val tooltip = if (mustStop) JasperKWordTranslation.TOOLTIP_STOP else JasperKWordTranslation.TOOLTIP_PAUSE
                // The pause or stop text is resolved first and kept only for active states. For
                // example, PLAYING with linear playback required gives TOOLTIP_STOP, PLAYING
                // without it gives TOOLTIP_PAUSE.
                var text = i18n.get(tooltip)
                when (state) {
                    // Buffering and ad playback count as active, so they show pause or stop rather
                    // than play. Every other state, including any added later to the enum, falls
                    // through to TOOLTIP_PLAY.
                    JasperPlayerState.BUFFERING, JasperPlayerState.PLAYING, JasperPlayerState.PLAYING_AD -> {}
                    else -> text = i18n.get(JasperKWordTranslation.TOOLTIP_PLAY)
                }
                text
            }
    }

    /**
     * Arguments are passed by position, so their order must match the seek bar constructor
     * exactly. Trick play appears twice: once as the player's live trick-play stream and once as
     * the optional brand configuration, which is null when there is no player configuration.
     */
    override fun createSeekBar(isSeekbarHidden: Publisher<Boolean>): JasperSeekBarViewModel {
        return JasperSeekBarViewModelImpl(
            i18n,
            korePlayerProperties.currentTimestamp,
            mediaDuration,
            korePlayerProperties.adBreaks,
            controlsShouldBeAccessible,
            korePlayerProperties.isLive,
            korePlayerProperties.isCasting,
            korePlayerProperties.bufferPercent,
            korePlayerProperties.trickPlay,
            korePlayerProperties.brandConfiguration.playerConfiguration.useTimeOfDayAsLiveTimestampOrDefault,
            korePlayerProperties.platformInformation,
            currentlyOpenedPanel,
            korePlayerProperties.brandConfiguration.playerConfiguration?.trickPlay,
            actionDelegate
        ).apply {
            // The caller's visibility stream is set after construction, replacing whatever hidden
            // value the seek bar set for itself.
            hidden = isSeekbarHidden
        }
    }

    /**
     * Live edge detection depends on the platform: WEB_TV and ANDROID_TV use the status manager's
     * TV-specific stream, and every other platform uses the general one.
     */
    override fun createLiveIndicator(): JasperLiveIndicatorViewModel {
        val platform = korePlayerProperties.platformInformation.platform
        val isLive = korePlayerProperties.isLive
        val isOnLiveEdge = if (korePlayerProperties.platformInformation.platform in listOf(JasperPlatform.WEB_TV, JasperPlatform.ANDROID_TV)) {
            liveIndicatorStatusManager.tvIsOnLiveEdge
        } else {
            liveIndicatorStatusManager.isOnLiveEdge
        }

        return JasperLiveIndicatorViewModelImpl(
            i18n = i18n,
            platform = platform,
            isLive = isLive,
            isOnLiveEdge = isOnLiveEdge,
            shouldBeAccessible = controlsShouldBeAccessible,
            hideControlsWhileScrubbing = hideControlsWhileScrubbing,
            actionDelegate = actionDelegate
        )
    }

    /**
     * This button always uses the TV live-edge stream, whatever the platform, and it is the only
     * control here that does not receive hideControlsWhileScrubbing.
     */
    override fun createTvGoToLiveButton(): ButtonViewModel {
        return JasperTvGoToLiveButtonViewModelImpl(
            i18n = i18n,
            isLive = korePlayerProperties.isLive,
            isOnLiveEdge = liveIndicatorStatusManager.tvIsOnLiveEdge,
            shouldBeAccessible = controlsShouldBeAccessible,
            actionDelegate = actionDelegate
        )
    }

    /**
     * The info overlay flag comes from brand configuration. Fullscreen is passed through shared(),
     * and the opened-panel stream lets the button track whether the info panel is the one showing.
     */
    override fun createInfoButton(): JasperPanelButtonViewModel {
        return JasperInfoPanelButtonViewModelImpl(
            i18n = i18n,
            platform = korePlayerProperties.platformInformation.platform,
            isInfoOverlayEnabled = korePlayerProperties.brandConfiguration.playerConfiguration.isInfoOverlayEnabled,
            isFullscreen = korePlayerProperties.isFullscreen.shared(),
            shouldBeAccessible = controlsShouldBeAccessible,
            hideControlsWhileScrubbing = hideControlsWhileScrubbing,
            currentlyOpenedPanel = currentlyOpenedPanel,
            actionDelegate = actionDelegate
        )
    }

    /**
     * The presenter builds the title from the metadata and the season-trim setting. If the
     * metadata state holds no value, the label shows an empty string instead of staying without
     * text.
     */
    override fun createContentTitle(): LabelViewModel =
        label {
            text = korePlayerProperties.contentMetadata.map { dataState ->
                dataState.value()?.let { metadata ->
                    contentMetadataPresenter.contentTitle(
                        metadata,
                        korePlayerProperties.brandConfiguration.playerConfiguration.isInvalidSeasonTrimEnabled
                    )
                } ?: ""
            }
            // Inverting isFullscreen makes the title visible only in fullscreen and hidden
            // otherwise.
            hidden = korePlayerProperties.isFullscreen.reverse()
            // Accessibility is derived from the hidden stream assigned just above, so the order of
            // these two assignments matters. Setting it first would read the label's previous
            // hidden value.
            accessibilityElement = isAccessibilityElement(controlsShouldBeAccessible, hidden)
        }

    /**
     * Uses the raw main title from metadata, with no presenter formatting and an empty string when
     * there is no metadata. Like the other titles, it is visible only in fullscreen.
     */
    override fun createContentMainTitle(): LabelViewModel =
        label {
            text = korePlayerProperties.contentMetadata.map {
                it.value()?.mainTitle ?: ""
            }
            hidden = korePlayerProperties.isFullscreen.reverse()
            accessibilityElement = isAccessibilityElement(controlsShouldBeAccessible, hidden)
        }

    /**
     * The presenter combines the subtitle with season and episode information, honouring the
     * season-trim setting. It falls back to an empty string without metadata, and it follows the
     * same fullscreen-only visibility and accessibility rules as the other titles.
     */
    override fun createContentSeriesSubtitle(): LabelViewModel =
        label {
            text = korePlayerProperties.contentMetadata.map { dataState ->
                dataState.value()?.let { metadata ->
                    contentMetadataPresenter.subtitleWithSeasonAndEpisode(
                        metadata,
                        korePlayerProperties.brandConfiguration.playerConfiguration.isInvalidSeasonTrimEnabled
                    )
                } ?: ""
            }
            hidden = korePlayerProperties.isFullscreen.reverse()
            accessibilityElement = isAccessibilityElement(controlsShouldBeAccessible, hidden)
        }

    /**
     * Receives the whole player properties object rather than selected streams, so the button
     * chooses for itself which properties it observes.
     */
    override fun createFullscreenButton(): JasperFullScreenButtonViewModelImpl {
        return JasperFullScreenButtonViewModelImpl(
            i18n = i18n,
            korePlayerProperties = korePlayerProperties,
            shouldBeAccessible = controlsShouldBeAccessible,
            hideControlsWhileScrubbing = hideControlsWhileScrubbing,
            actionDelegate = actionDelegate
        )
    }

    /**
     * Built the same way as the fullscreen button, with the full player properties, accessibility,
     * scrubbing and the shared action delegate.
     */
    override fun createMultiplexButtonViewModel(): JasperMultiplexButtonViewModeImpl {
        return JasperMultiplexButtonViewModeImpl(
            i18n = i18n,
            korePlayerProperties = korePlayerProperties,
            shouldBeAccessible = controlsShouldBeAccessible,
            hideControlsWhileScrubbing = hideControlsWhileScrubbing,
            actionDelegate = actionDelegate
        )
    }
}
