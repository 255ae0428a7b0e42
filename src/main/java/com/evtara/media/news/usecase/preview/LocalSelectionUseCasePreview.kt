/*
 * Local selection logic that never acts: favoriting always resolves to NONE, and both preference
 * updates have empty bodies, so nothing is stored.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.usecase.LocalSelectionDisableNotificationDontAskAgainAction
import com.evtara.media.news.usecase.LocalSelectionEnableNotificationDontAskAgainAction
import com.evtara.media.news.usecase.LocalSelectionUseCase
import com.evtara.media.news.usecase.MyNewsListItemViewData
import com.evtara.media.news.usecase.OnFavoritedCallbackAction

class LocalSelectionUseCasePreview : LocalSelectionUseCase {
    /**
     * Returns NONE for any item, so callers take no follow-up step after favoriting.
     */
    override suspend fun getOnFavoritedCallbackAction(myNewsListItemViewData: MyNewsListItemViewData): OnFavoritedCallbackAction =
        OnFavoritedCallbackAction.NONE

    /**
     * Nothing is stored, whether dontAskAgain is true, false or null.
     */
    override fun updateEnableNotificationDontAskAgainPreferences(
        dontAskAgain: Boolean?,
        dontAskAgainAction: LocalSelectionEnableNotificationDontAskAgainAction
    ) {
    }

    /**
     * Nothing is stored, whatever the action or dontAskAgain value.
     */
    override fun updateDisableNotificationDontAskAgainPreferences(
        dontAskAgain: Boolean?,
        dontAskAgainAction: LocalSelectionDisableNotificationDontAskAgainAction
    ) {
    }
}
