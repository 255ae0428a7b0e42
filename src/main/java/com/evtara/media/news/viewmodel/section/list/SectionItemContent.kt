/*
 * Holds one section row's display data: a name that can render as loading, and a fixed
 * right-chevron icon.
 */
package com.evtara.media.news.viewmodel.section.list

import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.components.LoadingText

data class SectionItemContent(
    val name: LoadingText
) {
    val icon = NewsImageResource.BIG_RIGHT_CHEVRON_ICON
}
