/*
 * Turns notification-selection view data into two settings sections of switches: one for the
 * national or default setting, and one with a switch for each local city. Each switch starts from
 * a StateFlow of the current value and reports toggles through callbacks the caller supplies.
 * Labels come from the injected I18N lookup, except the city switches, which show the city name.
 */
package com.evtara.media.news.viewmodel.settings.notifications

import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.usecase.NotificationsSelectionViewData
import com.evtara.media.news.viewmodel.settings.sections.SettingsSectionContent
import com.evtara.media.news.viewmodel.settings.sections.SettingsSectionItemContent
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotSwitch
import com.dralanor.trikot.kword.I18N
import org.koin.core.annotation.Factory

/**
 * Koin's Factory annotation makes it create a new instance on each request.
 */
@Factory
class NotificationsSelectionContentFactory(
    private val i18n: I18N
) {

    /**
     * Builds the sections in a fixed order: the single national switch first, then a headed
     * section with one switch for each entry, in the order of localNotificationsSelection. That
     * second section has no items when the list is empty. City switches pass the city name along
     * with the new value, so turning off a city named Lyon calls the callback with (false,
     * "Lyon").
     */
    fun createNotificationsSelectionContent(
        notificationsSelectionViewData: NotificationsSelectionViewData,
        onDefaultOrNationalNotificationsSettingChanged: (Boolean) -> Unit,
        onLocalSelectionNotificationsSettingChanged: (Boolean, String) -> Unit
    ): List<SettingsSectionContent> = listOf(
        SettingsSectionContent(
            items = listOf(
                SettingsSectionItemContent.Switch(
                    switch = PilotSwitch(
                        isChecked = stateFlowOf(notificationsSelectionViewData.defaultOrNationalEnabled),
                        labelText = i18n[KWordTranslation.SETTINGS_NATIONAL_NOTIFICATIONS_SWITCH],
                        onCheckedChange = onDefaultOrNationalNotificationsSettingChanged
                    )
                )
            )
        ),
        SettingsSectionContent(
            header = i18n[KWordTranslation.SETTINGS_NOTIFICATIONS_LOCALS],
            items = notificationsSelectionViewData.localNotificationsSelection.map { localNotification ->
                SettingsSectionItemContent.Switch(
                    switch = PilotSwitch(
                        isChecked = stateFlowOf(localNotification.enabled),
                        labelText = localNotification.cityName,
                        onCheckedChange = { value ->
                            onLocalSelectionNotificationsSettingChanged.invoke(
                                value,
                                localNotification.cityName
                            )
                        }
                    )
                )
            }
        )
    )
}
