/*
 * Contract for local notification choices keyed by city name: a flow of the current list, plus
 * add, remove and replace-all calls.
 */
package com.evtara.media.news.usecase

import kotlinx.coroutines.flow.Flow

interface LocalNotificationsSelectionUseCase {
    val localNotificationsSelection: Flow<List<LocalNotificationsSelectionViewData>>
    fun addLocalNotificationsSelection(cityName: String)
    fun removeLocalNotificationsSelection(cityName: String)
    fun setLocalNotificationsSelection(citiesNameSelection: List<String>)
}
