package ca.zenvazo.jasper.player.userinteraction

import com.dralanor.trikot.streams.reactive.BehaviorSubject

/** Receives the person's interactions with the player and publishes the last one. */
interface UserInteractionMonitor {
    fun onUserInteraction(userInteraction: JasperUserInteraction)

    val userInteractionPublisher: BehaviorSubject<JasperUserInteraction>
}
