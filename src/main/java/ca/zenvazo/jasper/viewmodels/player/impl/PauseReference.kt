/*
 * Zero-argument callable that forwards each call to pause on the held player.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.JasperKorePlayer

internal class PauseReference(
    private val player: JasperKorePlayer,
) : () -> Unit {
    override fun invoke() {
        player.pause()
    }
}
