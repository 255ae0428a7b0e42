/*
 * Defines automated player scenarios for one brand, each a BaseAutomatedTest subclass built from a
 * streaming request, a brand configuration and a chain of promise steps. Each executeTest starts
 * from a resolved TestContext, waits for player states, drives the player by seeking, pausing or
 * switching content, and checks the playback time or liveness. Every chain ends in tearDown with
 * the original context. Steps run in chain order, so each check relies on the state reached by the
 * step before it. The two bookmarking scenarios switch away from the content and back to check
 * that the earlier position is restored, one of them with video ads enabled.
 */
package ca.zenvazo.jasper.automation

import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerBookmarkConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperAutoPlayStrategy
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Passed as the destination of every test in this file.
 */
private const val CRAVE = "CRAVE"
/**
 * The bookmarking tests start from the same literal value and switch back through this constant,
 * so the position saved for this content is the one read back.
 */
private const val CONTENT_ID = "58229"
/**
 * Used only by BookmarkingWithAdsTest, as the dlar value of its video ad configuration.
 */
private const val AD_TAG_URL =
    "https://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/124319096/external/ad_rule_samples&ciu_szs=300x250&ad_rule=1&impl=s&gdfp_req=1&env=vp&output=vmap&unviewed_position_start=1&cust_params=deployment%3Ddevsite%26sample_ar%3Dpreonly&cmsid=496&vid=short_onecue&correlator="

/**
 * Holds the nested tests and has no members of its own.
 */
class CraveTests {

    /**
     * Requests the content at location 0 and expects a current time of 0 once it plays.
     */
    internal class StartPositionBeginningTest(
        navigationDelegate: JasperAutomationController
    ) : BaseAutomatedTest(
        navigationDelegate,
        JasperPlaybackRequest.Streaming(CONTENT_ID, location = 0L),
        needAuthentication = true,
        brand = JasperBrand.CRAVE,
        destination = CRAVE
    ) {
        override val name: String = "Start Position: Beginning"
        /**
         * No chain here ever calls play, so reaching PLAYING relies on the ALWAYS auto play
         * strategy that every test sets.
         */
        override val configuration: JasperBrandConfiguration = JasperBrandConfiguration(
            playerConfiguration = JasperBrandPlayerConfiguration(autoPlayStrategy = JasperAutoPlayStrategy.ALWAYS.autoPlayStrategy)
        )

        override fun executeTest(testContext: TestContext): Promise<TestContext> {
            return Promise.resolve(testContext)
                .waitUntilState(JasperPlayerState.PLAYING)
                .validateCurrentTime(
                    expectedTime = 0
                )
                .tearDown(testContext)
        }
    }

    /**
     * The request location is in whole seconds, so 5 minutes becomes 300, while
     * validateCurrentTime receives whole milliseconds, 300000. Any change to the start point must
     * keep these two units apart.
     */
    internal class StartPosition5MinutesTest(
        navigationDelegate: JasperAutomationController
    ) : BaseAutomatedTest(
        navigationDelegate,
        JasperPlaybackRequest.Streaming(CONTENT_ID, location = 5.toDuration(DurationUnit.MINUTES).inWholeSeconds),
        needAuthentication = true,
        brand = JasperBrand.CRAVE,
        destination = CRAVE
    ) {
        override val name: String = "Start Position: 5 minutes"
        override val configuration: JasperBrandConfiguration = JasperBrandConfiguration(
            playerConfiguration = JasperBrandPlayerConfiguration(autoPlayStrategy = JasperAutoPlayStrategy.ALWAYS.autoPlayStrategy)
        )

        override fun executeTest(testContext: TestContext): Promise<TestContext> {
            // The wait(500) step sits between reaching PLAYING and reading the time, so the check
            // does not run at the exact moment the state changes.
            return Promise.resolve(testContext)
                .waitUntilState(JasperPlayerState.PLAYING)
                .wait(500)
                .validateCurrentTime(
                    expectedTime = 5.toDuration(DurationUnit.MINUTES).inWholeMilliseconds
                )
                .tearDown(testContext)
        }
    }

    /**
     * The request has no location, and the only check is isLive once playback starts.
     */
    internal class LiveContentTest(
        navigationDelegate: JasperAutomationController
    ) : BaseAutomatedTest(
        navigationDelegate,
        JasperPlaybackRequest.Streaming("623190"),
        needAuthentication = true,
        brand = JasperBrand.CRAVE,
        destination = CRAVE
    ) {
        override val name: String = "Live Test"
        override val configuration: JasperBrandConfiguration = JasperBrandConfiguration(
            playerConfiguration = JasperBrandPlayerConfiguration(autoPlayStrategy = JasperAutoPlayStrategy.ALWAYS.autoPlayStrategy)
        )

        override fun executeTest(testContext: TestContext): Promise<TestContext> {
            return Promise.resolve(testContext)
                .waitUntilState(JasperPlayerState.PLAYING)
                .isLive()
                .tearDown(testContext)
        }
    }

    /**
     * Seeks to a position, switches to other content, then comes back and expects playback to
     * resume at the bookmarked position.
     */
    internal class BookmarkingTest(
        navigationDelegate: JasperAutomationController
    ) : BaseAutomatedTest(
        navigationDelegate,
        JasperPlaybackRequest.Streaming("58229"),
        needAuthentication = true,
        brand = JasperBrand.CRAVE,
        destination = CRAVE
    ) {
        override val name: String = "Bookmarking"

        override val configuration: JasperBrandConfiguration = JasperBrandConfiguration(
            playerConfiguration = JasperBrandPlayerConfiguration(
                autoPlayStrategy = JasperAutoPlayStrategy.ALWAYS.autoPlayStrategy,
                bookmark = JasperBrandPlayerBookmarkConfiguration(enabled = true)
            )
        )

        /**
         * Seeks to 300000 ms, then pauses and waits so that position can be bookmarked before the
         * content changes.
         */
        override fun executeTest(testContext: TestContext): Promise<TestContext> {
            return Promise.resolve(testContext)
                .waitUntilState(JasperPlayerState.PLAYING)
                .seekTo(5.toDuration(DurationUnit.MINUTES).inWholeMilliseconds)
                .pause()
                .wait(1000)
                .onSuccessReturn { testContext ->
                    UIThreadDispatchQueue().dispatch {
                        // The player call is queued on the UI thread queue. The lambda resolves
                        // right after queuing it, so the two waitUntilState steps that follow are
                        // what wait for the switch to finish.
                        testContext.player.updateCurrentPlaybackRequestWithContentId(
                            contentId = "58230",
                            context = JasperPlaybackSessionContext.default
                        )
                    }
                    // The lambda parameter shadows the method's testContext. The same context is
                    // passed on so later steps act on the same player.
                    Promise.resolve(testContext)
                }
                .waitUntilState(JasperPlayerState.SWITCHING_CONTENT)
                .waitUntilState(JasperPlayerState.PLAYING)
                .onSuccessReturn { testContext ->
                    UIThreadDispatchQueue().dispatch {
                        // Switches back to the first content with an UP_NEXT context. The check
                        // then allows 10000 ms either side of 300000, so any resume time from
                        // 290000 to 310000 passes.
                        testContext.player.updateCurrentPlaybackRequestWithContentId(
                            contentId = CONTENT_ID,
                            context = JasperPlaybackSessionContext(comingFrom = JasperPlaybackSessionContextComingFrom.UP_NEXT)
                        )
                    }
                    Promise.resolve(testContext)
                }
                .waitUntilState(JasperPlayerState.SWITCHING_CONTENT)
                .waitUntilState(JasperPlayerState.PLAYING)
                .validateCurrentTime(
                    expectedTime = 5.toDuration(DurationUnit.MINUTES).inWholeMilliseconds,
                    validationTolerance = 10.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
                )
                .tearDown(testContext)
        }
    }

    /**
     * The same switch-away-and-back flow as BookmarkingTest, but an ad is expected before each of
     * the three loads.
     */
    internal class BookmarkingWithAdsTest(
        navigationDelegate: JasperAutomationController
    ) : BaseAutomatedTest(
        navigationDelegate,
        JasperPlaybackRequest.Streaming("58229"),
        needAuthentication = true,
        brand = JasperBrand.CRAVE,
        destination = CRAVE
    ) {
        override val name: String = "Bookmarking With Ads"

        /**
         * Turns on bookmarks and a video ad setup that uses the shared ad tag. Each load then goes
         * through PLAYING_AD before PLAYING.
         */
        override val configuration: JasperBrandConfiguration = JasperBrandConfiguration(
            playerConfiguration = JasperBrandPlayerConfiguration(
                autoPlayStrategy = JasperAutoPlayStrategy.ALWAYS.autoPlayStrategy,
                bookmark = JasperBrandPlayerBookmarkConfiguration(enabled = true)
            ),
            advertisingConfiguration = JasperBrandAdvertisingConfiguration(
                videoAd = JasperBrandAdvertisingVideoAdConfiguration(
                    csai = true, dlar = AD_TAG_URL
                )
            )
        )

        /**
         * Each load is followed by PLAYING_AD, a wait(8000) and then PLAYING. This pattern stands
         * in for the SWITCHING_CONTENT waits used in BookmarkingTest.
         */
        override fun executeTest(testContext: TestContext): Promise<TestContext> {
            return Promise.resolve(testContext)
                .waitUntilState(JasperPlayerState.PLAYING_AD)
                .wait(8000)
                .waitUntilState(JasperPlayerState.PLAYING)
                .seekTo(5.toDuration(DurationUnit.MINUTES).inWholeMilliseconds)
                .pause()
                .wait(1000)
                .onSuccessReturn { testContext ->
                    UIThreadDispatchQueue().dispatch {
                        // Queued on the UI thread like the other switches. The next step to take
                        // effect is the wait for the ad of the new content.
                        testContext.player.updateCurrentPlaybackRequestWithContentId(
                            contentId = "58230",
                            context = JasperPlaybackSessionContext.default
                        )
                    }
                    Promise.resolve(testContext)
                }
                .waitUntilState(JasperPlayerState.PLAYING_AD)
                .wait(8000)
                .waitUntilState(JasperPlayerState.PLAYING)
                .onSuccessReturn { testContext ->
                    UIThreadDispatchQueue().dispatch {
                        // Returns to the first content with an UP_NEXT context, as in
                        // BookmarkingTest.
                        testContext.player.updateCurrentPlaybackRequestWithContentId(
                            contentId = CONTENT_ID,
                            context = JasperPlaybackSessionContext(comingFrom = JasperPlaybackSessionContextComingFrom.UP_NEXT)
                        )
                    }
                    // The check that follows passes no validationTolerance, so validateCurrentTime
                    // uses its default tolerance against 300000 ms.
                    Promise.resolve(testContext)
                }
                .waitUntilState(JasperPlayerState.PLAYING_AD)
                .wait(8000)
                .waitUntilState(JasperPlayerState.PLAYING)
                .validateCurrentTime(
                    expectedTime = 5.toDuration(DurationUnit.MINUTES).inWholeMilliseconds
                )
                .tearDown(testContext)
        }
    }
}
