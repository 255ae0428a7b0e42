/*
 * Ignores its Unit input and records the overlay's platform player id as the active player id on
 * the cast remote use case.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.cast.JasperCastRemoteUseCase

internal class CastButtonRemoteHandler(
    private val castRemoteUseCase: JasperCastRemoteUseCase,
    private val viewModel: JasperPlayerOverlayViewModelImpl
) : (Unit) -> Unit {
    override fun invoke(dummyUnit: Unit) {
        castRemoteUseCase.activePlayerId = viewModel.player.platformPlayer.playerId
    }
}
