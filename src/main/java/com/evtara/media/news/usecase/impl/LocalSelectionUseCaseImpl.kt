/*
 * Decides what the UI should do when a local news item's favorite state is acted on, using the
 * stored don't-ask-again preferences and whether that city's notifications are on. Items that are
 * already favorites go through the disable branch, and the others go through the enable branch.
 * Each branch reads its own preference from StorageRepository. Under ASK_ALWAYS, a branch looks
 * the city up in the first emission of the notification selection flow. The two update methods
 * write those preferences only when the user ticked don't ask again.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.repository.StorageRepository
import com.evtara.media.news.usecase.LocalNotificationsSelectionUseCase
import com.evtara.media.news.usecase.LocalSelectionDisableNotificationDontAskAgainAction
import com.evtara.media.news.usecase.LocalSelectionEnableNotificationDontAskAgainAction
import com.evtara.media.news.usecase.LocalSelectionUseCase
import com.evtara.media.news.usecase.MyNewsListItemViewData
import com.evtara.media.news.usecase.OnFavoritedCallbackAction
import kotlinx.coroutines.flow.firstOrNull
import org.koin.core.annotation.Factory

@Factory
class LocalSelectionUseCaseImpl(
    private val localNotificationsSelectionUseCase: LocalNotificationsSelectionUseCase,
    private val storageRepository: StorageRepository
) :
    LocalSelectionUseCase {

    /**
     * This function suspends because the ASK_ALWAYS paths wait for the first value of the
     * selection flow.
     */
    override suspend fun getOnFavoritedCallbackAction(myNewsListItemViewData: MyNewsListItemViewData) =
        if (myNewsListItemViewData.isFavorite) {
            getFavoriteNotificationAction(myNewsListItemViewData)
        } else {
            getNonFavoriteNotificationAction(myNewsListItemViewData)
        }

    private suspend fun getFavoriteNotificationAction(myNewsListItemViewData: MyNewsListItemViewData) =
        when (storageRepository.localSelectionNotificationDisableDontAskAgainAction) {
            LocalSelectionDisableNotificationDontAskAgainAction.ASK_ALWAYS -> {
                val enabled = getCityNotificationEnabled(myNewsListItemViewData)
                // The value is null when the flow emits nothing or no entry has this item's name.
                // Only an explicit true shows the disable dialog, so null gives NONE.
                if (enabled == true) {
                    OnFavoritedCallbackAction.DISABLE_SHOW_DIALOG
                } else {
                    OnFavoritedCallbackAction.NONE
                }
            }
            LocalSelectionDisableNotificationDontAskAgainAction.NONE -> OnFavoritedCallbackAction.NONE
        }

    private suspend fun getNonFavoriteNotificationAction(myNewsListItemViewData: MyNewsListItemViewData) =
        when (storageRepository.localSelectionNotificationEnableDontAskAgainAction) {
            LocalSelectionEnableNotificationDontAskAgainAction.ASK_ALWAYS -> {
                val enabled = getCityNotificationEnabled(myNewsListItemViewData)
                // This mirrors the disable branch: only an explicit false prompts. An unknown city
                // (null) or an already enabled one yields NONE.
                if (enabled == false) {
                    OnFavoritedCallbackAction.ENABLE_SHOW_DIALOG
                } else {
                    OnFavoritedCallbackAction.NONE
                }
            }

            // A stored ENABLE_NOTIFICATION returns the enable action directly, with no dialog and
            // no lookup in the selection.
            LocalSelectionEnableNotificationDontAskAgainAction.ENABLE_NOTIFICATION -> OnFavoritedCallbackAction.ENABLE_NOTIFICATION
            LocalSelectionEnableNotificationDontAskAgainAction.NONE -> OnFavoritedCallbackAction.NONE
        }

    /**
     * firstOrNull takes one snapshot and stops collecting after it. Matching is by exact equality
     * of the city name with the item's name, and the first match wins if names repeat.
     */
    private suspend fun getCityNotificationEnabled(myNewsListItemViewData: MyNewsListItemViewData) =
        localNotificationsSelectionUseCase.localNotificationsSelection.firstOrNull()
            ?.find { it.cityName == myNewsListItemViewData.name }?.enabled

    override fun updateDisableNotificationDontAskAgainPreferences(
        dontAskAgain: Boolean?,
        dontAskAgainAction: LocalSelectionDisableNotificationDontAskAgainAction
    ) {
        // A null or false dontAskAgain leaves the stored preference unchanged, so the next call
        // decides the same way as before.
        if(dontAskAgain == true) {
            storageRepository.localSelectionNotificationDisableDontAskAgainAction = dontAskAgainAction
        }
    }

    override fun updateEnableNotificationDontAskAgainPreferences(
        dontAskAgain: Boolean?,
        dontAskAgainAction: LocalSelectionEnableNotificationDontAskAgainAction
    ) {
        // The same rule applies here: only an explicit true overwrites the enable-side preference.
        if(dontAskAgain == true) {
            storageRepository.localSelectionNotificationEnableDontAskAgainAction = dontAskAgainAction
        }
    }
}
