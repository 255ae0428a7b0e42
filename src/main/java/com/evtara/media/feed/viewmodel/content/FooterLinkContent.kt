/*
 * Describes a footer link with its text, a right-chevron icon by default, and a click action that
 * does nothing unless one is given.
 */
package com.evtara.media.feed.viewmodel.content

import com.evtara.media.feed.resource.FeedImageResource
import com.evtara.media.feed.usecase.model.LinkData
import com.dralanor.pilot.components.content.PilotLocalImageContent

data class FooterLinkContent(
    val text: String,
    val chevron: PilotLocalImageContent = PilotLocalImageContent(FeedImageResource.RIGHT_CHEVRON),
    val action: () -> Unit = {}
) {
    companion object {
        /**
         * Only the text is taken from LinkData, so the chevron keeps its default.
         */
        fun from(linkData: LinkData, action: () -> Unit) = FooterLinkContent(
            text = linkData.text,
            action = action
        )
    }
}
