/*
 * Adds content and background image view models to the shared cast text model. Both images share
 * one URL stream that combines the metadata state with the cast receiver's item and prefers the
 * metadata thumbnail. They differ only in their fallback resource: the foreground uses the brand's
 * placeholder flow, and the background always uses the fixed cast placeholder.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.cast.JasperCastContentItem
import ca.zenvazo.jasper.i18n.JasperDynamicI18N
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.base.BrandDefaultImageViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

class CastSharedViewModel(
    dynamicI18N: JasperDynamicI18N,
    contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    configuration: Publisher<JasperConfigurationProvider>,
    castReceiverContentItem: Publisher<JasperCastContentItem>,
    brandImageFlowProvider: JasperImageFlowProvider,
) : CastSharedTextViewModel(dynamicI18N, contentMetadata, configuration, castReceiverContentItem) {
    /**
     * An empty thumbnailUrl counts as missing, so "" falls back to the item's imageUrl. The
     * result, which may be null, is wrapped in JasperOptional.
     */
    companion object {

        // Prefers a non-empty metadata thumbnail, else the cast item's image
        private fun resolveThumbnailUrl(pair: Pair<DataState<JasperContentMetadata, Throwable>, JasperCastContentItem>) =
            JasperOptional(
                pair.first.value?.thumbnailUrl.takeUnless { it.isNullOrEmpty() }
                    ?: pair.second.imageUrl
            )
    }
    /**
     * Resolved once at construction: the flow's image resource, else its placeholder resource,
     * else the built-in cast placeholder.
     */
    private val contentImageResource: TrikotImageResource =
        with(brandImageFlowProvider.contentPlaceholderImageFlow()) {
            imageResource ?: placeholderImageResource
                ?: JasperImageResource.CAST_CONTENT_IMAGE_PLACEHOLDER
        }
    /**
     * Seeding the cast item with none lets a metadata thumbnail resolve before any receiver item
     * arrives. distinctUntilChanged drops a result equal to the previous one, so the image views
     * are not fed the same URL again.
     */
    private val imageUrl = contentMetadata
        .safeCombine(
            castReceiverContentItem.startWith(JasperCastContentItem.none),
        )
        .map(::resolveThumbnailUrl)
        .distinctUntilChanged()

    val contentImage = BrandDefaultImageViewModel(
        imageUrl,
        contentImageResource,
        brandImageFlowProvider.placeholderImageUrl
    )

    val contentBackgroundImage = BrandDefaultImageViewModel(
        imageUrl,
        JasperImageResource.CAST_CONTENT_IMAGE_PLACEHOLDER,
        brandImageFlowProvider.placeholderImageUrl
    )

}
