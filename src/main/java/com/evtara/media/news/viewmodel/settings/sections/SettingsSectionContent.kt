/*
 * Groups settings items under an optional header text and icon, both null by default.
 */
package com.evtara.media.news.viewmodel.settings.sections

import com.evtara.media.news.viewmodel.NewsImageResource

data class SettingsSectionContent(
    val header: String? = null,
    val headerIcon: NewsImageResource? = null,
    val items: List<SettingsSectionItemContent>
)
