/*
 * Runs two long-duration playback tests for the CRAVE brand on streaming content, with autoplay
 * set to always. Each test subclasses BaseAutomatedTest, passing the content, brand and flags to
 * its constructor, and supplies a name, a brand configuration and a promise chain in executeTest.
 * Both chains first wait for PLAYING. One then watches for errors for sixty minutes; the other
 * waits for ENDED within the content length. Both finish with tearDown on the same testContext
 * they were given.
 */
package ca.zenvazo.jasper.automation

import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerUpNextConfiguration
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperAutoPlayStrategy
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object LongRunningTests {
    class LiveTest(navigationDelegate: JasperAutomationController) : BaseAutomatedTest(
        navigationDelegate,
        JasperPlaybackRequest.Streaming(contentId = "623190"),
        true,
        JasperBrand.CRAVE,
        "CRAVE"
    ) {
        override val name = "Live Content 60 minutes"
        override val configuration = JasperBrandConfiguration(
            playerConfiguration = JasperBrandPlayerConfiguration(
                autoPlayStrategy = JasperAutoPlayStrategy.ALWAYS.autoPlayStrategy
            )
        )

        /**
         * The error watch is chained after the PLAYING wait, so the sixty minutes are counted only
         * once playback has started.
         */
        override fun executeTest(testContext: TestContext): Promise<TestContext> {
            return Promise
                .resolve(testContext)
                .waitUntilState(JasperPlayerState.PLAYING)
                .assertNoErrorForDuration(60.toDuration(DurationUnit.MINUTES))
                .tearDown(testContext)
        }
    }

    class VODUntilTheEndTest(navigationDelegate: JasperAutomationController) : BaseAutomatedTest(
        navigationDelegate,
        JasperPlaybackRequest.Streaming(contentId = "58229"),
        true,
        JasperBrand.CRAVE,
        "CRAVE"
    ) {
        companion object {
            /**
             * 23 minutes converts to 23 × 60 = 1380 seconds, and the Long from inWholeSeconds is
             * narrowed to Int for the timeout parameter.
             */
            val CONTENT_DURATION_IN_SECONDS: Int = 23.toDuration(DurationUnit.MINUTES).inWholeSeconds.toInt()
        }

        override val name = "VOD Can play completely with no errors"
        /**
         * Unlike LiveTest, this configuration also sets the up-next display type to DISABLED
         * alongside always-autoplay.
         */
        override val configuration = JasperBrandConfiguration(
            playerConfiguration = JasperBrandPlayerConfiguration(
                autoPlayStrategy = JasperAutoPlayStrategy.ALWAYS.autoPlayStrategy,
                upNext = JasperBrandPlayerUpNextConfiguration(
                    displayType = JasperUpNextDisplayType.DISABLED.displayType
                )
            )
        )

        override fun executeTest(testContext: TestContext): Promise<TestContext> {
            // The ENDED wait gets CONTENT_DURATION_IN_SECONDS (1380) as its timeout, and it is
            // chained after the PLAYING wait rather than started with it.
            return Promise
                .resolve(testContext)
                .waitUntilState(JasperPlayerState.PLAYING)
                .waitUntilState(
                    targetState = JasperPlayerState.ENDED,
                    timeoutInSeconds = CONTENT_DURATION_IN_SECONDS
                )
                .tearDown(testContext)
        }
    }
}
