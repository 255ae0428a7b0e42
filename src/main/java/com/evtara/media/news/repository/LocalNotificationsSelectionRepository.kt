/*
 * Declares a contract for a list of selected city names that can be replaced whole, edited one
 * name at a time, and observed as a Flow.
 */
package com.evtara.media.news.repository

import kotlinx.coroutines.flow.Flow

interface LocalNotificationsSelectionRepository {
    fun setLocalNotificationsSelection(citiesNameSelection: List<String>)
    fun addLocalNotificationsSelection(cityName: String)
    fun removeLocalNotificationsSelection(cityName: String)
    fun getLocalNotificationsSelection(): Flow<List<String>>
}
