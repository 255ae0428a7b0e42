/*
 * Keeps one process-wide caster that relays cast connection, device availability and cast player
 * state from the configured cast service to registered listeners. The stream subscription is
 * shared: the first listener starts it, removing the last one cancels it, and cancellableManager
 * marks whether it is active. Each cast call replaces the held player, and navigation requests are
 * forwarded to the same listener list.
 */
package ca.zenvazo.jasper.common.cast

import android.content.Context

import androidx.mediarouter.app.MediaRouteButton

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.cast.JasperCastPlayerState
import ca.zenvazo.jasper.cast.JasperCastService
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.common.cast.utils.isCastApiAvailable
import ca.zenvazo.jasper.common.cast.utils.isPlayServicesConnected
import ca.zenvazo.jasper.player.JasperKoreCastPlayer
import ca.zenvazo.jasper.player.JasperPlayerCastEventListener
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest

import com.google.android.gms.cast.framework.CastButtonFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe

import org.reactivestreams.Publisher

/**
 * Only the application context is kept, so the singleton does not hold on to an activity.
 */
class JasperCaster private constructor(private val applicationContext: Context) {
    companion object {
        @Volatile
        private var INSTANCE: JasperCaster? = null

        fun getInstance(context: Context): JasperCaster {
            // Double-checked locking: the volatile read skips the lock once the instance is set,
            // and the second check inside synchronized stops two threads from creating separate
            // instances.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: JasperCaster(context.applicationContext).also {
                    INSTANCE = it
                }
            }
        }
    }

    /**
     * This is read from JasperConfiguration on each access, so every publisher below follows
     * whichever service is configured at that moment.
     */
    internal val castService: JasperCastService
        get() = JasperConfiguration.castService

    private val castPlayerStatePublisher: Publisher<JasperCastPlayerState>
        get() = castService.castPlayerState

    val castConnectionState: Publisher<JasperCastState>
        get() = castService.castConnectionState

    val devicesAreAvailable: Publisher<Boolean>
        get() = castService.devicesAreAvailable

    /**
     * Non-null exactly while the three cast streams are subscribed.
     */
    private var cancellableManager: CancellableManager? = null
    /**
     * Kept so that the next cast call can destroy it.
     */
    private var castPlayer: JasperKoreCastPlayer? = null

    /**
     * This is a list, not a set, so adding the same listener twice delivers each event to it
     * twice, and one remove drops only one occurrence.
     */
    private val castEventListeners = mutableListOf<JasperPlayerCastEventListener>()

    fun isCastApiAvailable(): Boolean = applicationContext.isCastApiAvailable()
    fun isPlayServicesConnected(): Boolean = applicationContext.isPlayServicesConnected()

    internal fun configureReceiverApplicationId(applicationId: String) =
        castService.configureReceiverApplicationId(applicationId)

    fun configureMediaRouteButton(mediaRouteButton: MediaRouteButton) {
        CastButtonFactory.setUpMediaRouteButton(applicationContext, mediaRouteButton)
    }

    /**
     * Registers a listener; the cast streams are subscribed when no subscription is active yet.
     */
    fun addCastEventListener(listener: JasperPlayerCastEventListener) {
        castEventListeners.add(listener)

        if (cancellableManager == null) {
            cancellableManager = CancellableManager().also {
                subscribeCastStreams(it)
            }
        }
    }

    /**
     * Stop listening to cast state events. This does not end the cast session.
     */
    fun removeCastEventListener(listener: JasperPlayerCastEventListener) {
        castEventListeners.remove(listener)
        // Only the last removal cancels the shared subscription. Nulling the manager lets the next
        // added listener subscribe again.
        if (castEventListeners.isEmpty()) {
            cancellableManager?.cancel()
            cancellableManager = null
        }
    }

    fun endCurrentSession() {
        castService.endCurrentSession()
    }

    fun cast(
        playbackRequest: JasperPlaybackRequest.Streaming,
        isLiveStream: Boolean
    ) {
        // Destroy any previous player before starting a new one
        castPlayer?.destroy()
        castPlayer = JasperKoreCastPlayer().also {
            it.startCasting(playbackRequest, isLiveStream)
        }
    }

    internal fun handleNavigationToSubscription(contentId: String) {
        // Forwards to every registered listener and does not depend on the stream subscription
        // being active.
        notifyNavigateToSubscription(contentId)
    }

    private fun subscribeCastStreams(cancellableManager: CancellableManager) {
        // All three subscriptions share one manager, so a single cancel stops them together.
        castConnectionState.subscribe(cancellableManager) { state ->
            notifyCastConnectionStateChanged(state)
        }
        devicesAreAvailable.subscribe(cancellableManager) { state ->
            notifyDevicesAvailableChanged(state)
        }
        castPlayerStatePublisher.subscribe(cancellableManager) { state ->
            notifyCastPlayerStateChanged(state)
        }
    }

    /**
     * Events are delivered in registration order, and with no listeners the event is dropped.
     */
    private fun notifyCastConnectionStateChanged(state: JasperCastState) {
        castEventListeners.forEach { listener ->
            listener.onCastConnectionStateChanged(state)
        }
    }

    private fun notifyDevicesAvailableChanged(isAvailable: Boolean) {
        castEventListeners.forEach { listener ->
            listener.onDevicesAreAvailableChanged(isAvailable)
        }
    }

    private fun notifyCastPlayerStateChanged(state: JasperCastPlayerState) {
        castEventListeners.forEach { listener ->
            listener.onCastPlayerStateChanged(state)
        }
    }

    private fun notifyNavigateToSubscription(contentId: String) {
        castEventListeners.forEach { listener ->
            listener.handleNavigationToSubscription(contentId)
        }
    }
}
