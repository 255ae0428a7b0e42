/*
 * Drives the player overlay's buttons through their view-model actions and checks the effect of
 * each one. The checks cover player state, playback position, which panel is open and the
 * closed-captions flag. ControlsTest builds one promise chain. After playback starts, it pauses
 * and resumes, skips forward and back, and opens the info, settings and episodes panels in turn.
 * It then toggles captions and tears down. Each action is followed by a state wait, a time check
 * or an assertion on a publisher's value.
 */
package ca.zenvazo.jasper.automation

import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperAutoPlayStrategy
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import com.dralanor.trikot.streams.reactive.promise.Promise

class PlayerTests {
    class ControlsTest(navigationDelegate: JasperAutomationController) : BaseAutomatedTest(
        navigationDelegate,
    ) {
        override val name = "Basic Controls"
        /**
         * The no-ads base configuration is combined with one that sets always-autoplay and shows
         * the controls.
         */
        override val configuration = noAdsBrandConfiguration
            .mergeWith(
                other = JasperBrandConfiguration(
                    playerConfiguration = JasperBrandPlayerConfiguration(
                        autoPlayStrategy = JasperAutoPlayStrategy.ALWAYS.autoPlayStrategy,
                        showControls = true
                    )
                )
            )

        override fun executeTest(testContext: TestContext): Promise<TestContext> {
            // Set inside the chain just before the captions button fires. The assertion's lambda
            // runs later, so it compares against the value recorded at that point, not against
            // this initial false.
            var previousClosedCaptionState = false
            // Every button action is read from testContext while the chain is being built, not
            // from the context passed between steps. validateCurrentTime expects 11000 after
            // skipping forward. Then, after wait(5000), it expects 6500 after skipping backward.
            // Each skip is followed by wait(500) and a PLAYING wait before the position is
            // checked.
            return Promise
                .resolve(testContext)
                .waitUntilState(JasperPlayerState.PLAYING)
                .wait(500)

                // Pause Video
                .executeAction(testContext.player.viewModelController.viewModel.playerOverlayComponent.viewModel.playPauseButton.action)
                .waitUntilState(JasperPlayerState.PAUSED)

                // Play Video
                .executeAction(testContext.player.viewModelController.viewModel.playerOverlayComponent.viewModel.playPauseButton.action)
                .waitUntilState(JasperPlayerState.PLAYING)

                // Skip forward
                .executeAction(testContext.player.viewModelController.viewModel.playerOverlayComponent.viewModel.skipForwardButton.action)
                .wait(500)
                .waitUntilState(JasperPlayerState.PLAYING)
                .validateCurrentTime(11000)
                .wait(5000)

                // Skip backward
                .executeAction(testContext.player.viewModelController.viewModel.playerOverlayComponent.viewModel.skipBackwardButton.action)
                .wait(500)
                .waitUntilState(JasperPlayerState.PLAYING)
                .validateCurrentTime(6500)

                // Open Info Panel
                .executeAction(testContext.player.viewModelController.viewModel.playerOverlayComponent.viewModel.infoButton.action)
                .assertPublisherValue(
                    publisher = testContext.player.viewModelController.viewModel.currentlyOpenedPanel,
                    message = "Info panel should be selected",
                ) { it == JasperPanel.INFO }
                .wait(500)

                // Open Settings Panel
                .executeAction(testContext.player.viewModelController.viewModel.playerOverlayComponent.viewModel.settingsButton.action)
                .assertPublisherValue(
                    publisher = testContext.player.viewModelController.viewModel.currentlyOpenedPanel,
                    message = "Settings panel should be selected",
                ) { it == JasperPanel.SETTINGS }
                .wait(500)

                // Open Episode List
                .executeAction(testContext.player.viewModelController.viewModel.playerOverlayComponent.viewModel.episodesButton.action)
                .assertPublisherValue(
                    publisher = testContext.player.viewModelController.viewModel.currentlyOpenedPanel,
                    message = "Episode List panel should be selected",
                ) { it == JasperPanel.EPISODES }
                .wait(500)

                // Toggle Captions
                .onSuccessReturn { context ->
                    Promise.from(context.player.closedCaptionsActive).onSuccessReturn { currentCaptionsValue ->
                        previousClosedCaptionState = currentCaptionsValue
                        // Resolves with the same context, so after the captions value is stored
                        // the chain continues unchanged into the toggle action.
                        Promise.resolve(context)
                    }
                }
                .executeAction(testContext.player.viewModelController.viewModel.playerOverlayComponent.viewModel.closedCaptionsButton.action)
                .wait(1500)
                .assertPublisherValue(
                    publisher = testContext.player.closedCaptionsActive,
                    message = "Closed captions should be toggled",
                ) { it != previousClosedCaptionState }
                .wait(1000)
                .tearDown(testContext)
        }
    }
}
