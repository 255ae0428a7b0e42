package ca.zenvazo.jasper.viewmodels.player.remote

import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction

/**
 * Handler useful to encapsulate the secret gesture evaluation of overlays.
 */
interface TvOverlaySecretHandler {

    /**
     * Acknowledge the action.
     * @param remoteAction the action acknowledged
     * @param onSecretGestureCompleted called whenever the secret gesture is completed
     */
    fun acknowledgeAction(remoteAction: JasperTvGenericRemoteAction, onSecretGestureCompleted: () -> Unit)
}
