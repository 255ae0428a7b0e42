/*
 * Function object that hands the given JasperSkippableSection unchanged to the player's
 * skipSection and returns nothing to the caller.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.api.model.JasperSkippableSection
import ca.zenvazo.jasper.player.JasperKorePlayer

internal class SkipSectionReference(
    private val player: JasperKorePlayer,
) : (JasperSkippableSection) -> Unit {
    override fun invoke(section: JasperSkippableSection) {
        player.skipSection(section)
    }
}
