/*
 * Writes cast playback state to the debug log while a cast session is active and the logger is at
 * DEBUG level. startMonitoring waits for isCasting to report true, then handleCastingState
 * subscribes to the logger's level and arranges teardown for when the session reports false. Each
 * distinct level goes through applyLogLevel, which drops the previous per-stream subscriptions
 * and, only for DEBUG, subscribes to every castRemoteUseCase stream, sending each changed value to
 * one of the companion logX helpers. Two CancellableManagerProviders hold these layers:
 * castingCancellables for the level subscription and detailCancellables for the per-stream ones.
 */
package ca.zenvazo.jasper.player.monitor

import ca.zenvazo.jasper.cast.JasperCastContentItem
import ca.zenvazo.jasper.cast.JasperCastPlayerState
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.cast.JasperClosedCaptionsState
import ca.zenvazo.jasper.cast.JasperDescribedVideoState
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.player.models.JasperCastSkipItem
import ca.zenvazo.jasper.player.models.JasperCastUpNextItem
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

/**
 * castRemoteUseCase supplies every stream that subscribeToPlaybackState logs; the monitor itself
 * stores no playback values.
 */
internal class CastLogMonitor(
    val castRemoteUseCase: JasperCastRemoteUseCase
) {
    /**
     * Holds the log-level subscription, which handleCastingState places in a fresh manager from
     * cancelPreviousAndCreate; it is cancelled together with detailCancellables when the session
     * reports false.
     */
    private val castingCancellables = CancellableManagerProvider()
    /**
     * Holds the per-stream log subscriptions; applyLogLevel asks it for a fresh manager on every
     * distinct level, cancelling the one before.
     */
    private val detailCancellables = CancellableManagerProvider()

    companion object {
        private const val LIB_TAG = "CastLogMonitor"

        // Runs once isCasting has reported true. The log-level subscription goes into a fresh
        // manager from castingCancellables. A promise on the first false from isCastSessionActive
        // then cancels both providers. That promise is tied to the caller's cancellableManager,
        // and startMonitoring has already added both providers to it, so cancelling the caller
        // drops the teardown wait together with everything it would have cancelled.
        fun handleCastingState(
            castLogMonitor: CastLogMonitor,
            isCastSessionActive: Publisher<Boolean>,
            cancellableManager: CancellableManager,
            castSessionActive: Boolean
        ) {
            fun cancelMonitoring(isSessionActive: Boolean) {
                castLogMonitor.castingCancellables.cancel()
                castLogMonitor.detailCancellables.cancel()
            }

            castLogMonitor.subscribeToLogLevel(castLogMonitor.castingCancellables.cancelPreviousAndCreate())
            // Stop monitoring once the cast session ends
            Promise.from(isCastSessionActive.filter { !it }, cancellableManager).onSuccess {
                cancelMonitoring(it)
            }
        }

        // Called for each distinct logger level. The fresh manager is created before the level
        // check, so any level other than DEBUG still cancels the previous stream subscriptions and
        // leaves none running. For example, DEBUG then INFO logs nothing further, and INFO back to
        // DEBUG subscribes every stream again.
        fun applyLogLevel(
            castLogMonitor: CastLogMonitor,
            logLevel: JasperLogger.LogLevel
        ) {
            val cancellableManager = castLogMonitor.detailCancellables.cancelPreviousAndCreate()
            if (logLevel == JasperLogger.LogLevel.DEBUG) {
                castLogMonitor.subscribeToPlaybackState(cancellableManager)
            }
        }

        // Each logX helper below prints one labelled value through log. The label is the only
        // thing that tells the lines apart under LIB_TAG, so keep every label unique.
        fun logActivePlayerId(activePlayerId: JasperOptional<*>) {
            log("Active Player ID") { activePlayerId }
        }

        fun logCastReceiverContentItem(castReceiverCurrentContent: JasperCastContentItem) {
            log("Cast Receiver Content Item") { castReceiverCurrentContent }
        }

        fun logDeviceFriendlyName(castDeviceFriendlyName: String) {
            log("Cast Device Friendly Name") { castDeviceFriendlyName }
        }

        fun logProgressInMs(progress: Long) {
            log("Progress in Ms") { progress }
        }

        fun logDurationInMs(duration: Long) {
            log("Duration in Ms") { duration }
        }

        fun logCastState(castPlayerState: JasperCastPlayerState) {
            log("Cast Player State") { castPlayerState }
        }

        fun logCastConnectionState(castConnectionState: JasperCastState) {
            log("Cast Connection State") { castConnectionState }
        }

        fun logCastSessionLoading(isCastSessionLoading: Boolean) {
            log("Is Cast Session Loading") { isCastSessionLoading }
        }

        fun logClosedCaptionsState(closedCaptionsState: JasperClosedCaptionsState) {
            log("Closed Captions State") { closedCaptionsState }
        }

        fun logDescribedVideoState(describedVideoState: JasperDescribedVideoState) {
            log("Described Video State") { describedVideoState }
        }

        fun logMuted(isMuted: Boolean) {
            log("Is Muted") { isMuted }
        }

        fun logUpNextActive(isShow: Boolean) {
            log("Is UpNext Active") { isShow }
        }

        fun logUpNextItem(castUpNextItem: JasperCastUpNextItem) {
            log("UpNext Item") { castUpNextItem }
        }

        fun logShouldShowShimmer(doesShow: Boolean) {
            log("Should Show Shimmer") { doesShow }
        }

        fun logSkipActive(isSkipActive: Boolean) {
            log("Is Skip Active") { isSkipActive }
        }

        fun logDeviceDisconnected(isCastDeviceDisconnected: Boolean) {
            log("Is Device Disconnected") { isCastDeviceDisconnected }
        }

        fun logSkipItem(skipItem: JasperCastSkipItem) {
            log("Skip Item") { skipItem }
        }

        fun logAdBreakTotalClips(number: Int) {
            log("Ad Break Total Number of Clips") { number }
        }

        fun logAdBreakClipIndex(index: Int) {
            log("Ad Break Clip Index") { index }
        }

        fun logAdBreakClipRemainingTimeInMs(clipRemainingTimeInMs: Long) {
            log("Ad Break Clip Remaining Time in Ms") { clipRemainingTimeInMs }
        }

        fun logBannerAdVisible(isBannerAdVisible: Boolean) {
            log("Is Banner Ad Visible") { isBannerAdVisible }
        }

        fun logAdSessionActive(isAdSessionActive: Boolean) {
            log("Is Ad Session Active") { isAdSessionActive }
        }

        // Receives the pair built by withPreviousValue in subscribeToPlaybackState, so the line
        // shows the earlier track list beside the new one; either side may be null.
        fun logAudioTracks(audioTracks: Pair<List<JasperPlayerTrack.Audio>?, List<JasperPlayerTrack.Audio>?>) {
            log("Audio Tracks") { audioTracks }
        }

        fun logTextTracks(textTracks: List<JasperPlayerTrack.Text?>) {
            log("Text Tracks") { textTracks }
        }

        fun logSelectedAudioTrack(selectedAudioTrack: JasperPlayerTrack.Audio) {
            log("Selected Audio Track") { selectedAudioTrack }
        }

        fun logSelectedTextTrack(selectedTextTrack: JasperPlayerTrack.Text) {
            log("Selected Text Track") { selectedTextTrack }
        }

        // The whole DataState object is printed in its string form, not only the value it carries;
        // the same holds for logContentPlaybackContext.
        fun logContentMetadata(contentMetadata: DataState<*, *>) {
            log("Content Metadata") { contentMetadata }
        }

        fun logContentPlaybackContext(
            articleSpecificContext: DataState<*, *>
        ) {
            log("Content Playback Context") { articleSpecificContext }
        }

        fun logIsLive(isLive: Boolean) {
            log("Is Live") { isLive }
        }

        // Builds "label: value" from the value's string form. For example, logProgressInMs(1500)
        // writes "Progress in Ms: 1500" at debug level under the CastLogMonitor tag. dataToLog is
        // invoked while the string is built, before d is called. Being inline, the function needs
        // no lambda object at the call site.
        private inline fun log(data: String, dataToLog: () -> Any?) {
            JasperLogger.getInstance().d(LIB_TAG, "$data: ${dataToLog()}")
        }
    }

    /**
     * Both providers are added to cancellableManager first, so cancelling the caller's manager
     * also cancels any log-level and stream subscriptions created later. The promise waits for a
     * true from isCasting, because filter drops every false, and then passes it to
     * handleCastingState.
     */
    fun startMonitoring(
        isCasting: Publisher<Boolean>,
        cancellableManager: CancellableManager
    ) {
        fun handleCastingState(castSessionActive: Boolean) {
            Companion.handleCastingState(this, isCasting, cancellableManager, castSessionActive)
        }

        cancellableManager.add(castingCancellables)
        cancellableManager.add(detailCancellables)
        Promise.from(isCasting.filter { it }, cancellableManager)
            .onSuccess(::handleCastingState)
    }

    /**
     * distinctUntilChanged keeps a repeated level from reaching applyLogLevel, which would
     * otherwise cancel and rebuild every stream subscription with nothing changed.
     */
    private fun subscribeToLogLevel(cancellableManager: CancellableManager) {
        fun applyLogLevel(logLevel: JasperLogger.LogLevel) {
            Companion.applyLogLevel(this, logLevel)
        }

        JasperLogger.getInstance()
            .logLevelPublisher
            .distinctUntilChanged()
            .subscribe(cancellableManager, ::applyLogLevel)
    }

    /**
     * Called only at DEBUG level, with a manager from detailCancellables. Each stream passes
     * through distinctUntilChanged, so a line is written only when that value changes. For
     * example, progressInMs emitting 1000, 1000, 2000 logs two lines. All subscriptions share the
     * one manager, so cancelling it stops every stream at once.
     */
    private fun subscribeToPlaybackState(cancellableManager: CancellableManager) {
        castRemoteUseCase.activePlayerId
            .distinctUntilChanged()
            .subscribe(cancellableManager, ::logActivePlayerId)

        castRemoteUseCase.castReceiverContentItem
            .distinctUntilChanged()
            .subscribe(cancellableManager, ::logCastReceiverContentItem)

        castRemoteUseCase.contentPlaybackContext
            .distinctUntilChanged()
            .subscribe(cancellableManager, ::logContentPlaybackContext)

        castRemoteUseCase.contentMetadata
            .distinctUntilChanged()
            .subscribe(cancellableManager, ::logContentMetadata)

        castRemoteUseCase.isLive
            .distinctUntilChanged()
            .subscribe(cancellableManager, ::logIsLive)

        castRemoteUseCase.isCastSessionLoading
            .distinctUntilChanged()
            .subscribe(cancellableManager, ::logCastSessionLoading)

        castRemoteUseCase.castDeviceFriendlyName
            .distinctUntilChanged()
            .subscribe(cancellableManager, ::logDeviceFriendlyName)

        castRemoteUseCase.progressInMs
            .distinctUntilChanged()
            .subscribe(cancellableManager, ::logProgressInMs)

        castRemoteUseCase.durationInMs
            .distinctUntilChanged()
            .subscribe(cancellableManager, ::logDurationInMs)

        castRemoteUseCase.castPlayerState
            .distinctUntilChanged()
            .subscribe(cancellableManager, ::logCastState)

        castRemoteUseCase.castConnectionState
            .distinctUntilChanged()
            .subscribe(cancellableManager, ::logCastConnectionState)

        castRemoteUseCase.isMuted
            .distinctUntilChanged()
            .subscribe(cancellableManager, ::logMuted)

        castRemoteUseCase.closedCaptionsState
            .distinctUntilChanged()
            .subscribe(cancellableManager, ::logClosedCaptionsState)

        castRemoteUseCase.describedVideoState
            .distinctUntilChanged()
            .subscribe(cancellableManager, ::logDescribedVideoState)

        castRemoteUseCase.isDeviceDisconnected
            .distinctUntilChanged()
            .subscribe(cancellableManager, ::logDeviceDisconnected)

        castRemoteUseCase.isUpNextActive
            .distinctUntilChanged()
            .subscribe(cancellableManager, ::logUpNextActive)

        castRemoteUseCase.upNextItem
            .distinctUntilChanged()
            .subscribe(cancellableManager, ::logUpNextItem)

        castRemoteUseCase.shouldShowShimmer
            .distinctUntilChanged()
            .subscribe(cancellableManager, ::logShouldShowShimmer)

        castRemoteUseCase.isSkipActive
            .distinctUntilChanged()
            .subscribe(cancellableManager, ::logSkipActive)

        castRemoteUseCase.skipItem
            .distinctUntilChanged()
            .subscribe(cancellableManager, ::logSkipItem)

        castRemoteUseCase.isAdSessionActive
            .distinctUntilChanged()
            .subscribe(cancellableManager, ::logAdSessionActive)

        castRemoteUseCase.adBreakClipIndex
            .distinctUntilChanged()
            .subscribe(cancellableManager, ::logAdBreakClipIndex)

        castRemoteUseCase.adBreakClipRemainingTimeInMs
            .distinctUntilChanged()
            .subscribe(cancellableManager, ::logAdBreakClipRemainingTimeInMs)

        castRemoteUseCase.adBreakTotalNumberOfClips
            .distinctUntilChanged()
            .subscribe(cancellableManager, ::logAdBreakTotalClips)

        castRemoteUseCase.isBannerAdVisible
            .distinctUntilChanged()
            .subscribe(cancellableManager, ::logBannerAdVisible)

        // withPreviousValue comes after distinctUntilChanged, so each log line pairs a track list
        // with the distinct list before it, never with a repeated copy of itself.
        castRemoteUseCase.audioTracks
            .distinctUntilChanged()
            .withPreviousValue()
            .subscribe(cancellableManager, ::logAudioTracks)

        castRemoteUseCase.textTracks
            .distinctUntilChanged()
            .subscribe(cancellableManager, ::logTextTracks)

        castRemoteUseCase.selectedAudioTrack
            .distinctUntilChanged()
            .subscribe(cancellableManager, ::logSelectedAudioTrack)

        castRemoteUseCase.selectedTextTrack
            .distinctUntilChanged()
            .subscribe(cancellableManager, ::logSelectedTextTrack)
    }
}
