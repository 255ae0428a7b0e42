/*
 * Image resolver that answers every lookup with null, whether it is given an image, a path,
 * content, promo items, an image-override component or a video config, so callers always take
 * their no-image branch.
 */
package com.evtara.media.news.service.preview

import com.evtara.media.arcxp.data.model.ArcxpContent
import com.evtara.media.arcxp.data.model.ArcxpImage
import com.evtara.media.arcxp.data.model.ArcxpPromoItem
import com.evtara.media.arcxp.data.model.ArcxpPromoItems
import com.evtara.media.arcxp.data.model.ArcxpResizableImage
import com.evtara.media.arcxp.data.model.embed.video.ArcxpEmbedVideoConfig
import com.evtara.media.arcxp.data.model.page.ArcxpPageLayoutComponent
import com.evtara.media.arcxp.data.resolver.ArcxpImageResolver

class ArcxpImageResolverPreview: ArcxpImageResolver {
    /**
     * No overload builds a URL or resizes anything, so code that draws from this resolver must
     * cope with a missing image in every case.
     */
    override fun resolveImage(image: ArcxpImage): ArcxpResizableImage? = null

    override fun resolvePromoItemImage(promoItems: ArcxpPromoItems): ArcxpResizableImage? = null

    override fun resolveImage(path: String): ArcxpResizableImage? = null

    override fun resolveImage(content: ArcxpContent): ArcxpResizableImage? = null

    override fun resolveOverrideImage(values: ArcxpPageLayoutComponent.Values.WithImageOverride): ArcxpResizableImage? = null

    override fun resolvePromoItemImage(promoItem: ArcxpPromoItem): ArcxpResizableImage? = null

    override fun resolveThumbnailImage(videoConfig: ArcxpEmbedVideoConfig): ArcxpResizableImage? = null
}
