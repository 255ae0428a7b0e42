/*
 * Builds the debug performance overlay by feeding player state, tracks, view size, restrictions,
 * HDR and UHD flags, version and device model, plus clock and memory text, into
 * PerformanceOverlayViewModelImpl. The overlay counts as visible when either its visibility input
 * or the debug-mode setting is true, and the view model is hidden whenever that combined flag is
 * false. Clock and memory text live in two behaviour subjects that start empty. The timers that
 * refresh them are set up only in onFirstPresentation, through startMonitoringWhenVisible with the
 * combined flag. HDR and UHD flags are computed once, at construction, from device capability,
 * kill-switch settings and the device model.
 */
package ca.zenvazo.jasper.viewmodels.player.performance.impl

import com.dralanor.trikot.streams.reactive.filterNotNull
import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHDRConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerKillSwitchConfiguration
import ca.zenvazo.jasper.api.config.models.getDolbyVisionOrDefault
import ca.zenvazo.jasper.api.config.models.getHdr10OrDefault
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlaybackPerformanceRestrictions
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.utils.JasperDateFormatter
import ca.zenvazo.jasper.utils.JasperDateFormatterFormat
import ca.zenvazo.jasper.utils.JasperMemoryTracker
import ca.zenvazo.jasper.utils.RepeatableTimerPublisher
import ca.zenvazo.jasper.utils.formatMemoryUsage
import ca.zenvazo.jasper.videoQuality.VideoResolutionTracker
import ca.zenvazo.jasper.viewmodels.player.overlay.startMonitoringWhenVisible
import ca.zenvazo.jasper.viewmodels.player.performance.JasperPerformanceOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.performance.JasperPerformanceOverlayViewModel

import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine

import kotlin.time.Clock
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

import org.reactivestreams.Publisher

class PerformanceOverlayComponentImpl(
    i18N: I18N,
    private val timerFactory: TimerFactory,
    private val uiLanguage: Publisher<JasperUILanguage>,
    isVisible: Publisher<Boolean>,
    jasperVersionName: String,
    platformInformation: JasperPlatformInformation,
    playerState: Publisher<JasperPlayerState>,
    userInteraction: Publisher<JasperUserInteraction>,
    private val memoryTracker: JasperMemoryTracker,
    videoQualityTracker: VideoResolutionTracker,
    selectedVideoTrack: Publisher<out JasperPlayerTrack.Video?>,
    selectedAudioTrack: Publisher<out JasperPlayerTrack.Audio?>,
    selectedTextTrack: Publisher<out JasperPlayerTrack.Text?>,
    playbackPerformanceRestrictions: Publisher<out JasperPlaybackPerformanceRestrictions?>,
    playerViewSize: Publisher<out JasperPlayerViewSize?>,
    supportedHDRFormat: JasperSupportedHDRFormat,
    playerUHDConfiguration: JasperBrandPlayerKillSwitchConfiguration?,
    playerHDRConfiguration: JasperBrandPlayerHDRConfiguration
) : JasperPerformanceOverlayComponent {
    /**
     * Starts as an empty string, so the view model's date stream carries an empty text until
     * updateDateText first runs from a clock tick.
     */
    private val dateText: BehaviorSubject<String?> = Publishers.behaviorSubject("")
    /**
     * Also starts empty, and stays empty when the tracker reports no current usage, because
     * startMemoryUpdates then sets nothing up.
     */
    private val memoryText: BehaviorSubject<String?> = Publishers.behaviorSubject("")
    /**
     * Repeated values are dropped and the stream is shared because two places consume it: the view
     * model's hidden flag and startMonitoringWhenVisible.
     */
    private val isOverlayVisible: Publisher<Boolean> = isVisible
        .safeCombine(JasperConfiguration.debugModeEnabled)
        .map {
            // The first value is isVisible and the second is the debug-mode flag, so isVisible
            // false with debug mode on still gives true and shows the overlay.
            it.isEitherEnabled()
        }
        .distinctUntilChanged()
        .shared()

    /**
     * Nullable inputs go through filterNotNull so the view model only receives present values.
     * Memory usage counts as supported for any tracker other than JasperMemoryTracker.none. hidden
     * is the inverse of the combined visibility, so visible true gives hidden false.
     */
    override val viewModel: JasperPerformanceOverlayViewModel = PerformanceOverlayViewModelImpl(
        i18N = i18N,
        playerState = playerState,
        playerViewSize = playerViewSize.filterNotNull { it },
        userInteraction = userInteraction,
        currentDate = dateText.filterNotNull { it },
        currentMemoryUsage = memoryText.filterNotNull { it },
        supportsMemoryUsage = memoryTracker != JasperMemoryTracker.none,
        jasperVersionName = jasperVersionName,
        modelName = platformInformation.model,
        resolutionChanges = videoQualityTracker.numberOfUpdates,
        selectedVideoTrack = selectedVideoTrack.filterNotNull { it },
        selectedAudioTrack = selectedAudioTrack.filterNotNull { it },
        selectedTextTrack = selectedTextTrack.filterNotNull { it },
        playbackPerformanceRestrictions = playbackPerformanceRestrictions.filterNotNull { it },
        supportsDolbyVision = isHdrEnabled(
            isDeviceSupported = supportedHDRFormat.isDolbyVisionSupported,
            killSwitchConfiguration = playerHDRConfiguration.getDolbyVisionOrDefault(),
            platformInformation = platformInformation
        ),
        supportsHDR10 = isHdrEnabled(
            isDeviceSupported = supportedHDRFormat.isHDR10Supported,
            killSwitchConfiguration = playerHDRConfiguration.getHdr10OrDefault(),
            platformInformation = platformInformation
        ),
        supportsUHD = isUhdEnabled(
            platformInformation = platformInformation,
            playerUHDConfiguration = playerUHDConfiguration
        ),
        hidden = isOverlayVisible.reverse()
    )

    /**
     * Monitoring is wired here rather than in the constructor, so the timers hang off the
     * cancellable manager supplied at first presentation.
     */
    override fun onFirstPresentation(cancellableManager: CancellableManager) {
        // Both timers are created with the manager this block receives, not the outer one, so
        // their subscriptions are tied to it.
        startMonitoringWhenVisible(cancellableManager, isOverlayVisible) { manager ->
            startClockUpdates(manager)
            startMemoryUpdates(manager)
        }
    }

    private fun startClockUpdates(cancellableManager: CancellableManager) {
        // One formatter is made per monitoring start and reused for every minute tick.
        val dateFormatter = JasperDateFormatter()
        // Ticks are combined with the UI language so each emission carries the current language.
        // The tick value itself is discarded in the destructuring.
        RepeatableTimerPublisher(
            cancellableManager = cancellableManager,
            delay = 1.minutes,
            timerFactory = timerFactory
        ).safeCombine(uiLanguage)
            .subscribe(cancellableManager) { (_, language) ->
                updateDateText(
                    formatter = dateFormatter,
                    language = language
                )
            }
    }

    private fun startMemoryUpdates(cancellableManager: CancellableManager) {
        // When the tracker reports null, no timer is created and memoryText keeps its empty start
        // value. Otherwise the reading taken here, as a Float, is written to memoryText once the
        // ten-second timer is subscribed.
        memoryTracker.currentMemoryUsage?.toFloat()?.also { memoryUsage ->
            RepeatableTimerPublisher(
                cancellableManager = cancellableManager,
                delay = 10.seconds,
                timerFactory = timerFactory
            ).subscribe(cancellableManager) {
                // Each tick reads the tracker again, so the text follows the latest usage rather
                // than the first reading.
                updateMemoryText()
            }

            memoryText.value = memoryUsage.formatMemoryUsage()
        }
    }

    private fun updateDateText(
        formatter: JasperDateFormatter,
        language: JasperUILanguage
    ) {
        // Both parts are formatted from this single instant so the date and the time of day cannot
        // come from two different clock reads.
        val now = Clock.System.now()
        val formattedDate = formatter.formatDate(
            date = now,
            format = JasperDateFormatterFormat.MEDIUM,
            language = language
        )
        val formattedTime = formatter.formatDate(
            date = now,
            format = JasperDateFormatterFormat.TIME_OF_DAY_SHORT,
            language = language
        )
        // For example, a date part D and a time part T are shown as "D - T".
        dateText.value = "$formattedDate - $formattedTime"
    }

    private fun updateMemoryText() {
        // Unlike the first reading in startMemoryUpdates, this formats the tracker's value
        // directly, without a Float conversion.
        memoryText.value = memoryTracker.currentMemoryUsage.formatMemoryUsage()
    }

    // Enabled when the device supports it, the kill switch allows it and the device model is not excluded
    private fun isHdrEnabled(
        isDeviceSupported: Boolean,
        killSwitchConfiguration: JasperBrandPlayerKillSwitchConfiguration,
        platformInformation: JasperPlatformInformation
    ) = isDeviceSupported &&
        killSwitchConfiguration.isEnabled &&
        killSwitchConfiguration.excludedDevices?.contains(platformInformation.model) != true

    /**
     * Unlike HDR, the configuration here may be null, which disables UHD, and enabled must be
     * exactly true. For example, UHD available, enabled true, excludedDevices containing "X" and
     * model "X" gives false; a null excludedDevices list excludes no device.
     */
    private fun isUhdEnabled(
        platformInformation: JasperPlatformInformation,
        playerUHDConfiguration: JasperBrandPlayerKillSwitchConfiguration?
    ) =
        platformInformation.isUHDAvailable &&
            playerUHDConfiguration != null &&
            playerUHDConfiguration.enabled == true &&
            playerUHDConfiguration.excludedDevices?.contains(platformInformation.model) != true

    /**
     * The Pair comes from safeCombine of isVisible and the debug-mode flag, and either one being
     * true is enough.
     */
    private fun Pair<Boolean, Boolean>.isEitherEnabled(): Boolean = (
        first || second
        )
}
