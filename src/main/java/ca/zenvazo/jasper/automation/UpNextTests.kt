/*
 * Defines automated player scenarios that check what happens near the end of a video under each
 * up-next display type. Each nested test subclasses BaseAutomatedTest and supplies a display name,
 * a brand configuration and an executeTest promise chain that starts from
 * Promise.resolve(testContext). Most configurations come from the shared companion helper, which
 * varies only the display type, while the ads test builds its own configuration. Every chain first
 * waits for a playback state, then moves toward the end, then waits for a player state or checks
 * an overlay publisher, and ends with tearDown(testContext).
 */
package ca.zenvazo.jasper.automation

import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerUpNextConfiguration
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperAutoPlayStrategy
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import com.dralanor.trikot.streams.reactive.promise.Promise

/**
 * Groups the scenarios as nested classes, and each one passes its automation controller straight
 * to BaseAutomatedTest.
 */
internal class UpNextTests {
    companion object {
        /**
         * The merge keeps noAdsBrandConfiguration as the base and layers a player configuration
         * with ALWAYS auto-play and the given display type on top. The other up-next fields are
         * fixed, so tests built from this helper differ only in display type.
         */
        private fun configurationForUpNextDisplayType(upNextDisplayType: JasperUpNextDisplayType) = BaseAutomatedTest.noAdsBrandConfiguration.mergeWith(
            JasperBrandConfiguration(
                playerConfiguration = JasperBrandPlayerConfiguration(
                    autoPlay = JasperAutoPlayStrategy.ALWAYS.autoPlayStrategy,
                    upNext = JasperBrandPlayerUpNextConfiguration(
                        displayType = upNextDisplayType.displayType,
                        viewType = true,
                        relatedVideosAsNextContent = 3,
                        displayThumbnail = 3
                    )
                )
            )
        )
    }

    class UpNextEnabledWithUITest(navigationDelegate: JasperAutomationController) : BaseAutomatedTest(navigationDelegate) {
        override val name = "Up Next Enabled With UI Test"

        override val configuration: JasperBrandConfiguration = configurationForUpNextDisplayType(JasperUpNextDisplayType.ENABLED_WITH_UI)

        /**
         * Nothing in the overlay is touched here. The chain seeks to 3000 ms before the end, waits
         * 3000 ms so that span has passed, and then requires SWITCHING_CONTENT.
         */
        override fun executeTest(testContext: TestContext) = Promise.resolve(testContext)
            .waitUntilState(JasperPlayerState.PLAYING)
            .seekToEndWithOffset(3000L)
            .wait(3000L)
            .waitUntilState(JasperPlayerState.SWITCHING_CONTENT)
            .tearDown(testContext)
    }

    class UpNextEnabledWithUIWithoutEndScreenTest(navigationDelegate: JasperAutomationController) : BaseAutomatedTest(navigationDelegate) {
        override val name = "Up Next Enabled With UI Without End Screen"

        override val configuration: JasperBrandConfiguration = configurationForUpNextDisplayType(JasperUpNextDisplayType.ENABLED_WITH_UI_WITHOUT_END_SCREEN)

        /**
         * After a 1000 ms wait, the close button's hidden publisher must be false, and its action
         * is then executed from the lambda given to the assertion. Unlike the ENABLED_WITH_UI
         * dismiss test, which ends in ENDED, this chain still expects SWITCHING_CONTENT after the
         * close action.
         */
        override fun executeTest(testContext: TestContext) = Promise.resolve(testContext)
            .waitUntilState(JasperPlayerState.PLAYING)
            .seekToEndWithOffset(3000L)
            .wait(1000L)
            .assertPublisherValueFalse(
                testContext.player.viewModelController.viewModel.upNextOverlayComponent.viewModel.closeButton.hidden,
                "Up Next Close Button should not be hidden"
            ) {
                executeAction(testContext.player.viewModelController.viewModel.upNextOverlayComponent.viewModel.closeButton.action)
            }
            .wait(2000L)
            .waitUntilState(JasperPlayerState.SWITCHING_CONTENT)
            .tearDown(testContext)
    }

    class UpNextEnabledWithUIWhenDismissingWindowTest(navigationDelegate: JasperAutomationController) : BaseAutomatedTest(navigationDelegate) {
        override val name = "Up Next Enabled With UI When Dismiss Test"

        override val configuration: JasperBrandConfiguration = configurationForUpNextDisplayType(JasperUpNextDisplayType.ENABLED_WITH_UI)

        /**
         * This test follows the same steps as the without-end-screen test up to the close action.
         * Here, though, the expected result is ENDED followed by a watch-again button that is not
         * hidden, so dismissing under ENABLED_WITH_UI must land on the end screen rather than
         * switch content.
         */
        override fun executeTest(testContext: TestContext) = Promise.resolve(testContext)
            .waitUntilState(JasperPlayerState.PLAYING)
            .seekToEndWithOffset(3000L)
            .wait(1000L)
            .assertPublisherValueFalse(
                testContext.player.viewModelController.viewModel.upNextOverlayComponent.viewModel.closeButton.hidden,
                "Up Next Close Button should be visible"
            ) {
                executeAction(testContext.player.viewModelController.viewModel.upNextOverlayComponent.viewModel.closeButton.action)
            }
            .wait(2000L)
            .waitUntilState(JasperPlayerState.ENDED)
            .assertPublisherValueFalse(
                testContext.player.viewModelController.viewModel.endScreenOverlayComponent.viewModel.watchAgainButton.hidden,
                "End screen should be visible"
            )
            .tearDown(testContext)
    }

    class UpNextEnabledWithoutUITest(navigationDelegate: JasperAutomationController) : BaseAutomatedTest(navigationDelegate) {
        override val name = "Up Next Enabled Without UI Test"

        override val configuration: JasperBrandConfiguration = configurationForUpNextDisplayType(JasperUpNextDisplayType.ENABLED_WITHOUT_UI)

        /**
         * No overlay is checked in this test. It seeks to 1000 ms before the end and then waits
         * directly for SWITCHING_CONTENT, with no UI step in between.
         */
        override fun executeTest(testContext: TestContext) = Promise.resolve(testContext)
            .waitUntilState(JasperPlayerState.PLAYING)
            .seekToEndWithOffset(1000L)
            .waitUntilState(JasperPlayerState.SWITCHING_CONTENT)
            .tearDown(testContext)
    }

    class UpNextDisabledTest(navigationDelegate: JasperAutomationController) : BaseAutomatedTest(navigationDelegate) {
        override val name = "Up Next Disabled Test"

        override val configuration: JasperBrandConfiguration = configurationForUpNextDisplayType(JasperUpNextDisplayType.DISABLED)

        /**
         * An offset of 0L puts the seek at the end itself. The chain then needs ENDED, waits 1000
         * ms, and checks that the watch-again button is not hidden.
         */
        override fun executeTest(testContext: TestContext) = Promise.resolve(testContext)
            .waitUntilState(JasperPlayerState.PLAYING)
            .seekToEndWithOffset(0L)
            .waitUntilState(JasperPlayerState.ENDED)
            .wait(1000L)
            .assertPublisherValueFalse(
                testContext.player.viewModelController.viewModel.endScreenOverlayComponent.viewModel.watchAgainButton.hidden,
                "End screen should be visible"
            )
            .tearDown(testContext)
    }

    class UpNextEnabledWithoutUIWithAdsTest(navigationDelegate: JasperAutomationController): BaseAutomatedTest(navigationDelegate) {

        override val name = "Up Next Enabled Without UI With Ads Test"

        /**
         * This configuration is built directly rather than through the helper, so it does not
         * start from noAdsBrandConfiguration. It enables csai with the given dlar value and
         * repeats the helper's player settings with ENABLED_WITHOUT_UI.
         */
        override val configuration: JasperBrandConfiguration = JasperBrandConfiguration(
            advertisingConfiguration = JasperBrandAdvertisingConfiguration(
                videoAd = JasperBrandAdvertisingVideoAdConfiguration(
                    csai = true,
                    dlar = "https://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/124319096/external/ad_rule_samples&ciu_szs=300x250&ad_rule=1&impl=s&gdfp_req=1&env=vp&output=vmap&unviewed_position_start=1&cust_params=deployment%3Ddevsite%26sample_ar%3Dpreonly&cmsid=496&vid=short_onecue&correlator="
                )
            ),
            playerConfiguration = JasperBrandPlayerConfiguration(
                autoPlay = JasperAutoPlayStrategy.ALWAYS.autoPlayStrategy,
                upNext = JasperBrandPlayerUpNextConfiguration(
                    displayType = JasperUpNextDisplayType.ENABLED_WITHOUT_UI.displayType,
                    viewType = true,
                    relatedVideosAsNextContent = 3,
                    displayThumbnail = 3
                )
            )
        )

        /**
         * The chain waits for PLAYING_AD, allows 8000 ms, and then waits for PLAYING before
         * seeking to 1000 ms before the end. After SWITCHING_CONTENT it expects PLAYING_AD again,
         * so the next content must also begin in an ad state, and it waits 3000 ms before
         * tearDown.
         */
        override fun executeTest(testContext: TestContext) = Promise.resolve(testContext)
            .waitUntilState(JasperPlayerState.PLAYING_AD)
            .wait(8000L)
            .waitUntilState(JasperPlayerState.PLAYING)
            .seekToEndWithOffset(1000L)
            .waitUntilState(JasperPlayerState.SWITCHING_CONTENT)
            .waitUntilState(JasperPlayerState.PLAYING_AD)
            .wait(3000L)
            .tearDown(testContext)
    }
}
