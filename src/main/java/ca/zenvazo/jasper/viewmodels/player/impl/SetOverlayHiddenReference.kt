/*
 * Zero-argument callable that forwards each call to setOverlayHidden on the TV remote handler, not
 * the view model.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.viewmodels.player.remote.TvRemoteHandler

internal class SetOverlayHiddenReference(
    private val remoteHandler: TvRemoteHandler,
) : () -> Unit {
    override fun invoke() {
        remoteHandler.setOverlayHidden()
    }
}
