/*
 * Extends the blackout overlay for TV by handling remote-control input. The BACK action runs the
 * back button's current action, which calls navigateBackBlock, and reports the input as handled;
 * every other remote action returns false.
 */
package ca.zenvazo.jasper.viewmodels.player.blackout.impl

import ca.zenvazo.jasper.player.models.JasperBlackout
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.player.blackout.JasperTvBlackoutOverlayViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

class JasperTvBlackoutOverlayViewModelImpl(
    i18N: I18N,
    blackout: Publisher<JasperBlackout>,
    shouldShowBackButton: Publisher<Boolean>,
    navigateBackBlock: () -> Unit
) :
    JasperBlackoutOverlayViewModelImpl(i18N, blackout, shouldShowBackButton, navigateBackBlock),
    JasperTvBlackoutOverlayViewModel {

    override val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction> = JasperViewModelTvAction { action ->
        when (action) {
            is JasperTvGenericRemoteAction.BACK -> {
                // Promise.from takes the action that backButton.action publishes and executes it
                // when the promise resolves, while true is returned at once without waiting for
                // it.
                Promise.from(backButton.action).onSuccess { action -> action.execute() }
                true
            }
            else -> false
        }
    }
}
