/*
 * Checks that the player reaches the CREATED state when autoplay is set to always. The single
 * test's chain waits for CREATED, then waits 500, and finally calls tearDown with the original
 * testContext.
 */
package ca.zenvazo.jasper.automation

import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperAutoPlayStrategy
import com.dralanor.trikot.streams.reactive.promise.Promise

class PlayerStateTests {
    /**
     * Only navigationDelegate is passed, so the content, brand and the other constructor arguments
     * come from BaseAutomatedTest's defaults.
     */
    class CreatedPlayerStateTest(navigationDelegate: JasperAutomationController) : BaseAutomatedTest(
        navigationDelegate,
    ) {
        override val name = "Created Player State"
        override val configuration = JasperBrandConfiguration(
            playerConfiguration = JasperBrandPlayerConfiguration(
                autoPlayStrategy = JasperAutoPlayStrategy.ALWAYS.autoPlayStrategy,
            )
        )

        override fun executeTest(testContext: TestContext): Promise<TestContext> {
            // This chain never waits for PLAYING, so it passes as soon as CREATED is observed.
            return Promise
                .resolve(testContext)
                .waitUntilState(JasperPlayerState.CREATED)
                .wait(500)
                .tearDown(testContext)
        }
    }
}
