package ca.zenvazo.jasper.automation

import ca.zenvazo.jasper.player.JasperKorePlayer

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers

/**
 * Defines the Kore player instance that will be controlled during UI testing
 */
class JasperKorePlayerInstanceListener {
    /**
     * A behavior subject, so a late subscriber still receives the latest player instance.
     */
    val koreInstance: BehaviorSubject<JasperKorePlayer> = Publishers.behaviorSubject()
}
