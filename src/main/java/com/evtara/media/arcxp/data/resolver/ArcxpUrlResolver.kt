/*
 * Declares how website URLs are derived for authors, collection items, content and items, and the
 * canonical URL of a show image; each method may return null.
 */
package com.evtara.media.arcxp.data.resolver

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.evtara.media.arcxp.data.model.ArcxpContent
import com.evtara.media.arcxp.data.model.ArcxpItem
import com.evtara.media.arcxp.data.model.ArcxpShowImage

interface ArcxpUrlResolver {
    fun resolveAuthorUrl(authorPath: String): String?

    fun resolveItemWebsiteUrl(collectionItem: ArcxpCollectionItem): String?

    fun resolveItemWebsiteUrl(content: ArcxpContent): String?

    fun resolveItemWebsiteUrl(item: ArcxpItem): String?

    fun resolveShowImageCanonicalUrl(image: ArcxpShowImage): String?
}
