/*
 * Pairs a city name with whether its local notifications are enabled.
 */
package com.evtara.media.news.usecase

data class LocalNotificationsSelectionViewData(
    val enabled: Boolean,
    val cityName: String,
)
