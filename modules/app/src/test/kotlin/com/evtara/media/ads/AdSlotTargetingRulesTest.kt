package com.evtara.media.ads

import com.evtara.media.ads.configuration.BMAdSize
import com.evtara.media.player.util.BaseJasperBrandConfigurationBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The ads' slot rules: a slot's size, its ad unit under test ads, and the targeting consents. */
class AdSlotTargetingRulesTest {
    @After
    fun reset() {
        BMAdConfigurator.testAds = false
        BMAdConfigurator.adSizes.clear()
    }

    @Test
    fun aSlotGetsTheSizeConfiguredForItsName() {
        BMAdConfigurator.addAdSizes(mapOf(BMAdSlots.BANNER to BMAdSize(320, 50), BMAdSlots.MEDIUM_RECTANGLE to BMAdSize(300, 250)))
        assertEquals("320x50", BMAdSlots.getAdSizeForSlotName(BMAdSlots.BANNER).toString())
        assertEquals(250, BMAdSlots.getGAMAdSizeForSlotName(BMAdSlots.MEDIUM_RECTANGLE)?.height)
        assertNull(BMAdSlots.getAdSizeForSlotName("unknown-slot"))
        // No partner configured: no partner slot either.
        assertNull(BMAdSlots.getAPSSlotUUIDForSlotName(BMAdSlots.BANNER))
    }

    @Test
    fun testAdsSwapTheAdUnitButKeepTheConfiguredOneForDisplay() {
        BMAdConfigurator.testAds = true
        val banner = BMAdData.Banner("/1234/news/home", BMAdSlots.BANNER)
        assertEquals("/1234/news/home", banner.displayAdUnitID)
        assertEquals("ca-app-pub-3940256099942544/6300978111", banner.adUnitID)
        BMAdConfigurator.testAds = false
        assertEquals("/1234/news/home", BMAdData.Banner("/1234/news/home", BMAdSlots.BANNER).adUnitID)
    }

    @Test
    fun thePlayersAdPagePathKeepsEachSegmentOfItsPrefix() {
        val configuration = BaseJasperBrandConfigurationBuilder("news", applyNewAdHierarchy = true)
            .buildBrandConfiguration(BaseJasperBrandConfigurationBuilder.Page.Vod("/news/local"), pagePrefix = "/news/local/")
        assertEquals("news/local/playerpage", configuration.advertisingConfiguration?.adUnit?.hierarchy?.attributes?.pageType)
    }

    @Test
    fun cohortsJoinAndConsentsStartGranted() {
        val parameters = BMAdConfigurator.targetingParameters
        parameters.setCohorts(listOf("sports", "local"))
        assertEquals("sports,local", parameters.cohorts.value)
        parameters.setCohorts(emptyList())
        assertNull(parameters.cohorts.value)
        assertEquals(true, parameters.googleAdManagerConsent.value)
    }
}
