/*
 * Adds a TV remote-action handler to the blackout overlay view model, typed to the generic remote
 * action set.
 */
package ca.zenvazo.jasper.viewmodels.player.blackout

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction

@JasperInternalAPI
interface JasperTvBlackoutOverlayViewModel : JasperBlackoutOverlayViewModel {
    val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction>
}
