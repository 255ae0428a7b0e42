/*
 * Holds app settings read through kotlinx.serialization and offers a fallback instance where every
 * list is empty and every minimum count is zero.
 */
package com.evtara.media.news.sdk.model.configuration

import com.evtara.media.news.sdk.model.weather.WeatherCity
import kotlinx.serialization.Serializable

/**
 * Fields without defaults (localSections, weatherCities and the three minimum counts) must be
 * present when decoding, or decoding fails.
 */
@Serializable
data class Configuration(
    val currentVersionCode: String? = null,
    val minVersionCode: String? = null,
    val adUnitPhone: String? = null,
    val adUnitTablet: String? = null,
    val navigationSections: List<String>? = null,
    val homePageTabs: PageTabs? = null,
    val rateAppDialog: String? = null,
    val localSections: List<LocalSection>,
    val weatherCities: List<WeatherCity>,
    val stockQuoteDelayMessage: String? = null,
    val minNumberOfTriggerEvents: Int,
    val minNumberOfAppLaunches: Int,
    val minElapseTime: Int,
    val disablePrompt: Boolean = false

) {
    companion object {
        fun empty(): Configuration {
            // Ad units become empty strings rather than null, while homePageTabs and disablePrompt
            // keep their defaults of null and false.
            return Configuration(
                currentVersionCode = null,
                minVersionCode = null,
                adUnitPhone = "",
                adUnitTablet = "",
                navigationSections = null,
                rateAppDialog = null,
                localSections = emptyList(),
                weatherCities = emptyList(),
                stockQuoteDelayMessage = null,
                minNumberOfTriggerEvents = 0,
                minNumberOfAppLaunches = 0,
                minElapseTime = 0
            )
        }
    }
}
