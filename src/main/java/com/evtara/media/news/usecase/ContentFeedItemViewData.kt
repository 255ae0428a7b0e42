/*
 * Models the three kinds of feed entry (article, video and gallery) as a closed set of immutable
 * view data that share only an id. Each kind builds its own screen-reader description with
 * formatAccessibilityData. It adds a localized type label, then the title and section, then an
 * optional relative time, then flags such as viewed, bookmarked or locked. The configuration
 * passed in decides whether the time is included. Code that matches on the sealed interface must
 * handle all three kinds.
 */
package com.evtara.media.news.usecase

import com.evtara.media.articles.model.AcRelatedArticle
import com.evtara.media.feed.model.FeedResizableImage
import com.evtara.media.feed.usecase.FeedCollectionItemStatus
import com.evtara.media.news.base.formatter.formatAccessibilityData
import com.evtara.media.news.configuration.Configuration
import com.evtara.media.news.localization.KWordTranslation
import com.dralanor.trikot.kword.I18N
import kotlin.time.Instant

/**
 * Every variant must supply this id; because the interface is sealed, a `when` over it is
 * exhaustive with just the three nested classes.
 */
sealed interface ContentFeedItemViewData {
    val id: String

    data class Article(
        override val id: String,
        val articleIds: List<String>,
        val related: List<AcRelatedArticle>,
        val title: String,
        val description: String?,
        val image: FeedResizableImage?,
        val displayDate: Instant?,
        val category: String?,
        val isRead: Boolean,
        val isBookmarked: Boolean,
        val status: FeedCollectionItemStatus?,
    ) : ContentFeedItemViewData {
        /**
         * The time is added only when configuration is non-null and displayContentTimestamp is
         * true; a null configuration makes the safe call yield null, which is not equal to true,
         * so the time is skipped.
         */
        fun contentDescription(i18n: I18N, configuration: Configuration?): String =
            formatAccessibilityData(i18n) {
                addText(i18n[KWordTranslation.ARTICLE_TYPE_LABEL])
                // Properties are qualified with this@Article so they resolve to the data class
                // rather than to any same-named member of the builder receiver.
                addText(this@Article.title)
                addContentSection(this@Article.category)
                if (configuration?.displayContentTimestamp == true) {
                    addTimeAgo(this@Article.displayDate)
                }
                addContentViewed(this@Article.isRead)
                addContentBookmarked(this@Article.isBookmarked)
                // Status is appended by its name, and only when it is non-null.
                this@Article.status?.let { addText(it.name) }
            }
    }

    data class Video(
        override val id: String,
        val title: String,
        val subtitle: String?,
        val description: String?,
        val thumbnailImage: FeedResizableImage?,
        val displayDate: Instant?,
        val sectionId: String?,
        val sectionName: String?,
        val duration: String?,
        val axisId: Int,
        val isRead: Boolean,
        val isLive: Boolean,
        val shareUrl: String?,
        val isLocked: Boolean,
        val entitlements: List<String>,
        val status: FeedCollectionItemStatus?,
    ) : ContentFeedItemViewData {
        fun contentDescription(i18n: I18N, configuration: Configuration?): String =
            formatAccessibilityData(i18n) {
                addText(i18n[KWordTranslation.VIDEO_TYPE_LABEL])
                addText(this@Video.title)
                addContentSection(this@Video.sectionName)
                if (configuration?.displayContentTimestamp == true) {
                    addTimeAgo(this@Video.displayDate)
                }
                addContentDuration(this@Video.duration)
                // A live video is never reported as viewed
                addContentViewed(this@Video.isRead && !this@Video.isLive)
                // Videos report their lock state and have no bookmark flag to report.
                addContentLocked(this@Video.isLocked)
                this@Video.status?.let { addText(it.name) }
            }
    }

    data class Gallery(
        override val id: String,
        val images: List<Image>,
        val title: String,
        val description: String?,
        val displayDate: Instant?,
        val sectionName: String?,
        val isRead: Boolean,
        val isBookmarked: Boolean,
    ) : ContentFeedItemViewData {
        /**
         * Only the type label, title, section, optional time and viewed flag are spoken for a
         * gallery.
         */
        fun contentDescription(i18n: I18N, configuration: Configuration?): String =
            formatAccessibilityData(i18n) {
                addText(i18n[KWordTranslation.GALLERY_TYPE_LABEL])
                addText(this@Gallery.title)
                addContentSection(this@Gallery.sectionName)
                if (configuration?.displayContentTimestamp == true) {
                    addTimeAgo(this@Gallery.displayDate)
                }
                addContentViewed(this@Gallery.isRead)
            }

        /**
         * Holds one picture of the gallery with its own id and optional caption; it does not
         * implement ContentFeedItemViewData, so it is not a feed item on its own.
         */
        data class Image(
            val content: FeedResizableImage,
            val id: String,
            val caption: String?,
        )
    }
}
