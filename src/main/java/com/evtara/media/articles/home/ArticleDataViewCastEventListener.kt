/*
 * Mirrors cast connection changes into a Compose MutableState so any UI reading it recomposes when
 * casting starts or ends; the other overrides only call the interface's default behaviour.
 */
package com.evtara.media.articles.home

import androidx.compose.runtime.MutableState
import ca.zenvazo.jasper.cast.JasperCastPlayerState
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.player.JasperPlayerCastEventListener

/**
 * Listener for cast connection events.
 *
 * Keeps [connectedState] in sync with the cast connection state.
 */
class ArticleDataViewCastEventListener(
    private val connectedState: MutableState<Boolean>,
) : JasperPlayerCastEventListener {
    override fun handleNavigationToSubscription(connectionMessage: String) {
        super.handleNavigationToSubscription(connectionMessage)
    }

    override fun onCastConnectionStateChanged(state: JasperCastState) {
        // Each write happens only when the value actually flips, so repeated CONNECTED or
        // DISCONNECTED events leave the state untouched; other cast states change nothing.
        if (state == JasperCastState.CONNECTED && !connectedState.value) {
            connectedState.value = true
        }
        if (state == JasperCastState.DISCONNECTED && connectedState.value) {
            connectedState.value = false
        }
    }

    override fun onCastPlayerStateChanged(state: JasperCastPlayerState) {
        super.onCastPlayerStateChanged(state)
    }

    override fun onDevicesAreAvailableChanged(areAvailable: Boolean) {
        super.onDevicesAreAvailableChanged(areAvailable)
    }
}
