/*
 * Adapts a player engine, overlay actions, a control delegate and stored user settings into the
 * streams and callbacks a settings screen reads. Most members forward a player stream,
 * configuration value or method reference unchanged. The rest map or combine publishers into
 * per-tab hidden flags. The HDR tab flag feeds the quality tab flag, and those together with the
 * speed and share flags feed the empty-settings flag, so these properties depend on being
 * initialized in declaration order. The only state the class holds is the HDR enabled subject,
 * which setHDREnabled writes.
 */
package ca.zenvazo.jasper.viewmodels.player.settings.impl

import ca.zenvazo.jasper.api.config.models.getPlaybackSpeedsOrDefault
import ca.zenvazo.jasper.api.config.models.isDefaultUserEnabled
import ca.zenvazo.jasper.api.config.models.isPlaybackSpeedEnabled
import ca.zenvazo.jasper.clipboard.JasperClipboardUseCase
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.player.models.JasperQualityLevel
import ca.zenvazo.jasper.player.sessionInfo
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.settings.SettingsViewModelDependenciesProvider
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import kotlin.reflect.KFunction
import org.reactivestreams.Publisher

internal class SettingsViewModelDependenciesProviderImpl(
    player: KorePlayerEngine,
    userInteractionMonitor: UserInteractionMonitor,
    overlayActions: JasperOverlayActions,
    override val clipboardUseCase: JasperClipboardUseCase,
    isWeb: Boolean,
    controlActionDelegate: JasperControlActionDelegate,
    userSettingsUseCase: JasperUserSettingsUseCase
) : SettingsViewModelDependenciesProvider {
    override val isCasting: Publisher<Boolean> = player.isCasting

    override val isLive = player.isLive
    override val isFloating = player.isFloating

    override val qualityLevels = player.qualityLevels
    override val selectedQualityLevel = player.selectedQualityLevel

    /**
     * filterValue drops sessions without a value. A session whose request is not a streaming
     * request still emits, as an empty optional.
     */
    override val shareUrl = player.currentPlaybackSession.sessionInfo().filterValue().map { sessionInfo ->
        val streamingRequest = sessionInfo.playbackRequest.asStreamingRequest()
        JasperOptional(streamingRequest?.shareUrl)
    }

    override val embedUrl = player.currentPlaybackSession.sessionInfo().filterValue().map(JasperPlaybackSessionInfo::embedUrl)
    override val playbackSpeedFactor = player.playbackSpeedFactor
    override val isDebugOverlayVisible = player.debugOverlayVisible
    override val isPerformanceOverlayVisible = player.performanceOverlayVisible
    override val isAdvancedSettingsAvailable = player.advancedSettingsAvailable

    override val isShareEnabled = player.isShareEnabled
    override val isPlaybackSpeedEnabled = player.configuration.playerConfiguration.isPlaybackSpeedEnabled
    override val platform = player.platformInformation.platform
    override val speeds = player.configuration.playerConfiguration.getPlaybackSpeedsOrDefault()
    override val shareSocialMediaConfiguration = player.configuration.playerConfiguration?.shareSocialMedia

    override val setDebugOverlayVisible = player::setDebugOverlayVisible
    override val setPerformanceOverlayVisible = player::setPerformanceOverlayVisible

    override val setPlaybackSpeed = controlActionDelegate::onSetPlaybackSpeed
    override val setQualityLevel = controlActionDelegate::onSetQualityLevel
    override val closeSettings = {
        overlayActions.closeSettingsPanel()
    }
    override val pause = player::pause

    override val onUserInteraction = userInteractionMonitor::onUserInteraction

    /**
     * Opening the styler is passed as the completion callback of closing the captions panel, so
     * the two steps are chained rather than run side by side.
     */
    override val openTvCaptionsStyler = {
        overlayActions.closeClosedCaptionsTvPanel {
            overlayActions.openTvCaptionsStyler()
        }
    }

    /**
     * Hidden when the stream is live or speed control is disabled in configuration. For example, a
     * non-live stream with speed enabled gives false.
     */
    override val isPlaybackSpeedTabHidden: Publisher<Boolean> =
        isLive.map { it || !isPlaybackSpeedEnabled }

    /**
     * isShareEnabled is read once at construction, so this publisher emits a single fixed value.
     */
    override val isShareTabHidden: Publisher<Boolean> =
        (!isShareEnabled).just()

    /**
     * If the device supports neither HDR10 nor Dolby Vision, the tab is hidden permanently without
     * looking at the session.
     */
    private val hdrSupported = player.supportedHDRFormat.isHDR10Supported || player.supportedHDRFormat.isDolbyVisionSupported
    override val isHDRTabHidden: Publisher<Boolean> =
        if (!hdrSupported) {
            true.just()
        } else {
            // A session result with no value, metadata or schedule counts as HDR unavailable.
            val hdrAvailableInSession = player.currentPlaybackSession
                .sessionInfo()
                .map { result ->
                    result.value?.contentMetadata?.schedule?.isHDRAvailable() ?: false
                }

            // The tab shows only when the stream is live and HDR is available. For example, live
            // with HDR unavailable gives true, so the tab is hidden.
            val shouldHideHdrTab = isLive.safeCombine(hdrAvailableInSession)
                .map { (live, hdrAvailableInSession) ->
                    !live || !hdrAvailableInSession
                }
            shouldHideHdrTab
        }

    /**
     * Hidden off the web, with no levels, or when the only level is AUTO. For example, on web with
     * [AUTO] the result is true.
     */
    private val qualityLevelSelectionHidden = qualityLevels
        .map { qualityLevels ->
            !isWeb ||
                qualityLevels.isEmpty() ||
                (
                    qualityLevels.size == 1 &&
                        qualityLevels.firstOrNull() == JasperQualityLevel.AUTO
                    )
        }

    /**
     * The quality tab also hosts the HDR toggle, so it is hidden only when both quality selection
     * and HDR are hidden.
     */
    override val isQualityLevelTabHidden: Publisher<Boolean> =
        qualityLevelSelectionHidden.safeCombine(isHDRTabHidden)
            .map { (qualityLevelSelectionHidden, hdrTabHidden) ->
                qualityLevelSelectionHidden && hdrTabHidden
            }

    /**
     * Starts from the stored user setting and falls back to the configuration's HDR default when
     * that setting is null.
     */
    private val hdrEnabledSubject = Publishers.behaviorSubject(
        userSettingsUseCase.hdrEnabled
            ?: player.configuration.playerConfiguration?.hdrConfiguration.isDefaultUserEnabled
    )
    override val isHDREnabled: Publisher<Boolean> = hdrEnabledSubject
    /**
     * Writing the subject makes isHDREnabled emit the new choice, and the same value is forwarded
     * to the player.
     */
    override val setHDREnabled: (Boolean) -> Unit = { isEnabled ->
        hdrEnabledSubject.value = isEnabled
        player.setHDREnabled(enabled = isEnabled)
    }

    /**
     * True only when advanced settings are unavailable, the quality and speed tabs are hidden and
     * sharing is disabled. Share is read directly because it never changes.
     */
    override val isSettingsEmpty: Publisher<Boolean> =
        isAdvancedSettingsAvailable.safeCombine(isQualityLevelTabHidden, isPlaybackSpeedTabHidden)
            .map { (advancedSettingsAvailable, qualityLevelTabHidden, playbackSpeedTabHidden) ->
                !advancedSettingsAvailable && playbackSpeedTabHidden && !isShareEnabled && qualityLevelTabHidden
            }
}
