/*
 * Maps declarative image resources to Android drawable ids by delegating to a legacy image
 * provider. The none resource maps to null. Every other resource is cast to TrikotImageResource
 * and resolved with the given context.
 */
package ca.zenvazo.news.common.compose

import android.content.Context
import com.dralanor.trikot.viewmodels.declarative.configuration.VMDImageProvider
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.resources.ImageViewModelResourceProvider

abstract class BaseVMDImageResourceProvider(private val legacyImageResourceProvider: ImageViewModelResourceProvider) :
    VMDImageProvider {

    override fun resourceIdForResource(resource: VMDImageResource, context: Context): Int? {
        val result = when (resource) {
            VMDImageResource.none -> null
            else -> {
                // Precondition: any resource other than none must be a TrikotImageResource,
                // otherwise this cast throws ClassCastException.
                legacyImageResourceProvider.resourceIdFromResource(resource as TrikotImageResource, context)
            }
        }
        return result
    }
}
