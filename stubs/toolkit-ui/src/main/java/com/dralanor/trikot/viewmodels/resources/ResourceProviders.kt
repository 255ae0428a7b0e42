// Stand-in for the toolkit's Android resource providers: written from its callers in this project.
package com.dralanor.trikot.viewmodels.resources

import android.content.Context
import android.text.ParcelableSpan
import com.dralanor.trikot.viewmodels.resource.TextAppearanceResource
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

/** Maps image keys to drawable ids. */
interface ImageViewModelResourceProvider {
    fun resourceIdFromResource(resource: TrikotImageResource, context: Context): Int?
}

/** The provider the binders use; the app sets it at start. */
object ImageViewModelResourceManager {
    @set:JvmName("assignProvider")
    var provider: ImageViewModelResourceProvider? = null

    fun setProvider(provider: ImageViewModelResourceProvider?) {
        this.provider = provider
    }
}

/** Maps text appearance keys to spans. */
interface TextAppearanceSpanResourceProvider {
    fun spanFromResource(resource: TextAppearanceResource, context: Context): ParcelableSpan?
}

