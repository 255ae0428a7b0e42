/*
 * Logs each user interaction, forwards it to the platform player and records it as the latest
 * value of a behavior subject that observers can read. The player call is queued on a UI-thread
 * dispatch queue, while the subject is updated directly on the calling thread. Subscribers may
 * therefore see an interaction before the player has handled it.
 */
package ca.zenvazo.jasper.player.userinteraction.impl

import ca.zenvazo.jasper.player.JasperPlatformPlayer
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers

class UserInteractionMonitorImpl(private val platformPlayer: JasperPlatformPlayer) :
    UserInteractionMonitor {

    /**
     * Holds the most recent interaction. It is created here with no value given, and
     * userInteractionPublisher returns this same instance.
     */
    private val userInteractionSubject: BehaviorSubject<JasperUserInteraction> =
        Publishers.behaviorSubject<JasperUserInteraction>()

    override fun onUserInteraction(userInteraction: JasperUserInteraction) {
        JasperLogger
            .instance
            .d(TAG, "onUserInteraction: $userInteraction")

        // A new dispatch queue is created for each interaction. It is used only to run the player
        // notification on the UI thread.
        UIThreadDispatchQueue()
            .dispatch {
                notifyPlayer(userInteraction)
            }

        userInteractionPublisher.setValue(userInteraction)
    }

    override val userInteractionPublisher: BehaviorSubject<JasperUserInteraction>
        get() = this.userInteractionSubject

    private fun notifyPlayer(userInteraction: JasperUserInteraction) {
        platformPlayer.onUserInteraction(userInteraction)
    }

    companion object {
        private const val TAG = "JasperUserInteractionMonitorImpl"
    }
}
