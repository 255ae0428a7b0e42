/*
 * Maps the article module's image resources to this brand's drawables. A table covering every
 * AcImageResource is built once when the provider is created; the top bar logo and both
 * placeholders get a drawable chosen by brand, and every other resource maps to null. On lookup,
 * the table is checked first and the shared AcImageResourceProvider answers whatever it leaves
 * null.
 */
package com.evtara.media.news.android.articles

import android.content.Context
import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.resource.AcImageResourceProvider
import com.evtara.media.news.android.R
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.dralanor.trikot.viewmodels.declarative.configuration.VMDImageProvider
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

class NewsArticleImageResourceProvider(
    private val brand: NewsBrand
) : VMDImageProvider {

    private val resourceProvider = AcImageResourceProvider()

    /**
     * associateWith keys the map by every enum value, so a lookup always finds its key, but the
     * value may be null.
     */
    private val resourceIds = AcImageResource.values().associateWith {
        when (it) {
            AcImageResource.TOP_BAR_LOGO -> when (brand) {
                NewsBrand.CTV_NEWS -> R.drawable.ac_article_top_bar_logo_ctvnews
                NewsBrand.BNN -> R.drawable.ac_article_top_bar_logo_bnn
                NewsBrand.CP24 -> R.drawable.ac_article_top_bar_logo_cp24
            }
            AcImageResource.ARTICLE_IMAGE_PLACEHOLDER -> when (brand) {
                NewsBrand.CTV_NEWS -> R.drawable.image_placeholder_ctvnews
                NewsBrand.BNN -> R.drawable.image_placeholder_bnn
                NewsBrand.CP24 -> R.drawable.image_placeholder_cp24
            }

            // The up-next placeholder reuses the same brand placeholder drawable as the article
            // image placeholder.
            AcImageResource.UP_NEXT_PLACEHOLDER -> when (brand) {
                NewsBrand.CTV_NEWS -> R.drawable.image_placeholder_ctvnews
                NewsBrand.BNN -> R.drawable.image_placeholder_bnn
                NewsBrand.CP24 -> R.drawable.image_placeholder_cp24

            }
            else -> null
        }
    }

    /**
     * A resource that isn't an AcImageResource gives null. A null table entry falls through to the
     * default provider, so only the brand-specific entries are overridden.
     */
    override fun resourceIdForResource(resource: VMDImageResource, context: Context): Int? =
        (resource as? AcImageResource)?.let { imageResource ->
            resourceIds[imageResource] ?: resourceProvider.resourceIdForResource(imageResource, context)
        }
}
