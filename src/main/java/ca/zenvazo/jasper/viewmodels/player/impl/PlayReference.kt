/*
 * Zero-argument callable that forwards each call to play on the held player.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.JasperKorePlayer

internal class PlayReference(
    private val player: JasperKorePlayer,
) : () -> Unit {
    override fun invoke() {
        player.play()
    }
}
