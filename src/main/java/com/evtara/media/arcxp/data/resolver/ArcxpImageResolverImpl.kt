/*
 * Turns content, promo and video models into image objects. Resizer v2 URLs are preferred; they
 * are built from image id, extension, focal point and auth value. Resizer v1 URLs come next, then
 * the plain URL upgraded to https. The resizer base URL is read from the configuration repository
 * on every use. Without it, the v2 and v1 builders yield null and the plain-URL fallback is used.
 * Content resolution walks promo items down into galleries and videos, then falls back to clip
 * images.
 */
package com.evtara.media.arcxp.data.resolver

import com.evtara.media.arcxp.data.model.ArcxpCollectionItemAdditionalProperties
import com.evtara.media.arcxp.data.model.ArcxpContent
import com.evtara.media.arcxp.data.model.ArcxpImage
import com.evtara.media.arcxp.data.model.ArcxpNonResizableImage
import com.evtara.media.arcxp.data.model.ArcxpPromoItem
import com.evtara.media.arcxp.data.model.ArcxpPromoItems
import com.evtara.media.arcxp.data.model.ArcxpResizableImage
import com.evtara.media.arcxp.data.model.ArcxpResizerRenditionImage
import com.evtara.media.arcxp.data.model.ArcxpResizerV1Image
import com.evtara.media.arcxp.data.model.ArcxpResizerV2Image
import com.evtara.media.arcxp.data.model.embed.video.ArcxpEmbedVideoConfig
import com.evtara.media.arcxp.data.model.page.ArcxpPageLayoutComponent
import com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepository
import org.koin.core.annotation.Single

@Single
class ArcxpImageResolverImpl(
    private val configurationRepository: ArcxpConfigurationRepository,
) : ArcxpImageResolver {
    companion object {
        private const val RESIZER_URL = "resizer/v2"
    }

    /**
     * Re-reads the current configuration on each access instead of caching the base URL.
     */
    private val resizerV2BaseUrl: String? get() = configurationRepository.configuration.value?.resizerV2BaseUrl

    /**
     * Promo items win; clip images are tried when promo items are absent or resolve to null.
     */
    override fun resolveImage(content: ArcxpContent): ArcxpResizableImage? =
        content.promoItems?.let {
            resolvePromoItemImage(it)
        } ?: content.additionalProperties?.let {
            resolveClipImage(it)
        }

    override fun resolveImage(image: ArcxpImage): ArcxpResizableImage? =
        image.toResizableImage()

    /**
     * basic is tried first; leadArt is used when basic is missing or yields no image.
     */
    override fun resolvePromoItemImage(promoItems: ArcxpPromoItems): ArcxpResizableImage? =
        promoItems.basic?.let {
            resolvePromoItemImage(it)
        } ?: promoItems.leadArt?.let {
            resolvePromoItemImage(it)
        }

    /**
     * Null input gives null; otherwise the URL is kept apart from an http-to-https upgrade.
     */
    private fun String?.toNonResizableImage(): ArcxpResizableImage? = upgradeToHttps()?.let { ArcxpNonResizableImage(it) }

    /**
     * Preference order: v2 from auth, then v1 resize URL, then the raw url if non-empty.
     */
    private fun ArcxpImage.toResizableImage(): ArcxpResizableImage? =
        buildImageFromAuth() ?: buildResizerV1Image() ?: this.url?.takeIf { it.isNotEmpty() }.toNonResizableImage()

    /**
     * Returns null when resizeUrl is missing or empty or no base URL is set; the thumbnail URL is
     * optional and becomes null under the same conditions.
     */
    private fun ArcxpImage.buildResizerV1Image(): ArcxpResizableImage? {
        val resizedUrl = additionalProperties?.resizeUrl?.takeIf { it.isNotEmpty() } ?: return null
        val thumbnailResizedUrl = additionalProperties?.thumbnailResizeUrl?.takeIf { it.isNotEmpty() }
        return ArcxpResizerV1Image(
            resizedUrl.buildResizerUrl() ?: return null,
            thumbnailResizedUrl.buildResizerUrl(),
        )
    }

    /**
     * Needs url, id and at least one auth value; only the first entry of auth.values is used.
     */
    private fun ArcxpImage.buildImageFromAuth(): ArcxpResizableImage? {
        val url = url ?: return null
        val imageId = id ?: return null
        return buildResizerV2Image(
            imageUrl = url,
            imageId = imageId,
            auth = auth?.values?.firstOrNull() ?: return null,
            focalPointX = focalPoint?.x,
            focalPointY = focalPoint?.y,
        )
    }

    private fun buildResizerV2Image(
        imageUrl: String,
        imageId: String,
        auth: String,
        focalPointX: Int? = null,
        focalPointY: Int? = null,
    ): ArcxpResizableImage? {
        // Example: ".../photo.jpg?w=10" gives extension "jpg", producing
        // base/resizer/v2/ID.jpg?smart=true&auth=TOKEN when no focal point is given.
        val extension = imageUrl.extractExtension().takeIf { it.isNotBlank() } ?: return null
        val baseUrl = resizerV2BaseUrl ?: return null
        // Focal point applies only when both coordinates exist: x=120, y=80 gives "focal=120,80";
        // otherwise "smart=true".
        val paramFocal = focalPointX?.let { x -> focalPointY?.let { y -> "focal=$x,$y" } } ?: "smart=true"
        return ArcxpResizerV2Image("$baseUrl/$RESIZER_URL/$imageId.$extension?$paramFocal&auth=$auth")
    }

    /**
     * Concatenates base URL and this path with no separator added; null if either side is null.
     */
    private fun String?.buildResizerUrl() = resizerV2BaseUrl?.let { url ->
        this?.let { listOf(url, it).joinToString("") }
    }

    /**
     * Strips the query string first, then takes the text after the last dot.
     */
    private fun String.extractExtension() = substringBefore("?").substringAfterLast(".")

    /**
     * Every clip is scanned for a v2 image first; only if none succeeds is the first non-null
     * plain clip URL used.
     */
    private fun resolveClipImage(additionalProperties: ArcxpCollectionItemAdditionalProperties) =
        additionalProperties.clips.firstNotNullOfOrNull { it.image?.buildImageFromAuth() } ?: additionalProperties.clips.firstNotNullOfOrNull {
            it.image?.url.toNonResizableImage()
        }

    private fun String?.upgradeToHttps() =
        this?.let {
            if (it.startsWith("http://")) this.replaceFirst("http://", "https://") else this
        }

    /**
     * A slash is inserted only when path lacks one: "img/a.jpg" becomes base + "/img/a.jpg".
     */
    override fun resolveImage(path: String): ArcxpResizableImage =
        ArcxpResizerV2Image("${resizerV2BaseUrl}${"".takeIf { path.startsWith("/") } ?: "/"}$path")

    /**
     * A blank or missing override URL yields null. With id and auth present, it tries v2 with no
     * focal point, so smart=true applies. Without them, or if v2 fails, it falls back to the
     * override URL itself.
     */
    override fun resolveOverrideImage(values: ArcxpPageLayoutComponent.Values.WithImageOverride) =
        values.imageOverrideURL?.takeIf { it.isNotBlank() }?.let { imageUrl ->
            val imageId = values.imageOverrideId
            val auth = values.imageOverrideAuth?.values?.firstOrNull()
            if (imageId != null && auth != null) {
                buildResizerV2Image(
                    imageUrl = imageUrl,
                    imageId = imageId,
                    auth = auth,
                ) ?: imageUrl.toNonResizableImage()
            } else {
                imageUrl.toNonResizableImage()
            }
        }

    /**
     * Galleries use only their first element and videos recurse into their own promo items, so
     * resolution can nest several levels.
     */
    override fun resolvePromoItemImage(promoItem: ArcxpPromoItem): ArcxpResizableImage? =
        when (promoItem) {
            is ArcxpPromoItem.Image -> promoItem.toResizableImage()
            is ArcxpPromoItem.Gallery -> promoItem.contentElements.firstOrNull()?.let { resolvePromoItemImage(it) }
            is ArcxpPromoItem.Video -> promoItem.promoItems?.let { resolvePromoItemImage(it) }
            is ArcxpPromoItem.Unknown -> null
        }

    /**
     * A thumbnail with a URL gives a rendition image whose candidates are the additional-property
     * resizer URLs plus the thumbnail itself.
     */
    override fun resolveThumbnailImage(videoConfig: ArcxpEmbedVideoConfig): ArcxpResizableImage? {
        videoConfig.thumbnail?.url?.let {
            return ArcxpResizerRenditionImage(
                url = it,
                resizerUrls =
                videoConfig.additionalProperties?.imageResizerUrls.orEmpty() +
                        listOf(videoConfig.thumbnail),
            )
        }
        // This fallback wraps thumbnailUrl as-is, without the https upgrade.
        videoConfig.thumbnailUrl?.let {
            return ArcxpNonResizableImage(it)
        }
        return null
    }
}
