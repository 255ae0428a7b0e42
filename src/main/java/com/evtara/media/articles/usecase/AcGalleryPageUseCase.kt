/*
 * Declares three ways to load a gallery's view data as a flow of data states: by gallery id alone,
 * or scoped by collection alias or section id.
 */
package com.evtara.media.articles.usecase

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

public interface AcGalleryPageUseCase {
    public fun getCollectionGalleryData(
        galleryId: String,
        collectionAlias: String,
    ): Flow<DataState<AcGalleryViewData, Throwable>>

    public fun getGalleryData(galleryId: String): Flow<DataState<AcGalleryViewData, Throwable>>

    public fun getSectionGalleryData(
        galleryId: String,
        sectionId: String,
    ): Flow<DataState<AcGalleryViewData, Throwable>>
}
