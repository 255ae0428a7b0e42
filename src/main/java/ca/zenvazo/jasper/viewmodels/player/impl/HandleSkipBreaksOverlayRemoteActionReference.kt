/*
 * Function object that passes a SkipBreakOverlayAction to the TV remote handler and returns the
 * handler's Boolean result as is, adding no logic of its own.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.viewmodels.player.breaks.impl.SkipBreakOverlayAction
import ca.zenvazo.jasper.viewmodels.player.remote.TvRemoteHandler

internal class HandleSkipBreaksOverlayRemoteActionReference(
    private val remoteHandler: TvRemoteHandler,
) : (SkipBreakOverlayAction) -> Boolean {
    override fun invoke(action: SkipBreakOverlayAction): Boolean =
        remoteHandler.handleSkipBreaksOverlayRemoteAction(action)
}
