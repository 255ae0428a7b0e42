/*
 * Builds the blackout overlay view models for a player, one general and one TV variant, each on
 * first access. Both get the same blackout stream and translations. They also get the back-arrow
 * flag as a single-value stream. Their back callback reports a Back user interaction and then asks
 * the player to navigate back. The companion factories are public, so the view models can also be
 * built without this component.
 */
package ca.zenvazo.jasper.viewmodels.player.blackout.impl

import ca.zenvazo.jasper.api.config.models.isBackArrowEnabled
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.player.models.Blackout
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.viewmodels.player.blackout.JasperBlackoutOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.blackout.JasperBlackoutOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.blackout.JasperTvBlackoutOverlayViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just

import org.reactivestreams.Publisher

class BlackoutOverlayComponentImpl(
    player: KorePlayerEngine,
    userInteractionMonitor: UserInteractionMonitor,
    blackout: Publisher<Blackout>,
    i18N: I18N
) : JasperBlackoutOverlayComponent {
    /**
     * Each lazy delegate runs its factory once on first read and returns the same instance
     * afterwards, so the back-arrow flag is read at that moment, not when the component is
     * constructed.
     */
    private val viewModelLazy by lazy { createViewModel(i18N, blackout, player, userInteractionMonitor) }
    private val tvViewModelLazy by lazy { createTvViewModel(i18N, blackout, player, userInteractionMonitor) }

    override val viewModel: JasperBlackoutOverlayViewModel
        get() = viewModelLazy

    override val tvViewModel: JasperTvBlackoutOverlayViewModel
        get() = tvViewModelLazy

    companion object {
        fun createViewModel(
            i18N: I18N,
            blackout: Publisher<Blackout>,
            player: KorePlayerEngine,
            userInteractionMonitor: UserInteractionMonitor
        ): BlackoutOverlayViewModelImpl = BlackoutOverlayViewModelImpl(
            i18N,
            blackout,
            player.configuration.playerConfiguration.isBackArrowEnabled.just(),
            navigateBackBlock = { navigateBackForOverlay(userInteractionMonitor, player) }
        )

        fun createTvViewModel(
            i18N: I18N,
            blackout: Publisher<Blackout>,
            player: KorePlayerEngine,
            userInteractionMonitor: UserInteractionMonitor
        ): TvBlackoutOverlayViewModelImpl = TvBlackoutOverlayViewModelImpl(
            i18N,
            blackout,
            player.configuration.playerConfiguration.isBackArrowEnabled.just(),
            navigateBackBlock = { navigateBackForTv(userInteractionMonitor, player) }
        )

        /**
         * Runs each time the back button's action fires; the monitor learns of the Back
         * interaction before the player navigates.
         */
        private fun navigateBackForOverlay(userInteractionMonitor: UserInteractionMonitor, player: KorePlayerEngine) {
            userInteractionMonitor.onUserInteraction(JasperUserInteraction.Back)
            player.navigateBack()
        }

        /**
         * Used by the TV view model, whose remote BACK key also reaches this through the back
         * button's action.
         */
        private fun navigateBackForTv(userInteractionMonitor: UserInteractionMonitor, player: KorePlayerEngine) {
            userInteractionMonitor.onUserInteraction(JasperUserInteraction.Back)
            player.navigateBack()
        }
    }
}
