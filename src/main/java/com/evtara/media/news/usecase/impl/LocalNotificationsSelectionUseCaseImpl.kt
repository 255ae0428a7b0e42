/*
 * Builds a per-city notification toggle list for local sections and passes edits to the selection
 * on to LocalNotificationsSelectionRepository. The read path combines the LOCAL sections stream
 * with the repository's stream of selected city names, so a new emission from either source
 * rebuilds the whole list. The write methods hand city names straight to the repository. Koin's
 * Factory creates a new instance for each injection.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.model.SectionType
import com.evtara.media.news.repository.LocalNotificationsSelectionRepository
import com.evtara.media.news.usecase.GetSectionsUseCase
import com.evtara.media.news.usecase.LocalNotificationsSelectionUseCase
import com.evtara.media.news.usecase.LocalNotificationsSelectionViewData
import com.dralanor.trikot.datasources.extensions.value
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.koin.core.annotation.Factory

@Factory
class LocalNotificationsSelectionUseCaseImpl(
    private val getSectionsUseCase: GetSectionsUseCase,
    private val localNotificationsSelectionRepository: LocalNotificationsSelectionRepository
) :
    LocalNotificationsSelectionUseCase {

    /**
     * The getter builds a new combined flow on every access. Each section becomes one entry named
     * after the section, and it is enabled only if that name is in the selection. For example,
     * sections A and B with selection {B} give A off and B on. If value() yields null, the result
     * is an empty list rather than null.
     */
    override val localNotificationsSelection: Flow<List<LocalNotificationsSelectionViewData>>
        get() = combine(
            getSectionsUseCase.sections(SectionType.LOCAL),
            localNotificationsSelectionRepository.getLocalNotificationsSelection()
        ) { sections, citiesNotificationSelection ->
            sections.value()?.map { section ->
                LocalNotificationsSelectionViewData(
                    enabled = section.name in citiesNotificationSelection,
                    cityName = section.name
                )
            } ?: emptyList()
        }

    override fun addLocalNotificationsSelection(cityName: String) = localNotificationsSelectionRepository.addLocalNotificationsSelection(cityName = cityName)

    override fun removeLocalNotificationsSelection(cityName: String) = localNotificationsSelectionRepository.removeLocalNotificationsSelection(cityName = cityName)

    /**
     * Passes the full list in a single call, unlike the add and remove methods above, which take
     * one name each.
     */
    override fun setLocalNotificationsSelection(citiesNameSelection: List<String>) =
        localNotificationsSelectionRepository.setLocalNotificationsSelection(citiesNameSelection = citiesNameSelection)
}
