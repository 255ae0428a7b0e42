/*
 * Returns false only when the Boolean flag is true and the player state is ENDED; otherwise true.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.JasperPlayerState

internal object NextContentButtonEnabledFunction : (Pair<Boolean, JasperPlayerState>) -> Boolean {
    override fun invoke(pair: Pair<Boolean, JasperPlayerState>): Boolean = !pair.first || pair.second != JasperPlayerState.ENDED
}
