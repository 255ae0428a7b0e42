/*
 * Picks the composable that draws one settings row by checking which subtype of
 * SettingsSectionItemContent it gets. The same modifier and padding are passed on to whichever
 * view is chosen.
 */
package com.evtara.media.news.android.ui.settings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evtara.media.news.android.ui.settings.components.SettingsButtonItemView
import com.evtara.media.news.android.ui.settings.components.SettingsMoreAppsItemView
import com.evtara.media.news.android.ui.settings.components.SettingsPickerItemView
import com.evtara.media.news.android.ui.settings.components.SettingsSwitchItemView
import com.evtara.media.news.viewmodel.settings.sections.SettingsSectionItemContent

/**
 * The padding defaults to an empty PaddingValues, so the row has no inset unless the caller
 * supplies one. SettingsSectionView passes the section padding plus an extra start inset.
 */
@Composable
fun SettingsSectionItemView(
    content: SettingsSectionItemContent,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(),
) {
    // Each branch smart-casts content, so each item view gets its own subtype.
    when (content) {
        is SettingsSectionItemContent.Button -> SettingsButtonItemView(
            content,
            modifier,
            values,
        )
        is SettingsSectionItemContent.Switch -> SettingsSwitchItemView(
            content,
            modifier,
            values,
        )
        is SettingsSectionItemContent.Picker -> SettingsPickerItemView(
            content,
            modifier,
            values,
        )
        is SettingsSectionItemContent.MoreApps -> SettingsMoreAppsItemView(
            content,
            modifier,
            values,
        )
    }
}
