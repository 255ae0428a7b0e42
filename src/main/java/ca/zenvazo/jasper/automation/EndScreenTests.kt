/*
 * Runs automated end-of-content checks against the player, one nested class per scenario. Each
 * class supplies a display name, a brand configuration and a promise chain that runs against a
 * TestContext. Every chain waits for PLAYING, seeks to the end with zero offset, waits for ENDED
 * and pauses for a fixed delay of 1000 before reading the overlay view models. The two watch-again
 * tests then press a button and check that playback restarts on the same contentId. The
 * related-content test instead checks the watch-next strip. Each chain ends by passing the
 * original context to tearDown.
 */
package ca.zenvazo.jasper.automation

import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingAdUnitConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingBannerAdConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingPauseAdConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerUpNextConfiguration
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperAutoPlayStrategy
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import ca.zenvazo.jasper.player.playbackRequest
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.streams.reactive.promise.Promise

/**
 * Groups the end-screen test classes and holds no state of its own.
 */
class EndScreenTests {
    /**
     * Reads and presses the watch-again button on endScreenOverlayComponent, not the one in the
     * control bar.
     */
    class EndScreenWatchAgainTest(
        navigationDelegate: JasperAutomationController
    ) : BaseAutomatedTest(
        navigationDelegate = navigationDelegate
    ) {
        override val name = "End Screen Watch Again Test"

        /**
         * Autoplay ALWAYS lets playback start without user input, so the first PLAYING wait can be
         * met. The up-next display is DISABLED. The advertising settings are listed in full, with
         * banner ad unit override, pause ads for live and client-side video ads all turned off.
         */
        override val configuration: JasperBrandConfiguration = JasperBrandConfiguration(
            playerConfiguration = JasperBrandPlayerConfiguration(
                autoPlayStrategy = JasperAutoPlayStrategy.ALWAYS.autoPlayStrategy,
                upNext = JasperBrandPlayerUpNextConfiguration(displayType = JasperUpNextDisplayType.DISABLED.displayType)
            ),
            advertisingConfiguration = JasperBrandAdvertisingConfiguration(
                JasperBrandAdvertisingAdUnitConfiguration("DEFAULT"),
                JasperBrandAdvertisingBannerAdConfiguration(adUnitOverride = false),
                JasperBrandAdvertisingPauseAdConfiguration(enabledForLive = false),
                JasperBrandAdvertisingVideoAdConfiguration(csai = false)
            )
        )

        /**
         * Pressing the button is passed to the visibility assertion as its action rather than
         * chained as a separate step. The second PLAYING wait shows that replay has started before
         * the request is checked. filterIsData keeps only data emissions from the session's
         * playback request. The predicate then compares contentId with the playbackRequest this
         * test was built with, so a replay of content 100 passes only if the new request also
         * carries 100.
         */
        override fun executeTest(testContext: TestContext): Promise<TestContext> {
            val promise = Promise.resolve(testContext)
                .waitUntilState(state = JasperPlayerState.PLAYING)
                .seekToEndWithOffset(offset = 0L)
                .waitUntilState(state = JasperPlayerState.ENDED)
                .wait(delay = 1000L)
                .assertPublisherValueFalse(
                    publisher = testContext.player.viewModelController.viewModel.endScreenOverlayComponent.viewModel.watchAgainButton.hidden,
                    message = "End screen should not be hidden",
                    action = {
                        executeAction(testContext.player.viewModelController.viewModel.endScreenOverlayComponent.viewModel.watchAgainButton.action)
                    }
                )
                .waitUntilState(state = JasperPlayerState.PLAYING)
                .assertPublisherValue(
                    publisher = testContext.player.currentPlaybackSession.playbackRequest().filterIsData(),
                    message = "Watch again should replay the same content",
                    predicate = { currentPlaybackRequest ->
                        currentPlaybackRequest.value.contentId == playbackRequest.contentId
                    }
                )
            // The tear-down step is attached to the end of the chain with the same context the
            // chain started from.
            return promise.tearDown(testContext)
        }
    }

    /**
     * Follows the same steps as EndScreenWatchAgainTest, but the button it reads and presses
     * belongs to playerOverlayComponent, the control-bar overlay.
     */
    class ControlWatchAgainTest(
        navigationDelegate: JasperAutomationController
    ) : BaseAutomatedTest(
        navigationDelegate = navigationDelegate
    ) {
        override val name = "Control Watch Again Test"

        /**
         * This matches the previous configuration except that relatedContentEnabled is true, so
         * the control-bar button is checked while related content is turned on.
         */
        override val configuration: JasperBrandConfiguration = JasperBrandConfiguration(
            playerConfiguration = JasperBrandPlayerConfiguration(
                autoPlayStrategy = JasperAutoPlayStrategy.ALWAYS.autoPlayStrategy,
                upNext = JasperBrandPlayerUpNextConfiguration(displayType = JasperUpNextDisplayType.DISABLED.displayType),
                relatedContentEnabled = true
            ),
            advertisingConfiguration = JasperBrandAdvertisingConfiguration(
                JasperBrandAdvertisingAdUnitConfiguration("DEFAULT"),
                JasperBrandAdvertisingBannerAdConfiguration(adUnitOverride = false),
                JasperBrandAdvertisingPauseAdConfiguration(enabledForLive = false),
                JasperBrandAdvertisingVideoAdConfiguration(csai = false)
            )
        )

        override fun executeTest(testContext: TestContext): Promise<TestContext> {
            // Only the component path differs from the end-screen chain: both the hidden publisher
            // and the action come from playerOverlayComponent.
            val promise = Promise.resolve(testContext)
                .waitUntilState(state = JasperPlayerState.PLAYING)
                .seekToEndWithOffset(offset = 0L)
                .waitUntilState(state = JasperPlayerState.ENDED)
                .wait(delay = 1000L)
                .assertPublisherValueFalse(
                    publisher = testContext.player.viewModelController.viewModel.playerOverlayComponent.viewModel.watchAgainButton.hidden,
                    message = "Watch Again button in control bar should be visible",
                    action = {
                        executeAction(testContext.player.viewModelController.viewModel.playerOverlayComponent.viewModel.watchAgainButton.action)
                    }
                )
                .waitUntilState(state = JasperPlayerState.PLAYING)
                .assertPublisherValue(
                    publisher = testContext.player.currentPlaybackSession.playbackRequest().filterIsData(),
                    message = "Watch again should replay the same content",
                    predicate = { currentPlaybackRequest ->
                        currentPlaybackRequest.value.contentId == playbackRequest.contentId
                    }
                )
            return promise.tearDown(testContext)
        }
    }

    /**
     * Checks that, once playback has ended, the end-screen watch-next strip holds items and is not
     * hidden.
     */
    class RelatedVideosTest(
        navigationDelegate: JasperAutomationController
    ) : BaseAutomatedTest(
        navigationDelegate = navigationDelegate
    ) {
        override val name = "Related Content Test"

        /**
         * Starts from noAdsBrandConfiguration and merges in player settings, instead of listing
         * the advertising settings by hand as the two tests above do. relatedContentEnabled is
         * turned on, and this test asserts on the strip's items.
         */
        override val configuration: JasperBrandConfiguration = noAdsBrandConfiguration.mergeWith(
            JasperBrandConfiguration(
                playerConfiguration = JasperBrandPlayerConfiguration(
                    autoPlayStrategy = JasperAutoPlayStrategy.ALWAYS.autoPlayStrategy,
                    upNext = JasperBrandPlayerUpNextConfiguration(displayType = JasperUpNextDisplayType.DISABLED.displayType),
                    relatedContentEnabled = true
                )
            )
        )

        override fun executeTest(testContext: TestContext): Promise<TestContext> {
            // Items are checked before visibility, and both come from the same
            // endScreenOverlayComponent view model. An empty list fails the isNotEmpty predicate.
            // No button is pressed, so the player is still in ENDED when the tear-down step runs.
            val promise = Promise.resolve(testContext)
                .waitUntilState(state = JasperPlayerState.PLAYING)
                .seekToEndWithOffset(offset = 0L)
                .waitUntilState(state = JasperPlayerState.ENDED)
                .wait(delay = 1000L)
                .assertPublisherValue(
                    publisher = testContext.player.viewModelController.viewModel.endScreenOverlayComponent.viewModel.watchNextStrip.items,
                    message = "Watch next strip should have content",
                    predicate = { items -> items.isNotEmpty() }
                )
                .assertPublisherValueFalse(
                    publisher = testContext.player.viewModelController.viewModel.endScreenOverlayComponent.viewModel.watchNextStrip.hidden,
                    message = "Watch next strip should be visible"
                )
            return promise.tearDown(testContext)
        }
    }
}
