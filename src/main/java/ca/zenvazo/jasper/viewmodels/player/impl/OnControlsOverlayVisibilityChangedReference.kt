/*
 * Function object that passes the overlay's visibility flag unchanged to the player's
 * onControlsOverlayVisibilityChanged.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.JasperKorePlayer

internal class OnControlsOverlayVisibilityChangedReference(
    private val player: JasperKorePlayer,
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        player.onControlsOverlayVisibilityChanged(visible)
    }
}
