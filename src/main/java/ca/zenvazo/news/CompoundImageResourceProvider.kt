/*
 * Delegates an image's resource-id lookup to the first provider whose KClass matches that image
 * via isInstance, checking pairs in constructor order.
 */
package ca.zenvazo.news

import android.content.Context

import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.resources.ImageViewModelResourceProvider

import kotlin.Pair
import kotlin.reflect.KClass

class CompoundImageResourceProvider(private vararg val imageResourceProviders: Pair<KClass<out TrikotImageResource>, ImageViewModelResourceProvider>) :
    ImageViewModelResourceProvider {
    override fun resourceIdFromResource(resource: TrikotImageResource, context: Context): Int? {
        // Returns null when no pair matches or when the chosen provider returns null; a superclass
        // entry listed earlier also takes subclass resources.
        return imageResourceProviders
            .firstOrNull { it.first.isInstance(resource) }
            ?.second
            ?.resourceIdFromResource(resource, context)
    }
}
