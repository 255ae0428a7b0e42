/*
 * Runs an automated check that a custom metadata override on the player reaches the overlay view
 * models. Streaming content 58229 starts under a configuration that forces autoplay, and the test
 * waits for the PLAYING state before triggering the overlay info button. It then sets the override
 * and combines six view model text publishers into one promise. That promise resolves only if
 * every text matches the override. The whole chain has to settle within 3000 ms, and after that
 * tearDown runs with the original context.
 */
package ca.zenvazo.jasper.automation

import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.capi.models.JasperMaturityRatings
import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperAutoPlayStrategy
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.utils.JasperDateFormatter
import com.dralanor.trikot.foundation.date.Date
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

class ApiTests {
    class SetCustomMetadataOverrideTest(navigationDelegate: JasperAutomationController) :
        BaseAutomatedTest(
            navigationDelegate = navigationDelegate,
            playbackRequest = JasperPlaybackRequest.Streaming(contentId = "58229", location = 0L),
            false,
            brand = JasperBrand.CTV_HUB,
            destination = "CTV_HUB_THROWBACK"
        ) {
        override val name: String
            get() = "Set Custom Metadata Override"

        /**
         * Adds an ALWAYS autoplay strategy on top of noAdsBrandConfiguration. Because the test
         * waits for PLAYING, playback has to start without any user action.
         */
        override val configuration: JasperBrandConfiguration = noAdsBrandConfiguration
            .mergeWith(
                JasperBrandConfiguration(
                    playerConfiguration = JasperBrandPlayerConfiguration(
                        autoPlayStrategy = JasperAutoPlayStrategy.ALWAYS.autoPlayStrategy
                    )
                )
            )

        override fun executeTest(testContext: TestContext): Promise<TestContext> {
            // The info button action runs only after the promise chain sees the player reach
            // PLAYING.
            return executeAction(
                promise = Promise.resolve(testContext).waitUntilState(JasperPlayerState.PLAYING),
                action = testContext.player.viewModelController.viewModel
                    .playerOverlayComponent
                    .viewModel.infoButton.action
            ).onSuccessReturn {
                // Shadows the outer testContext with the one the action resolved with. The
                // non-null assertion throws if that value is null.
                val testContext = it!!

                // Test - Update customMetadataOverride in the player
                testContext.player.customMetadataOverride = JasperCustomMetadata(
                    contentMainTitle = "test title",
                    contentSeriesSubtitle = "test subtitle",
                    maturityRatings = JasperMaturityRatings(agvotCode = "test agvot", qfrCode = "test qfrCode"),
                    contentDescription = "test description",
                    firstAirDate = Date.now.toISO8601()
                )

                // Combines the six text publishers into one emission. Their order here must match
                // the destructuring below, or the values are compared against the wrong expected
                // strings.
                Promise.from(
                    safeCombine(
                            testContext.player.viewModelController.viewModel.playerOverlayComponent.viewModel.contentMainTitle.text,
                            testContext.player.viewModelController.viewModel.playerOverlayComponent.viewModel.contentSeriesSubtitle.text,
                            testContext.player.viewModelController.viewModel.infoOverlayComponent.viewModel.firstAirDate.text,
                            testContext.player.viewModelController.viewModel.infoOverlayComponent.viewModel.qfrCode.text,
                            testContext.player.viewModelController.viewModel.infoOverlayComponent.viewModel.agvotCode.text,
                            testContext.player.viewModelController.viewModel.infoOverlayComponent.viewModel.contentDescription.text
                        )
                ).onSuccessReturn {
                    // Test - View Models are updated with the new overridden values
                    val (contentMainTitle, contentSeriesSubtitle, firstAirDate, qfrCode, agvotCode, contentDescription) = it
                    // Every field must equal its expected value, and a single mismatch rejects the
                    // promise.
                    if (contentMainTitle == "test title" &&
                        contentSeriesSubtitle == "test subtitle" &&
                        firstAirDate == JasperDateFormatter().formatDate(Date.now) &&
                        qfrCode == "test qfrCode" &&
                        agvotCode == "test agvot" &&
                        contentDescription == "test description") {
                        // Passes the context on to the timed wait and the teardown that end the
                        // chain.
                        Promise.resolve(testContext)
                    } else {
                        Promise.reject(Exception("ViewModels are not updated with the customMetadataOverride"))
                    }
                }
            }.wait(
                timeoutMillis = 3000
            ).tearDown(testContext)
        }
    }
}
