/*
 * Zero-argument callable that forwards each call to toggleFullscreen on the held player.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.JasperKorePlayer

internal class ToggleFullscreenReference(
    private val player: JasperKorePlayer,
) : () -> Unit {
    override fun invoke() {
        player.toggleFullscreen()
    }
}
