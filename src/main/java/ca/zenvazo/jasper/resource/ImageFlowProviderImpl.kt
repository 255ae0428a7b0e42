/*
 * Builds content placeholder image flows from a fixed brand placeholder resource and the currently
 * stored placeholder URL. The URL is kept in an atomic reference that backs the property through
 * delegation.
 */
package ca.zenvazo.jasper.resource

import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import kotlinx.atomicfu.atomic

internal class ImageFlowProviderImpl : JasperImageFlowProvider {

    private val placeholderImageUrlRef = atomic<String?>(null)

    /**
     * The URL is read at each call, so earlier flows keep the URL they were built with.
     */
    override fun contentPlaceholderImageFlow(): ImageFlow =
        SimpleImageFlow(
            imageResource = JasperImageResource.BRAND_CONTENT_IMAGE_PLACEHOLDER,
            normalImageUrl = placeholderImageUrl
        )

    override var placeholderImageUrl: String? by placeholderImageUrlRef
}
