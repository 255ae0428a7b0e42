/*
 * Routes image-resource lookups to the first provider registered for a class that the resource
 * belongs to, letting several providers share one ImageViewModelResourceProvider slot.
 */
package com.evtara.media.news.android.bootstrap

import android.content.Context

import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.resources.ImageViewModelResourceProvider

import kotlin.reflect.KClass

class CompoundImageResourceProvider(
    private vararg val imageResourcePairs: Pair<KClass<out TrikotImageResource>, ImageViewModelResourceProvider>
): ImageViewModelResourceProvider {
    override fun resourceIdFromResource(resource: TrikotImageResource, context: Context): Int? {
        // Pair order decides overlaps: if a subclass and its parent are both registered, the
        // earlier pair wins. No match, or a null id from the chosen provider, returns null.
        return imageResourcePairs.firstOrNull { it.first.isInstance(resource) }?.second?.resourceIdFromResource(resource, context)
    }
}
