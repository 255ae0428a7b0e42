/*
 * Receives each user interaction, logs it, hands it to the platform player on the UI thread, and
 * republishes it through a behavior subject so subscribers can observe the latest interaction.
 */
package ca.zenvazo.jasper.player.userinteraction.impl

import ca.zenvazo.jasper.player.JasperPlatformPlayer
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteractionMonitor
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers

class JasperUserInteractionMonitorImpl(private val platformPlayer: JasperPlatformPlayer) : JasperUserInteractionMonitor {
    /**
     * Created empty, so it holds a value only after the first interaction is reported.
     */
    override val userInteractionPublisher: BehaviorSubject<JasperUserInteraction> = Publishers.behaviorSubject<JasperUserInteraction>()

    override fun onUserInteraction(userInteraction: JasperUserInteraction) {
        JasperLogger.instance.d(TAG, "onUserInteraction: $userInteraction")
        // The platform player must be notified on the UI thread
        UIThreadDispatchQueue().dispatch { platformPlayer.onUserInteraction(userInteraction) }
        // The subject is updated on the calling thread, regardless of when the queued player call
        // runs.
        userInteractionPublisher.setValue(userInteraction)
    }

    companion object {
        private const val TAG = "JasperUserInteractionMonitorImpl"
    }
}
