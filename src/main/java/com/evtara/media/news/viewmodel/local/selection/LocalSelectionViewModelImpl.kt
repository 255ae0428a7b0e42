/*
 * Backs the screen for choosing and arranging local news sections. The sections flow comes from
 * the customize-sections factory, which is fed the user's local news list, while the shared
 * inEditMode flag drives both that content and the top bar's Edit/Done button. Taps on a section
 * run the route's optional callback and then pop the screen. Favoriting asks LocalSelectionUseCase
 * which action applies, and the answer either enables notifications directly or pushes a dialog
 * whose buttons record the "don't ask again" choice. Reorder and delete gestures write straight to
 * FavoriteSectionsUseCase, while toasts and accessibility announcements go out through their own
 * flows.
 */
package com.evtara.media.news.viewmodel.local.selection

import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.model.SectionType
import com.evtara.media.news.model.platform.Platform
import com.evtara.media.news.model.platformConfig
import com.evtara.media.news.usecase.FavoriteSectionsUseCase
import com.evtara.media.news.usecase.LocalSelectionDisableNotificationDontAskAgainAction
import com.evtara.media.news.usecase.LocalSelectionEnableNotificationDontAskAgainAction
import com.evtara.media.news.usecase.LocalSelectionUseCase
import com.evtara.media.news.usecase.MyNewsListItemViewData
import com.evtara.media.news.usecase.MyNewsListUseCase
import com.evtara.media.news.usecase.NotificationUpdaterUseCase
import com.evtara.media.news.usecase.OnFavoritedCallbackAction
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.components.ToastContent
import com.evtara.media.news.viewmodel.dialog.DialogButtonData
import com.evtara.media.news.viewmodel.dialog.DialogButtonStyle
import com.evtara.media.news.viewmodel.dialog.DialogCheckboxData
import com.evtara.media.news.viewmodel.dialog.DialogNavigationData
import com.evtara.media.news.viewmodel.local.FavoriteNotRemovedToast
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.section.customize.CustomizeSectionsContent
import com.evtara.media.news.viewmodel.section.customize.CustomizeSectionsContentFactory
import com.evtara.media.utils.extensions.mapToStateFlowEagerly
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Factory
class LocalSelectionViewModelImpl(
    private val i18n: I18N,
    topAppBarFactory: TopAppBarFactory,
    private val myNewsListUseCase: MyNewsListUseCase,
    private val favoriteSectionsUseCase: FavoriteSectionsUseCase,
    private val notificationUpdaterUseCase: NotificationUpdaterUseCase,
    private val localSelectionUseCase: LocalSelectionUseCase,
    @InjectedParam private val navigationManager: NewsNavigationManager,
    @InjectedParam route: NewsNavigationRoute.LocalSelection,
) : LocalSelectionViewModel(route), KoinComponent {

    /**
     * This must be declared before topAppBarContent and sections, because both read it in their
     * initializers and would otherwise see an uninitialized field.
     */
    override val inEditMode = MutableStateFlow(false)
    /**
     * The factory is resolved lazily through Koin with the view model's scope as its parameter.
     * The delegate is set up here, so the sections initializer below can use it during
     * construction.
     */
    private val customizeSections by inject<CustomizeSectionsContentFactory> {
        CustomizeSectionsContentFactory.parameters(viewModelScope)
    }

    private fun toggleEditMode() {
        inEditMode.value = !inEditMode.value
    }

    /**
     * The text button flips inEditMode, and its label is mapped eagerly from that flag so it is
     * ready before anything collects it.
     */
    override val topAppBarContent: TopAppBarContent =
        topAppBarFactory.modalScreenAppBarContent(
            navigationManager,
            i18n.get(KWordTranslation.LOCAL_SELECTION_TITLE),
            TopAppBarContent.TopAppBarAction.TextButton(::toggleEditMode, inEditMode.mapToStateFlowEagerly(viewModelScope, ::editButtonText)),
        )

    /**
     * A null value means no toast is showing, and FavoriteNotRemovedToast writes into this flow.
     */
    override val toast: MutableStateFlow<ToastContent?> = MutableStateFlow(null)

    /**
     * Local sections are listed with favorites first and can be reordered. If removing the last
     * favorite is attempted, the removal is blocked and the not-removed toast is shown instead.
     */
    override val sections: StateFlow<CustomizeSectionsContent> =
        customizeSections.sectionsContent(
            sections = myNewsListUseCase.myNewsList(flowOf(SectionType.LOCAL), true),
            favoritesOnTop = true,
            onRetry = ::retryAction,
            preventRemovalOfLastFavorite = true,
            onRemovalOfLastFavorite = ::showFavoriteNotRemovedToast,
            isReorderable = true,
            onSectionSelected = { onLocalSectionSelected(route, it) },
            moveAccessibilityTapped = ::moveTapped,
            inEditMode = inEditMode,
            onSectionFavorited = ::onSectionFavorited
        )

    /**
     * Maps the edit flag to the button label: true shows Done (the user is editing), false shows
     * Edit.
     */
    private fun editButtonText(inEditMode: Boolean) = if (inEditMode) {
        i18n.get(KWordTranslation.BUTTON_DONE)
    } else {
        i18n.get(KWordTranslation.BUTTON_EDIT)
    }

    /**
     * The route's callback gets the section id and its favorite state. If the route carries no
     * callback, the screen is still popped. On iOS only, a 20 ms delay sits between the callback
     * and the pop.
     */
    private fun onLocalSectionSelected(route: NewsNavigationRoute.LocalSelection, section: MyNewsListItemViewData) {
        viewModelScope.launch {
            route.navigationData.localSectionIdSelected?.let { localSectionIdSelected -> localSectionIdSelected(section.id, section.isFavorite) }
            if (platformConfig.platform == Platform.IOS) {
                delay(20)
            }
            navigationManager.pop()
        }
    }

    /**
     * The use case picks the outcome from the item. ENABLE_NOTIFICATION turns notifications on
     * without any dialog, and NONE does nothing.
     */
    private fun onSectionFavorited(myNewsListItem: MyNewsListItemViewData) {
        viewModelScope.launch {
            when (localSelectionUseCase.getOnFavoritedCallbackAction(myNewsListItem)) {
                OnFavoritedCallbackAction.ENABLE_SHOW_DIALOG -> showEnableNotificationDialog(myNewsListItem)
                OnFavoritedCallbackAction.DISABLE_SHOW_DIALOG -> showDisableNotificationDialog(myNewsListItem)
                OnFavoritedCallbackAction.ENABLE_NOTIFICATION -> enableLocalNotification(navigationManager, analyticsContext, myNewsListItem)
                OnFavoritedCallbackAction.NONE -> {}
            }
        }
    }

    /**
     * The index is passed through unchanged to remove the favorite at that position.
     */
    override fun listItemDeleted(index: Int) {
        favoriteSectionsUseCase.removeFavoriteAtIndex(SectionType.LOCAL, index)
    }

    /**
     * Both indices are shifted down by one before updating. For example, a move from 3 to 1
     * updates positions 2 and 0. moveTapped passes its indices unshifted.
     */
    override fun listItemPositionChange(fromIndex: Int, toIndex: Int) {
        favoriteSectionsUseCase.updatePosition(SectionType.LOCAL, fromIndex - 1, toIndex - 1)
    }

    /**
     * Turns the local city notification on for the item's name, always passing true.
     */
    private suspend fun enableLocalNotification(navigationManager: NewsNavigationManager, analyticsContext: AnalyticsContext, myNewsListItem: MyNewsListItemViewData) {
        notificationUpdaterUseCase.updateLocalCityNotification(navigationManager, analyticsContext, myNewsListItem.name, true)
    }

    /**
     * A new toast helper is built on each call and shows its message through the shared toast
     * flow.
     */
    private fun showFavoriteNotRemovedToast() {
        FavoriteNotRemovedToast(i18n, viewModelScope, toast).show()
    }

    /**
     * Each button's callback receives the checkbox state as dontAskAgain. The checkbox label comes
     * from the NEUTRAL_BUTTON string. The city name is inserted into the message under the "local"
     * key.
     */
    private fun showEnableNotificationDialog(myNewsListItem: MyNewsListItemViewData) {
        navigationManager.push(
            NewsNavigationRoute.Dialog(
                DialogNavigationData(
                    title = i18n.get(KWordTranslation.LOCAL_SELECTION_FAVORITE_ENABLE_NOTIFICATIONS_DIALOG_TITLE),
                    message = i18n.t(
                        KWordTranslation.LOCAL_SELECTION_FAVORITE_ENABLE_NOTIFICATIONS_DIALOG_MESSAGE,
                        "local" to myNewsListItem.name
                    ),
                    buttons = listOf(
                        DialogButtonData(
                            i18n.get(KWordTranslation.LOCAL_SELECTION_FAVORITE_ENABLE_NOTIFICATIONS_DIALOG_POSITIVE_BUTTON),
                            DialogButtonStyle.PRIMARY
                        ) { dontAskAgain ->
                            onEnableNotificationConfirmed(myNewsListItem, dontAskAgain)
                        },
                        DialogButtonData(
                            i18n.get(KWordTranslation.LOCAL_SELECTION_FAVORITE_ENABLE_NOTIFICATIONS_DIALOG_NEGATIVE_BUTTON),
                            DialogButtonStyle.SECONDARY_OUTLINED
                        ) { dontAskAgain ->
                            onEnableNotificationDeclined(dontAskAgain)
                        }
                    ),
                    checkbox = DialogCheckboxData(
                        i18n.get(KWordTranslation.LOCAL_SELECTION_FAVORITE_ENABLE_NOTIFICATIONS_DIALOG_NEUTRAL_BUTTON),
                        DialogButtonStyle.SECONDARY
                    ),
                    image = NewsImageResource.PUSH_NOTIFICATION_EXAMPLE,
                    dismissClosure = ::onEnableDialogDismissed
                ),
                null
            )
        )
    }

    /**
     * The dialog is popped first, then the preference is saved with the ENABLE_NOTIFICATION
     * action, and only after that is the notification enabled for this item.
     */
    private fun onEnableNotificationConfirmed(myNewsListItem: MyNewsListItemViewData, dontAskAgain: Boolean) {
        viewModelScope.launch {
            navigationManager.pop()
            localSelectionUseCase.updateEnableNotificationDontAskAgainPreferences(dontAskAgain, LocalSelectionEnableNotificationDontAskAgainAction.ENABLE_NOTIFICATION)
            enableLocalNotification(navigationManager, analyticsContext, myNewsListItem)
        }
    }

    /**
     * Pops the dialog and stores the checkbox choice with the NONE action, leaving notifications
     * unchanged.
     */
    private fun onEnableNotificationDeclined(dontAskAgain: Boolean) {
        viewModelScope.launch {
            navigationManager.pop()
            localSelectionUseCase.updateEnableNotificationDontAskAgainPreferences(dontAskAgain, LocalSelectionEnableNotificationDontAskAgainAction.NONE)
        }
    }

    /**
     * Dismissing only closes the dialog, so no preference is stored.
     */
    private fun onEnableDialogDismissed() {
        navigationManager.pop()
    }

    /**
     * Unlike the enable dialog, this one has a single button, with the checkbox and image set up
     * the same way.
     */
    private fun showDisableNotificationDialog(myNewsListItem: MyNewsListItemViewData) {
        navigationManager.push(
            NewsNavigationRoute.Dialog(
                DialogNavigationData(
                    title = i18n.get(KWordTranslation.LOCAL_SELECTION_FAVORITE_DISABLE_NOTIFICATIONS_DIALOG_TITLE),
                    message = i18n.t(
                        KWordTranslation.LOCAL_SELECTION_FAVORITE_DISABLE_NOTIFICATIONS_DIALOG_MESSAGE,
                        "local" to myNewsListItem.name
                    ),
                    buttons = listOf(
                        DialogButtonData(
                            i18n.get(KWordTranslation.LOCAL_SELECTION_FAVORITE_DISABLE_NOTIFICATIONS_DIALOG_POSITIVE_BUTTON),
                            DialogButtonStyle.PRIMARY
                        ) { dontAskAgain ->
                            onDisableNotificationConfirmed(dontAskAgain)
                        }
                    ),
                    checkbox = DialogCheckboxData(
                        i18n.get(KWordTranslation.LOCAL_SELECTION_FAVORITE_DISABLE_NOTIFICATIONS_DIALOG_NEUTRAL_BUTTON),
                        DialogButtonStyle.SECONDARY
                    ),
                    image = NewsImageResource.PUSH_NOTIFICATION_EXAMPLE,
                    dismissClosure = ::onDisableDialogDismissed
                ),
                null
            )
        )
    }

    /**
     * Pops the dialog and records the checkbox choice with the NONE action. Nothing else is
     * changed here.
     */
    private fun onDisableNotificationConfirmed(dontAskAgain: Boolean) {
        viewModelScope.launch {
            navigationManager.pop()
            localSelectionUseCase.updateDisableNotificationDontAskAgainPreferences(dontAskAgain, LocalSelectionDisableNotificationDontAskAgainAction.NONE)
        }
    }

    private fun onDisableDialogDismissed() {
        navigationManager.pop()
    }

    /**
     * Reloads the local section type through the news list use case.
     */
    private suspend fun refresh() = myNewsListUseCase.refresh(SectionType.LOCAL)

    /**
     * Used as the content's retry handler. It runs the suspending refresh in the view model scope
     * so the caller is not blocked.
     */
    private fun retryAction() {
        viewModelScope.launch {
            refresh()
        }
    }

    /**
     * This accessibility move path uses the indices exactly as given. tryEmit does not suspend,
     * and with the buffer below it never fails.
     */
    private fun moveTapped(fromIndex: Int, toIndex: Int, announcement: String) {
        favoriteSectionsUseCase.updatePosition(SectionType.LOCAL, fromIndex, toIndex)
        accessibilityAnnouncement.tryEmit(announcement)
    }

    /**
     * With one extra buffer slot and DROP_OLDEST, a slow collector sees only the newest pending
     * announcement. With no collector, the announcement is not kept.
     */
    override val accessibilityAnnouncement = MutableSharedFlow<String>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Starts as false, and nothing in this class writes to it.
     */
    override val isVoiceOverEnabled = MutableStateFlow(false)
}
