/*
 * Declares two reactive flags reporting whether playback is at the live edge.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component

import org.reactivestreams.Publisher

interface JasperLiveIndicatorStatusManager {
    val isOnLiveEdge: Publisher<Boolean>
    val tvIsOnLiveEdge: Publisher<Boolean>
}
