/*
 * Runs a scripted playback test and publishes its state through a subject that observers can read.
 * Running the action marks the result RUNNING and, if the instance requires it, authenticates with
 * the brand first. It then launches the test: a player is requested for the request,
 * configuration, brand and destination. The subclass's executeTest runs on that player, and the
 * chained promise is handed to complete together with testResult. Subclasses supply executeTest
 * and may override configuration.
 */
package ca.zenvazo.jasper.automation

import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingBannerAdConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingPauseAdConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConcurrencyConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

abstract class BaseAutomatedTest(
    private val navigationDelegate: JasperAutomationController,
    protected val playbackRequest: JasperPlaybackRequest = JasperPlaybackRequest.Streaming("58229"),
    needAuthentication: Boolean = false,
    private val brand: JasperBrand = JasperBrand.CTV_HUB,
    private val destination: String = "CTV_HUB_THROWBACK",
    val excludedPlatforms: List<JasperPlatform> = emptyList()
) : AutomationTest {
    companion object {
        const val LOGGER_TAG = "AutomatedTest"

        // Brand configuration with banner, pause and video ads turned off
        val NoAdsBrandConfiguration = JasperBrandConfiguration(
            advertisingConfiguration = JasperBrandAdvertisingConfiguration(
                bannerAd = JasperBrandAdvertisingBannerAdConfiguration(adUnitOverride = false),
                pauseAd = JasperBrandAdvertisingPauseAdConfiguration(enabledForLive = false),
                videoAd = JasperBrandAdvertisingVideoAdConfiguration(csai = false)
            )
        )
    }

    abstract fun executeTest(testContext: TestContext): Promise<TestContext>

    /**
     * The default keeps player concurrency disabled. launchTest reads this property on each
     * launch, so a subclass override is the value passed to givenPlayer.
     */
    open val configuration = JasperBrandConfiguration(
        playerConfiguration = JasperBrandPlayerConfiguration(
            concurrency = JasperBrandPlayerConcurrencyConfiguration(
                enabled = false
            )
        )
    )

    /**
     * Holds UNKNOWN until runAction executes; each run then overwrites it, first with RUNNING.
     */
    override val testResult =
        Publishers.behaviorSubject(TestResult(state = TestResultState.UNKNOWN))

    override val runAction = ViewModelAction {
        JasperLogger.instance.i(LOGGER_TAG, "Running $name")
        testResult.value = TestResult(state = TestResultState.RUNNING)

        // needAuthentication is a plain constructor parameter captured by this lambda, so it stays
        // fixed for the instance's lifetime.
        if (needAuthentication) {
            navigationDelegate.authenticate(brand)
                .onError {
                    JasperLogger.instance.w(LOGGER_TAG, "Skipped: Authentication required")
                    testResult.value =
                        TestResult(state = TestResultState.SKIPPED)
                }
                .onSuccess { launchTest() }
        } else {
            launchTest()
        }
    }

    /**
     * Takes the first action the publisher yields as a promise and executes it once it succeeds.
     * If the promise fails, nothing is executed.
     */
    protected fun executeAction(action: Publisher<ViewModelAction>) =
        Promise.from(action).onSuccess { action ->
            action.execute()
        }

    internal fun launchTest() = complete(
        givenPlayer(navigationDelegate, playbackRequest, configuration, brand, destination)
            .onSuccessReturn { executeTest(it) },
        testResult
    )
}
