package com.evtara.media.feed.usecase

import com.evtara.media.capi.models.CapiImage
import com.evtara.media.capi.models.CapiVideoItem
import com.evtara.media.feed.configuration.FeedConfiguration
import com.evtara.media.um.model.Token
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData

class FetchFeedUseCaseImpl {
    class GalleryConfigurationFilter {
        suspend operator fun invoke(payload: DataState<List<FeedCollectionItem>, Throwable>, configuration: FeedConfiguration?): DataState<List<FeedCollectionItem>, Throwable> =
            payload.mapData { it.filterGalleries(configuration) }

        // Galleries are kept only when a configuration is present and enables photo galleries.
        private fun List<FeedCollectionItem>.filterGalleries(configuration: FeedConfiguration?): List<FeedCollectionItem> =
            filter { it !is FeedCollectionItem.Gallery || configuration?.photoGalleryEnabled == true }
    }

    class TokenListPairing {
        /**
         * The list goes first in the pair and the token second. The same token is attached
         * whatever the list holds, including an empty one.
         */
        suspend operator fun invoke(payload: DataState<List<FeedCollectionItem>, Throwable>, token: Token): DataState<Pair<List<FeedCollectionItem>, Token>, Throwable> =
            payload.mapData { pairWithToken(token, it) }

        private fun pairWithToken(token: Token, list: List<FeedCollectionItem>): Pair<List<FeedCollectionItem>, Token> = list to token
    }

    class TokenItemsPairing {
        suspend operator fun invoke(payload: DataState<List<FeedCollectionItem>, Throwable>, token: Token): DataState<Pair<List<FeedCollectionItem>, Token>, Throwable> =
            payload.mapData { pairWithToken(token, it) }

        private fun pairWithToken(token: Token, list: List<FeedCollectionItem>): Pair<List<FeedCollectionItem>, Token> = list to token
    }

    class TokenVideoItemPairing {
        /**
         * The item goes first in the pair and the token second, matching the order of the list
         * pairings.
         */
        suspend operator fun invoke(payload: DataState<CapiVideoItem, Throwable>, token: Token): DataState<Pair<CapiVideoItem, Token>, Throwable> =
            payload.mapData { pairItemWithToken(token, it) }

        private fun pairItemWithToken(token: Token, item: CapiVideoItem): Pair<CapiVideoItem, Token> = item to token
    }

    /**
     * Orders images by width in ascending order. Equal widths compare as 0, so a stable sort such
     * as sortedWith keeps their input order.
     */
    class CapiImageWidthComparator : Comparator<CapiImage> {
        override fun compare(o1: CapiImage, o2: CapiImage): Int {
            return compareValues(o1.width, o2.width)
        }
    }

    class VideoListFilter {
        /**
         * Keeps only Video items in their original order and drops every other kind. Input with no
         * videos gives an empty list.
         */
        suspend operator fun invoke(payload: List<FeedCollectionItem>): List<FeedCollectionItem.Video> =
            payload.filterIsInstance<FeedCollectionItem.Video>()
    }

    class GalleryListFilter {
        suspend operator fun invoke(payload: List<FeedCollectionItem>): List<FeedCollectionItem.Gallery> =
            payload.filterIsInstance<FeedCollectionItem.Gallery>()
    }

    class ArticleListFilter {
        suspend operator fun invoke(payload: List<FeedCollectionItem>): List<FeedCollectionItem.Article> =
            payload.filterIsInstance<FeedCollectionItem.Article>()
    }

    class VideoItemsFilter {
        suspend operator fun invoke(payload: List<FeedCollectionItem>): List<FeedCollectionItem.Video> =
            payload.filterIsInstance<FeedCollectionItem.Video>()
    }

    class GalleryItemsFilter {
        suspend operator fun invoke(payload: List<FeedCollectionItem>): List<FeedCollectionItem.Gallery> =
            payload.filterIsInstance<FeedCollectionItem.Gallery>()
    }

    class ArticleItemsFilter {
        suspend operator fun invoke(payload: List<FeedCollectionItem>): List<FeedCollectionItem.Article> =
            payload.filterIsInstance<FeedCollectionItem.Article>()
    }

    class VideoItemCast {
        /**
         * Throws ClassCastException when the item is not a Video, so callers must pass only Video
         * items.
         */
        suspend operator fun invoke(payload: FeedCollectionItem) = payload as FeedCollectionItem.Video
    }

    class ItemIdentity {
        /**
         * Returns the same instance unchanged.
         */
        suspend operator fun invoke(payload: FeedCollectionItem) = payload
    }
}
