/*
 * Declares how user interactions are reported, through onUserInteraction, and observed, through a
 * BehaviorSubject holding the latest, possibly null, interaction.
 */
package ca.zenvazo.jasper.player.userinteraction

import com.dralanor.trikot.streams.reactive.BehaviorSubject

interface JasperUserInteractionMonitor {

    fun onUserInteraction(userInteraction: JasperUserInteraction)

    val userInteractionPublisher: BehaviorSubject<JasperUserInteraction?>
}
