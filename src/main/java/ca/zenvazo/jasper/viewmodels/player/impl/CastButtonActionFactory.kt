/*
 * Turns a pair of the current casting flag and cast connection state into a ViewModelAction
 * wrapping a CastButtonSessionAction, so each new pair from the cast button's combined stream
 * yields an action fixed to that snapshot.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.cast.JasperCastRemoteUseCase
import ca.zenvazo.jasper.cast.JasperCastState

import com.dralanor.trikot.viewmodels.properties.ViewModelAction

internal class CastButtonActionFactory(
    private val castRemoteUseCase: JasperCastRemoteUseCase,
    private val viewModel: JasperPlayerOverlayViewModelImpl
) : (Pair<Boolean, JasperCastState>) -> ViewModelAction {
    override fun invoke(pair: Pair<Boolean, JasperCastState>): ViewModelAction {
        val isCurrentlyCasting = pair.component1()
        val castConnectionState = pair.component2()
        return ViewModelAction(
            CastButtonSessionAction(
                isCurrentlyCasting,
                castRemoteUseCase,
                castConnectionState,
                viewModel
            )
        )
    }
}
