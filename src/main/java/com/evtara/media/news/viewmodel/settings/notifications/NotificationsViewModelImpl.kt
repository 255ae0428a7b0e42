/*
 * Backs the notification settings screen by collecting the notification selection from a use case
 * into a private state flow and mapping each state into settings sections. Toggle callbacks in
 * those sections launch updates through the updater use case and never write the state themselves,
 * so the screen changes only when the selection flow emits again. The first emission fixes the
 * city order, and later emissions only refresh the entries in that order.
 */
package com.evtara.media.news.viewmodel.settings.notifications

import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.usecase.NotificationUpdaterUseCase
import com.evtara.media.news.usecase.NotificationsSelectionViewData
import com.evtara.media.news.usecase.NotificationsUseCase
import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.settings.sections.SettingsSectionContent
import com.evtara.media.utils.extensions.eagerlyStateIn
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.KoinComponent

@Factory
internal class NotificationsViewModelImpl(
    i18n: I18N,
    topAppBarFactory: TopAppBarFactory,
    notificationsUseCase: NotificationsUseCase,
    notificationUpdaterUseCase: NotificationUpdaterUseCase,
    notificationsSelectionContentFactory: NotificationsSelectionContentFactory,
    @InjectedParam newsNavigationManager: NewsNavigationManager,
    @InjectedParam route: NewsNavigationRoute.Notifications,
) : NotificationsViewModel(route), KoinComponent {

    /**
     * Kept as a field so that the toggle callbacks built in sections can pass it to the updater
     * use case.
     */
    private val navigationManager: NewsNavigationManager = newsNavigationManager

    /**
     * The app bar gets the same navigation manager as the updates, with the translated
     * notifications title.
     */
    override val topAppBarContent: TopAppBarContent = topAppBarFactory.modalScreenAppBarContent(
        newsNavigationManager,
        i18n.get(KWordTranslation.SETTINGS_NOTIFICATIONS),
    )

    /**
     * Placeholder state shown until the use case first emits: the default or national toggle is
     * off and the city list is empty.
     */
    private val selectionState = MutableStateFlow(
        NotificationsSelectionViewData(
            defaultOrNationalEnabled = false,
            localNotificationsSelection = listOf(),
        ),
    )

    // Enabled cities are sorted first only on the first emission; later updates keep the order.
    private var isFirstEmission = true

    /**
     * Each new selection state rebuilds the whole section list, with fresh callbacks. The flow
     * starts as an empty list before the first mapping.
     */
    override val sections: StateFlow<List<SettingsSectionContent>> =
        selectionState
            .map { value ->
                notificationsSelectionContentFactory
                    .createNotificationsSelectionContent(
                        notificationsSelectionViewData = value,
                        onDefaultOrNationalNotificationsSettingChanged = { enabled ->
                            viewModelScope.launch {
                                // The update runs in a launched coroutine, so the callback returns
                                // at once.
                                notificationUpdaterUseCase.updateDefaultOrNationalNotification(
                                    navigationManager = navigationManager,
                                    analyticsContext = analyticsContext,
                                    enabled = enabled,
                                )
                            }
                        },
                        onLocalSelectionNotificationsSettingChanged = { enabled, cityName ->
                            viewModelScope.launch {
                                // The city is identified by its name, which is also the key used
                                // to match entries on later emissions.
                                notificationUpdaterUseCase.updateLocalCityNotification(
                                    navigationManager = navigationManager,
                                    analyticsContext = analyticsContext,
                                    city = cityName,
                                    enabled = enabled,
                                )
                            }
                        },
                    )
            }
            .eagerlyStateIn(viewModelScope, listOf())

    init {
        viewModelScope.launch {
            notificationsUseCase.selection()
                .collect { data ->
                    if (isFirstEmission) {
                        // Because false sorts before true and sortedBy is stable, [A off, B on, C
                        // on] becomes [B, C, A].
                        selectionState.value = NotificationsSelectionViewData(
                            defaultOrNationalEnabled = data.defaultOrNationalEnabled,
                            localNotificationsSelection = data.localNotificationsSelection
                                .sortedBy { !it.enabled },
                        )
                        // Cleared only after the sorted list is stored, so the sort happens
                        // exactly once.
                        isFirstEmission = false
                    } else {
                        // This keeps the current order and replaces each entry with the incoming
                        // item of the same city name. For example, with [B, C, A] and new data
                        // where A is on, the result is [B, C, A on]. Cities absent from the new
                        // data keep their old entry, and new cities are not added.
                        selectionState.value = NotificationsSelectionViewData(
                            defaultOrNationalEnabled = data.defaultOrNationalEnabled,
                            localNotificationsSelection = selectionState.value.localNotificationsSelection
                                .map { item ->
                                    data.localNotificationsSelection
                                        .find { dataItem -> dataItem.cityName == item.cityName }
                                        ?: item
                                },
                        )
                    }
                }
        }
    }
}
