/*
 * Runs automated tests that expect a failed or stopped stream rather than normal playback. Each
 * class passes a fixed streaming request, made of a content ID and a JasperLocation, to
 * BaseAutomatedTest. Autoplay is enabled so that loading starts without user input, and the chain
 * then waits for a player state. The geo test also asserts the reported error type. The blackout
 * test forwards a destination and only waits for DESTROYED.
 */
package ca.zenvazo.jasper.automation

import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperAutoPlayStrategy
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import com.dralanor.trikot.streams.reactive.promise.Promise

class ErrorTests {
    /**
     * The request pairs content 58229 with a fixed location, and the player is expected to end up
     * in ERROR for it.
     */
    class GeoRestrictionErrorTest(
        navigationDelegate: JasperAutomationController
    ) : BaseAutomatedTest(
        navigationDelegate = navigationDelegate,
        playbackRequest = JasperPlaybackRequest.Streaming(
            contentId = "58229",
            location = JasperLocation(6.469358641617608, 23.47480547659617)
        )
    ) {
        override val name = "Geo Restriction Test"

        override val configuration: JasperBrandConfiguration = JasperBrandConfiguration(
            playerConfiguration = JasperBrandPlayerConfiguration(
                autoPlayStrategy = JasperAutoPlayStrategy.ALWAYS.autoPlayStrategy
            )
        )

        override fun executeTest(testContext: TestContext): Promise<TestContext> {
            // Waiting for ERROR comes first so that the error type is read only after the player
            // has reported one. MANIFEST_GEOLOCATION_CONSTRAINTS is the one type this test
            // accepts.
            val promise = Promise.resolve(testContext)
                .waitUntilState(state = JasperPlayerState.ERROR)
                .assertErrorType(errorType = JasperPlayerErrorType.MANIFEST_GEOLOCATION_CONSTRAINTS)
            return promise.tearDown(testContext)
        }
    }

    /**
     * Uses the same location as the geo test with a different content ID, and passes destination
     * to the base class unchanged.
     */
    class BlackoutErrorTest(
        navigationDelegate: JasperAutomationController,
        destination: String
    ) : BaseAutomatedTest(
        navigationDelegate = navigationDelegate,
        playbackRequest = JasperPlaybackRequest.Streaming(
            contentId = "2529055",
            location = JasperLocation(6.469358641617608, 23.47480547659617)
        ),
        destination = destination
    ) {
        override val name = "Blackout Error Test"

        override val configuration: JasperBrandConfiguration = JasperBrandConfiguration(
            playerConfiguration = JasperBrandPlayerConfiguration(
                autoPlayStrategy = JasperAutoPlayStrategy.ALWAYS.autoPlayStrategy
            )
        )

        override fun executeTest(testContext: TestContext): Promise<TestContext> {
            // Reaching DESTROYED, rather than ERROR, is the only condition checked before the
            // tear-down step, and no error type is asserted.
            val promise = Promise.resolve(testContext).waitUntilState(state = JasperPlayerState.DESTROYED)
            return promise.tearDown(testContext)
        }
    }
}
