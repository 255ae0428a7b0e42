/*
 * Models a bookmark toggle for the feed from a caller-supplied on/off state and click action. It
 * keeps an image content derived from that state: when on, the filled icon with the unbookmark
 * accessibility text; when off, the outline icon with the bookmark text.
 */
package com.evtara.media.feed.viewmodel.content

import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.feed.resource.FeedImageResource
import com.evtara.media.utils.extensions.mapToStateFlowEagerly
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class BookmarkButton(
    val isOn: StateFlow<Boolean>,
    val action: () -> Unit,
    i18N: I18N,
    coroutineScope: CoroutineScope
) {

    companion object {

        fun contentFor(i18N: I18N, isOn: Boolean): PilotLocalImageContent =
            PilotLocalImageContent(
                image = if (isOn) FeedImageResource.BOOKMARK_FILLED_ICON else FeedImageResource.BOOKMARK_ICON,
                accessibilityDescription = i18N[if (isOn) AcKWordTranslation.AC_UNBOOKMARK_BUTTON_ACCESSIBILITY else AcKWordTranslation.AC_BOOKMARK_BUTTON_ACCESSIBILITY]
            )
    }

    /**
     * Recomputed through contentFor for each isOn value, within coroutineScope.
     */
    val content = isOn.mapToStateFlowEagerly(coroutineScope) {
        contentFor(i18N, it)
    }
}
