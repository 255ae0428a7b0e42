/*
 * Turns ArcXP and CAPI repository data into feed items. It offers observed Flows of DataState for
 * reading and suspend refresh calls that return Result. Every Flow-returning fetch combines its
 * repository flow with the shared token flow, so items are mapped again whenever the token
 * changes. List fetches then drop unmappable entries, de-duplicate by id, and either narrow to one
 * item subtype or drop galleries according to the feed configuration. Refresh calls wrap the
 * matching repository refresh in runCatching and log any failure, while fetchCollectionItemsSync
 * maps one result using the token current at that moment.
 */
package com.evtara.media.feed.usecase

import co.touchlab.kermit.Logger
import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.evtara.media.arcxp.data.model.ArcxpCollectionItemType
import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import com.evtara.media.arcxp.data.model.ArcxpResult
import com.evtara.media.arcxp.data.model.mapError
import com.evtara.media.arcxp.data.model.mapSuccess
import com.evtara.media.arcxp.data.repository.ArcxpRepository
import com.evtara.media.arcxp.data.resolver.ArcxpImageResolver
import com.evtara.media.arcxp.data.resolver.ArcxpUrlResolver
import com.evtara.media.capi.models.CapiVideoItem
import com.evtara.media.capi.repository.CapiRepository
import com.evtara.media.feed.factories.FeedCollectionItemFactory
import com.evtara.media.feed.model.FeedSourceResizableImage
import com.evtara.media.feed.repository.FeedConfigurationRepository
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.canAccessContent
import com.evtara.media.um.repository.TokenRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapValue
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Single
import com.evtara.media.capi.models.CapiImage
import com.evtara.media.feed.configuration.FeedConfiguration
import com.dralanor.trikot.datasources.extensions.mapData

@Single
class FetchFeedUseCaseImpl(
    private val capiRepository: CapiRepository,
    private val arcxpRepository: ArcxpRepository,
    private val arcxpImageResolver: ArcxpImageResolver,
    private val arcxpUrlResolver: ArcxpUrlResolver,
    private val tokenRepository: TokenRepository,
    private val feedCollectionItemFactory: FeedCollectionItemFactory,
    private val configurationRepository: FeedConfigurationRepository
) : FetchFeedUseCase {

    /**
     * Built once from the reactive token publisher, and each combine below collects it separately.
     * Because combine emits only after both sources have emitted, no fetch flow produces a value
     * until a token has been published.
     */
    private val tokenFlow = tokenRepository.token.asFlow()

    /**
     * A failure is caught, logged as a warning and returned as Result.failure, so callers never
     * see the exception thrown; success yields Result.success(Unit).
     */
    override suspend fun refreshItem(id: String): Result<Unit> =
        runCatching {
            arcxpRepository.refreshItem(id = id)
        }.logCaughtError()

    /**
     * If the factory cannot map the story and returns null, checkNotNull throws
     * IllegalStateException from the mapping step instead of emitting a null item.
     */
    override fun fetchItem(
        id: String,
        forceRefresh: Boolean
    ): Flow<DataState<FeedCollectionItem, Throwable>> =
        arcxpRepository.fetchItem(id = id, forceRefresh = forceRefresh)
            .mapItemResponseFlow(tokenFlow)
            .mapValue { item ->
                checkNotNull(item)
            }

    /**
     * The repository is already asked for ARTICLE items; filterIsInstance still guarantees the
     * declared element type by dropping any other subtype the factory produced, keeping the order.
     */
    override fun fetchArticlesCollectionItems(
        collectionAlias: String,
        from: Int?,
        size: Int?,
        forceRefresh: Boolean
    ): Flow<DataState<List<FeedCollectionItem.Article>, Throwable>> =
        distinctCollectionItems(
            itemsFlow = arcxpRepository.fetchCollectionItems(
                collectionAlias = collectionAlias,
                itemType = ArcxpCollectionItemType.ARTICLE,
                from = from,
                size = size,
                forceRefresh = forceRefresh
            )
        ).mapValue { items ->
            items.filterIsInstance<FeedCollectionItem.Article>()
        }

    /**
     * Uses the same alias, item type, from and size as fetchArticlesCollectionItems, so the
     * refresh targets the query that flow observes.
     */
    override suspend fun refreshArticlesCollectionItems(
        collectionAlias: String,
        from: Int?,
        size: Int?
    ): Result<Unit> =
        runCatching {
            arcxpRepository.refreshCollectionItems(
                collectionAlias = collectionAlias,
                itemType = ArcxpCollectionItemType.ARTICLE,
                from = from,
                size = size
            )
        }.logCaughtError()

    /**
     * Pairing with the token flow means isLocked and isLoggedIn on the emitted Video are
     * recomputed each time the token changes.
     */
    override fun fetchCapiVideo(
        axisId: String,
        forceRefresh: Boolean
    ): Flow<DataState<FeedCollectionItem.Video, Throwable>> =
        capiRepository.fetchVideo(axisId = axisId, forceRefresh = forceRefresh)
            .mapCapiVideoFlow(tokenFlow)

    /**
     * Only refreshes the CAPI data; observers of fetchCapiVideo receive the new video through
     * their own flow.
     */
    override suspend fun refreshCapiVideo(axisId: String): Result<Unit> =
        runCatching {
            capiRepository.refreshCapiVideo(axisId = axisId)
        }.logCaughtError()

    /**
     * The gallery configuration filter is not applied here. mapCapiVideo never returns null, so
     * every CAPI item yields a Video before de-duplication by id.
     */
    override fun fetchCapiVideosCollectionItems(
        collectionId: String,
        size: Int?,
        forceRefresh: Boolean
    ): Flow<DataState<List<FeedCollectionItem.Video>, Throwable>> =
        capiRepository.fetchCollection(
            collectionId = collectionId,
            size = size,
            forceRefresh = forceRefresh
        ).distinctVideos(tokenFlow)

    /**
     * The collection id and size should match those passed to fetchCapiVideosCollectionItems for
     * the refresh to reach that query.
     */
    override suspend fun refreshCapiVideosCollectionItems(
        collectionId: String,
        size: Int?
    ): Result<Unit> =
        runCatching {
            capiRepository.refreshCollection(collectionId = collectionId, size = size)
        }.logCaughtError()

    /**
     * A one-shot call, unlike the flow variants. Items are mapped with
     * tokenRepository.currentToken read at mapping time, duplicates by id are kept, and galleries
     * are not filtered by configuration.
     */
    override suspend fun fetchCollectionItemsSync(
        collectionAlias: String,
        shouldIgnoreCache: Boolean,
        from: Int?,
        size: Int?
    ): ArcxpResult<List<FeedCollectionItem>, FeedCollectionError> =
        arcxpRepository.fetchCollectionItems(
            collectionAlias = collectionAlias,
            shouldIgnoreCache = shouldIgnoreCache,
            from = from,
            size = size
        ).mapSuccess { collectionResponse ->
            mapCollectionItems(collectionItems = collectionResponse)
        }.mapError { throwable ->
            throwable.printStackTrace()
            // Every failure, whatever its cause, becomes UNKNOWN after its stack trace is printed,
            // so callers cannot tell failure kinds apart.
            FeedCollectionError.UNKNOWN
        }

    /**
     * Uses ArcxpCollectionItemType.ALL, matching the query observed by fetchCollectionItems.
     */
    override suspend fun refreshCollectionItems(
        collectionAlias: String,
        from: Int?,
        size: Int?
    ): Result<Unit> =
        runCatching {
            arcxpRepository.refreshCollectionItems(
                collectionAlias = collectionAlias,
                itemType = ArcxpCollectionItemType.ALL,
                from = from,
                size = size
            )
        }.logCaughtError()

    /**
     * Requests every item type, then withConfiguration removes galleries unless the configuration
     * enables photo galleries.
     */
    override fun fetchCollectionItems(
        collectionAlias: String,
        from: Int?,
        size: Int?,
        forceRefresh: Boolean
    ): Flow<DataState<List<FeedCollectionItem>, Throwable>> =
        distinctCollectionItems(
            itemsFlow = arcxpRepository.fetchCollectionItems(
                collectionAlias = collectionAlias,
                itemType = ArcxpCollectionItemType.ALL,
                from = from,
                size = size,
                forceRefresh = forceRefresh
            )
        ).withConfiguration()

    /**
     * No withConfiguration step here, so galleries are returned even when photoGalleryEnabled is
     * false or the configuration is null.
     */
    override fun fetchGalleriesCollectionItems(
        collectionAlias: String,
        from: Int?,
        size: Int?,
        forceRefresh: Boolean
    ): Flow<DataState<List<FeedCollectionItem.Gallery>, Throwable>> =
        distinctCollectionItems(
            itemsFlow = arcxpRepository.fetchCollectionItems(
                collectionAlias = collectionAlias,
                itemType = ArcxpCollectionItemType.GALLERY,
                from = from,
                size = size,
                forceRefresh = forceRefresh
            )
        ).mapValue { items ->
            items.filterIsInstance<FeedCollectionItem.Gallery>()
        }

    /**
     * Matches the GALLERY query of fetchGalleriesCollectionItems.
     */
    override suspend fun refreshGalleriesCollectionItems(
        collectionAlias: String,
        from: Int?,
        size: Int?
    ): Result<Unit> =
        runCatching {
            arcxpRepository.refreshCollectionItems(
                collectionAlias = collectionAlias,
                itemType = ArcxpCollectionItemType.GALLERY,
                from = from,
                size = size
            )
        }.logCaughtError()

    /**
     * The cast throws if the id resolves to something other than a Video, or if the factory
     * returns null.
     */
    override fun fetchVideo(
        videoId: String,
        forceRefresh: Boolean
    ): Flow<DataState<FeedCollectionItem.Video, Throwable>> =
        arcxpRepository.fetchItem(id = videoId, forceRefresh = forceRefresh)
            .mapItemResponseFlow(tokenFlow)
            .mapValue { item ->
                item as FeedCollectionItem.Video
            }

    /**
     * Same repository call as refreshItem, which also serves fetchVideo.
     */
    override suspend fun refreshVideo(videoId: String): Result<Unit> =
        runCatching {
            arcxpRepository.refreshItem(id = videoId)
        }.logCaughtError()

    /**
     * Same pipeline as the article version, with VIDEO as both the requested type and the kept
     * subtype.
     */
    override fun fetchVideosCollectionItems(
        collectionAlias: String,
        from: Int?,
        size: Int?,
        forceRefresh: Boolean
    ): Flow<DataState<List<FeedCollectionItem.Video>, Throwable>> =
        distinctCollectionItems(
            arcxpRepository.fetchCollectionItems(
                collectionAlias = collectionAlias,
                itemType = ArcxpCollectionItemType.VIDEO,
                from = from,
                size = size,
                forceRefresh = forceRefresh
            )
        ).mapValue { items ->
            items.filterIsInstance<FeedCollectionItem.Video>()
        }

    /**
     * Matches the VIDEO query of fetchVideosCollectionItems.
     */
    override suspend fun refreshVideosCollectionItems(
        collectionAlias: String,
        from: Int?,
        size: Int?
    ): Result<Unit> =
        runCatching {
            arcxpRepository.refreshCollectionItems(
                collectionAlias = collectionAlias,
                itemType = ArcxpCollectionItemType.VIDEO,
                from = from,
                size = size
            )
        }.logCaughtError()

    /**
     * Section-based variant; it reads by section id instead of collection alias and narrows to
     * Video.
     */
    override fun fetchVideosSectionItems(
        sectionId: String,
        from: Int?,
        size: Int?,
        forceRefresh: Boolean
    ): Flow<DataState<List<FeedCollectionItem.Video>, Throwable>> =
        distinctCollectionItems(
            itemsFlow = arcxpRepository.fetchSectionItems(
                sectionId = sectionId,
                itemType = ArcxpCollectionItemType.VIDEO,
                from = from,
                size = size,
                forceRefresh = forceRefresh
            )
        ).mapValue { items ->
            items.filterIsInstance<FeedCollectionItem.Video>()
        }

    /**
     * Refreshes the VIDEO section query that fetchVideosSectionItems observes.
     */
    override suspend fun refreshVideosSectionItems(
        sectionId: String,
        from: Int?,
        size: Int?
    ): Result<Unit> =
        runCatching {
            arcxpRepository.refreshSectionItems(
                sectionId = sectionId,
                itemType = ArcxpCollectionItemType.VIDEO,
                from = from,
                size = size
            )
        }.logCaughtError()

    /**
     * No configuration filter is applied, since only articles are kept.
     */
    override fun fetchArticlesSectionItems(
        sectionId: String,
        from: Int?,
        size: Int?,
        forceRefresh: Boolean
    ): Flow<DataState<List<FeedCollectionItem.Article>, Throwable>> =
        distinctCollectionItems(
            itemsFlow = arcxpRepository.fetchSectionItems(
                sectionId = sectionId,
                itemType = ArcxpCollectionItemType.ARTICLE,
                from = from,
                size = size,
                forceRefresh = forceRefresh
            )
        ).mapValue { items ->
            items.filterIsInstance<FeedCollectionItem.Article>()
        }

    /**
     * Refreshes the section query observed by fetchArticlesSectionItems.
     */
    override suspend fun refreshArticlesSectionItems(
        sectionId: String,
        from: Int?,
        size: Int?
    ): Result<Unit> =
        runCatching {
            // The ARTICLE item type must match the one used by fetchArticlesSectionItems for the
            // same section, from and size.
            arcxpRepository.refreshSectionItems(
                sectionId = sectionId,
                itemType = ArcxpCollectionItemType.ARTICLE,
                from = from,
                size = size
            )
        }.logCaughtError()

    /**
     * withConfiguration runs before the gallery filter. With photo galleries disabled or no
     * configuration, every gallery is removed first and the flow emits an empty list.
     */
    override fun fetchGalleriesSectionItems(
        sectionId: String,
        from: Int?,
        size: Int?,
        forceRefresh: Boolean
    ): Flow<DataState<List<FeedCollectionItem.Gallery>, Throwable>> =
        distinctCollectionItems(
            itemsFlow = arcxpRepository.fetchSectionItems(
                sectionId = sectionId,
                itemType = ArcxpCollectionItemType.GALLERY,
                from = from,
                size = size,
                forceRefresh = forceRefresh
            )
        ).withConfiguration()
        .mapValue { items ->
            items.filterIsInstance<FeedCollectionItem.Gallery>()
        }

    /**
     * Matches the GALLERY section query of fetchGalleriesSectionItems.
     */
    override suspend fun refreshGalleriesSectionItems(
        sectionId: String,
        from: Int?,
        size: Int?
    ): Result<Unit> =
        runCatching {
            arcxpRepository.refreshSectionItems(
                sectionId = sectionId,
                itemType = ArcxpCollectionItemType.GALLERY,
                from = from,
                size = size
            )
        }.logCaughtError()

    /**
     * All item types are read from the section, and galleries depend on configuration.
     */
    override fun fetchSectionItems(
        sectionId: String,
        from: Int?,
        size: Int?,
        forceRefresh: Boolean
    ): Flow<DataState<List<FeedCollectionItem>, Throwable>> =
        distinctCollectionItems(
            itemsFlow = arcxpRepository.fetchSectionItems(
                sectionId = sectionId,
                itemType = ArcxpCollectionItemType.ALL,
                from = from,
                size = size,
                forceRefresh = forceRefresh
            )
        ).withConfiguration()

    /**
     * Several sections are read in one repository call, with no item type argument; the result is
     * de-duplicated by id across sections.
     */
    override fun fetchSectionsItems(
        sectionIds: List<String>,
        from: Int?,
        size: Int?,
        forceRefresh: Boolean
    ): Flow<DataState<List<FeedCollectionItem>, Throwable>> =
        distinctCollectionItems(
            itemsFlow = arcxpRepository.fetchSectionsItems(
                sectionIds = sectionIds,
                from = from,
                size = size,
                forceRefresh = forceRefresh
            )
        ).withConfiguration()

    /**
     * Items are selected by both section and tag lists, then de-duplicated and filtered against
     * configuration like the other ALL-type reads.
     */
    override fun fetchBySectionsAndTags(
        sections: List<String>,
        tags: List<String>,
        from: Int?,
        size: Int?,
        forceRefresh: Boolean
    ): Flow<DataState<List<FeedCollectionItem>, Throwable>> =
        distinctCollectionItems(
            itemsFlow = arcxpRepository.fetchBySectionsAndTags(
                sections = sections,
                tags = tags,
                from = from,
                size = size,
                forceRefresh = forceRefresh
            )
        ).withConfiguration()

    /**
     * Matches the ALL section query of fetchSectionItems.
     */
    override suspend fun refreshSectionItems(
        sectionId: String,
        from: Int?,
        size: Int?
    ): Result<Unit> =
        runCatching {
            arcxpRepository.refreshSectionItems(
                sectionId = sectionId,
                itemType = ArcxpCollectionItemType.ALL,
                from = from,
                size = size
            )
        }.logCaughtError()

    /**
     * Matches the multi-section query of fetchSectionsItems for the same ids, from and size.
     */
    override suspend fun refreshSectionsItems(
        sectionIds: List<String>,
        from: Int?,
        size: Int?
    ): Result<Unit> =
        runCatching {
            arcxpRepository.refreshSectionsItems(
                sectionIds = sectionIds,
                from = from,
                size = size
            )
        }.logCaughtError()

    /**
     * onFailure returns the same Result, so the failure still reaches the caller after being
     * logged under the "Feed" tag.
     */
    private fun Result<Unit>.logCaughtError(): Result<Unit> =
        this.onFailure { throwable ->
            Logger.w(throwable, "Feed") { "Caught error ${throwable.message}" }
        }

    /**
     * Re-emits whenever either the items or the configuration change. A gallery survives only when
     * the configuration is non-null and photoGalleryEnabled is true; every other subtype is kept.
     * For example, [Article, Gallery, Video] with galleries disabled becomes [Article, Video].
     */
    private fun Flow<DataState<List<FeedCollectionItem>, Throwable>>.withConfiguration(): Flow<DataState<List<FeedCollectionItem>, Throwable>> =
        combine(this, configurationRepository.configuration) { itemsState, config ->
            itemsState.mapValue { items ->
                items.filter { item ->
                    when (item) {
                        is FeedCollectionItem.Gallery -> config?.photoGalleryEnabled == true
                        else -> true
                    }
                }
            }
        }

    /**
     * Inside combine the raw list is only paired with the token, so the mapping runs in the outer
     * mapValue. mapNotNull drops items the factory rejects for that token, and distinctBy keeps
     * the first item for each id, so ids [a, b, a] become [a, b].
     */
    private fun distinctCollectionItems(
        itemsFlow: Flow<DataState<List<ArcxpCollectionItem>, Throwable>>
    ): Flow<DataState<List<FeedCollectionItem>, Throwable>> =
        combine(itemsFlow, tokenFlow) { itemsState, token ->
            itemsState.mapValue { collectionItems -> collectionItems to token }
        }.mapValue { (collectionItems, token) ->
            collectionItems.mapNotNull { collectionItem ->
                mapCollectionItem(collectionItem = collectionItem, token = token)
            }.distinctBy { feedCollectionItem ->
                feedCollectionItem.id
            }
        }

    /**
     * Only the response's story is handed to the factory; the rest of the response is not used.
     */
    private fun mapItemResponse(arcxpItem: ArcxpItemResponse, token: Token): FeedCollectionItem? {
        return feedCollectionItemFactory.mapArcxpItem(
            item = arcxpItem.story,
            token = token
        )
    }

    /**
     * Reads tokenRepository.currentToken for each item rather than observing the token, so the
     * result does not update when the token changes later.
     */
    private fun mapCollectionItems(collectionItems: List<ArcxpCollectionItem>): List<FeedCollectionItem> =
        collectionItems.mapNotNull { arcxpCollectionItem ->
            feedCollectionItemFactory.mapArcxpCollectionItem(
                item = arcxpCollectionItem,
                token = tokenRepository.currentToken
            )
        }

    /**
     * Thin wrapper so distinctCollectionItems can map with the token taken from the combined flow.
     */
    private fun mapCollectionItem(
        collectionItem: ArcxpCollectionItem,
        token: Token
    ): FeedCollectionItem? =
        feedCollectionItemFactory.mapArcxpCollectionItem(
            item = collectionItem,
            token = token
        )

    /**
     * Pairs each video state with the latest token, then maps the pair, so a new token alone
     * triggers a fresh Video.
     */
    private fun Flow<DataState<CapiVideoItem, Throwable>>.mapCapiVideoFlow(tokenFlow: Flow<Token>): Flow<DataState<FeedCollectionItem.Video, Throwable>> =
        combine(this, tokenFlow) { videoState, token ->
            videoState.mapValue { capiVideoItem -> capiVideoItem to token }
        }.mapValue { (capiVideoItem, token) ->
            mapCapiVideo(capiVideoItem = capiVideoItem, token = token)
        }

    /**
     * Unlike distinctCollectionItems, nothing is dropped before de-duplication, because
     * mapCapiVideo always returns a Video; duplicates by id keep their first occurrence.
     */
    private fun Flow<DataState<List<CapiVideoItem>, Throwable>>.distinctVideos(tokenFlow: Flow<Token>): Flow<DataState<List<FeedCollectionItem.Video>, Throwable>> =
        combine(this, tokenFlow) { videosState, token ->
            videosState.mapValue { capiVideoItems -> capiVideoItems to token }
        }.mapValue { (capiVideoItems, token) ->
            capiVideoItems.map { capiVideoItem ->
                mapCapiVideo(capiVideoItem = capiVideoItem, token = token)
            }.distinctBy { collectionItem ->
                collectionItem.id
            }
        }

    /**
     * Emits a nullable item; the public callers decide how to handle null, with checkNotNull or a
     * cast.
     */
    private fun Flow<DataState<ArcxpItemResponse, Throwable>>.mapItemResponseFlow(tokenFlow: Flow<Token>): Flow<DataState<FeedCollectionItem?, Throwable>> =
        combine(this, tokenFlow) { itemState, token ->
            itemState.mapValue { item -> item to token }
        }.mapValue { (item, token) ->
            mapItemResponse(arcxpItem = item, token = token)
        }

    /**
     * CAPI supplies no subtitle, section, status, share URL or tags, so those are null or empty.
     * Images are sorted by width with null widths first, and the first wider than 400 is used:
     * widths [null, 300, 640, 1280] give the 640 image, and none over 400 gives no thumbnail.
     * Content is locked only when authentication is required and the token cannot access the
     * resource codes; isLoggedIn holds only for Token.Value.
     */
    private fun mapCapiVideo(capiVideoItem: CapiVideoItem, token: Token): FeedCollectionItem.Video =
        FeedCollectionItem.Video(
            title = capiVideoItem.name ?: "",
            subtitle = null,
            description = capiVideoItem.desc ?: "",
            displayDate = capiVideoItem.lastModifiedDateTime,
            sectionName = null,
            status = null,
            videoCenterId = null,
            axisId = capiVideoItem.axisId,
            sectionId = null,
            // Smallest image wider than 400
            thumbnailImage = capiVideoItem.images?.sortedBy { it.width }?.firstOrNull { image ->
                image.width?.let { it > 400 } ?: false
            }?.url?.let(::FeedSourceResizableImage),
            // Duration in seconds converted to milliseconds, only when positive
            durationInMilliseconds = capiVideoItem.contentPackages?.firstOrNull()?.duration?.let {
                // Only the first content package's duration is read; for example, 90 seconds
                // becomes 90000 milliseconds.
                if (it > 0) {
                    // inWholeMilliseconds yields a Long, which is narrowed to Int for the field.
                    return@let it.toDuration(DurationUnit.SECONDS).inWholeMilliseconds.toInt()
                } else {
                    // Zero or negative durations give null instead of a zero length.
                    return@let null
                }
            },
            tags = emptyList(),
            shareUrl = null,
            isLocked = capiVideoItem.authentication?.required == true && !token.canAccessContent(
                capiVideoItem.resourceCodes
            ),
            isLoggedIn = token is Token.Value,
            entitlements = capiVideoItem.resourceCodes,
            isLive = capiVideoItem.isLive
        )

    /**
     * Applies the same gallery rule as withConfiguration, but to one DataState with a
     * configuration passed in, instead of combining flows.
     */
    class GalleryConfigurationFilter {
        // mapData transforms only the data carried by the state.
        suspend operator fun invoke(payload: DataState<List<FeedCollectionItem>, Throwable>, configuration: FeedConfiguration?): DataState<List<FeedCollectionItem>, Throwable> =
            payload.mapData { it.filterGalleries(configuration) }

        // Galleries are kept only when a configuration is present and enables photo galleries.
        private fun List<FeedCollectionItem>.filterGalleries(configuration: FeedConfiguration?): List<FeedCollectionItem> =
            filter { it !is FeedCollectionItem.Gallery || configuration?.photoGalleryEnabled == true }
    }

    /**
     * Attaches the token to the list inside a DataState, in the same way the combine steps pair
     * values before mapping.
     */
    class TokenListPairing {
        suspend operator fun invoke(payload: DataState<List<FeedCollectionItem>, Throwable>, token: Token): DataState<Pair<List<FeedCollectionItem>, Token>, Throwable> =
            payload.mapData { pairWithToken(token, it) }

        private fun pairWithToken(token: Token, list: List<FeedCollectionItem>): Pair<List<FeedCollectionItem>, Token> = list to token
    }

    /**
     * Behaves the same as TokenListPairing: the list is paired with the given token inside the
     * state.
     */
    class TokenItemsPairing {
        suspend operator fun invoke(payload: DataState<List<FeedCollectionItem>, Throwable>, token: Token): DataState<Pair<List<FeedCollectionItem>, Token>, Throwable> =
            payload.mapData { pairWithToken(token, it) }

        private fun pairWithToken(token: Token, list: List<FeedCollectionItem>): Pair<List<FeedCollectionItem>, Token> = list to token
    }

    /**
     * Single-video counterpart of the list pairing, used in the same shape as mapCapiVideoFlow.
     */
    class TokenVideoItemPairing {
        suspend operator fun invoke(payload: DataState<CapiVideoItem, Throwable>, token: Token): DataState<Pair<CapiVideoItem, Token>, Throwable> =
            payload.mapData { pairItemWithToken(token, it) }

        private fun pairItemWithToken(token: Token, item: CapiVideoItem): Pair<CapiVideoItem, Token> = item to token
    }

    /**
     * compareValues orders a null width before any number, the same order sortedBy uses in
     * mapCapiVideo.
     */
    class CapiImageWidthComparator : Comparator<CapiImage> {
        override fun compare(o1: CapiImage, o2: CapiImage): Int {
            return compareValues(o1.width, o2.width)
        }
    }

    /**
     * Keeps only Video items, preserving order; an input without videos gives an empty list.
     */
    class VideoListFilter {
        suspend operator fun invoke(payload: List<FeedCollectionItem>): List<FeedCollectionItem.Video> =
            payload.filterIsInstance<FeedCollectionItem.Video>()
    }

    /**
     * Keeps only Gallery items, with no configuration check.
     */
    class GalleryListFilter {
        suspend operator fun invoke(payload: List<FeedCollectionItem>): List<FeedCollectionItem.Gallery> =
            payload.filterIsInstance<FeedCollectionItem.Gallery>()
    }

    /**
     * Keeps only Article items, preserving order.
     */
    class ArticleListFilter {
        suspend operator fun invoke(payload: List<FeedCollectionItem>): List<FeedCollectionItem.Article> =
            payload.filterIsInstance<FeedCollectionItem.Article>()
    }

    /**
     * Same filtering as VideoListFilter.
     */
    class VideoItemsFilter {
        suspend operator fun invoke(payload: List<FeedCollectionItem>): List<FeedCollectionItem.Video> =
            payload.filterIsInstance<FeedCollectionItem.Video>()
    }

    /**
     * Same filtering as GalleryListFilter.
     */
    class GalleryItemsFilter {
        suspend operator fun invoke(payload: List<FeedCollectionItem>): List<FeedCollectionItem.Gallery> =
            payload.filterIsInstance<FeedCollectionItem.Gallery>()
    }

    /**
     * Same filtering as ArticleListFilter.
     */
    class ArticleItemsFilter {
        suspend operator fun invoke(payload: List<FeedCollectionItem>): List<FeedCollectionItem.Article> =
            payload.filterIsInstance<FeedCollectionItem.Article>()
    }

    /**
     * Throws if the payload is not a Video, as fetchVideo's cast does.
     */
    class VideoItemCast {
        suspend operator fun invoke(payload: FeedCollectionItem) = payload as FeedCollectionItem.Video
    }

    /**
     * Returns the payload unchanged.
     */
    class ItemIdentity {
        suspend operator fun invoke(payload: FeedCollectionItem) = payload
    }
}
