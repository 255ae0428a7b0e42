package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.cast.JasperCastPlayerState
import ca.zenvazo.jasper.cast.JasperCastState

/** What the cast sender tells the host about the cast connection, the receiver's player and the devices. */
interface JasperPlayerCastEventListener {
    fun onCastConnectionStateChanged(state: JasperCastState) {}

    fun onCastPlayerStateChanged(state: JasperCastPlayerState) {}

    fun onDevicesAreAvailableChanged(areAvailable: Boolean) {}

    fun handleNavigationToSubscription(connectionMessage: String) {}
}
