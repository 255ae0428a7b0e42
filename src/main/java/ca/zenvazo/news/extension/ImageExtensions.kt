/*
 * Converts domain and SDK image models into ImagePresentationEntity objects for the view layer.
 * ImageEntity and ImageConfig carry url, width, height and orientation, which are copied as they
 * are. Show, episode and content package models supply only a URL, so they go through
 * ImagePresentationEntity.fromUrl.
 */
package ca.zenvazo.news.extension

import ca.zenvazo.news.domain.content.model.ImageEntity
import ca.zenvazo.news.domain.exception.DomainEntityException
import ca.zenvazo.news.view.presentation.model.content.ImagePresentationEntity

import com.evtara.media.news.sdk.model.favorites.ImageConfig
import com.evtara.media.news.sdk.model.news.ContentPackageModel
import com.evtara.media.news.sdk.model.show.EpisodeImageModel
import com.evtara.media.news.sdk.model.show.ShowsImageModel

//  from domain tier
fun ImageEntity.toImagePresentationEntity() = ImagePresentationEntity(this.url, this.width, this.height, this.isLandscape)
/**
 * Maps element by element, so output order and size match the input list, and an empty list gives
 * an empty list.
 */
fun List<ImageEntity>.toImagePresentations() = this.map { it.toImagePresentationEntity() }

//region show images
fun ShowsImageModel.urlToImagePresentationEntity() = ImagePresentationEntity.fromUrl(this.url)
/**
 * Only the URL is used, so the result has no size or orientation data from the episode model.
 */
fun EpisodeImageModel.urlToImagePresentationEntity() = ImagePresentationEntity.fromUrl(this.url)
//endregion

fun ImageConfig.toImagePresentationEntity() = ImagePresentationEntity(this.url , this.width, this.height, this.isLandscape)
fun List<ImageConfig>.toImagePresentationEntities() = this.map { it.toImagePresentationEntity() }

//region content package images
fun ContentPackageModel.urlToImagePresentationEntity() = ImagePresentationEntity.fromUrl(this.thumbnailUrl)

@Throws(DomainEntityException::class)
fun ContentPackageModel.urlToImageEntity(): ImageEntity? {
    // A null thumbnailUrl yields null and skips the builder entirely.
    return this.thumbnailUrl?.let { url -> ImageEntity.newBuilder().withUrl(url).build() }
}
//endregion
