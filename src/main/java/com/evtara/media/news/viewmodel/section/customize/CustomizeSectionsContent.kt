/*
 * Models the section customization screen as either a list of rows or an error. Each row is a
 * header or a section item with an id for the editable list. Headers are never reorderable, and a
 * section is reorderable only when its item has a move handle. loadingData supplies placeholder
 * rows to show before real data arrives.
 */
package com.evtara.media.news.viewmodel.section.customize

import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.viewmodel.components.LoadingText
import com.evtara.media.news.viewmodel.components.content.NewsErrorContent
import com.evtara.media.news.viewmodel.editablelist.EditableListContent
import com.evtara.media.news.viewmodel.editablelist.EditableListRowContent
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.trikot.kword.I18N

public sealed interface CustomizeSectionsContent {
    public data class Data(
        override val rows: List<Row>
    ) : EditableListContent<Row>(), CustomizeSectionsContent
    public data class Error(
        val error: NewsErrorContent
    ) : CustomizeSectionsContent

    public sealed interface Row : EditableListRowContent {
        public data class Header(
            override val id: String,
            val label: String
        ) : Row {
            /**
             * Headers stay fixed, so items can be moved around them but the headers themselves
             * cannot be dragged.
             */
            override val isReorderable: Boolean = false
        }
        public data class Section(
            override val id: String,
            val section: CustomizeSectionItemContent
        ) : Row {
            /**
             * Passes through the item's own flag, which is true only when the item has a
             * moveHandle.
             */
            override val isReorderable: Boolean = section.isReorderable
        }
    }

    public companion object {
        /**
         * Builds ten placeholder sections with ids loading_0 through loading_9, so the ids stay
         * unique. None has a moveHandle or tapAction, so the rows cannot be reordered or tapped.
         */
        internal fun loadingData(i18N: I18N): List<Row> = List(10) { index ->
            Row.Section(
                id = "loading_$index",
                CustomizeSectionItemContent(
                    name = LoadingText.create(i18N, "Loading", true),
                    isSelected = false,
                    icon = null,
                    tapAction = null,
                    accessibilityInfo = PilotAccessibilityInfo(
                        i18N.get(KWordTranslation.LOADING)
                    ),
                )
            )
        }
    }
}
