/*
 * Builds a fixed breaking-news sample for previews. The message is rich text: one sentence of text
 * followed by a right-chevron image. The tap action is empty, and the dismiss button shows a local
 * close image with an empty click handler.
 */
package com.evtara.media.news.viewmodel.preview

import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.breakingnews.BreakingNewsMessageContent
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotRichText
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent
import kotlinx.coroutines.flow.MutableStateFlow

internal object BreakingNewsPreview {
    fun breakingNewsMessage(): BreakingNewsMessageContent =
        BreakingNewsMessageContent(
            message = PilotRichText.Builder().apply {
                appendText {
                    append("This is a breaking news message. It's really important. You should pay attention to it.")
                }
                // The chevron is appended after the text block, so it comes last in the built rich
                // text.
                appendImage(NewsImageResource.LINK_RIGHT_CHEVRON_ICON)
            }.toRichText(),
            action = {},
            dismissButton = PilotButton(
                MutableStateFlow(PilotLocalImageContent(NewsImageResource.BREAKING_NEWS_CLOSE, null)),
            ) {},
            accessibilityInfo = PilotAccessibilityInfo()
        )
}
