/*
 * Declares the ways a displayable image is derived from content, a raw image, a path, a
 * page-layout override, promo items or a video embed config. Every method returns a nullable
 * ArcxpResizableImage.
 */
package com.evtara.media.arcxp.data.resolver

import com.evtara.media.arcxp.data.model.ArcxpContent
import com.evtara.media.arcxp.data.model.ArcxpImage
import com.evtara.media.arcxp.data.model.ArcxpPromoItem
import com.evtara.media.arcxp.data.model.ArcxpPromoItems
import com.evtara.media.arcxp.data.model.ArcxpResizableImage
import com.evtara.media.arcxp.data.model.embed.video.ArcxpEmbedVideoConfig
import com.evtara.media.arcxp.data.model.page.ArcxpPageLayoutComponent

/**
 * The overloads of resolveImage and resolvePromoItemImage differ only by argument type, so callers
 * pick whichever matches the model they hold.
 */
interface ArcxpImageResolver {
    fun resolveImage(content: ArcxpContent): ArcxpResizableImage?

    fun resolveImage(image: ArcxpImage): ArcxpResizableImage?

    fun resolveImage(path: String): ArcxpResizableImage?

    fun resolveOverrideImage(values: ArcxpPageLayoutComponent.Values.WithImageOverride): ArcxpResizableImage?

    fun resolvePromoItemImage(promoItem: ArcxpPromoItem): ArcxpResizableImage?

    fun resolvePromoItemImage(promoItems: ArcxpPromoItems): ArcxpResizableImage?

    fun resolveThumbnailImage(videoConfig: ArcxpEmbedVideoConfig): ArcxpResizableImage?
}
