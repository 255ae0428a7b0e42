package com.evtara.media.articles.analytics

import com.evtara.media.articles.model.AcSwipeDirection
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.utils.analytics.BmAnalyticsContext

/**
 * Every method has an empty default body, so implementers override only the events they need.
 * Events they don't override are silently ignored.
 */
public interface AcAnalyticsReceiver {
    /**
     * Handles events emitted when an article is shown on screen
     *
     * @param analyticsContext the analytics context where the article is shown
     */
    public fun onArticleShown(analyticsContext: AcAnalyticsContext) {}

    /**
     * Handles events emitted when an article link is clicked
     *
     * @param analyticsContext the analytics context associated with the link
     * @param url the url of the link
     * @param type the type of the link (internal or external)
     */
    public fun onArticleLink(analyticsContext: AcAnalyticsContext, url: String, type: AcLinkType) {}

    /**
     * Handles events emitted when an article content is shared
     *
     * @param analyticsContext the analytics context where the sharing occurs
     * @param sharePlatform the name of the platform where the content is shared
     */
    public fun onArticleShared(analyticsContext: AcAnalyticsContext, sharePlatform: String) {}

    /**
     * Handles events emitted when content is delivered to a Shelf
     *
     * @param analyticsContext The analytics context where the shelf is located.
     * @param contentId The id of the content inside the shelf.
     * @param contentName The name of the content inside the shelf.
     * @param shelfName The name of the shelf.
     * @param shelfId The id of the shelf.
     * @param positionVertical The position of the shelf in the screen.
     * @param positionHorizontal The position of the content on the shelf.
     * @param papiCollectionId The id of the PAPI collection associated with the content.
     */
    public fun onArticleShelfContentViewed(
        analyticsContext: AcAnalyticsContext,
        contentId: String,
        contentName: String,
        shelfName: String,
        shelfId: String,
        positionVertical: Int,
        positionHorizontal: Int,
        papiCollectionId: String?,
    ) {}

    /**
     * Handles events emitted when a non-fatal exception is detected in the app
     *
     * @param error a throwable corresponding to the non-fatal exception
     * @param values a map of values related to the exception
     */
    public fun onArticleNonFatal(error: Throwable, values: Map<String, String>) {}

    /** Handles events emitted when an article or a gallery is shown. */
    public fun onContentShown(analyticsContext: AcAnalyticsContext) {}

    /** Handles events emitted when the reader swipes from one article to the next. */
    public fun onArticleSwipe(analyticsContext: BmAnalyticsContext, direction: AcSwipeDirection) {}

    /** Handles events emitted when an article is bookmarked; favorites are the bookmarked ids. */
    public fun onFavoriteArticleAdded(articleId: String, title: String, favorites: List<String>) {}

    /** Handles events emitted when an article's bookmark is removed; favorites are the ids left. */
    public fun onFavoriteArticleRemoved(articleId: String, title: String, favorites: List<String>) {}

    /**
     * Reports should use `analyticsValue` rather than `name`. That way renaming an entry leaves
     * the reported lowercase string unchanged.
     */
    public enum class AcLinkType(public val analyticsValue: String) {
        INTERNAL("internal"),
        EXTERNAL("external"),
    }
}
