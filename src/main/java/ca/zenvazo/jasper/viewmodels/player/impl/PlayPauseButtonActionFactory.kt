/*
 * Wraps a new PlayPauseButtonAction for each player state it receives. Each tap therefore acts on
 * the state seen when its action was built, not the state at tap time.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.JasperPlayerState
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

private class PlayPauseButtonActionFactory(
    private val viewModel: JasperPlayerOverlayViewModelImpl,
    private val onPlayerInteraction: () -> Unit
) : ((JasperPlayerState) -> ViewModelAction) {

    override fun invoke(params: JasperPlayerState) =
        ViewModelAction(PlayPauseButtonAction(params, viewModel, onPlayerInteraction))
}
