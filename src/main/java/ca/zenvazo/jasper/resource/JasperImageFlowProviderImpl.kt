/*
 * Supplies content placeholder image flows that pair the bundled brand placeholder with an
 * optional online URL, which can be set or cleared at any time.
 */
package ca.zenvazo.jasper.resource

import ca.zenvazo.jasper.resource.JasperImageFlowProvider

import com.dralanor.trikot.foundation.concurrent.atomic
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow

class JasperImageFlowProviderImpl : JasperImageFlowProvider {

    private val placeholderImageUrlHolder = atomic<String?>(null)
    override var placeholderImageUrl: String? by placeholderImageUrlHolder

    override fun contentPlaceholderImageFlow(): ImageFlow {
        // The URL is read once per call, so a flow already returned keeps the old URL after it
        // changes.
        return SimpleImageFlow(
            defaultImage = JasperImageResource.BRAND_CONTENT_IMAGE_PLACEHOLDER,
            onlineImage = placeholderImageUrl,
        )
    }
}
