/*
 * Builds gallery view data from an Arcxp story and a list of other gallery items shown as related
 * galleries. Each public method fetches the story with a forced refresh, plus a gallery-type list
 * from the story's own primary section, a given collection alias or a given section. It merges
 * both into one flow of DataState. All three routes end in buildGalleryViewData, which resolves
 * URLs and trims the related list with the configured maximum.
 */
package com.evtara.media.articles.arcxp.usecase

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.evtara.media.arcxp.data.model.ArcxpCollectionItemType
import com.evtara.media.arcxp.data.model.ArcxpContentElement
import com.evtara.media.arcxp.data.model.ArcxpItem
import com.evtara.media.arcxp.data.repository.ArcxpRepository
import com.evtara.media.arcxp.data.resolver.ArcxpImageResolver
import com.evtara.media.arcxp.data.resolver.ArcxpUrlResolver
import com.evtara.media.articles.arcxp.viewdata.AcDimensionImage
import com.evtara.media.articles.repository.AcConfigurationRepository
import com.evtara.media.articles.usecase.AcGalleryImageViewData
import com.evtara.media.articles.usecase.AcGalleryPageUseCase
import com.evtara.media.articles.usecase.AcGalleryViewData
import com.evtara.media.articles.usecase.AcRelatedGalleryViewData
import com.evtara.media.utils.extensions.takeNullable
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.combineData
import com.dralanor.trikot.datasources.flow.extensions.flatMapLatestDataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.koin.core.annotation.Factory

@Factory
class AcArcxpGalleryPageUseCase(
    private val repository: ArcxpRepository,
    private val imageResolver: ArcxpImageResolver,
    private val urlResolver: ArcxpUrlResolver,
    private val configurationRepository: AcConfigurationRepository,
) : AcGalleryPageUseCase {
    /**
     * Reads the current configuration on each call, so the size requested from the repository is
     * fixed when a flow is built, while the trim in buildGalleryViewData uses the value current at
     * each emission.
     */
    private fun getMaxRelatedGalleries(): Int? {
        return configurationRepository.configuration.value.maxRelatedGalleries
    }

    /**
     * Only image elements whose URL resolves are kept, and the rest are dropped silently. An image
     * without an id gets a random hex Uuid, which differs on every rebuild. The story itself is
     * removed from the related items before the limit is applied.
     */
    private fun buildGalleryViewData(story: ArcxpItem, relatedGalleryItems: List<ArcxpCollectionItem>): AcGalleryViewData {
        return AcGalleryViewData(
            images = story.contentElements.filterIsInstance<ArcxpContentElement.Image>()
                .mapNotNull { image ->
                    imageResolver.resolveImage(image)?.let { imageUrl ->
                        AcGalleryImageViewData(
                            id = image.id ?: Uuid.random().toHexString(),
                            image = AcDimensionImage(imageUrl),
                            caption = image.caption,
                        )
                    }
                },
            title = story.title(),
            description = story.description(),
            displayDate = story.displayDate,
            relatedGalleries = relatedGalleryItems
                .filter { it.id != story.id }
                .takeNullable(n = getMaxRelatedGalleries())
                .map { item ->
                    AcRelatedGalleryViewData(
                        id = item.id,
                        title = item.title(),
                        image = imageResolver.resolveImage(item)?.let(::AcDimensionImage),
                        displayDate = item.displayDate,
                        section = item.primarySectionName(),
                    )
                },
            primarySectionId = story.primarySectionId(),
            webUrl = urlResolver.resolveItemWebsiteUrl(story),
            source = story.source(),
            keywords = story.taxonomy?.seoKeywords,
        )
    }

    /**
     * The related list depends on the fetched story's primary section, so the section fetch can
     * only start from a story value.
     */
    override fun getGalleryData(galleryId: String): Flow<DataState<AcGalleryViewData, Throwable>> {
        return repository.fetchItem(galleryId, forceRefresh = true).flatMapLatestDataState { itemResponse ->
            val sectionId = itemResponse.story.primarySectionId()
            // With no primary section there is nothing to look up, so one data state with no
            // related galleries is emitted.
            if (sectionId == null) {
                flowOf(DataState.data(buildGalleryViewData(itemResponse.story, emptyList())))
            } else {
                // One more item than the maximum is requested because the current story can appear
                // in its own section and is filtered out later. With a maximum of 4, five are
                // requested and at most 4 remain.
                repository.fetchSectionItems(
                    sectionId = sectionId,
                    itemType = ArcxpCollectionItemType.GALLERY,
                    size = getMaxRelatedGalleries()?.plus(1),
                ).mapValue { relatedGalleryItems ->
                    buildGalleryViewData(itemResponse.story, relatedGalleryItems)
                }
            }
        }
    }

    /**
     * Both fetches run together and combineData merges them. Only the story fetch forces a
     * refresh, and the collection list passes forceRefresh = false.
     */
    override fun getCollectionGalleryData(galleryId: String, collectionAlias: String): Flow<DataState<AcGalleryViewData, Throwable>> {
        return repository.fetchItem(galleryId, forceRefresh = true).combineData(
            repository.fetchCollectionItems(
                collectionAlias = collectionAlias,
                itemType = ArcxpCollectionItemType.GALLERY,
                size = getMaxRelatedGalleries()?.plus(1),
                forceRefresh = false,
            )
        ) { itemResponse, relatedGalleryItems ->
            buildGalleryViewData(itemResponse.story, relatedGalleryItems)
        }
    }

    /**
     * Works like the collection route, but with a caller-given section. The section fetch passes
     * no forceRefresh argument.
     */
    override fun getSectionGalleryData(galleryId: String, sectionId: String): Flow<DataState<AcGalleryViewData, Throwable>> {
        return repository.fetchItem(galleryId, forceRefresh = true).combineData(
            repository.fetchSectionItems(
                sectionId = sectionId,
                itemType = ArcxpCollectionItemType.GALLERY,
                size = getMaxRelatedGalleries()?.plus(1),
            )
        ) { itemResponse, relatedGalleryItems ->
            buildGalleryViewData(itemResponse.story, relatedGalleryItems)
        }
    }
}
