package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import org.reactivestreams.Publisher

/**
 * Each nested class binds one receiver to one method so it can be passed where a Kotlin function
 * type or JasperCastProperties is expected. Every adapter keeps a strong reference to its
 * receiver, so a retained adapter keeps that player reachable.
 */
open class JasperKorePlayer() {
    class OnAudioTrackChangedFromInteractionFunction(private val receiver: JasperKorePlayer): Function1<JasperPlayerTrack.Audio, Unit> {
        /**
         * invoke only delegates to the named call method, so calling the adapter as a function or
         * through the named method runs the same code.
         */
        override fun invoke(audioTrack: JasperPlayerTrack.Audio): Unit = callOnAudioTrackChangedFromInteraction(audioTrack)
        fun callOnAudioTrackChangedFromInteraction(audioTrack: JasperPlayerTrack.Audio): Unit = receiver.onAudioTrackChangedFromInteraction(audioTrack)
    }
    /**
     * This receiver is the JasperPlatformPlayer, not the JasperKorePlayer, so the call bypasses
     * JasperKorePlayer's own handling.
     */
    class OnBookmarkFunction(private val receiver: JasperPlatformPlayer): Function2<String, Int, Unit> {
        override fun invoke(contentId: String, position: Int): Unit = callOnBookmark(contentId, position)
        fun callOnBookmark(contentId: String, position: Int): Unit = receiver.onBookmark(contentId, position)
    }
    /**
     * Both sides of the pair are untyped and nullable; they pass to handleApplicationStateChange
     * without being inspected.
     */
    class HandleApplicationStateChangeFunction(private val receiver: JasperKorePlayer): Function1<Pair<Any?, Any?>, Unit> {
        override fun invoke(stateChange: Pair<Any?, Any?>): Unit = callHandleApplicationStateChange(stateChange)
        fun callHandleApplicationStateChange(stateChange: Pair<Any?, Any?>): Unit = receiver.handleApplicationStateChange(stateChange)
    }
    class OnPlayerTimeInSecondsChangedFunction(private val receiver: JasperKorePlayer): Function1<Int, Unit> {
        override fun invoke(timeInSeconds: Int): Unit = callOnPlayerTimeInSecondsChanged(timeInSeconds)
        fun callOnPlayerTimeInSecondsChanged(timeInSeconds: Int): Unit = receiver.onPlayerTimeInSecondsChanged(timeInSeconds)
    }
    /**
     * Bound to the JasperPlatformPlayer; the ad break is discarded there directly.
     */
    class DiscardAdBreakFunction(private val receiver: JasperPlatformPlayer): Function0<Unit> {
        override fun invoke(): Unit = callDiscardAdBreak()
        fun callDiscardAdBreak(): Unit = receiver.discardAdBreak()
    }
    class MonitorConnectivityForWifiOnlyFunction(private val receiver: JasperKorePlayer): Function0<Unit> {
        override fun invoke(): Unit = callMonitorConnectivityForWifiOnly()
        fun callMonitorConnectivityForWifiOnly(): Unit = receiver.monitorConnectivityForWifiOnly()
    }
    class ReloadAfterErrorFunction(private val receiver: JasperKorePlayer): Function1<JasperPlaybackSessionContext, Unit> {
        override fun invoke(context: JasperPlaybackSessionContext): Unit = callReloadAfterError(context)
        fun callReloadAfterError(context: JasperPlaybackSessionContext): Unit = receiver.reloadAfterError(context)
    }
    class OnTextTrackChangedFromInteractionFunction(private val receiver: JasperKorePlayer): Function1<String, Unit> {
        override fun invoke(textTrack: String): Unit = callOnTextTrackChangedFromInteraction(textTrack)
        fun callOnTextTrackChangedFromInteraction(textTrack: String): Unit = receiver.onTextTrackChangedFromInteraction(textTrack)
    }
    class MonitorConnectivityForWifiOnlyAtStartFunction(private val receiver: JasperKorePlayer): Function0<Unit> {
        override fun invoke(): Unit = callMonitorConnectivityForWifiOnlyAtStart()
        fun callMonitorConnectivityForWifiOnlyAtStart(): Unit = receiver.monitorConnectivityForWifiOnlyAtStart()
    }
    class OnSwitchToCellularDataForWifiOnlyFunction(private val receiver: JasperKorePlayer): Function1<JasperPlayerState, Unit> {
        override fun invoke(state: JasperPlayerState): Unit = callOnSwitchToCellularDataForWifiOnly(state)
        fun callOnSwitchToCellularDataForWifiOnly(state: JasperPlayerState): Unit = receiver.onSwitchToCellularDataForWifiOnly(state)
    }
    class OnPlayerStateChangedFunction(private val receiver: JasperKorePlayer): Function1<JasperPlayerState, Unit> {
        override fun invoke(state: JasperPlayerState): Unit = callOnPlayerStateChanged(state)
        fun callOnPlayerStateChanged(state: JasperPlayerState): Unit = receiver.onPlayerStateChanged(state)
    }
    class SetCurrentPlaybackRequestFunction(private val receiver: JasperKorePlayer): Function2<JasperPlaybackRequest, JasperPlaybackSessionContext, Unit> {
        override fun invoke(request: JasperPlaybackRequest, context: JasperPlaybackSessionContext): Unit = callSetCurrentPlaybackRequest(request, context)
        fun callSetCurrentPlaybackRequest(request: JasperPlaybackRequest, context: JasperPlaybackSessionContext): Unit = receiver.setCurrentPlaybackRequest(request, context)
    }
    /**
     * Behaves the same as SetCurrentPlaybackRequestFunction; both forward to
     * setCurrentPlaybackRequest with the same arguments.
     */
    class SetCurrentPlaybackRequestSecondFunction(private val receiver: JasperKorePlayer): Function2<JasperPlaybackRequest, JasperPlaybackSessionContext, Unit> {
        override fun invoke(request: JasperPlaybackRequest, context: JasperPlaybackSessionContext): Unit = callSetCurrentPlaybackRequestSecond(request, context)
        fun callSetCurrentPlaybackRequestSecond(request: JasperPlaybackRequest, context: JasperPlaybackSessionContext): Unit = receiver.setCurrentPlaybackRequest(request, context)
    }
    class OnDrmDegradedFunction(private val receiver: JasperKorePlayer): Function0<Unit> {
        override fun invoke(): Unit = callOnDrmDegraded()
        fun callOnDrmDegraded(): Unit = receiver.onDrmDegraded()
    }
    class DismissBlackoutFunction(private val receiver: JasperKorePlayer): Function0<Unit> {
        override fun invoke(): Unit = callDismissBlackout()
        fun callDismissBlackout(): Unit = receiver.dismissBlackout()
    }
    /**
     * Behaves the same as ReloadAfterErrorFunction; both forward to reloadAfterError.
     */
    class ReloadAfterErrorSecondFunction(private val receiver: JasperKorePlayer): Function1<JasperPlaybackSessionContext, Unit> {
        override fun invoke(context: JasperPlaybackSessionContext): Unit = callReloadAfterErrorSecond(context)
        fun callReloadAfterErrorSecond(context: JasperPlaybackSessionContext): Unit = receiver.reloadAfterError(context)
    }
    class RecoverFromDrmDegradedErrorFunction(private val receiver: JasperKorePlayer): Function0<Unit> {
        override fun invoke(): Unit = callRecoverFromDrmDegradedError()
        fun callRecoverFromDrmDegradedError(): Unit = receiver.recoverFromDrmDegradedError()
    }
    class OnConnectionRestoredForWifiOnlyAtStartFunction(private val receiver: JasperKorePlayer): Function0<Unit> {
        override fun invoke(): Unit = callOnConnectionRestoredForWifiOnlyAtStart()
        fun callOnConnectionRestoredForWifiOnlyAtStart(): Unit = receiver.onConnectionRestoredForWifiOnlyAtStart()
    }
    // Forwards the cast callbacks to the platform player
    class CastPropertiesAdapter(private val player: JasperKorePlayer): JasperCastProperties {
        /**
         * platformPlayer is read on every call rather than captured when the adapter is built, so
         * each call reaches whichever platform player the JasperKorePlayer holds at that moment.
         */
        override fun handleFullscreen(): Unit = player.platformPlayer.handleFullscreen()
        override fun isFullscreen(): Publisher<Boolean> = player.platformPlayer.isFullscreen()
        override fun handleNavigationToSubscription(contentId: String): Unit = player.platformPlayer.handleNavigationToSubscription(contentId)
    }
    /**
     * Behaves the same as SetPlaybackRequestWithContentIdFunction; both forward to
     * setPlaybackRequestWithContentId.
     */
    class SetPlaybackRequestWithContentIdSecondFunction(private val receiver: JasperKorePlayer): Function2<String, JasperPlaybackSessionContext, Unit> {
        override fun invoke(contentId: String, context: JasperPlaybackSessionContext): Unit = callSetPlaybackRequestWithContentIdSecond(contentId, context)
        fun callSetPlaybackRequestWithContentIdSecond(contentId: String, context: JasperPlaybackSessionContext): Unit = receiver.setPlaybackRequestWithContentId(contentId, context)
    }
    class HandlePlayerErrorFunction(private val receiver: JasperKorePlayer): Function1<JasperPlayerError, Unit> {
        override fun invoke(error: JasperPlayerError): Unit = callHandlePlayerError(error)
        fun callHandlePlayerError(error: JasperPlayerError): Unit = receiver.handlePlayerError(error)
    }
    /**
     * Reads and writes go straight to the subject's value with nothing cached here, so get returns
     * whatever any holder of the same subject last set.
     */
    class PlayerValueProperty(private val receiver: BehaviorSubject<Any?>) {
        fun get(): Any? = receiver.value
        fun set(value: Any?) {
            receiver.value = value
        }
    }
    /**
     * Bound to the JasperPlatformPlayer; the position goes through as given.
     */
    class RequestAdsWithCurrentAdRequestFunction(private val receiver: JasperPlatformPlayer): Function1<Int, Unit> {
        override fun invoke(position: Int): Unit = callRequestAdsWithCurrentAdRequest(position)
        fun callRequestAdsWithCurrentAdRequest(position: Int): Unit = receiver.requestAdsWithCurrentAdRequest(position)
    }
    /**
     * No range check is made here; the volume reaches setAdsVolume unchanged.
     */
    class SetAdsVolumeFunction(private val receiver: JasperPlatformPlayer): Function1<Double, Unit> {
        override fun invoke(volume: Double): Unit = callSetAdsVolume(volume)
        fun callSetAdsVolume(volume: Double): Unit = receiver.setAdsVolume(volume)
    }
    class ActivateBlackoutFunction(private val receiver: JasperKorePlayer): Function0<Unit> {
        override fun invoke(): Unit = callActivateBlackout()
        fun callActivateBlackout(): Unit = receiver.activateBlackout()
    }
    class PlaybackConfiguredOnPlatformFunction(private val receiver: JasperKorePlayer): Function0<Unit> {
        override fun invoke(): Unit = callPlaybackSuccessfullyConfiguredOnPlatform()
        fun callPlaybackSuccessfullyConfiguredOnPlatform(): Unit = receiver.playbackSuccessfullyConfiguredOnPlatform()
    }
    class OnConnectionRestoredForWifiOnlyFunction(private val receiver: JasperKorePlayer): Function0<Unit> {
        override fun invoke(): Unit = callOnConnectionRestoredForWifiOnly()
        fun callOnConnectionRestoredForWifiOnly(): Unit = receiver.onConnectionRestoredForWifiOnly()
    }
    /**
     * Behaves the same as PlaybackConfiguredOnPlatformFunction; both forward to
     * playbackSuccessfullyConfiguredOnPlatform.
     */
    class PlaybackConfiguredOnPlatformCopyFunction(private val receiver: JasperKorePlayer): Function0<Unit> {
        override fun invoke(): Unit = callPlaybackSuccessfullyConfiguredOnPlatformCopy()
        fun callPlaybackSuccessfullyConfiguredOnPlatformCopy(): Unit = receiver.playbackSuccessfullyConfiguredOnPlatform()
    }
    class SetPlaybackRequestWithContentIdFunction(private val receiver: JasperKorePlayer): Function2<String, JasperPlaybackSessionContext, Unit> {
        override fun invoke(contentId: String, context: JasperPlaybackSessionContext): Unit = callSetPlaybackRequestWithContentId(contentId, context)
        fun callSetPlaybackRequestWithContentId(contentId: String, context: JasperPlaybackSessionContext): Unit = receiver.setPlaybackRequestWithContentId(contentId, context)
    }
}
