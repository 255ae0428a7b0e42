/*
 * Supplies a fixed list of two cities, with only the first one selected. The three setters discard
 * their arguments, so the list never changes.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.usecase.LocalNotificationsSelectionUseCase
import com.evtara.media.news.usecase.LocalNotificationsSelectionViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class LocalNotificationsSelectionUseCasePreview : LocalNotificationsSelectionUseCase {
    /**
     * flowOf emits this list once and completes, so later setter calls are never seen by
     * collectors.
     */
    override val localNotificationsSelection: Flow<List<LocalNotificationsSelectionViewData>> =
        flowOf(listOf(LocalNotificationsSelectionViewData(true, "Montreal"), LocalNotificationsSelectionViewData(false, "Toronto")))

    override fun setLocalNotificationsSelection(citiesNameSelection: List<String>) = Unit
    override fun addLocalNotificationsSelection(cityName: String) = Unit
    override fun removeLocalNotificationsSelection(cityName: String) = Unit
}
