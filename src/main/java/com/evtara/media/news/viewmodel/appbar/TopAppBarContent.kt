/*
 * Describes a top app bar as immutable data: an observable title, an optional leading action and a
 * list of trailing actions. The title and the button contents are StateFlows, so a renderer can
 * observe changes without the surrounding structure being rebuilt. Every title variant can carry
 * an optional paging indicator.
 */
package com.evtara.media.news.viewmodel.appbar

import com.evtara.media.news.configuration.ItemAlignment
import com.evtara.media.news.configuration.ItemConstraint
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.components.ColorSchemeDependentContent
import com.evtara.media.news.viewmodel.components.LoadingText
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.content.PilotLocalImageContent
import kotlinx.coroutines.flow.StateFlow

/**
 * With no arguments, the bar has no leading action and no trailing actions, and its title flow
 * starts from null.
 */
data class TopAppBarContent(
    val title: StateFlow<TitleContent?> = stateFlowOf(null),
    val leadingAction: TopAppBarAction? = null,
    val trailingActions: List<TopAppBarAction> = listOf(),
) {
    /**
     * This interface is not sealed, so a when over actions cannot be exhaustive; CastButton
     * carries no callback or content.
     */
    interface TopAppBarAction {
        data object CastButton : TopAppBarAction
        data class IconButton(val action: () -> Unit, val content: StateFlow<PilotLocalImageContent>) :
            TopAppBarAction
        data class TextButton(val action: () -> Unit, val content: StateFlow<String>) : TopAppBarAction
    }

    /**
     * Nothing here checks that selectedIndex lies within numberOfPages.
     */
    data class TopAppBarPagingIndicator(val selectedIndex: Int, val numberOfPages: Int)

    /**
     * This interface is sealed, so a when over title variants is exhaustive; each variant's
     * pagingIndicator defaults to null.
     */
    sealed interface TitleContent {
        val pagingIndicator: TopAppBarPagingIndicator?

        data class RemoteImage(
            val image: ColorSchemeDependentContent.Image,
            val alignment: ItemAlignment,
            val constraint: ItemConstraint,
            override val pagingIndicator: TopAppBarPagingIndicator? = null,
        ) : TitleContent

        data class LocalImage(
            val imageResource: NewsImageResource,
            val contentDescription: String,
            override val pagingIndicator: TopAppBarPagingIndicator? = null,
        ) : TitleContent

        data class Text(
            val text: String,
            override val pagingIndicator: TopAppBarPagingIndicator? = null,
        ) : TitleContent

        /**
         * The action is optional; a null value means no callback is attached to this title.
         */
        data class LoadingTextImage(
            val loadingText: LoadingText,
            val imageResource: NewsImageResource,
            val action: (() -> Unit)? = null,
            override val pagingIndicator: TopAppBarPagingIndicator? = null,
        ) : TitleContent
    }
}
