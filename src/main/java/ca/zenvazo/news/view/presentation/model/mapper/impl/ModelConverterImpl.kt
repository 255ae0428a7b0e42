/*
 * Turns news SDK models into the presentation entities the UI displays.
 * convertToContentPresentationEntity checks each item's runtime type, and sometimes its item kind,
 * then hands it to a private builder. Each builder copies model fields into an entity builder,
 * defaulting missing text to empty strings. Shared helpers collect thumbnail images, derive keys
 * that fall back to random UUIDs, and parse dates into Calendars. Video and episode models with
 * several content packages become galleries whose items come from buildVideoEntity, while a
 * missing or empty package list raises DomainEntityException.
 */
package ca.zenvazo.news.view.presentation.model.mapper.impl

import android.content.res.Resources

import ca.zenvazo.news.R
import ca.zenvazo.news.data.mapper.amp.AmpUrlMapper
import ca.zenvazo.news.domain.content.model.VideoEntity
import ca.zenvazo.news.domain.exception.DomainEntityException
import ca.zenvazo.news.extension.urlToImageEntity
import ca.zenvazo.news.extension.urlToImagePresentationEntity
import ca.zenvazo.news.view.presentation.model.RelatedVideoPresentationEntity
import ca.zenvazo.news.view.presentation.model.content.GalleryPresentationEntity
import ca.zenvazo.news.view.presentation.model.content.ImagePresentationEntity
import ca.zenvazo.news.view.presentation.model.content.LiveVideoPresentationEntity
import ca.zenvazo.news.view.presentation.model.content.NewsArticlePresentationEntity
import ca.zenvazo.news.view.presentation.model.content.NewsVideoPresentationEntity
import ca.zenvazo.news.view.presentation.model.content.ShowEpisodePresentationEntity
import ca.zenvazo.news.view.presentation.model.content.ShowPresentationEntity
import ca.zenvazo.news.view.presentation.model.content.VideoPresentationEntity
import ca.zenvazo.news.view.presentation.model.content.ViewableContentPresentationEntity
import ca.zenvazo.news.view.presentation.model.mapper.ModelConverter

import com.evtara.media.news.sdk.model.news.ContentPackageModel
import com.evtara.media.news.sdk.model.news.NewsArticleModel
import com.evtara.media.news.sdk.model.news.NewsItemType
import com.evtara.media.news.sdk.model.news.VideoModel
import com.evtara.media.news.sdk.model.relatedvideo.RelatedVideoModel
import com.evtara.media.news.sdk.model.show.EpisodeModel
import com.evtara.media.news.sdk.model.show.ShowModel
import com.evtara.media.news.sdk.model.trending.TrendingModel
import com.evtara.media.news.sdk.model.trending.TrendingType
import com.evtara.media.news.sdk.util.TimeUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID

/**
 * Resources is used only to format the plural video-count label on galleries. The AMP mapper
 * rewrites article AMP links.
 */
class ModelConverterImpl(
    private val ampUrlMapper: AmpUrlMapper,
    private val resources: Resources
) : ModelConverter {

    /**
     * The pattern has no zone field, so parsed text is read in the default time zone. It is one
     * formatter instance shared by every toCalendar call.
     */
    private val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CANADA)

    override fun convertToContentPresentationEntity(
        item: Any,
        sectionName: String?,
        isAuthenticated: Boolean
    ): ViewableContentPresentationEntity? {
        // Stays null when the item matches none of the handled model types, so callers must handle
        // a null result.
        var entity: ViewableContentPresentationEntity? = null

        if (item is NewsArticleModel) {
            // Only ARTICLE yields an article entity; every other item type of a news model is
            // shown as a news video.
            entity = when (item.itemType) {
                NewsItemType.ARTICLE -> {
                    buildNewsArticlePresentationEntity(item)
                }
                else -> {
                    buildNewsVideoPresentationEntity(item)
                }
            }
        } else if (item is TrendingModel) {
            // Trending items split the same way: ARTICLES become most-read articles and any other
            // type becomes a most-watched video.
            entity = when (item.itemType) {
                TrendingType.ARTICLES -> {
                    buildNewsArticlePresentationEntity(item)
                }
                else -> {
                    buildVideoPresentationEntity(item)
                }
            }
        } else if (item is VideoModel) {
            // Live and on-demand videos share the model, and only the isLive flag picks the
            // builder.
            entity = if (item.isLive) {
                buildLiveVideoPresentationEntity(item, isAuthenticated)
            } else {
                buildVideoPresentationEntity(item, sectionName, isAuthenticated)
            }
        } else if (item is RelatedVideoModel) {
            entity = buildRelatedVideoPresentationEntity(item)
        } else if (item is ShowModel) {
            entity = buildShowPresentationEntity(item)
        } else if (item is EpisodeModel) {
            entity = buildEpisodePresentationEntity(item, isAuthenticated)
        }

        return entity
    }

    /**
     * The key comes from contentId, so an article without one gets a new random key on every
     * conversion.
     */
    private fun buildNewsArticlePresentationEntity(item: NewsArticleModel): NewsArticlePresentationEntity {
        return NewsArticlePresentationEntity.newBuilder(orDefaultKey(item.contentId))
            .withContentId(item.contentId)
            .withTitle(item.headline.orEmpty())
            .withDescription(item.teaser.orEmpty())
            .withSectionName(item.section.orEmpty())
            .withElapsedTime(TimeUtils.getTimeElapsed(item.modifiedDate))
            .withImages(parseNewsArticleImages(item))
            .withArticleWebUrl(item.url)
            .withArticleAmpUrl(ampUrlMapper.from(item.ampUrl))
            .withIsTopStory(!item.topStory.isNullOrEmpty())
            .withTopStory(item.topStory.orEmpty())
            .withShareSubject(item.headline.orEmpty())
            .withShareBody(item.teaser.orEmpty())
            .withIsViewed(item.isOpened)
            .withIsMoreFrom(item.moreFrom)
            .withIsMostRead(false)
            .withAxisID(item.axisId ?: "")
            .withImageUrl(item.imageUrl)
            .withPageUrl(item.pageUrl ?: item.ampUrl)
            .withByLine(item.byLine)
            .build()
    }

    /**
     * Fills the same text fields as the article builder, but with a watched flag instead of
     * article URLs or a top-story flag.
     */
    private fun buildNewsVideoPresentationEntity(item: NewsArticleModel): NewsVideoPresentationEntity {
        return NewsVideoPresentationEntity.newBuilder(orDefaultKey(item.contentId))
            .withContentId(item.contentId)
            .withTitle(item.headline.orEmpty())
            .withDescription(item.teaser.orEmpty())
            .withSectionName(item.section.orEmpty())
            .withElapsedTime(TimeUtils.getTimeElapsed(item.modifiedDate))
            .withImages(parseNewsArticleImages(item))
            .withShareSubject(item.headline.orEmpty())
            .withShareBody(item.teaser.orEmpty())
            .withIsWatched(item.isOpened)
            .withIsMoreFrom(item.moreFrom)
            .withAxisID(item.axisId)
            .build()
    }

    /**
     * Trending articles carry no description or share body, and they are always marked most-read.
     */
    private fun buildNewsArticlePresentationEntity(item: TrendingModel): NewsArticlePresentationEntity {
        return NewsArticlePresentationEntity.newBuilder(orDefaultKey(item.itemId))
            .withContentId(item.itemId.orEmpty())
            .withTitle(item.title.orEmpty())
            .withSectionName(item.sanitizedSectionName)
            .withElapsedTime(TimeUtils.getTimeElapsed(item.lastModifiedDateTime))
            .withImages(parseTrendingImages(item))
            .withArticleWebUrl(item.canonicalUrl.orEmpty())
            .withArticleAmpUrl(ampUrlMapper.from(item.ampUrl.orEmpty()))
            .withShareSubject(item.title.orEmpty())
            .withViewCount(item.nbViews?.toIntOrNull() ?: 0)
            .withIsViewed(item.isOpened)
            .withIsMostRead(true)
            .build()
    }

    /**
     * Trending videos get no section name or description and are always marked most-watched.
     */
    private fun buildVideoPresentationEntity(item: TrendingModel): VideoPresentationEntity {
        return VideoPresentationEntity.newBuilder(orDefaultKey(item.itemId))
            .withContentId(item.itemId.orEmpty())
            .withTitle(item.title.orEmpty())
            .withElapsedTime(TimeUtils.getTimeElapsed(item.lastModifiedDateTime))
            .withImages(parseTrendingImages(item))
            .withViewCount(item.nbViews?.toIntOrNull() ?: 0)
            .withIsMostWatched(true)
            .withIsWatched(item.isOpened)
            .build()
    }

    private fun buildVideoPresentationEntity(
        item: VideoModel,
        sectionName: String?,
        isAuthenticated: Boolean
    ): ViewableContentPresentationEntity {
        // ifEmpty turns an empty list into null, so a null list and an empty list both reach the
        // same throw.
        val contentPackages = item.contentPackages?.let {
            it.ifEmpty { null }
        } ?: throw DomainEntityException(Throwable("No content packages found."))

        // Exactly one package gives a single playable video, and two or more give a gallery.
        return if (contentPackages.size == 1) {
            val contentPackage = contentPackages.firstOrNull()
            val contentPackageId = contentPackage?.itemId

            // The key and content ID come from the package's itemId, not the video's own ID. A
            // null package ID yields content ID "0".
            VideoPresentationEntity.newBuilder(orDefaultKey(contentPackageId.toString()))
                .withContentId((contentPackageId ?: 0).toString())
                .withTitle(item.name ?: item.shortDesc ?: "")
                .withDescription(item.desc ?: "")
                .withSectionName(sectionName ?: "")
                .withElapsedTime(TimeUtils.getTimeElapsed(item.broadcastDateAndTime))
                .withImages(parseNewsVideoImages(item))
                .withIsAuthRequired(item.authenticated && !isAuthenticated)
                .withIsWatched(item.isOpened)
                .withAxisID(item.axisMediaId)
                .build()
        } else {
            // The gallery is keyed on videoId but identified by axisMediaId. A failure building
            // any one package item aborts the whole conversion with DomainEntityException.
            GalleryPresentationEntity.newBuilder(orDefaultKey(item.videoId.toString()))
                .withGalleryId(item.axisMediaId.toString())
                .withTitle(item.name ?: item.shortDesc ?: "")
                .withSectionName(sectionName ?: "")
                .withDescription(item.desc ?: item.shortDesc ?: "")
                .withElapsedTime(TimeUtils.getTimeElapsed(item.broadcastDateAndTime))
                .withImages(parseNewsVideoImages(item))
                .withItems(contentPackages.map { buildVideoEntity(it, sectionName ?: "") })
                .withNumberOfItems(
                    resources.getQuantityString(
                        R.plurals.number_of_videos,
                        contentPackages.size,
                        contentPackages.size
                    )
                )
                .build()
        }
    }

    private fun buildLiveVideoPresentationEntity(
        item: VideoModel,
        isAuthenticated: Boolean
    ): LiveVideoPresentationEntity {
        // A live video reads only its first package, even when several exist.
        val contentPackage = item.contentPackages?.let {
            it.ifEmpty { null }
        } ?: throw DomainEntityException(Throwable("No content packages found."))
        val contentPackageId = contentPackage.firstOrNull()?.itemId

        return LiveVideoPresentationEntity.newBuilder(orDefaultKey(contentPackageId.toString()))
            .withContentId((contentPackageId ?: 0).toString())
            .withTitle(item.name ?: item.shortDesc ?: "")
            .withDescription(item.desc ?: "")
            .withImages(parseNewsVideoImages(item))
            .withIsAuthRequired(item.authenticated && !isAuthenticated)
            .withIsLive(item.isLive)
            .build()
    }

    private fun parseTrendingImages(item: TrendingModel): List<ImagePresentationEntity> {
        // The list holds at most one image, and it is empty when the thumbnail produces no entity.
        return listOfNotNull(ImagePresentationEntity.fromUrl(item.thumbnail))
    }

    private fun parseNewsArticleImages(item: NewsArticleModel): List<ImagePresentationEntity> {
        // A non-empty imageUrl wins outright. Otherwise the first entry of each thumbnail list is
        // taken in small, medium, large order, giving up to three images.
        return if (item.imageUrl.isNullOrEmpty()) {
            listOfNotNull(
                ImagePresentationEntity.fromUrl(item.axisVideoThumbnailSmall?.get(0)),
                ImagePresentationEntity.fromUrl(item.axisVideoThumbnailMedium?.get(0)),
                ImagePresentationEntity.fromUrl(item.axisVideoThumbnailLarge?.get(0))
            )
        } else {
            listOfNotNull(ImagePresentationEntity.fromUrl(item.imageUrl))
        }
    }

    private fun parseNewsVideoImages(item: VideoModel): List<ImagePresentationEntity> {
        // Entries stay in small, medium, large order, and listOfNotNull drops any size that yields
        // no entity.
        return listOfNotNull(
            ImagePresentationEntity.fromUrl(item.thumbnailUrl),
            ImagePresentationEntity.fromUrl(item.mediumThumbnailUrl),
            ImagePresentationEntity.fromUrl(item.largeThumbnailUrl)
        )
    }

    /**
     * The key is always a fresh random UUID, so the same related video gets a different key on
     * each conversion. A null id becomes 0, and the image is taken from the first image entry.
     */
    private fun buildRelatedVideoPresentationEntity(relatedVideoModel: RelatedVideoModel): RelatedVideoPresentationEntity =
        RelatedVideoPresentationEntity(
            relatedVideoModel.id ?: 0,
            UUID.randomUUID().toString(),
            relatedVideoModel.description ?: "",
            relatedVideoModel.images[0].url ?: "",
            relatedVideoModel.media?.infoUrl ?: "",
            false
        )

    private fun buildShowPresentationEntity(showModel: ShowModel): ShowPresentationEntity {
        // The show's own image takes priority over its poster.
        val images = showModel.image ?: showModel.showPoster

        return ShowPresentationEntity.newBuilder(orDefaultKey(showModel.contentId))
            .withName(showModel.title ?: "")
            .withDescription(showModel.description ?: "")
            .withImages(listOfNotNull(images?.urlToImagePresentationEntity()))
            .withContentId(showModel.contentId ?: "")
            .withSector(showModel.newsCategory?.title ?: "CTV News")
            .build()
    }

    private fun buildEpisodePresentationEntity(
        episodeModel: EpisodeModel,
        isAuthenticated: Boolean
    ): ViewableContentPresentationEntity {
        // This guard makes the index-0 access below valid.
        if (episodeModel.contentPackages.isEmpty()) {
            throw DomainEntityException(Throwable("No content packages found."))
        }

        val contentPackage = episodeModel.contentPackages[0]
        // Episode-level images win when present. Otherwise the first package's image fills three
        // entries, or none if conversion yields null.
        val images = if (episodeModel.images.isNotEmpty()) {
            episodeModel.images.mapNotNull { it.urlToImagePresentationEntity() }
        } else {
            val contentPackageImage = contentPackage.urlToImagePresentationEntity()
            listOfNotNull(
                contentPackageImage,
                contentPackageImage,
                contentPackageImage
            )
        }

        return if (episodeModel.contentPackages.size == 1) {
            // A numeric episode itemId is preferred: "42" gives 42, while null or "abc" falls back
            // to the package's itemId.
            val contentPackageId = episodeModel.itemId?.toIntOrNull() ?: contentPackage.itemId

            // The title and show name come from the first package, not the episode, and the
            // package's description is used as the show name.
            ShowEpisodePresentationEntity.newBuilder(orDefaultKey(contentPackageId.toString()))
                .withContentId(contentPackageId.toString())
                .withTitle(contentPackage.name ?: "")
                .withElapsedTime(TimeUtils.getTimeElapsed(contentPackage.scheduleStartDateTime))
                .withShowName(contentPackage.desc ?: "")
                .withType(episodeModel.type)
                .withImages(images)
                .withIsAuthRequired(contentPackage.authenticated && !isAuthenticated)
                .withIsLive(contentPackage.isLive)
                .build()
        } else {
            // The gallery is keyed on the episode itemId, or a random key when it is null or
            // empty. Galleries from episodes have no section name.
            GalleryPresentationEntity.newBuilder(orDefaultKey(episodeModel.itemId))
                .withGalleryId(episodeModel.itemId.toString())
                .withTitle(episodeModel.name ?: episodeModel.shortDesc ?: "")
                .withDescription(episodeModel.desc ?: episodeModel.shortDesc ?: "")
                .withSectionName("")
                .withElapsedTime(TimeUtils.getTimeElapsed(episodeModel.broadcastDateTime))
                .withImages(images)
                .withItems(episodeModel.contentPackages.map { buildVideoEntity(it, "") })
                .withNumberOfItems(
                    resources.getQuantityString(
                        R.plurals.number_of_videos,
                        episodeModel.contentPackages.size,
                        episodeModel.contentPackages.size
                    )
                )
                .build()
        }
    }

    /**
     * Builds one gallery item from a content package for the video and episode gallery paths.
     */
    @Throws(DomainEntityException::class)
    private fun buildVideoEntity(
        contentPackageModel: ContentPackageModel,
        sectionName: String
    ): VideoEntity {
        return try {
            // An image is built only when the package has a thumbnail URL. Otherwise the image
            // list ends up empty.
            val contentPackageImage = if (contentPackageModel.thumbnailUrl != null) {
                contentPackageModel.urlToImageEntity()
            } else {
                null
            }

            VideoEntity.newBuilder()
                .withContentId(contentPackageModel.itemId.toString())
                .withName(contentPackageModel.name)
                .withDescription(contentPackageModel.desc)
                .withSectionName(sectionName)
                .withDate(toCalendar(contentPackageModel.scheduleStartDateTime))
                .withImages(listOfNotNull(contentPackageImage, contentPackageImage, contentPackageImage))
                .withIsAuthRequired(contentPackageModel.authenticated)
                .build()
        } catch (throwable: Throwable) {
            // Any failure, including one from the builder or the image conversion, is rewrapped so
            // callers see only DomainEntityException with the original as its cause.
            throw DomainEntityException(throwable)
        }
    }

    /**
     * Starts from the current time and overwrites it only on a successful parse, so null, empty or
     * unparseable text such as "soon" all yield now.
     */
    private fun toCalendar(stringDate: String?) = Calendar.getInstance().also { calendar ->
        if (!stringDate.isNullOrEmpty()) {
            // runCatching absorbs the ParseException that SimpleDateFormat throws on text that
            // does not match the pattern.
            val date = runCatching { isoFormat.parse(stringDate) }.getOrNull()
            if (date != null) {
                calendar.time = date
            }
        }
    }

    // Falls back to a random key when none is given
    private fun orDefaultKey(key: String?): String {
        // A null or empty key becomes a new UUID string, while a non-empty key like "a1" is
        // returned unchanged.
        return (key ?: "").ifEmpty { UUID.randomUUID().toString() }
    }
}
