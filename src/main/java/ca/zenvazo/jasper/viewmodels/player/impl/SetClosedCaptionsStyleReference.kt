/*
 * Function object that hands the chosen JasperClosedCaptionsStyle unchanged to
 * setClosedCaptionsStyle on the held player and returns nothing to the caller.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperClosedCaptionsStyle

internal class SetClosedCaptionsStyleReference(
    private val player: JasperKorePlayer,
) : (JasperClosedCaptionsStyle) -> Unit {
    override fun invoke(style: JasperClosedCaptionsStyle) {
        player.setClosedCaptionsStyle(style)
    }
}
