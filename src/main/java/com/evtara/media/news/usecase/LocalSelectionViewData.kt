/*
 * Carries a suspending favorited callback with the same shape as getOnFavoritedCallbackAction.
 */
package com.evtara.media.news.usecase

data class LocalSelectionViewData(
    val onSectionFavoritedCallback: suspend (
        myNewsListItemViewData: MyNewsListItemViewData,
    ) -> OnFavoritedCallbackAction,
)
