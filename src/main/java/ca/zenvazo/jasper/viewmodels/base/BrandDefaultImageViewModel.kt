/*
 * Builds the image flows for an image view model that shows a default resource first and then
 * follows a stream of optional cover URLs. For each size request, createImageFlowPublisher emits
 * one placeholder-only flow, then maps every URL emission through resolveImageFlow.
 * resolveImageFlow picks the URL to load and gets its error fallback from
 * createPlaceholderPublisher. The fallback order is cover URL, then the placeholder URL when one
 * is given, then the default resource. The secondary constructor reads the resource and
 * placeholder URL from a JasperImageFlowProvider.
 */
package ca.zenvazo.jasper.viewmodels.base

import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.streams.reactive.concat
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

/**
 * [MutableImageViewModel] with a default image
 *
 * [imageUrl] publisher of url of cover
 * [placeholderImageUrl] url to placeholder image. It's used when the image url is empty or fails to load
 * [defaultImageResourcePlaceHolder] resource shown as placeholder, and as image when no url is available
 *
 */

class BrandDefaultImageViewModel(
    val imageUrl: Publisher<JasperOptional<String>>,
    val defaultImageResourcePlaceHolder: TrikotImageResource,
    val placeholderImageUrl: String?
) : MutableImageViewModel(
    { width, height ->
        createImageFlowPublisher(
            defaultImageResourcePlaceHolder,
            imageUrl,
            placeholderImageUrl,
            width,
            height
        )
    }
) {

    companion object {

        /**
         * The leading just gives the view a flow before imageUrl emits anything; concat subscribes
         * to imageUrl only after that single item completes.
         */
        fun createImageFlowPublisher(
            defaultImageResource: TrikotImageResource,
            imageUrl: Publisher<JasperOptional<String>>,
            placeholderImageUrl: String?,
            width: ImageWidth,
            height: ImageHeight
        ): Publisher<ImageFlow> =
            just<ImageFlow>(
                SimpleImageFlow(
                    placeholderImageResource = defaultImageResource
                )
            ).concat(
                imageUrl.map { url ->
                    resolveImageFlow(
                        resource = defaultImageResource,
                        imageUrl = url.value,
                        placeholderImageUrl = placeholderImageUrl
                    )
                }
            )

        /**
         * Example: an empty URL with placeholder "p" loads "p" and falls back to the resource on
         * error, while URL "a" with a null placeholder loads "a" and falls back to the resource
         * directly.
         */
        private fun resolveImageFlow(
            resource: TrikotImageResource,
            imageUrl: String?,
            placeholderImageUrl: String?
        ): ImageFlow = SimpleImageFlow(
            imageResource = if (imageUrl.isNullOrEmpty() && placeholderImageUrl == null) {
                // The resource is the image itself only when there is neither a cover URL nor a
                // placeholder URL.
                resource
            } else {
                null
            },
            placeholderImageResource = resource,
            url = if (imageUrl.isNullOrEmpty()) {
                // With no cover URL, the placeholder URL is loaded instead, and an empty
                // placeholder string becomes null so no load is attempted.
                placeholderImageUrl.takeIf {
                    !it.isNullOrEmpty()
                }
            } else {
                imageUrl
            },
            onError =
            createPlaceholderPublisher(
                placeholderImageUrl = placeholderImageUrl,
                imageResource = resource,
                hasImageUrl = !imageUrl.isNullOrEmpty()
            )
        )

        /**
         * Builds the onError fallback for a failed URL load; hasImageUrl tells whether the failed
         * URL was the cover or already the placeholder.
         */
        private fun createPlaceholderPublisher(
            placeholderImageUrl: String?,
            imageResource: TrikotImageResource,
            hasImageUrl: Boolean
        ): Publisher<ImageFlow> = just(
            if (hasImageUrl && !placeholderImageUrl.isNullOrEmpty()) {
                // The cover failed and a placeholder URL exists, so try it next, then show the
                // resource if it fails too.
                SimpleImageFlow(
                    placeholderImageResource = imageResource,
                    url = placeholderImageUrl,
                    onError = just(
                        SimpleImageFlow(
                            imageResource = imageResource
                        )
                    )
                )
            } else {
                // The placeholder URL was the one that failed, or there is none, so show the
                // resource.
                SimpleImageFlow(imageResource = imageResource)
            }
        )
    }

    // Uses the provider's content placeholder resource, or BRAND_CONTENT_IMAGE_PLACEHOLDER when
    // that flow carries no resource.
    constructor(
        imageUrl: Publisher<JasperOptional<String>>,
        brandImageFlowProvider: JasperImageFlowProvider
    ) :
        this(
            imageUrl,
            brandImageFlowProvider.contentPlaceholderImageFlow().imageResource
                ?: JasperImageResource.BRAND_CONTENT_IMAGE_PLACEHOLDER,
            brandImageFlowProvider.placeholderImageUrl
        )
}
