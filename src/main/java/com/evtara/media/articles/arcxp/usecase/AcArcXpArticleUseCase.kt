/*
 * Turns one ArcXP story into the article screen's ArticleViewData and keeps it updated as its
 * sources emit. getArticleData combines two fetches of the same id, one from the view repository
 * and one from the main repository, and overlays the view item's fields on the main response. Each
 * combined state is then turned into view data. The body content is a Flow rebuilt for every
 * emitted content width, while videos, trust data and the related collection are built once per
 * state; playlist and fallback-collection fetches suspend until their first non-pending result.
 * When the view fetch answers 404, the cached item is deleted and the article is unbookmarked.
 */
package com.evtara.media.articles.arcxp.usecase

import com.evtara.media.arcxp.data.model.isNoAds
import com.evtara.media.articles.bootstrap.AcCategoryResolver
import com.evtara.media.arcxp.data.model.ArcxpAuthor
import com.evtara.media.arcxp.data.model.ArcxpClip
import com.evtara.media.arcxp.data.model.ArcxpContentElement
import com.evtara.media.arcxp.data.model.ArcxpCorrection
import com.evtara.media.arcxp.data.model.ArcxpItem
import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import com.evtara.media.arcxp.data.model.ArcxpListItem
import com.evtara.media.arcxp.data.model.ArcxpListType
import com.evtara.media.arcxp.data.model.ArcxpPromoItem
import com.evtara.media.arcxp.data.model.ArcxpPromoItems
import com.evtara.media.arcxp.data.model.ArcxpVideoPlaylist
import com.evtara.media.arcxp.data.model.embed.ArcxpCustomEmbed
import com.evtara.media.arcxp.data.model.embed.ArcxpCustomWidget
import com.evtara.media.arcxp.data.model.embed.powerup.ArcxpVideoPlaylistConfig
import com.evtara.media.arcxp.data.repository.ArcxpRepository
import com.evtara.media.arcxp.data.repository.ArcxpVideoRepository
import com.evtara.media.arcxp.data.repository.ArcxpViewRepository
import com.evtara.media.arcxp.data.resolver.ArcxpImageResolver
import com.evtara.media.arcxp.data.resolver.ArcxpUrlResolver
import com.evtara.media.arcxp.data.model.isLeaderProfile
import com.evtara.media.arcxp.data.model.embed.toMap
import com.evtara.media.articles.arcxp.extensions.isHttpErrorCode
import com.evtara.media.articles.arcxp.viewdata.AcDimensionImage
import com.evtara.media.articles.arcxp.viewdata.AcNonResizableImage
import com.evtara.media.articles.bootstrap.AcAdvertisementResolver
import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.configuration.AcFallbackCollectionForMoreStories
import com.evtara.media.articles.configuration.displayName
import com.evtara.media.articles.exceptions.AcArticleNoLongerAvailableException
import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.model.AcRelatedArticle
import com.evtara.media.articles.model.OEmbedType
import com.evtara.media.articles.model.getBaseUrl
import com.evtara.media.articles.repository.AcConfigurationRepository
import com.evtara.media.articles.usecase.AcArticleUseCase
import com.evtara.media.articles.usecase.AcBookmarkUseCase
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.utils.extensions.takeAround
import com.evtara.media.utils.extensions.takeNullable
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N

import io.ktor.http.HttpStatusCode

import korlibs.time.DateTimeTz

import kotlin.time.Clock
import kotlin.time.Instant

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import org.koin.core.annotation.Single

/**
 * Registered as a single instance through Koin's annotation, so all callers share one use case.
 * Holds no mutable state of its own: every configuration read goes through getConfiguration at
 * call time.
 */
@Single
class AcArcXpArticleUseCase(
    private val arcxpRepository: ArcxpRepository,
    private val arcxpVideoRepository: ArcxpVideoRepository,
    private val arcxpViewRepository: ArcxpViewRepository,
    private val imageResolver: ArcxpImageResolver,
    private val urlResolver: ArcxpUrlResolver,
    private val advertisementResolver: AcAdvertisementResolver,
    private val configurationRepository: AcConfigurationRepository,
    private val bookmarkUseCase: AcBookmarkUseCase,
    private val translations: I18N,
) : AcArticleUseCase {
    /**
     * Returns a flow of DataState that tracks both repository fetches. Each upstream change
     * rebuilds the whole view data, so videos, the related collection and the trust data are
     * recomputed, and the suspending fetches inside buildArticleViewData run again. The 404 side
     * effects in onEach run for every matching emission that reaches the collector.
     */
    override fun getArticleData(
        articleId: String,
        relatedArticles: List<AcRelatedArticle>,
        advertisementPathOverride: String?,
        bodyContentWidth: Flow<Float>,
        forceRefresh: Boolean,
        brandOverride: AcBrand?,
    ): Flow<DataState<ArticleViewData, Throwable>> {
        // combine emits only after both the view and the main repository flows have emitted at
        // least once, then again on every later emission from either side. distinctUntilChanged
        // drops merged states equal to the previous one, so identical repeats do not trigger a
        // rebuild.
        val rawArticleFlow = arcxpViewRepository
            .fetchItem(id = articleId, forceRefresh = forceRefresh)
            .combine(arcxpRepository.fetchItem(id = articleId, forceRefresh = forceRefresh)) { cleanResult, decorated ->
                val cleanError = cleanResult.error()
                when {
                    // Only a 404 from the view repository turns into
                    // AcArticleNoLongerAvailableException. The main repository's value is kept in
                    // the error state, so a cached copy can still be shown. Any other view error
                    // falls to the else branch, where its missing value leaves the main state
                    // untouched.
                    cleanError != null && isArticleNotFound(cleanError) -> {
                        DataState.error(
                            error = AcArticleNoLongerAvailableException(id = articleId, cause = cleanResult.error()),
                            value = decorated.value(),
                        )
                    }

                    else -> {
                        // Fields of the view repository item take precedence when available.
                        val clean = cleanResult.value()?.data

                        when {
                            // The merge is applied through mapData to the main response's state.
                            // When the view item has no data, for example while pending or after a
                            // non-404 error, the main state passes through unchanged.
                            clean != null -> decorated.mapData { mergeItemResponse(clean, it) }
                            else -> decorated
                        }
                    }
                }
            }
            .distinctUntilChanged()

        // The repository response is mapped to view data whenever the state carries a value,
        // including in error and pending states. This lets a stale article stay visible next to an
        // error or a loading indicator.
        return rawArticleFlow
            .map { state ->
                val viewData = state.value()?.let { response ->
                    buildArticleViewData(
                        relatedArticles = relatedArticles,
                        advertisementPathOverride = advertisementPathOverride,
                        contentWidth = bodyContentWidth,
                        arcxpItemResponse = response,
                        brandOverride = brandOverride,
                    )
                }
                // An error keeps its throwable and any view data that was built. A data state
                // becomes data only when view data exists. Every other case becomes pending, with
                // possibly null view data, so a Data state without a value is reported as pending.
                val articleState: DataState<ArticleViewData, Throwable> = when {
                    state is DataState.Error -> DataState.error(state.error, viewData)
                    viewData != null && state is DataState.Data -> DataState.data(viewData)
                    else -> DataState.pending(viewData)
                }
                articleState
            }
            .onEach {
                // Removing the cached item and the bookmark happens only for the not-available
                // error raised above, never for other failures. The id from the exception is the
                // articleId that was passed to its constructor.
                if (it is DataState.Error && it.error is AcArticleNoLongerAvailableException) {
                    val error = it.error as AcArticleNoLongerAvailableException

                    arcxpRepository.deleteItem(id = articleId)
                    bookmarkUseCase.unbookmarkArticle(articleId = error.id, title = null)
                }
            }
    }

    /**
     * Overlays the view item on the main response: each nullable field from the view item wins
     * when it is non-null, otherwise the main story's value stays. For example, a view item with
     * null headlines keeps the main story's headlines. contentElements is always taken from the
     * view item, even when that list is empty.
     */
    private fun mergeItemResponse(clean: ArcxpItem, decorated: ArcxpItemResponse): ArcxpItemResponse {
        return decorated.copy(
            story = decorated.story.copy(
                displayDate = clean.displayDate ?: decorated.story.displayDate,
                headlines = clean.headlines ?: decorated.story.headlines,
                promoItems = clean.promoItems ?: decorated.story.promoItems,
                credits = clean.credits ?: decorated.story.credits,
                contentElements = clean.contentElements,
                websiteUrl = clean.websiteUrl ?: decorated.story.websiteUrl,
                distributor = clean.distributor ?: decorated.story.distributor,
                source = clean.source ?: decorated.story.source,
            ),
        )
    }

    /**
     * Suspends because the playlist videos and the fallback related collection each wait for their
     * first non-pending repository result. Everything except bodyContent is computed once per
     * call. bodyContent stays a Flow that rebuilds the body, including ad resolution, for each
     * non-null width.
     */
    private suspend fun buildArticleViewData(
        relatedArticles: List<AcRelatedArticle>,
        advertisementPathOverride: String?,
        contentWidth: Flow<Float?>,
        arcxpItemResponse: ArcxpItemResponse,
        brandOverride: AcBrand?,
    ): ArticleViewData {
        // Promo, clip and playlist videos, without duplicates
        val promoVideos = arcxpItemResponse.story.promoItems?.toPromoVideos().orEmpty()
        // Clips are kept only with a usable axis id and while their on/off time window is open;
        // see isClipOnTime.
        val clipVideos = arcxpItemResponse.story.additionalProperties?.clips?.toClipVideos().orEmpty()
        val playlistVideos = fetchPlaylistVideos(arcxpItemResponse.story)
        // distinctBy keeps the first video with each clipId, so the order promo, then clips, then
        // playlist decides which copy survives. A promo video and a clip both with id "a" leave
        // only the promo entry.
        val videos = (promoVideos + clipVideos + playlistVideos).distinctBy { it.clipId }

        // Inline video elements are counted from this list further down, separately from the
        // merged videos list.
        val contentElements = arcxpItemResponse.story.contentElements
        // A missing credits object or author list gives an empty authors list rather than null.
        val authorsViewData = arcxpItemResponse
            .story
            .credits
            ?.by
            .orEmpty()
            .map { it.toAuthorViewData() }

        // Body content is rebuilt for every available content width
        val bodyContent = contentWidth
            .filterNotNull()
            .map { width ->
                contentElements
                    .mapIndexedNotNull { index, element -> element.toBodyContent(contentWidth = width, index = index) }
                    .mergeTextBlocks()
                    .insertAdvertisements(
                        adsDisabled = arcxpItemResponse.story.isNoAds(),
                        // The primary section is the one tag the ad is resolved from.
                        advertisement = advertisementResolver.resolveAdvertisement(
                            arcxpItemResponse.story.taxonomy?.primarySection
                                ?.let { section -> listOf(AcCategoryResolver.Tag("section", section.id(), section.name())) }
                                .orEmpty(),
                            advertisementPathOverride,
                        ),
                    )
            }

        // slideShowTotalCount adds the merged videos to the inline Video elements; for example, 2
        // merged videos and 1 inline Video element give 3. Bookmarking is enabled only when the
        // configuration allows it, no brand override is given and the story is not a leader
        // profile. The read-more button and the brand-specific collection title exist only with a
        // brand override.
        return ArticleViewData(
            id = arcxpItemResponse.story.id,
            sectionName = arcxpItemResponse.story.taxonomy?.primarySection?.name(),
            title = arcxpItemResponse.story.headlines?.basic,
            publicationDate = arcxpItemResponse.story.displayDate?.let { date -> DateTimeTz.fromUnix(date.toEpochMilliseconds()) },
            heroItems = arcxpItemResponse.story.promoItems?.toHeroItemsOrLeadArt().orEmpty(),
            videos = videos,
            bodyContent = bodyContent,
            authors = authorsViewData,
            websiteUrl = urlResolver.resolveItemWebsiteUrl(arcxpItemResponse.story),
            autoPlayEnabled = getConfiguration().autoPlayEnabled == true,
            source = arcxpItemResponse.story.source(),
            primarySectionId = arcxpItemResponse.story.primarySectionId(),
            slideShowTotalCount = videos.size + contentElements.count { it is ArcxpContentElement.Video },
            keywords = arcxpItemResponse.story.taxonomy?.seoKeywords.orEmpty(),
            trustViewData = buildTrustViewData(arcxpItemResponse.story),
            isBookmarkEnabled = getConfiguration().bookmarkArticlesEnabled && brandOverride == null && !arcxpItemResponse.story.isLeaderProfile(),
            readMoreInTheAppButton = brandOverride?.let {
                // The translated title receives the brand's display name through the "brand"
                // parameter.
                ArticleViewData.ReadMoreInTheAppButton(
                    id = "read-more-in-the-app",
                    title = translations.t(key = AcKWordTranslation.AC_READ_MORE_IN_THE_APP, "brand" to it.displayName(translations)),
                    brand = it,
                )
            },
            collections = listOfNotNull(buildRelatedCollection(arcxpItemResponse, relatedArticles, brandOverride)),
            sponsorData = arcxpItemResponse.story.toSponsorData(),
        )
    }

    /**
     * Looks only at the first CustomEmbed in the related content. If that embed has no sponsor
     * content, the result is null even when a later embed has some.
     */
    private fun ArcxpItem.toSponsorData(): ArticleViewData.SponsorData? {
        val embed = relatedContent?.basic
            ?.filterIsInstance<ArcxpContentElement.CustomEmbed>()
            ?.firstOrNull()

        val sponsorContent = embed
            ?.sponsorContent
            ?: return null

        return ArticleViewData.SponsorData(
            sponsorText = sponsorContent.sponsorText,
            sponsorName = sponsorContent.name,
            sponsorWebLink = sponsorContent.webLink,
            image1ResizableImage = sponsorContent.image1,
            image2ResizableImage = sponsorContent.image2,
        )
    }

    /**
     * The basic promo item is tried first; lead art is used only when basic yields no video,
     * because it is not a video, has expired or has no axis id. At most one video is produced.
     */
    private fun ArcxpPromoItems.toPromoVideos() = buildList {
        (basic?.toVideo() ?: leadArt?.toVideo())?.let { add(it) }
    }

    /**
     * Clips with a null axis id or the value "-1" are skipped, which makes the !! below hold.
     * Duration is converted to seconds as a Double: 90500 ms gives 90.5. Clip videos are always
     * marked as having no entitlements.
     */
    private fun List<ArcxpClip>.toClipVideos() = this
        .filter { it.axisId != null && it.axisId != "-1" && isClipOnTime(clip = it) }
        .map { clip ->
            ArticleViewData.Video(
                clipId = clip.axisId!!,
                hasEntitlements = false,
                title = clip.title,
                description = clip.description,
                accessibilityLabel = clip.title,
                thumbnailImage = clip.image?.let { imageResolver.resolveImage(it) }?.let { AcDimensionImage(it) },
                duration = clip.durationInMilliseconds?.let { it.toInt() / 1000.0 },
                isLive = clip.isLive ?: false,
                tags = clip.tags,
            )
        }

    /**
     * Only a Video promo item whose publication end date has not passed and that carries an axis
     * id becomes a video. Entitlements count as present when the list is non-empty; a null list
     * counts as none.
     */
    private fun ArcxpPromoItem.toVideo(): ArticleViewData.Video? {
        if (this is ArcxpPromoItem.Video) {
            return this
                .takeIf { isPromoNotExpired(video = this) }
                ?.additionalProperties
                ?.axisId
                ?.let { axisId ->
                    ArticleViewData.Video(
                        clipId = axisId,
                        hasEntitlements = additionalProperties?.entitlements?.isNotEmpty() ?: false,
                        title = headlines?.basic,
                        isLive = additionalProperties?.isLive ?: false,
                        caption = subheadlines?.basic,
                        description = description?.basic,
                        thumbnailImage = promoItems?.resolvePromoImage()?.let { resolvedImage -> AcDimensionImage(resolvedImage) },
                        accessibilityLabel = headlines?.basic,
                        duration = additionalProperties?.durationInMilliseconds?.let { duration -> duration.toInt() / 1000.0 },
                        tags = taxonomy?.seoKeywords.orEmpty(),
                    )
                }
        } else {
            return null
        }
    }

    /**
     * Shared by promo videos and related-collection thumbnails, so both resolve promo images the
     * same way.
     */
    private fun ArcxpPromoItems.resolvePromoImage() = imageResolver.resolvePromoItemImage(promoItems = this)

    /**
     * Trust data exists only when the trust project configuration is present and enabled is
     * exactly true. A label is added only when the story's trust project says display, and its
     * definition is looked up in the configured map by the label text. Corrections fall back to an
     * empty list.
     */
    private fun buildTrustViewData(story: ArcxpItem): ArticleViewData.TrustViewData? {
        val trustProjectConfiguration = getConfiguration().trustProjectConfiguration
        return when (trustProjectConfiguration?.enabled) {
            true -> {
                ArticleViewData.TrustViewData(
                    label = story.label
                        ?.trustProject
                        ?.takeIf { it.display }
                        ?.let { trustProject ->
                            ArticleViewData.TrustViewData.Label(
                                text = trustProject.text,
                                definition = trustProjectConfiguration.label?.labelDefinitionMap?.get(trustProject.text),
                                url = trustProjectConfiguration.label?.learnMoreUrl,
                            )
                        },
                    corrections = story
                        .corrections
                        ?.map {
                            ArticleViewData.TrustViewData.Correction(
                                correctionType = it.correctionType(),
                                text = it.text,
                            )
                        }
                        .orEmpty(),
                    footer = ArticleViewData.TrustViewData.Footer(
                        reportAnErrorUrl = trustProjectConfiguration.reportAnError?.run {
                            // A section-specific report URL, keyed by the primary section id, wins
                            // over defaultUrl. For example, with sectionUrls mapping "sports" to U
                            // and a story in "sports", U is used; any other section gets
                            // defaultUrl.
                            sectionUrls?.get(story.taxonomy?.primarySection?.id()) ?: defaultUrl
                        },
                        editorialStandardsUrl = trustProjectConfiguration.editorialStandardsUrl,
                        whyTrustUsUrl = trustProjectConfiguration.whyTrustUsUrl,
                    ),
                )
            }

            else -> null
        }
    }

    /**
     * Exhaustive over the two correction kinds, so adding a kind to ArcxpCorrection forces this
     * mapping to be updated.
     */
    private fun ArcxpCorrection.correctionType(): ArticleViewData.TrustViewData.Correction.CorrectionType {
        return when (this) {
            is ArcxpCorrection.Correction -> ArticleViewData.TrustViewData.Correction.CorrectionType.CORRECTION
            is ArcxpCorrection.Clarification -> ArticleViewData.TrustViewData.Correction.CorrectionType.CLARIFICATION
        }
    }

    /**
     * Counts HtmlText entries from 1 and inserts an ad right after each entry whose count is in
     * adPositions; other content does not advance the count. With positions {2} and [Text, Image,
     * Heading], the ad follows the heading, since headings are HtmlText too. Because
     * mergeTextBlocks runs first, each merged text run counts once.
     */
    private fun List<ArticleViewData.BodyContent>.insertAdvertisements(
        adsDisabled: Boolean,
        advertisement: AcAdvertisementResolver.AcAdvertisementViewData?,
    ): List<ArticleViewData.BodyContent> {
        // With no resolved advertisement or with ads disabled on the story, the body is returned
        // unchanged.
        if (advertisement == null || adsDisabled) return this
        var paragraphCount = 0
        return flatMap { content ->
            if (content !is ArticleViewData.BodyContent.HtmlText) return@flatMap listOf(content)
            paragraphCount++
            when {
                paragraphCount in advertisement.adPositions -> listOf(
                    content,
                    ArticleViewData.BodyContent.Advertisement(
                        adUnitId = advertisement.adUnitId,
                        slotName = advertisement.slotName,
                    ),
                )

                else -> listOf(content)
            }
        }
    }

    /**
     * Returns null for video, unknown or absent items, and for an image the resolver cannot
     * resolve. A gallery always returns a list, which is empty when none of its images resolve.
     */
    private fun toHeroItems(promoItem: ArcxpPromoItem?): List<ArticleViewData.HeroItem>? = when (promoItem) {
        is ArcxpPromoItem.Image -> imageResolver
            .resolvePromoItemImage(promoItem)
            ?.let { resolvedImage ->
                listOf(
                    ArticleViewData.HeroItem.Image(
                        id = promoItem.id ?: resolvedImage.sourceImageUrl,
                        resizableImage = AcDimensionImage(arcxpResizableImage = resolvedImage),
                        caption = promoItem.additionalProperties?.subtitle,
                    ),
                )
            }

        is ArcxpPromoItem.Gallery -> promoItem
            .contentElements
            .mapNotNull { element ->
                imageResolver
                    .resolvePromoItemImage(element)
                    ?.let { resolvedImage ->
                        ArticleViewData.HeroItem.Image(
                            id = element.id ?: resolvedImage.sourceImageUrl,
                            resizableImage = AcDimensionImage(arcxpResizableImage = resolvedImage),
                            caption = element.additionalProperties?.subtitle,
                        )
                    }
            }

        is ArcxpPromoItem.Video -> null
        is ArcxpPromoItem.Unknown -> null
        null -> null
    }

    /**
     * Lead art is used only when the basic item gives null. A gallery whose images all fail to
     * resolve gives an empty list and therefore does not fall back.
     */
    private fun ArcxpPromoItems.toHeroItemsOrLeadArt(): List<ArticleViewData.HeroItem> {
        // Falls back to the lead art when the basic promo item gives no hero items
        return toHeroItems(basic) ?: toHeroItems(leadArt).orEmpty()
    }

    /**
     * Joins caption and credits with a single space, using the credits object's toString. The
     * space is always present, so missing parts leave a leading or trailing space.
     */
    private fun buildImageCaption(image: ArcxpContentElement.Image): String {
        return "${image.caption.orEmpty()} ${image.credits?.toString().orEmpty()}"
    }

    /**
     * Images the resolver cannot resolve are dropped. These embeds get no maxWidth, unlike the
     * standalone image embeds.
     */
    private fun List<ArcxpContentElement.Image>.toImageEmbeds(): List<ArticleViewData.BodyContent.ImageEmbed> = mapNotNull { image ->
        imageResolver.resolveImage(image)?.let { resolvedImage ->
            ArticleViewData.BodyContent.ImageEmbed(
                id = image.id ?: resolvedImage.sourceImageUrl,
                resizableImage = AcDimensionImage(arcxpResizableImage = resolvedImage),
                caption = buildImageCaption(image),
            )
        }
    }

    /**
     * Returns the digits of the first attribute="digits" match as a Float, or null without a
     * match. For example, `width="560"` gives 560f.
     */
    private fun String.maxDimensionOf(attribute: String): Float? {
        // The attribute name is placed into the pattern unescaped; the callers pass plain words
        // such as width and height.
        val regex = Regex("""$attribute="(\d+)"""")
        return regex.find(this)?.groupValues?.getOrNull(1)?.toFloatOrNull()
    }

    /**
     * Deletes every attribute="..." occurrence for the given names, leaving the surrounding spaces
     * in place. For example, `<iframe width="560" src="x">` becomes `<iframe  src="x">`.
     */
    private fun String.removeAttributes(vararg attributes: String): String {
        val pattern = attributes.joinToString("|") { """$it="[^"]*"""" }
        return pattern
            .toRegex()
            .replace(this, "")
    }

    /**
     * Maps one story element to body content for a given width, or to null, which the caller's
     * mapIndexedNotNull drops. index is the element's position in contentElements and is used only
     * to make widget ids unique.
     */
    private fun ArcxpContentElement.toBodyContent(contentWidth: Float, index: Int): ArticleViewData.BodyContent? {
        return when (this) {
            is ArcxpContentElement.Text -> {
                // Empty text elements are dropped so they do not produce empty paragraphs or count
                // toward ad positions.
                ArticleViewData.BodyContent.HtmlText(html = content, hasParagraphTag = true)
                    .takeIf { content.isNotEmpty() }
            }

            is ArcxpContentElement.Header -> {
                // Headings carry the Heading attribute, which keeps mergeTextBlocks from joining
                // them with nearby paragraphs.
                ArticleViewData.BodyContent.HtmlText(
                    html = "<h$level>$content</h$level>",
                    attribute = ArticleViewData.BodyContent.HtmlText.Attribute.Heading(level = level),
                )
            }

            is ArcxpContentElement.Image -> {
                // Unresolvable images are dropped. The id falls back to the source image URL when
                // the element has none.
                imageResolver
                    .resolveImage(image = this)
                    ?.let { resizableImage ->
                        ArticleViewData.BodyContent.ImageEmbed(
                            id = this.id ?: resizableImage.sourceImageUrl,
                            resizableImage = AcDimensionImage(resizableImage),
                            caption = buildImageCaption(image = this),
                            maxWidth = contentWidth,
                        )
                    }
            }

            is ArcxpContentElement.Gallery -> {
                // Images that cannot be resolved are left out of the gallery.
                ArticleViewData.BodyContent.ImageGalleryEmbed(
                    id = id,
                    images = images.toImageEmbeds(),
                    maxWidth = contentWidth,
                )
            }

            is ArcxpContentElement.Video -> {
                // A video element without a source id produces nothing. The thumbnail comes from
                // the element's basic promo item when it resolves.
                source
                    ?.sourceId
                    ?.let {
                        ArticleViewData.BodyContent.VideoEmbed(
                            clipId = it,
                            thumbnailImage = promoItems
                                ?.basic
                                ?.let { basic -> imageResolver.resolvePromoItemImage(basic) }
                                ?.let { resolvedImage -> AcDimensionImage(resolvedImage) },
                            hasEntitlements = additionalProperties?.entitlements?.isNotEmpty() ?: false,
                            maxWidth = contentWidth,
                        )
                    }
            }

            is ArcxpContentElement.OEmbedResponse -> {
                // An unrecognised subtype maps to null and the element is dropped. YouTube width
                // is capped at 480, then scaled in toYoutubeEmbed.
                when (val oEmbedType = toOEmbedType()) {
                    // YouTube embeds are shown in a web view
                    OEmbedType.YOUTUBE -> toYoutubeEmbed(html = rawOEmbed.html, textWidth = contentWidth.coerceAtMost(480f))
                    // The HTML is wrapped in a div of the capped width (at most 350) so the embed
                    // lays out at that width.
                    OEmbedType.TIKTOK -> {
                        // TikTok embeds are shown in a web view
                        val sizeOptimalWidth = contentWidth.coerceAtMost(350f)
                        ArticleViewData.BodyContent.IFrameEmbed(
                            content = """
                                    <div style="width: ${sizeOptimalWidth.toInt()}px">
                                        ${rawOEmbed.html}
                                    </div>
                        """.trimIndent(),
                            width = sizeOptimalWidth,
                            baseUrl = oEmbedType.getBaseUrl(),
                        )
                    }

                    // Twitter always gets a SocialEmbed that carries an iframe alternative, with a
                    // width capped at 350 and JS height reporting turned on.
                    OEmbedType.TWITTER -> {
                        ArticleViewData.BodyContent.SocialEmbed(oEmbedType, this.referent.id, contentWidth.coerceAtMost(350f).toInt(), ArticleViewData.BodyContent.IFrameEmbed(
                            content = rawOEmbed.html,
                            width = contentWidth.coerceAtMost(350f),
                            baseUrl = oEmbedType.getBaseUrl(),
                            invokeJsBridgeToReportHeight = true,
                        ))
                    }
                    // Instagram and both Facebook kinds render natively when the Meta API is
                    // configured, and otherwise as a fixed-width iframe.
                    OEmbedType.INSTAGRAM,
                    OEmbedType.FACEBOOK_VIDEO,
                    OEmbedType.FACEBOOK_POST,
                    -> {
                        // maxHeightByType is used as the width cap: 480 for Facebook video and 350
                        // for the others. Only the three types above reach this branch; the
                        // remaining cases are listed to keep the when exhaustive.
                        val maxHeightByType = when(oEmbedType) {
                            OEmbedType.INSTAGRAM -> 350f
                            OEmbedType.FACEBOOK_VIDEO -> 480f
                            OEmbedType.FACEBOOK_POST -> 350f
                            OEmbedType.YOUTUBE,
                            OEmbedType.TIKTOK,
                            OEmbedType.TWITTER,
                            OEmbedType.SPOTIFY,
                            null -> 350f
                        }
                        val sizeOptimalWidth = contentWidth.coerceAtMost(maxHeightByType)

                        // Native rendering needs both a Meta client token and an app id; see
                        // isMetaApiConfigured.
                        if(isMetaApiConfigured()) {
                            ArticleViewData.BodyContent.SocialEmbed(
                                type = oEmbedType,
                                id = this.referent.id,
                                width = sizeOptimalWidth.toInt(),
                            )
                        } else {
                            ArticleViewData.BodyContent.IFrameEmbed(
                                content = """
                                    <div style="width: ${sizeOptimalWidth.toInt()}px">
                                        ${rawOEmbed.html}
                                    </div>
                            """.trimIndent(),
                                width = sizeOptimalWidth,
                                baseUrl = oEmbedType.getBaseUrl(),
                            )
                        }

                    }

                    // Unknown oEmbed subtypes produce no body content.
                    null -> null

                    else -> {
                        // Any other type becomes a SocialEmbed with no iframe alternative, its
                        // width capped at 350.
                        ArticleViewData.BodyContent.SocialEmbed(oEmbedType, this.referent.id, contentWidth.coerceAtMost(350f).toInt())
                    }
                }
            }

            is ArcxpContentElement.CustomEmbed -> toCustomEmbedContent(index, contentWidth)
            is ArcxpContentElement.RawHtml -> {
                when {
                    // Raw HTML that matches viafouraDivPattern is dropped. All other raw HTML is
                    // shown in a web view using the configured default base URL, with its width
                    // capped at 480.
                    viafouraDivPattern.containsMatchIn(content) -> null
                    else -> ArticleViewData.BodyContent.IFrameEmbed(
                        content = content,
                        baseUrl = getConfiguration().webviewDefaultBaseUrl,
                        width = contentWidth.coerceAtMost(480f),
                        invokeJsBridgeToReportHeight = true,
                        htmlEmbedContent = true,
                    )
                }
            }

            is ArcxpContentElement.Quote -> {
                // A quote keeps only the text content of its parts and of its citation.
                ArticleViewData.BodyContent.QuoteEmbed(
                    content = contentElements.map { it.content },
                    author = citation.content,
                )
            }

            is ArcxpContentElement.Table -> {
                // Header and cell contents are reduced to their text, keeping the row and column
                // order.
                ArticleViewData.BodyContent.NativeTableEmbed(
                    header = header.map { it.content },
                    rows = rows.map { rows -> rows.map { it.content } },
                )
            }

            is ArcxpContentElement.TextList -> {
                // Nested lists are flattened into one item list; see toListContents for numbering.
                ArticleViewData.BodyContent.ListContent(
                    id = id,
                    items = toListContents(items, listType),
                )
            }

            is ArcxpContentElement.Unknown -> null
        }
    }

    /**
     * Joins each run of consecutive plain-text HtmlText entries into a single HtmlText whose parts
     * are each wrapped in <p>. For example, [T("a"), T("b"), Image, T("c")] becomes
     * [T("<p>a</p><p>b</p>"), Image, T("<p>c</p>")]. Other content keeps its position. The merged
     * entry is built with the HtmlText defaults, not the originals' flags.
     */
    private fun List<ArticleViewData.BodyContent>.mergeTextBlocks(): List<ArticleViewData.BodyContent> {
        val result = mutableListOf<ArticleViewData.BodyContent>()
        val textRun = mutableListOf<ArticleViewData.BodyContent.HtmlText>()

        fun ArticleViewData.BodyContent.HtmlText.wrapInParagraph() = "<p>${html}</p>"

        // Emits the pending run as one entry and empties it, so the next run starts fresh.
        fun flushTextRun() {
            if (textRun.isNotEmpty()) {
                result.add(
                    ArticleViewData.BodyContent.HtmlText(
                        html = textRun.joinToString(separator = "") { it.wrapInParagraph() },
                    ),
                )
                textRun.clear()
            }
        }

        // Only HtmlText entries with the Text attribute join a run; headings and all other content
        // break it.
        this.forEach { content ->
            if (content is ArticleViewData.BodyContent.HtmlText && content.attribute is ArticleViewData.BodyContent.HtmlText.Attribute.Text) {
                textRun.add(content)
            } else {
                // The run is flushed before the non-text entry is added, which keeps the body
                // order.
                flushTextRun()
                result.add(content)
            }
        }

        // A trailing text run has no following entry to trigger its flush, so it is flushed here.
        flushTextRun()

        return result
    }

    /**
     * The widget id is prefixed with the element index, so the same widget placed twice gets ids
     * "3-w" and "7-w". The raw id is also passed on unchanged.
     */
    private fun ArcxpCustomWidget.toWidgetContent(index: Int): ArticleViewData.BodyContent {
        return ArticleViewData.BodyContent.WidgetContent(
            // Prefixed with the element index so repeated widgets get distinct ids
            "$index-$id",
            id,
            props.toMap(),
        )
    }

    /**
     * Only these six subtype strings are recognised; anything else, including different letter
     * case, gives null.
     */
    private fun ArcxpContentElement.OEmbedResponse.toOEmbedType(): OEmbedType? {
        return when (subtype) {
            "facebook-post" -> OEmbedType.FACEBOOK_POST
            "facebook-video" -> OEmbedType.FACEBOOK_VIDEO
            "instagram" -> OEmbedType.INSTAGRAM
            "tiktok" -> OEmbedType.TIKTOK
            "twitter" -> OEmbedType.TWITTER
            "youtube" -> OEmbedType.YOUTUBE
            else -> null
        }
    }

    /**
     * Image and URL are resolved only when present, so an author without them still appears, with
     * null fields.
     */
    private fun ArcxpAuthor.toAuthorViewData() = ArticleViewData.Author(
        name = name,
        authorType = additionalProperties?.original?.authorType,
        image = image
            ?.let { imageResolver.resolveImage(it) }
            ?.let { AcDimensionImage(it) },
        url = url?.let { urlResolver.resolveAuthorUrl(it) },
    )

    /**
     * Both values must be non-empty; an empty token or app id sends Meta embeds to the iframe
     * path.
     */
    private fun isMetaApiConfigured(): Boolean {
        val metaApiConfiguration = getConfiguration().metaApiConfiguration
        return (metaApiConfiguration.clientToken.isNotEmpty() && metaApiConfiguration.appId.isNotEmpty())
    }

    /**
     * index is the item's position after the relatedStories limit is applied.
     */
    private fun ArcxpItem.toRelatedCollectionItem(index: Int): ArticleViewData.RelatedCollectionItem {
        return ArticleViewData.RelatedCollectionItem(
            id = id,
            index = index,
            title = headlines?.basic,
            description = description?.basic,
            section = taxonomy?.primarySection?.name(),
            publicationDate = displayDate,
            thumbnailImage = promoItems
                ?.resolvePromoImage()
                ?.let { AcDimensionImage(it) },
        )
    }

    /**
     * With width 560 and height 315 in the HTML and textWidth 350, the ratio 0.5625 gives a height
     * of 196.875. The old attributes are stripped and the new size is added to each iframe. Zero
     * widths skip scaling so the ratio never divides by zero, and missing attributes use the raw
     * HTML.
     */
    private fun toYoutubeEmbed(html: String, textWidth: Float): ArticleViewData.BodyContent {
        // Sized from the embed's own width and height attributes when available
        val originalWidth = html.maxDimensionOf("width")
        val originalHeight = html.maxDimensionOf("height")

        return if (originalWidth != null && originalHeight != null && textWidth != 0f && originalWidth != 0f) {
            val aspectRatio = originalHeight / originalWidth
            val embeddedHeight = textWidth * aspectRatio

            ArticleViewData.BodyContent.IFrameEmbed(
                content = html
                    .removeAttributes("width", "height")
                    .wrapIframesInCenteredDiv(height = embeddedHeight, width = textWidth),
                width = textWidth,
                baseUrl = OEmbedType.YOUTUBE.getBaseUrl(),
            )
        } else {
            ArticleViewData.BodyContent.IFrameEmbed(
                content = html,
                width = textWidth,
                baseUrl = OEmbedType.YOUTUBE.getBaseUrl(),
            )
        }
    }

    /**
     * The element index is passed on only for widget ids; video and powerup embeds do not use it.
     */
    private fun ArcxpContentElement.CustomEmbed.toCustomEmbedContent(index: Int, contentWidth: Float): ArticleViewData.BodyContent? {
        return when (val embed = this.embed) {
            is ArcxpCustomEmbed.Video -> {
                ArticleViewData.BodyContent.VideoEmbed(
                    clipId = embed.config.id,
                    title = embed.config.title,
                    description = embed.config.description,
                    thumbnailImage = imageResolver
                        .resolveThumbnailImage(videoConfig = embed.config)
                        ?.let { resolvedImage -> AcDimensionImage(resolvedImage) },
                    hasEntitlements = embed.config.additionalProperties?.entitlements?.isNotEmpty() ?: false,
                )
            }

            is ArcxpCustomEmbed.MarketChart -> {
                embed.config.selectedWidget.toWidgetContent(index = index)
            }

            is ArcxpCustomEmbed.BettingInfo -> {
                embed.config.selectedWidget.toWidgetContent(index = index)
            }

            is ArcxpCustomEmbed.Powerup -> {
                when {
                    // HTML or script wins over a leader profile: a non-viafoura powerup with
                    // either becomes a web-view embed, with the script placed before the HTML and
                    // separated by a newline.
                    embed.config.embedType != "viafoura" && (embed.config.embedHtml != null || embed.config.embedScript != null) -> {
                        ArticleViewData.BodyContent.IFrameEmbed(
                            content = embed.config.embedScript.orEmpty() + "\n" + embed.config.embedHtml.orEmpty(),
                            baseUrl = getConfiguration().webviewDefaultBaseUrl,
                            width = contentWidth.coerceAtMost(480f),
                            invokeJsBridgeToReportHeight = true,
                            htmlEmbedContent = true,
                        )
                    }
                    // The leader profile uses the embed element's own id, not the leader's data,
                    // as leaderId.
                    embed.config.leaderProfile != null -> {
                        embed.config.leaderProfile?.let { leader ->
                            ArticleViewData.BodyContent.LeaderProfile(
                                leaderId = this.id,
                                name = leader.leaderName,
                                age = leader.leaderAge,
                                birthplace = leader.leaderBirthplace,
                                riding = leader.leaderRiding,
                                spouse = leader.leaderSpouse,
                                children = leader.leaderChildren,
                            )
                        }
                    }

                    else -> null
                }
            }

            is ArcxpCustomEmbed.Unknown -> null
        }
    }

    /**
     * Chooses one source in priority order: the story's related stories, limited by the configured
     * maximum; then the caller's related articles around this one; then the configured fallback
     * collection. Returns null when the chosen source is empty. Title and type follow the same
     * order: leader profile first, then brand override, then the default.
     */
    private suspend fun buildRelatedCollection(
        item: ArcxpItemResponse,
        relatedArticles: List<AcRelatedArticle>,
        brandOverride: AcBrand?,
    ): ArticleViewData.RelatedCollection? {
        val staticItems = when {
            // The limit is passed through takeNullable with the configured maximum for related
            // stories.
            item.relatedStories.isNotEmpty() -> takeNullable(item.relatedStories, getMaxStoriesFromRelatedStories()).mapIndexed { index, relatedStory ->
                relatedStory.toRelatedCollectionItem(index)
            }

            relatedArticles.isNotEmpty() -> buildRelatedArticlesCollection(item.story.id, relatedArticles)
            else -> getFallbackCollection()?.fetchFallbackCollectionItems()
        }.orEmpty()

        // No collection is shown when the chosen source yields nothing. The other sources are not
        // tried in that case.
        if (staticItems.isEmpty()) return null

        return ArticleViewData.RelatedCollection(
            id = "more-stories",
            title = when {
                item.story.isLeaderProfile() -> translations.get(AcKWordTranslation.AC_MORE_STORIES_LEADER)
                brandOverride != null -> translations.t(AcKWordTranslation.AC_MORE_FROM, "brand" to brandOverride.displayName(translations))
                else -> translations.get(AcKWordTranslation.AC_MORE_STORIES)
            },
            items = flowOf(staticItems),
            type = when {
                item.story.isLeaderProfile() -> ArticleViewData.RelatedCollectionType.LEADER_PROFILE
                brandOverride != null -> ArticleViewData.RelatedCollectionType.MORE_STORIES_FROM_BRAND
                else -> ArticleViewData.RelatedCollectionType.MORE_STORIES
            },
        )
    }

    /**
     * Text items become one numbered entry; nested lists expand to their own flattened entries
     * using their own list type.
     */
    private fun ArcxpListItem.toListItemContent(
        index: Int,
        parentListType: ArcxpListType,
    ): List<ArticleViewData.BodyContent.ListContent.ListItem>? {
        return when (this) {
            is ArcxpListItem.Text -> toTextListItemContent(index, parentListType)
            is ArcxpListItem.TextList -> toListContents(items = items, listType = listType)
        }
    }

    /**
     * indentLevel defaults to 0 when the item has no indent property.
     */
    private fun ArcxpListItem.Text.toTextListItemContent(index: Int, parentListType: ArcxpListType): List<ArticleViewData.BodyContent.ListContent.ListItem> {
        return listOf(
            ArticleViewData.BodyContent.ListContent.ListItem(
                number = index,
                indentLevel = additionalProperties?.indent ?: 0,
                html = content,
                type = parentListType.toListType(),
            ),
        )
    }

    private fun ArcxpListType.toListType(): ArticleViewData.BodyContent.ListContent.ListType {
        return when (this) {
            ArcxpListType.UNORDERED -> ArticleViewData.BodyContent.ListContent.ListType.UNORDERED
            ArcxpListType.ORDERED -> ArticleViewData.BodyContent.ListContent.ListType.ORDERED
        }
    }

    /**
     * Numbers count only the Text items at this level, from 0. For [Text a, TextList, Text b], a
     * gets 0 and b gets 1, and the nested list numbers its own items. indexOf matches by equality,
     * so two equal Text items both get the first one's number.
     */
    private fun toListContents(
        items: List<ArcxpListItem>,
        listType: ArcxpListType,
    ): List<ArticleViewData.BodyContent.ListContent.ListItem> {
        val textItems = items.filterIsInstance<ArcxpListItem.Text>()

        return items
            .flatMap { item ->
                item.toListItemContent(
                    index = textItems.indexOf(item),
                    parentListType = listType,
                ).orEmpty()
            }
    }

    /**
     * Returns null when no collection alias is configured. Otherwise it waits for the first
     * non-pending state; an error state has no value, so it also gives null, which the caller
     * treats as an empty collection.
     */
    private suspend fun AcFallbackCollectionForMoreStories.fetchFallbackCollectionItems(): List<ArticleViewData.RelatedCollectionItem>? {
        return collectionAlias
            ?.let { arcxpRepository.fetchCollectionItems(collectionAlias = it, size = maxCount, forceRefresh = false) }
            ?.filter { it !is DataState.Pending }
            ?.map { it.value() }
            ?.first()
            ?.mapIndexed { index, item ->
                ArticleViewData.RelatedCollectionItem(
                    id = item.id,
                    index = index,
                    title = item.title(),
                    description = item.description(),
                    section = item.primarySectionName(),
                    publicationDate = item.displayDate,
                    thumbnailImage = imageResolver
                        .resolveImage(item)
                        ?.let { AcDimensionImage(it) },
                )
            }
    }

    private fun getFallbackCollection() = getConfiguration().fallbackCollectionForMoreStories

    /**
     * The window is taken around the current article's position before that article is removed.
     * indexOfFirst gives -1 when the current article is not in the list. A null maximum stays null
     * through plus.
     */
    private fun buildRelatedArticlesCollection(
        currentArticleId: String,
        relatedArticles: List<AcRelatedArticle>,
    ): List<ArticleViewData.RelatedCollectionItem> {
        val maxItems = getMaxStoriesFromContext()
        // One more than the maximum, as the current article is removed from the list

        val adjacentArticles = takeAround(
            data = relatedArticles,
            maxItems = maxItems?.plus(1),
            preferredIndex = relatedArticles.indexOfFirst { it.id == currentArticleId },
        )
        // Exclude the current article
        val otherRecentsArticles = adjacentArticles.filter { it.id != currentArticleId }

        // Indexes are renumbered from 0 after the current article is removed, so they stay
        // consecutive.
        return otherRecentsArticles.mapIndexed { index, relatedArticle ->
            ArticleViewData.RelatedCollectionItem(
                id = relatedArticle.id,
                index = index,
                title = relatedArticle.title,
                description = relatedArticle.description,
                section = relatedArticle.section,
                publicationDate = relatedArticle.displayDate,
                thumbnailImage = relatedArticle.imageUrl
                    ?.let { AcNonResizableImage(url = it) },
                type = relatedArticle.type,
            )
        }
    }

    /**
     * Both maximums are read from the configuration at call time, so a configuration change
     * affects the next rebuild.
     */
    private fun getMaxStoriesFromContext() = getConfiguration().maxStoriesFromContext

    private fun getMaxStoriesFromRelatedStories() = getConfiguration().maxStoriesFromRelatedStories

    /**
     * Only HTTP 404 counts as "no longer available"; other HTTP codes are reported as ordinary
     * errors.
     */
    private fun isArticleNotFound(throwable: Throwable): Boolean {
        return throwable.isHttpErrorCode(code = HttpStatusCode.NotFound)
    }

    /**
     * The window includes onTime and excludes offTime. A clip with onTime 10:00 and offTime 12:00
     * is shown from 10:00 up to, but not at, 12:00. A missing bound leaves that side open.
     */
    private fun isClipOnTime(clip: ArcxpClip, now: Instant = Clock.System.now()): Boolean {
        return when {
            clip.onTime == null && clip.offTime == null -> true
            clip.onTime == null && clip.offTime != null -> clip.offTime!! > now
            clip.onTime != null && clip.offTime == null -> clip.onTime!! <= now
            clip.onTime != null && clip.offTime != null -> clip.onTime!! <= now && clip.offTime!! > now
            else -> false
        }
    }

    /**
     * A promo video without an end date never expires; one with an end date is shown only strictly
     * before that instant.
     */
    private fun isPromoNotExpired(video: ArcxpPromoItem.Video, now: Instant = Clock.System.now()): Boolean {
        return when (val publicationEndDate = video.additionalProperties?.publicationEndDate) {
            null -> true
            else -> publicationEndDate > now
        }
    }

    /**
     * Returns an empty list when no powerup playlist is configured, or when it has neither a
     * playlist uuid nor video ids. A uuid is used before explicit ids. The first non-pending state
     * decides the result: an error gives an empty list.
     */
    private suspend fun fetchPlaylistVideos(story: ArcxpItem): List<ArticleViewData.Video> {
        val playlistConfig = story.findPowerupPlaylistConfig() ?: return emptyList()
        val playlistUuid = playlistConfig.playlistUuid
        val videoIds = playlistConfig.videoIds

        val videoResponse: Flow<DataState<ArcxpVideoPlaylist, Throwable>> = when {
            playlistUuid != null -> {
                arcxpVideoRepository.fetchVideoPlaylist(playlistUuid = playlistUuid)
            }

            !videoIds.isNullOrEmpty() -> {
                arcxpVideoRepository.fetchVideoData(videoIds = videoIds)
            }

            else -> {
                return emptyList()
            }
        }

        return videoResponse
            .filter { it !is DataState.Pending }
            .map { state -> state.value()?.playlistItems?.mapNotNull { it.toVideo() }.orEmpty() }
            .first()
    }

    /**
     * Takes the first powerup in related content that carries a video playlist; later ones are
     * ignored.
     */
    private fun ArcxpItem.findPowerupPlaylistConfig(): ArcxpVideoPlaylistConfig? {
        return relatedContent
            ?.basic
            ?.filterIsInstance<ArcxpContentElement.CustomEmbed>()
            ?.map { element -> element.embed }
            ?.filterIsInstance<ArcxpCustomEmbed.Powerup>()
            ?.firstOrNull { powerup -> powerup.config.videoPlaylist != null }
            ?.config
            ?.videoPlaylist
    }

    /**
     * Appends the new size right after each `<iframe...` opening, before the `>`. For example,
     * `<iframe src="x">` with 196.875 and 350 becomes `<iframe src="x" height="196.875"
     * width="350.0">`. The whole HTML is then centred in a div.
     */
    private fun String.wrapIframesInCenteredDiv(
        height: Float,
        width: Float,
    ): String {
        val wrappedIframes = Regex("""(<iframe[^>]*)""").replace(this) { matchResult ->
            """${matchResult.value} height="$height" width="$width""""
        }

        return """<div align="center">$wrappedIframes</div>"""
    }

    /**
     * Reads the repository's current configuration each time it is called, so separate calls
     * within one build can see different values if the configuration changes in between.
     */
    private fun getConfiguration() = configurationRepository.configuration.value
}
