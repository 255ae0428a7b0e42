/*
 * Pairs an image resource with the player command that the control triggers.
 */
package ca.zenvazo.jasper.viewmodels.player.remote

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.resource.JasperImageResource

@JasperInternalAPI
class JasperPlayerControl(
    val imageResource: JasperImageResource,
    val command: JasperPlayerCommand,
)
