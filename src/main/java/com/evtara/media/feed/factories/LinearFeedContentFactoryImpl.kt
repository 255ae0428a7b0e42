/*
 * Maps each kind of linear feed component to its view content. Content and loading components hand
 * item rendering to an injected FeedItemContentFactory. Ad components get a banner built here with
 * localized labels, and empty components get error content from the injected error factory. The
 * item factory is resolved with the same coroutine scope this factory was given. Every item shares
 * one fixed one-item layout and the injected story settings.
 */
package com.evtara.media.feed.factories

import com.evtara.media.feed.factories.layout.LinearFeedLayout
import com.evtara.media.feed.localization.FeedKWordTranslation
import com.evtara.media.feed.model.FeedRelatedArticle
import com.evtara.media.feed.usecase.FeedCollectionItem
import com.evtara.media.feed.usecase.model.HardcodedLayout
import com.evtara.media.feed.usecase.model.LinearFeedComponent
import com.evtara.media.feed.usecase.model.StorySettings
import com.evtara.media.feed.viewmodel.PageFeedViewNavigationListener
import com.evtara.media.feed.viewmodel.content.FeedAdContent
import com.evtara.media.feed.viewmodel.content.FeedAdvertisementBanner
import com.evtara.media.feed.viewmodel.content.FeedItemContent
import com.evtara.media.feed.viewmodel.content.FeedTextStyle
import com.evtara.media.feed.viewmodel.content.LinearFeedComponentContent
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.collections.emptyList

@Factory
internal class LinearFeedContentFactoryImpl(
    private val i18n: I18N,
    @InjectedParam private val settings: StorySettings,
    @InjectedParam private val feedErrorContentFactory: FeedErrorContentFactory,
    @InjectedParam private val coroutineScope: CoroutineScope,
) : LinearFeedContentFactory, KoinComponent {

    /**
     * Resolved lazily on first access through Koin, so the item factory is only looked up once an
     * item is actually built.
     */
    private val itemContentFactory by inject<FeedItemContentFactory> {
        // Forwards this factory's own scope, so item content runs in the scope supplied by whoever
        // created this factory.
        FeedItemContentFactory.parameters(coroutineScope)
    }

    /**
     * One item per row, with breakpoints taken from LinearFeedLayout; built once and reused for
     * every item this factory renders.
     */
    private val layout = HardcodedLayout(
        itemCount = 1,
        breakpoints = LinearFeedLayout.breakpoints
    )

    override fun content(
        component: LinearFeedComponent,
        navigationListener: PageFeedViewNavigationListener?
    ): LinearFeedComponentContent {
        // Content components pass their related articles through, while loading components pass
        // none, so only loaded items can show related articles.
        return when (component) {
            is LinearFeedComponent.Content -> createContent(
                component = component,
                index = component.index,
                relatedArticles = component.relatedArticles,
                navigationListener = navigationListener
            )
            is LinearFeedComponent.Loading -> {
                createLoadingContent(
                    component,
                    component.index,
                    navigationListener
                )
            }
            is LinearFeedComponent.AdContent -> createAdContent(
                component = component,
            )
            is LinearFeedComponent.Empty -> {
                // Uses the fixed id "empty"; the body comes from the error factory and still
                // receives the navigation listener.
                LinearFeedComponentContent.Empty(
                    id = "empty",
                    content = feedErrorContentFactory.createEmptyContent(
                        navigationListener
                    )
                )
            }
        }
    }

    private fun createContent(
        component: LinearFeedComponent.Content,
        index: Int,
        relatedArticles: List<FeedRelatedArticle>,
        navigationListener: PageFeedViewNavigationListener?
    ): LinearFeedComponentContent.Content {

        val content = createItemContent(component.item, index, relatedArticles, navigationListener)

        // The wrapper reuses the collection item's id, so the component id follows the underlying
        // item.
        return LinearFeedComponentContent.Content(
            id = component.item.id,
            item = content,
        )
    }

    private fun createAdContent(
        component: LinearFeedComponent.AdContent,
    ): LinearFeedComponentContent.AdContent {

        // The id joins ad unit, slot name and index, for example ad unit "top", slot "a" and index
        // 3 give "ad-top-a-3", so the same slot placed at two positions gets two distinct ids.
        // Alignment is mapped by enum name with valueOf, which throws IllegalArgumentException if
        // FeedTextStyle.Alignment has no constant with that name.
        return LinearFeedComponentContent.AdContent(
            ad = FeedAdContent(
                id = "ad-${component.item.adUnit}-${component.item.slotName}-${component.index}",
                advertisement = FeedAdvertisementBanner(
                    adUnit = component.item.adUnit,
                    slotName = component.item.slotName,
                    adLabel = i18n.get(FeedKWordTranslation.FEED_ADVERTISEMENT_LABEL),
                    adLabelTextStyle = FeedTextStyle.adLabelFeedTextStyle(
                        textAlignment = FeedTextStyle.Alignment.valueOf(component.item.alignment.name)
                    ),
                    accessibilityLabel = i18n.get(FeedKWordTranslation.FEED_ADVERTISEMENT_ACCESSIBILITY_LABEL),

                ),
            )
        )
    }

    private fun createLoadingContent(
        component: LinearFeedComponent.Loading,
        index: Int,
        navigationListener: PageFeedViewNavigationListener?
    ): LinearFeedComponentContent.Loading {

        // Loading placeholders are rendered with an empty related-article list.
        val content = createItemContent(component.item, index, emptyList(), navigationListener)

        return LinearFeedComponentContent.Loading(
            id = component.item.id,
            item = content
        )
    }

    /**
     * The only route to the item factory. overrideImage and onNavigationAction are left at their
     * interface defaults, null and a no-op.
     */
    private fun createItemContent(
        item: FeedCollectionItem,
        index: Int,
        relatedArticles: List<FeedRelatedArticle>,
        navigationListener: PageFeedViewNavigationListener?
    ): FeedItemContent = itemContentFactory.createFeedItemContent(
        feedCollectionItem = item,
        index = index,
        settings = settings,
        layout = layout,
        navigationListener = navigationListener,
        relatedArticles = relatedArticles
    )
}
