/*
 * Adds TV remote handling to the blackout overlay: the BACK remote action is routed to the back
 * button's action, and every other action returns false to report it unhandled.
 */
package ca.zenvazo.jasper.viewmodels.player.blackout.impl

import ca.zenvazo.jasper.player.models.Blackout
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.blackout.JasperTvBlackoutOverlayViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

class TvBlackoutOverlayViewModelImpl(
    i18N: I18N,
    blackout: Publisher<Blackout>,
    shouldShowBackButton: Publisher<Boolean>,
    navigateBackBlock: () -> Unit
) : BlackoutOverlayViewModelImpl(i18N, blackout, shouldShowBackButton, navigateBackBlock), JasperTvBlackoutOverlayViewModel {

    override val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction> =
        JasperViewModelTvAction { action: JasperTvGenericRemoteAction ->
            when (action) {
                is JasperTvGenericRemoteAction.BACK -> executeBackButton()
                else -> false
            }
        }

    /**
     * Takes the back button's current action once from its stream and executes it, which runs the
     * navigate-back block. It returns true straight away, without waiting for the promise or
     * checking whether the button is hidden.
     */
    private fun executeBackButton(): Boolean {
        Promise.from(backButton.action)
            .onSuccess { action -> action.execute() }
        return true
    }
}
