package ca.zenvazo.jasper.rules

import ca.zenvazo.jasper.advertising.JasperAdsHierarchyParameters
import ca.zenvazo.jasper.advertising.impl.JasperAdExclusionRulesHelper
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdContentBasedExclusionRules
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdTimeBasedExclusionRules
import ca.zenvazo.jasper.api.config.models.JasperContentBasedExclusionRule
import ca.zenvazo.jasper.api.config.models.JasperTimeBasedExclusionRule
import ca.zenvazo.jasper.common.ExoPlayerAdEventListener
import ca.zenvazo.jasper.common.ui.JasperPlayerViewInterface
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import com.dralanor.trikot.streams.reactive.Publishers
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdEvent
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The ad exclusion rules: pre-rolls dropped after a long session, ads skipped on resume; what the player makes of IMA's client-side ad events. */
class AdRulesTest {
    private val parameters = JasperAdsHierarchyParameters.Parameters(
        adUnit = "/0000/news/video",
        shouldRequestVideoAds = true,
        customParams = listOf("adRule" to "PreMid", "section" to "news"),
    )
    private val skipPre = JasperBrandAdvertisingVideoAdTimeBasedExclusionRules(rule = "skipPre", applyRuleAfterActiveSessionInSeconds = 600)

    @After
    fun resetOverride() {
        JasperAdExclusionRulesHelper.overrideContentBasedExclusionRule = false
    }

    @Test
    fun skipPreDropsThePreRollOnceTheSessionReachesItsThreshold() {
        val before = JasperAdExclusionRulesHelper.applyTimeBasedRules(skipPre, parameters, 599)
        val after = JasperAdExclusionRulesHelper.applyTimeBasedRules(skipPre, parameters, 600)

        assertEquals(parameters, before)
        assertEquals(listOf("section" to "news", "adRule" to "Mid"), after.customParams)
        // An unknown rule name reads as disabled.
        assertEquals(JasperTimeBasedExclusionRule.DISABLED, JasperTimeBasedExclusionRule.fromConfigValue("sometimes"))
        assertEquals(parameters, JasperAdExclusionRulesHelper.applyTimeBasedRules(skipPre.copy(rule = "sometimes"), parameters, 900))
    }

    @Test
    fun resumingSkipsTheAdsBeforeTheStartOnlyUnderTheContentRule() {
        val resume = JasperBrandAdvertisingVideoAdContentBasedExclusionRules(rule = "skipPreviousOnResume")
        val disabled = JasperBrandAdvertisingVideoAdContentBasedExclusionRules(rule = "disabled")

        assertEquals(12, JasperAdExclusionRulesHelper.getAdsStartPositionInSeconds(resume, 12.9))
        assertNull(JasperAdExclusionRulesHelper.getAdsStartPositionInSeconds(disabled, 12.9))
        assertNull(JasperAdExclusionRulesHelper.getAdsStartPositionInSeconds(resume, 0.0))
        assertEquals(JasperContentBasedExclusionRule.SKIP_PREVIOUS_ON_RESUME, JasperContentBasedExclusionRule.fromConfigValue("SKIP_PREVIOUS_ON_RESUME"))

        // After a stall the player reloads with the override on: the position is kept whatever the rule.
        JasperAdExclusionRulesHelper.overrideContentBasedExclusionRule = true
        assertEquals(30, JasperAdExclusionRulesHelper.getAdsStartPositionInSeconds(disabled, 30.0))
    }

    @Test
    fun theContentPauseBeforeABreakStartsTheBreakThoughItCarriesNoAd() {
        val adEvents = Publishers.behaviorSubject<JasperAdEvent>()
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(JasperPlayerViewInterface::class.java)) { _, _, _ -> null }
        val listener = ExoPlayerAdEventListener(
            view as JasperPlayerViewInterface,
            Publishers.behaviorSubject(), Publishers.behaviorSubject(), adEvents, Publishers.behaviorSubject(),
            Publishers.behaviorSubject(), Publishers.behaviorSubject(), Publishers.behaviorSubject(), Publishers.behaviorSubject(),
            {}, {}, {}, null,
        )

        // IMA pauses the content before the break with an event that names no ad.
        listener.onAdEvent(object : AdEvent {
            override fun getType() = AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED
            override fun getAd(): Ad? = null
            override fun getAdData() = emptyMap<String, String>()
        })

        assertTrue(adEvents.value is JasperAdEvent.AdBreakStarted)
    }
}
