/*
 * Holds the list of settings sections shown for notification selection.
 */
package com.evtara.media.news.viewmodel.settings.notifications

import com.evtara.media.news.viewmodel.settings.sections.SettingsSectionContent

data class NotificationsSelectionContent(
    val listOfSettingsSectionContente: List<SettingsSectionContent>
)
