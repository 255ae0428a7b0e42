/*
 * Builds the stall recovery view models from the player stall state and the currently opened
 * panel. One hidden stream and one action stream are derived once and shared by the general and
 * the TV view model. Both therefore show and hide on the same condition and fire the same
 * callbacks. Each view model is created lazily on first access and reused afterwards.
 */
package ca.zenvazo.jasper.viewmodels.player.stall.impl

import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.PlayerStallState
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.stall.JasperStallRecoveryComponent
import ca.zenvazo.jasper.viewmodels.player.stall.JasperStallRecoveryViewModel
import ca.zenvazo.jasper.viewmodels.player.stall.JasperTvStallRecoveryViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class StallRecoveryComponentImpl(
    i18N: I18N,
    platform: JasperPlatform,
    playerStallState: Publisher<PlayerStallState>,
    currentlyOpenedPanel: Publisher<JasperPanel>,
    onStallAction: () -> Unit,
    onUserInteraction: (JasperUserInteraction) -> Unit
) : JasperStallRecoveryComponent {
    /**
     * Each combined pair of stall state and panel is mapped to a hidden flag by
     * shouldHideRecovery.
     */
    private val hidden = playerStallState.safeCombine(currentlyOpenedPanel).map(::shouldHideRecovery)
    /**
     * When tapped, the stall callback runs first, then the StallRetry interaction is reported.
     * Wrapping the action with just gives every view model the same single action.
     */
    private val action = ViewModelAction { _ ->
        onStallAction()
        onUserInteraction(JasperUserInteraction.StallRetry)
    }.just()

    /**
     * The lazy delegates mean a view model that is never read is never built.
     */
    override val viewModel: JasperStallRecoveryViewModel by lazy { createViewModel(i18N) }
    override val tvViewModel: JasperTvStallRecoveryViewModel by lazy { createTvViewModel(i18N, platform) }

    // Hidden unless the player stalled in a retryable way and no panel is open
    private fun shouldHideRecovery(pair: Pair<PlayerStallState, JasperPanel>): Boolean {
        val (playerStallState, currentlyOpenedPanel) = pair
        // Worked case: a stalled, retryable player with JasperPanel.NONE gives !true || false =
        // false, so the button is shown. With any other panel, the second term becomes true.
        return !playerStallState.isPlayerStalledAndCanBeRetried || currentlyOpenedPanel != JasperPanel.NONE
    }

    private fun createViewModel(i18N: I18N): StallRecoveryViewModelImpl {
        return StallRecoveryViewModelImpl(i18N, hidden, action)
    }

    private fun createTvViewModel(i18N: I18N, platform: JasperPlatform): TvStallRecoveryViewModelImpl {
        return TvStallRecoveryViewModelImpl(i18N, platform, hidden, action)
    }
}
