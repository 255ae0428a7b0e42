/*
 * Models the three states of a widget: a feed with a tappable title and its items, or one of two
 * empty states that share the same shape of title, message, button and accessibility info.
 */
package com.evtara.media.news.viewmodel.foryou.widget

import com.evtara.media.news.viewmodel.feed.ArticleVideoFeedContent
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotTextImageContent

sealed interface ForYouWidgetContent {
    /**
     * The title is a button rather than plain text, so the heading itself can be tapped.
     */
    data class Data(
        val title: PilotButton<PilotTextImageContent>,
        val items: List<ArticleVideoFeedContent>
    ) : ForYouWidgetContent

    data class EmptyData(
        val title: String,
        val message: String,
        val button: PilotButton<PilotTextImageContent>,
        val accessibilityInfo: PilotAccessibilityInfo
    ) : ForYouWidgetContent

    data class EmptyFavorites(
        val title: String,
        val message: String,
        val button: PilotButton<PilotTextImageContent>,
        val accessibilityInfo: PilotAccessibilityInfo
    ) : ForYouWidgetContent
}
