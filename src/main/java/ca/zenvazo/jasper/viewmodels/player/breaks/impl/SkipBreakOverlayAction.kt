/*
 * Pairs a TV remote action with whether the player controls were hidden when it arrived.
 */
package ca.zenvazo.jasper.viewmodels.player.breaks.impl

import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction

data class SkipBreakOverlayAction(
    val remoteAction: JasperTvGenericRemoteAction,
    val controlsAreCurrentlyHidden: Boolean
)
