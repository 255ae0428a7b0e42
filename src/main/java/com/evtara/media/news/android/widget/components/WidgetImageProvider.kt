/*
 * Maps every NewsWidgetImageResource constant to a drawable id once, when the file is initialized,
 * and wraps ids in Glance ImageProviders on request; the exhaustive when forces any new constant
 * to get a drawable here.
 */
package com.evtara.media.news.android.widget.components

import androidx.glance.ImageProvider
import com.evtara.media.news.android.R
import com.evtara.media.widget.viewmodel.NewsWidgetImageResource
import com.dralanor.pilot.components.PilotImageResource

private val imageResources: Map<NewsWidgetImageResource, Int> = NewsWidgetImageResource.values().associateWith {
    when (it) {
        NewsWidgetImageResource.SMALL_BRAND_LOGO -> R.drawable.ic_small_widget_brand_logo
        NewsWidgetImageResource.BRAND_LOGO -> R.drawable.ic_widget_brand_logo
        NewsWidgetImageResource.REFRESH -> R.drawable.ic_widget_sync
        NewsWidgetImageResource.REFRESH_ERROR -> R.drawable.ic_widget_sync_error
        NewsWidgetImageResource.SMALL_RIGHT_CHEVRON_ICON -> R.drawable.ic_right_chevron
        NewsWidgetImageResource.GENERIC_ERROR_ICON -> R.drawable.ic_generic_error
        NewsWidgetImageResource.THUMBNAIL_PLACEHOLDER -> R.drawable.image_placeholder
    }
}

/**
 * Any resource that is not a key in the map throws IllegalStateException through error() instead
 * of falling back to a default image.
 */
fun NewsImageProvider(pilotImageResource: PilotImageResource): ImageProvider =
    imageResources[pilotImageResource]?.let { ImageProvider(it) } ?: error("No image resource found for $pilotImageResource")
