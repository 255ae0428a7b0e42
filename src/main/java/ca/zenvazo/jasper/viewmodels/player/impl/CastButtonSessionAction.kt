/*
 * Runs when the cast button is tapped and picks a cast call from the casting flag and connection
 * state captured at creation. The tap's argument is ignored.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.cast.JasperCastRemoteUseCase
import ca.zenvazo.jasper.cast.JasperCastState

internal class CastButtonSessionAction(
    private val isCurrentlyCasting: Boolean,
    private val castRemoteUseCase: JasperCastRemoteUseCase,
    private val castConnectionState: JasperCastState,
    private val viewModel: JasperPlayerOverlayViewModelImpl
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // If already casting, the tap ends the session. Otherwise, CONNECTED hands the platform
        // player's id to the use case, and any other state opens the receiver selector.
        if (isCurrentlyCasting) {
            castRemoteUseCase.endSession()
        } else {
            when (castConnectionState) {
                JasperCastState.CONNECTED -> castRemoteUseCase.setActivePlayerId(viewModel.player.platformPlayer.getPlayerId())
                else -> {
                    castRemoteUseCase.showCastReceiverSelector()
                        .onSuccess(CastButtonReceiverSelected(castRemoteUseCase, viewModel))
                        .onError(CastButtonErrorHandler)
                }
            }
        }
    }
}
