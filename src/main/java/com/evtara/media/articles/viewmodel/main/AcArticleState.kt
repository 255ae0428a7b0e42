/*
 * Keeps gallery state per identifier; imageGalleryState creates and stores a fresh state on the
 * first request for an identifier and returns that same instance on every later call.
 */
package com.evtara.media.articles.viewmodel.main

import com.evtara.media.articles.viewmodel.image.AcImageGalleryState

class AcArticleState {
    val imageGalleries = mutableMapOf<String, AcImageGalleryState>()

    fun imageGalleryState(identifier: String): AcImageGalleryState {
        return imageGalleries.getOrPut(identifier) { AcImageGalleryState() }
    }
}
