/*
 * Holds the advertisement settings read from configuration, where every property has a default so
 * AdvertisementConfiguration() alone is a complete value.
 */
package com.evtara.media.news.configuration.advertisement

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

/**
 * The override serializer fills any field it cannot read from such a default-constructed instance.
 */
@OverrideSerializer
@Serializable
data class AdvertisementConfiguration(
    val adMob: AdMobAdvertisement = AdMobAdvertisement(),
    val amazonWrapper: AmazonWrapperAdvertisement = AmazonWrapperAdvertisement(),
    val magnite: MagnitePrebidAdvertisement = MagnitePrebidAdvertisement(),
    val adSizes: Map<String, AdSize> = mapOf(),
    val articleAdPlacementIndexes: List<Int> = listOf(),

    /**
     * Interstitial ad configuration
     */
    val interstitial: InterstitialConfiguration = InterstitialConfiguration(),

    /**
     * Default template for feed ad unit.
     */
    val feedDefaultAdUnitTemplate: String = "/landingpage/na_{page}"
)
