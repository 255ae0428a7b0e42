/*
 * Contract deciding what happens when a news list item is favorited. It also stores the nullable
 * don't-ask-again choices for enabling and for disabling notifications, each tied to its own
 * action type.
 */
package com.evtara.media.news.usecase

interface LocalSelectionUseCase {
    suspend fun getOnFavoritedCallbackAction(
        myNewsListItemViewData: MyNewsListItemViewData,
    ): OnFavoritedCallbackAction

    fun updateEnableNotificationDontAskAgainPreferences(
        dontAskAgain: Boolean?,
        dontAskAgainAction: LocalSelectionEnableNotificationDontAskAgainAction,
    )

    fun updateDisableNotificationDontAskAgainPreferences(
        dontAskAgain: Boolean?,
        dontAskAgainAction: LocalSelectionDisableNotificationDontAskAgainAction,
    )
}
