/*
 * Defines two automated visual checks of closed-captions playback, split by platform through each
 * test's excluded platforms. Each test merges the no-ads brand configuration with always-autoplay
 * and captions-on-start. It then chains promise steps on the test context: wait until playing,
 * seek to ten seconds, act on captions, wait fifteen seconds, then tear down. The tvOS variant
 * overrides a shared user setting on JasperBootstrap and restores it before teardown.
 */
package ca.zenvazo.jasper.automation

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperAutoPlayStrategy
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlin.time.Duration.Companion.seconds

class VisualTests {
    class ClosedCaptionsTest(navigationDelegate: JasperAutomationController) :
        BaseAutomatedTest(
            navigationDelegate,
            excludedPlatforms = listOf(JasperPlatform.TVOS)
        ) {

        override val name = "Closed Captions"

        override val configuration: JasperBrandConfiguration = noAdsBrandConfiguration.mergeWith(
            JasperBrandConfiguration(
                JasperBrandPlayerConfiguration(
                    autoPlayStrategy = JasperAutoPlayStrategy.ALWAYS.autoPlayStrategy,
                    autoStartWithCloseCaptionsEnabled = true
                )
            )
        )

        override fun executeTest(testContext: TestContext): Promise<TestContext> =
            Promise.resolve(testContext)
                .waitUntilState(JasperPlayerState.PLAYING)
                .seekTo(10.seconds.inWholeMilliseconds)
                .onSuccessReturn {
                    // Turn closed captions off first if they are already active
                    Promise.from(it.player.closedCaptionsActive).onSuccessReturn { closedCaptionsActive ->
                        if (closedCaptionsActive) {
                            // The overlay's closed-captions button action runs here once, and the
                            // executeAction step below runs that same action again.
                            Promise.from(testContext.player.viewModelController.viewModel.playerOverlayComponent.viewModel.closedCaptionsButton.action).onSuccessReturn { action ->
                                action.execute()
                                // Resolves with the context from the previous step, so the chain
                                // keeps passing the same test context whichever branch runs.
                                Promise.resolve(it)
                            }
                        } else {
                            Promise.resolve(it)
                        }
                    }
                }
                .executeAction(
                    testContext.player.viewModelController.viewModel.playerOverlayComponent.viewModel.closedCaptionsButton.action
                ).let {
                    // Holds for 15 seconds (15,000 ms) after the captions action.
                    it.wait(15.seconds.inWholeMilliseconds)
                }.let {
                    // Teardown is the last step and receives the test context passed to
                    // executeTest.
                    it.tearDown(testContext)
                }
    }

    class ClosedCaptionsTvOSTest(navigationDelegate: JasperAutomationController) :
        BaseAutomatedTest(
            navigationDelegate,
            excludedPlatforms = listOf(JasperPlatform.IOS, JasperPlatform.ANDROID, JasperPlatform.WEB, JasperPlatform.WEB_MOBILE)
        ) {

        override val name = "Closed Captions tvOS"

        override val configuration: JasperBrandConfiguration = noAdsBrandConfiguration.mergeWith(
            JasperBrandConfiguration(
                JasperBrandPlayerConfiguration(
                    autoPlayStrategy = JasperAutoPlayStrategy.ALWAYS.autoPlayStrategy,
                    autoStartWithCloseCaptionsEnabled = true
                )
            )
        )

        override fun executeTest(testContext: TestContext): Promise<TestContext> {
            // The original value is kept because userSettings lives on JasperBootstrap, outside
            // this test, and is written back after the wait.
            val userSettingsClosedCaptionsActive = JasperBootstrap.userSettings.closedCaptionsActive
            JasperBootstrap.userSettings.closedCaptionsActive = true
            // The tvOS test sets the captions preference directly instead of pressing an overlay
            // button.
            return Promise.resolve(testContext)
                .waitUntilState(JasperPlayerState.PLAYING)
                .seekTo(10_000)
                .waitUntilState(JasperPlayerState.PLAYING)
                .let {
                    it.wait(15.seconds.inWholeMilliseconds)
                }.onSuccessReturn {
                    // Restore the user's closed captions setting
                    JasperBootstrap.userSettings.closedCaptionsActive = userSettingsClosedCaptionsActive
                    // onSuccessReturn runs only when the steps before it succeed, so a rejected
                    // step skips this restore.
                    Promise.resolve(it)
                }.let {
                    it.tearDown(testContext)
                }
        }
    }
}
