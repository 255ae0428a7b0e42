/*
 * Holds the ad unit ID and slot name for one weather ad.
 */
package com.evtara.media.news.usecase

data class WeatherAdViewData(
    val adUnitID: String,
    val slotName: String,
)
