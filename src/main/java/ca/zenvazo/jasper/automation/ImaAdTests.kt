/*
 * Defines the IMA ad automation scenarios, each a nested BaseAutomatedTest subclass built from a
 * JasperAutomationController. Each test supplies a name, a JasperBrandConfiguration that sets the
 * player and advertising options for its run, and an executeTest chain. That chain starts from
 * Promise.resolve(testContext) and threads the context through waits, player actions and checks,
 * always in the order written. Every chain ends with tearDown(testContext), which is given the
 * original context rather than the value flowing through the chain.
 */
package ca.zenvazo.jasper.automation

import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingAdUnitConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingBannerAdConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingPauseAdConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerBookmarkConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperAutoPlayStrategy
import ca.zenvazo.jasper.telemetry.models.JasperAdvertisingTelemetryEventType

import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.timeout

import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * Groups the ad tests as nested classes so each can be constructed on its own with the same
 * navigation delegate.
 */
object ImaAdTests {

    /**
     * Checks that a pre-roll break plays and that playback then resumes. Its configuration turns
     * on csai and points dlar at an ad-rule URL. That URL matches the mid-roll and post-roll URLs
     * except inside cust_params.
     */
    class PreRollTest(navigationDelegate: JasperAutomationController) : BaseAutomatedTest(navigationDelegate) {

        override val name: String = "Ima Ad Pre-Roll"

        /**
         * ALWAYS autoplay is set so that playback, and with it the first ad break, starts without
         * any step in the chain to begin it.
         */
        override val configuration: JasperBrandConfiguration = JasperBrandConfiguration(
            playerConfiguration = JasperBrandPlayerConfiguration(autoPlayStrategy = JasperAutoPlayStrategy.ALWAYS.autoPlayStrategy),
            advertisingConfiguration = JasperBrandAdvertisingConfiguration(
                videoAd = JasperBrandAdvertisingVideoAdConfiguration(
                    csai = true,
                    dlar = "https://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/124319096/external/ad_rule_samples&ciu_szs=300x250&ad_rule=1&impl=s&gdfp_req=1&env=vp&output=vmap&unviewed_position_start=1&cust_params=deployment%3Ddevsite%26sample_ar%3Dpreonly&cmsid=496&vid=short_onecue&correlator="
                )
            )
        )

        /**
         * Waits for PLAYING_AD and then for PLAYING, with fixed pauses in between. It then
         * validates that AD_BREAK_STARTED and AD_BREAK_ENDED were both recorded. The 1000 pause
         * comes before the validation.
         */
        override fun executeTest(testContext: TestContext): Promise<TestContext> {
            return Promise.resolve(testContext)
                .waitUntilState(JasperPlayerState.PLAYING_AD)
                .wait(8000)
                .waitUntilState(JasperPlayerState.PLAYING)
                .wait(1000)
                .validateEventsType(JasperAdvertisingTelemetryEventType.AD_BREAK_STARTED, JasperAdvertisingTelemetryEventType.AD_BREAK_ENDED)
                .tearDown(testContext)
        }
    }

    /**
     * Uses the same player setup as the pre-roll test. Its dlar differs only in the cust_params
     * value, so breaks are expected both before content and part way through it.
     */
    class MidRollTest(navigationDelegate: JasperAutomationController) : BaseAutomatedTest(navigationDelegate) {

        override val name: String = "Ima Ad Mid-Roll"

        override val configuration: JasperBrandConfiguration = JasperBrandConfiguration(
            playerConfiguration = JasperBrandPlayerConfiguration(autoPlayStrategy = JasperAutoPlayStrategy.ALWAYS.autoPlayStrategy),
            advertisingConfiguration = JasperBrandAdvertisingConfiguration(
                videoAd = JasperBrandAdvertisingVideoAdConfiguration(
                    csai = true,
                    dlar = "https://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/124319096/external/ad_rule_samples&ciu_szs=300x250&ad_rule=1&impl=s&gdfp_req=1&env=vp&output=vmap&unviewed_position_start=1&cust_params=deployment%3Ddevsite%26sample_ar%3Dpremidpost&cmsid=496&vid=short_onecue&correlator="
                )
            )
        )

        /**
         * First lets the opening break finish and turns closed captions on. It then seeks to
         * 10.minutes.inWholeMilliseconds, which is 600_000, and checks for errors twice. The first
         * check comes 3000 after the seek; the second follows a second PLAYING_AD state and an
         * 11000 wait. Reaching PLAYING_AD a second time is what shows that the mid-roll break was
         * triggered.
         */
        override fun executeTest(testContext: TestContext): Promise<TestContext> {
            return Promise.resolve(testContext)
                .waitUntilState(JasperPlayerState.PLAYING_AD)
                .wait(8000)
                .waitUntilState(JasperPlayerState.PLAYING)
                .setClosedCaptions(true)
                .wait(1000)
                .seekTo(10.minutes.inWholeMilliseconds)
                .wait(3000)
                .validateNoError()
                .waitUntilState(JasperPlayerState.PLAYING_AD)
                .wait(11000)
                .validateNoError()
                .tearDown(testContext)
        }
    }

    /**
     * Uses the same player setup as the other IMA tests, with a dlar whose cust_params select only
     * an end-of-content break.
     */
    class PostRollTest(navigationDelegate: JasperAutomationController) : BaseAutomatedTest(navigationDelegate) {

        override val name: String = "Ima Ad Post-Roll"

        override val configuration: JasperBrandConfiguration = JasperBrandConfiguration(
            playerConfiguration = JasperBrandPlayerConfiguration(autoPlayStrategy = JasperAutoPlayStrategy.ALWAYS.autoPlayStrategy),
            advertisingConfiguration = JasperBrandAdvertisingConfiguration(
                videoAd = JasperBrandAdvertisingVideoAdConfiguration(
                    csai = true,
                    dlar = "https://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/124319096/external/ad_rule_samples&ciu_szs=300x250&ad_rule=1&impl=s&gdfp_req=1&env=vp&output=vmap&unviewed_position_start=1&cust_params=deployment%3Ddevsite%26sample_ar%3Dpostonly&cmsid=496&vid=short_onecue&correlator="
                )
            )
        )

        /**
         * Does not wait for a pre-roll. Once content is PLAYING it seeks to 1330000, which is 22
         * minutes 10 seconds if read as milliseconds like the mid-roll seek. The test passes once
         * PLAYING_AD is reached after that seek.
         */
        override fun executeTest(testContext: TestContext): Promise<TestContext> {
            return Promise
                .resolve(testContext)
                .waitUntilState(JasperPlayerState.PLAYING)
                .seekTo(1330000)
                .waitUntilState(JasperPlayerState.PLAYING_AD)
                .tearDown(testContext)
        }
    }

    /**
     * Is not run on TVOS or CHROMECAST, through excludedPlatforms passed to BaseAutomatedTest.
     */
    class PauseAdTest(navigationDelegate: JasperAutomationController) : BaseAutomatedTest(
        navigationDelegate = navigationDelegate,
        excludedPlatforms = listOf(JasperPlatform.TVOS, JasperPlatform.CHROMECAST)
    ) {

        override val name: String = "Pause Ad"

        /**
         * Turns csai off and enables the pause ad for both live and VOD. Its size, ad unit
         * override and minimumWidthThreshold are passed as they stand.
         */
        override val configuration: JasperBrandConfiguration = JasperBrandConfiguration(
            playerConfiguration = JasperBrandPlayerConfiguration(autoPlayStrategy = JasperAutoPlayStrategy.ALWAYS.autoPlayStrategy),
            advertisingConfiguration = JasperBrandAdvertisingConfiguration(
                videoAd = JasperBrandAdvertisingVideoAdConfiguration(
                    csai = false
                ),
                bannerAd = JasperBrandAdvertisingAdUnitConfiguration("DEFAULT"),
                pauseAd = JasperBrandAdvertisingPauseAdConfiguration(
                    enabledForLive = true,
                    enabledForVOD = true,
                    width = 300,
                    height = 250,
                    adUnitOverride = "/6355419/Travel/Europe/France/Paris",
                    minimumWidthThreshold = 200
                )
            )
        )

        /**
         * Pauses after a 1000 wait and waits for PAUSED, then 2000 more, before asserting that
         * pauseAdOverlayComponent's hidden value is false. The hidden publisher is read from
         * testContext.player when the chain is built, so the player must already be set on the
         * context at that point.
         */
        override fun executeTest(testContext: TestContext): Promise<TestContext> {
            return Promise
                .resolve(testContext)
                .waitUntilState(JasperPlayerState.PLAYING)
                .wait(1000)
                .pause()
                .waitUntilState(JasperPlayerState.PAUSED)
                .wait(2000)
                .assertPublisherValueFalse(testContext.player.viewModelController.viewModel.pauseAdOverlayComponent.viewModel.hidden, "Pause ad overlay should be visible")
                .tearDown(testContext)
        }
    }

    /**
     * Is excluded on ANDROID, IOS, TVOS and CHROMECAST, so it only runs on other JasperPlatform
     * values.
     */
    class BannerAdTest(navigationDelegate: JasperAutomationController) : BaseAutomatedTest(
        navigationDelegate = navigationDelegate,
        excludedPlatforms = listOf(JasperPlatform.ANDROID, JasperPlatform.IOS, JasperPlatform.TVOS, JasperPlatform.CHROMECAST)
    ) {

        override val name: String = "Banner Ad"

        /**
         * Disables bookmarks so each run starts from the beginning rather than from a saved
         * position.
         */
        override val configuration: JasperBrandConfiguration = JasperBrandConfiguration(
            playerConfiguration = JasperBrandPlayerConfiguration(
                autoPlayStrategy = JasperAutoPlayStrategy.ALWAYS.autoPlayStrategy,
                bookmarkConfiguration = JasperBrandPlayerBookmarkConfiguration(
                    enabled = false
                )
            ),
            advertisingConfiguration = JasperBrandAdvertisingConfiguration(
                videoAd = JasperBrandAdvertisingVideoAdConfiguration(
                    csai = false
                ),
                bannerAd = JasperBrandAdvertisingAdUnitConfiguration("DEFAULT"),
                pauseAd = JasperBrandAdvertisingPauseAdConfiguration(
                    enabledForLive = false
                ),
                videoAd = JasperBrandAdvertisingBannerAdConfiguration(
                    adUnitId = "/6355419/Travel/Europe",
                    1,
                    1,
                    hidden = true,
                    width = 90,
                    height = 960,
                    delay = 728
                )
            )
        )

        /**
         * Asserts that the banner is hidden once PLAYING is reached. onSuccessReturn then holds
         * the chain until the banner's hidden publisher emits false, mapping that value back to
         * the context. The timeout limits that wait to 3 seconds and fails it with "Banner Ad
         * should be visible". After a further 3000 wait it asserts that hidden is true again.
         */
        override fun executeTest(testContext: TestContext): Promise<TestContext> {
            return Promise
                .resolve(testContext)
                .waitUntilState(JasperPlayerState.PLAYING)
                .assertPublisherValueTrue(testContext.player.viewModelController.viewModel.bannerAdOverlayComponent.viewModel.hidden, "Banner ad should initially be hidden")
                .onSuccessReturn { context ->
                    Promise.from(context.player.viewModelController.viewModel.bannerAdOverlayComponent.viewModel.hidden.filter { it == false }.map { context }.timeout(3.seconds, "Banner Ad should be visible"))
                }
                .wait(3000)
                .assertPublisherValueTrue(testContext.player.viewModelController.viewModel.bannerAdOverlayComponent.viewModel.hidden, "Banner ad should be hidden")
                .tearDown(testContext)
        }
    }
}
