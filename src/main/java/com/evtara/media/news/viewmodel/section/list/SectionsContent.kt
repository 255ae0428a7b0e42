/*
 * Models the sections list screen as either an error or a list of button rows, and supplies
 * placeholder entries for loading.
 */
package com.evtara.media.news.viewmodel.section.list

import com.evtara.media.news.usecase.SectionViewData
import com.evtara.media.news.viewmodel.components.content.NewsErrorContent
import com.dralanor.pilot.components.PilotButton

sealed interface SectionsContent {
    companion object {
        // Placeholder rows shown while the sections are loading
        internal val loadingData = (0 until 10).map { index ->
            SectionViewData(index.toString(), "Loading")
        }
    }

    data class Error(val error: NewsErrorContent): SectionsContent
    data class Data(val sections: List<PilotButton<SectionItemContent>>): SectionsContent
}
