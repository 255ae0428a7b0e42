/*
 * Lets data sources ask whether an article, given its id, is bookmarked.
 */
package com.evtara.media.arcxp.data.bootstrap

interface ArcXpDataBookmarkService {
    fun isArticleBookmarked(articleId: String): Boolean
}
