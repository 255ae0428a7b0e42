/*
 * Declares how one feed collection item, with its index, settings and layout, becomes display
 * content, plus a helper that packs a coroutine scope as Koin injection parameters.
 * LinearFeedContentFactoryImpl injects its item factory with that helper, so the implementation
 * receives the caller's scope.
 */
package com.evtara.media.feed.factories

import com.evtara.media.feed.model.FeedRelatedArticle
import com.evtara.media.feed.model.FeedResizableImage
import com.evtara.media.feed.usecase.FeedCollectionItem
import com.evtara.media.feed.usecase.model.FeedSettings
import com.evtara.media.feed.usecase.model.Layout
import com.evtara.media.feed.viewmodel.PageFeedViewNavigationListener
import com.evtara.media.feed.viewmodel.content.FeedItemContent
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * A factory class to create FeedItemContent
 */
interface FeedItemContentFactory {

    /**
     * Create the item content; [onNavigationAction] does nothing by default
     */
    fun createFeedItemContent(
        feedCollectionItem: FeedCollectionItem,
        index: Int,
        settings: FeedSettings,
        layout: Layout,
        navigationListener: PageFeedViewNavigationListener?,
        overrideImage: FeedResizableImage? = null,
        relatedArticles: List<FeedRelatedArticle> = listOf(),
        onNavigationAction: () -> Unit = {}
    ): FeedItemContent

    companion object {

        /**
         * Wraps the single scope in a ParametersHolder for an implementation that takes it through
         * an injected parameter.
         */
        fun parameters(coroutineScope: CoroutineScope): ParametersHolder = parametersOf(
            coroutineScope
        )
    }
}
