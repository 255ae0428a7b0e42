/*
 * Stores the cities chosen for local notifications as a list of names in the storage repository,
 * after a one-time import. Add skips names already present and remove filters a name out. Set
 * replaces the list wholesale, and the flow exposes each change.
 */
package com.evtara.media.news.repository.impl

import com.evtara.media.news.repository.LocalNotificationsSelectionRepository
import com.evtara.media.news.repository.StorageRepository
import com.evtara.media.news.service.LocalNotificationsSelectionImportService
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

@Single
class LocalNotificationsSelectionRepositoryImpl(
    localNotificationsSelectionImportService: LocalNotificationsSelectionImportService,
    private val storageRepository: StorageRepository
) : LocalNotificationsSelectionRepository {

    init {
        // The done flag is kept in storage, so the import and its de-duplication run at most once.
        // The flag is set only after the imported list is written.
        if (!storageRepository.importLocalNotificationsSelectionDone) {
            val importedSelections = localNotificationsSelectionImportService.importLocalNotificationsSelections()
                .distinctBy { it }

            storageRepository.localNotificationsSelection = importedSelections
            storageRepository.importLocalNotificationsSelectionDone = true
        }
    }

    /**
     * This is read once, when the object is built after init, and every caller gets the same flow.
     */
    private val selectionFlow = storageRepository.localNotificationsSelectionFlow

    override fun addLocalNotificationsSelection(cityName: String) {
        if (storageRepository.localNotificationsSelection.any { it == cityName }) {
            return
        }

        val newSelections = storageRepository.localNotificationsSelection + cityName

        storageRepository.localNotificationsSelection = newSelections
    }

    override fun getLocalNotificationsSelection(): Flow<List<String>> {
        return selectionFlow
    }

    override fun removeLocalNotificationsSelection(cityName: String) {
        val newSelections = storageRepository.localNotificationsSelection.filter { it != cityName }

        storageRepository.localNotificationsSelection = newSelections
    }

    /**
     * The list is stored exactly as given, with no duplicate check, unlike the add path.
     */
    override fun setLocalNotificationsSelection(citiesNameSelection: List<String>) {
        storageRepository.localNotificationsSelection = citiesNameSelection
    }
}
