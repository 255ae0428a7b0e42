/*
 * Defines the closed set of item kinds a settings section can hold; being sealed, a when over
 * items can cover every kind without an else branch.
 */
package com.evtara.media.news.viewmodel.settings.sections

import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotPicker
import com.dralanor.pilot.components.PilotSwitch
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.content.PilotTextImageContent
import kotlinx.coroutines.flow.StateFlow

sealed interface SettingsSectionItemContent {
    /**
     * Is also a PilotButton, handing its action and content flow to that constructor.
     */
    data class Button(
        override val action: () -> Unit,
        override val content: StateFlow<PilotTextImageContent>
    ) : SettingsSectionItemContent, PilotButton<PilotTextImageContent>(content = content, action = action)

    /**
     * The label is fixed, while the accessibility info is a StateFlow that can update.
     */
    data class Picker(
        val picker: PilotPicker<String, String>,
        val label: String,
        val accessibilityInfo: StateFlow<PilotAccessibilityInfo>
    ) : SettingsSectionItemContent

    data class Switch(
        val switch: PilotSwitch<String>
    ) : SettingsSectionItemContent

    data class MoreApps(
        val items: List<PilotButton<PilotLocalImageContent>>
    ) : SettingsSectionItemContent
}
