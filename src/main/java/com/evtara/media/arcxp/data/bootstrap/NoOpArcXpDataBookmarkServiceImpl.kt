/*
 * A Koin singleton bookmark service that answers false for every article id.
 */
package com.evtara.media.arcxp.data.bootstrap

import org.koin.core.annotation.Single

@Single
class NoOpArcXpDataBookmarkServiceImpl : ArcXpDataBookmarkService {
    override fun isArticleBookmarked(articleId: String): Boolean {
        return false
    }

}
