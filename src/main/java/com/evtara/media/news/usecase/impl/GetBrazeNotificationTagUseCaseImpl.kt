/*
 * Builds Braze notification tag data from stored notification preferences, but only for the
 * CTV_NEWS brand. For that brand, it merges the national-notification switch with the selected
 * local categories into one tag list under a single key. Any other brand gets a flow that emits
 * null once. It is registered as a Koin singleton.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.repository.StorageRepository
import com.evtara.media.news.usecase.BrazeNotificationTagViewData
import com.evtara.media.news.usecase.GetBrazeNotificationTagUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import org.koin.core.annotation.Single

@Single
internal class GetBrazeNotificationTagUseCaseImpl(
    private val storageRepository: StorageRepository,
    private val currentBrand: NewsBrand
) : GetBrazeNotificationTagUseCase {
    override fun getBrazeNotificationTag(): Flow<BrazeNotificationTagViewData?> {
        if (currentBrand == NewsBrand.CTV_NEWS) {
            // combine emits nothing until both flows have produced a value, then rebuilds the list
            // whenever either one changes.
            return combine(
                storageRepository.notificationEnabledFlow,
                storageRepository.localNotificationsSelectionFlow
            ) { shouldReceiveNationalNotifications, localCategoriesList ->
                val notificationTags = mutableListOf<String>()

                if (shouldReceiveNationalNotifications) {
                    // National goes first when enabled: enabled with local [A, B] gives [National,
                    // A, B], and disabled gives [A, B].
                    notificationTags.add(NATIONAL_TAG)
                }

                notificationTags.addAll(localCategoriesList)

                BrazeNotificationTagViewData(LOCAL_CATEGORIES_TAG, notificationTags)
            }
        } else {
            return flowOf(null)
        }
    }

    companion object {
        private const val LOCAL_CATEGORIES_TAG = "localCategories"
        private const val NATIONAL_TAG = "National"
    }
}
