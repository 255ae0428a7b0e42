/*
 * Builds the view model for one related-collection item and picks which fields to show from the
 * collection type. MORE_STORIES items show a section, an elapsed date and possibly a bookmark
 * button. LEADER_PROFILE items show a description. All display strings are computed once, at
 * construction, so elapsed times are not refreshed afterwards. A click opens the article detail
 * with the whole collection's article list and then reports analytics. When bookmarking is enabled
 * for MORE_STORIES, the accessibility actions follow the item's bookmark state through a flow.
 */
package com.evtara.media.articles.viewmodel.related

import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.model.AcRelatedArticle
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.usecase.AcBookmarkUseCase
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModel
import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModelImpl
import com.evtara.media.articles.viewmodel.main.AcMainNavigationListener
import com.evtara.media.articles.viewmodel.shared.AcAccessibilityAction
import com.evtara.media.articles.viewmodel.shared.AcBookmarkButton
import com.evtara.media.articles.viewmodel.shared.AcSelectableImageContent
import com.evtara.media.utils.formatter.ElapsedTimeFormat
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AcRelatedCollectionItemViewModelImpl(
    coroutineScope: CoroutineScope,
    relatedCollection: ArticleViewData.RelatedCollection,
    relatedCollectionItems: List<ArticleViewData.RelatedCollectionItem>,
    relatedCollectionItem: ArticleViewData.RelatedCollectionItem,
    bookmarkArticlesEnabled: Boolean,
    navigationListener: AcMainNavigationListener,
    analyticsContext: AcAnalyticsContext.ArticleContext,
    analyticsReceiver: AcAnalyticsReceiver,
    bookmarkUseCase: AcBookmarkUseCase,
    i18N: I18N,
    onBookmarkAdded: () -> Unit,
) : BaseAcRelatedCollectionItemViewModelImpl(emptyList(), coroutineScope),
    AcRelatedCollectionItemViewModel {
    private val elapsedTimeFormat: ElapsedTimeFormat =
        ElapsedTimeFormat(
            i18N,
        )

    /**
     * The whole collection is converted only on first access, which is normally the first click.
     * The same list is then reused for every later navigation from this item.
     */
    private val relatedArticles: List<AcRelatedArticle> by lazy {
        toRelatedArticles(relatedCollectionItems)
    }

    /**
     * At most one of these flags is true. For any other collection type both are false, so
     * description, section, displayDate and bookmarkButton all end up null.
     */
    private val isMoreStories =
        relatedCollection.relatedCollectionType == ArticleViewData.RelatedCollectionType.MORE_STORIES
    private val isLeaderProfile =
        relatedCollection.relatedCollectionType == ArticleViewData.RelatedCollectionType.LEADER_PROFILE

    /**
     * Each bookmark state is mapped to a one-element list whose label switches between the
     * unbookmark and bookmark texts. The flow is only collected if init binds it.
     */
    private val accessibilityActionsFlow: Flow<List<AcAccessibilityAction>> =
        bookmarkUseCase.isBookmarkedFlow(relatedCollectionItem.id).map {
            listOf(
                AcAccessibilityAction(
                    i18N.get(
                        key = if (it) {
                            AcKWordTranslation.AC_UNBOOKMARK_BUTTON_ACCESSIBILITY
                        } else {
                            AcKWordTranslation.AC_BOOKMARK_BUTTON_ACCESSIBILITY
                        },
                    ),
                    BookmarkButtonAction(this),
                ),
            )
        }

    override val identifier = relatedCollectionItem.id
    override val image: AcResizableImageViewModel =
        AcResizableImageViewModelImpl(
            relatedCollectionItem.resizableImage,
            AcImageResource.UP_NEXT_PLACEHOLDER,
            null,
            coroutineScope,
            "image:$identifier",
        )
    /**
     * Null entries are dropped before joining. For example, a MORE_STORIES item with title "A",
     * section "B" and a date gives "A, B, <spoken elapsed time>". A LEADER_PROFILE item with
     * description "D" gives "A, D". The date is formatted even when the type check later discards
     * it.
     */
    override val accessibilityText: String =
        listOfNotNull(
            relatedCollectionItem.title,
            relatedCollectionItem.description.takeIf { isLeaderProfile },
            relatedCollectionItem.section.takeIf { isMoreStories },
            relatedCollectionItem.displayDate
                ?.let { elapsedTimeFormat.formatElapsedTimeForAccessibility(it, Clock.System.now()) }
                .takeIf { isMoreStories },
        ).joinToString(", ")
    override val title: String? = relatedCollectionItem.title
    override val description: String? = relatedCollectionItem.description.takeIf { isLeaderProfile }

    // A trailing separator is shown when the item has a display date
    override val section: String? =
        (
            listOfNotNull(
                relatedCollectionItem.section,
                relatedCollectionItem.displayDate?.let { "" },
            ).joinToString(" | ")
        ).takeIf {
            // Dropping blank results matters when there is a date but no section. That case joins
            // to "", which becomes null. Section "World" with a date gives "World | ", and without
            // a date gives "World".
            it.isNotBlank()
        }.takeIf { isMoreStories }

    /**
     * Formatted against the current time at construction, so the label stays fixed while the view
     * model lives.
     */
    override val displayDate: String? =
        relatedCollectionItem
            .displayDate
            ?.let { elapsedTimeFormat.formatElapsedTime(it, Clock.System.now()) }
            .takeIf { isMoreStories }

    /**
     * The button is always constructed, then dropped unless both conditions hold. These are the
     * same conditions init checks before binding accessibility actions.
     */
    override val bookmarkButton: VMDButtonViewModel<AcSelectableImageContent>? =
        AcBookmarkButton(
            i18N,
            coroutineScope,
            relatedCollectionItem.id,
            relatedCollectionItem.title,
            bookmarkUseCase,
            onBookmarkAdded,
        ).takeIf {
            bookmarkArticlesEnabled && isMoreStories
        }

    /**
     * Passes this instance so the click handler can get the shared related-article list from it.
     */
    override val actionBlock: () -> Unit = {
        onItemClicked(
            navigationListener = navigationListener,
            relatedCollectionItem = relatedCollectionItem,
            relatedCollectionItemViewModel = this,
            analyticsContext = analyticsContext,
            analyticsReceiver = analyticsReceiver,
            relatedCollection = relatedCollection,
        )
    }

    /**
     * Placed after the property declarations because Kotlin initialises in source order. This
     * ensures accessibilityActionsFlow and bookmarkButton are already set when binding happens.
     */
    init {
        if (bookmarkArticlesEnabled && isMoreStories) {
            bindAccessibilityActions(accessibilityActionsFlow)
        }
    }

    /**
     * Java callers see this as getRelatedArticleList.
     */
    @JvmName("getRelatedArticleList")
    fun getRelatedArticles(): List<AcRelatedArticle> = relatedArticles

    private class BookmarkButtonAction(private val impl: AcRelatedCollectionItemViewModelImpl) : () -> Boolean {
        override fun invoke(): Boolean {
            // Returns true even when there is no button. The action is only bound in the case
            // where the button exists.
            impl.bookmarkButton?.actionBlock?.invoke()
            return true
        }
    }

    companion object {
        internal fun onItemClicked(
            navigationListener: AcMainNavigationListener,
            relatedCollectionItem: ArticleViewData.RelatedCollectionItem,
            relatedCollectionItemViewModel: AcRelatedCollectionItemViewModelImpl,
            analyticsContext: AcAnalyticsContext.ArticleContext,
            analyticsReceiver: AcAnalyticsReceiver,
            relatedCollection: ArticleViewData.RelatedCollection,
        ) {
            // Navigation runs before analytics. It passes the clicked id together with the full
            // converted collection list.
            navigationListener.navigateToArticleDetail(
                relatedCollectionItem.id,
                relatedCollectionItemViewModel.getRelatedArticles(),
                analyticsContext,
                true,
            )
            // A missing description is sent as an empty string. The shelf id joins the collection
            // id and context id, so "c1" and "a9" become "c1-a9".
            analyticsReceiver.onArticleShelfContentViewed(
                analyticsContext,
                relatedCollectionItem.id,
                relatedCollectionItem.description ?: "",
                relatedCollection.title,
                relatedCollection.id + "-" + analyticsContext.id,
                relatedCollectionItem.index,
                0,
                null,
            )
        }

        /**
         * A one-to-one mapping that keeps order. The image URL is null when an item has no
         * resizable image.
         */
        internal fun toRelatedArticles(items: List<ArticleViewData.RelatedCollectionItem>): List<AcRelatedArticle> =
            items
                .map {
                    AcRelatedArticle(
                        it.id,
                        it.resizableImage?.sourceImageUrl,
                        it.title,
                        it.description,
                        it.displayDate,
                        it.section,
                        it.type,
                    )
                }
    }
}
