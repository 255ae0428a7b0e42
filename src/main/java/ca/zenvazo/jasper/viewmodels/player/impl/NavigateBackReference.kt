/*
 * Forwards each no-argument call to navigateBack on the held player, not on a view model.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.JasperKorePlayer

internal class NavigateBackReference(
    private val player: JasperKorePlayer,
) : () -> Unit {
    override fun invoke() {
        player.navigateBack()
    }
}
