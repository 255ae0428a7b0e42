/*
 * Models a feed's result as empty, as loaded items with a title and their configured data source,
 * or as an error.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.configuration.FeedConfigurationItemDataSource

sealed interface FeedCollectionViewData {
    data object Empty : FeedCollectionViewData
    data class Data(val items: List<FeedItemViewData>, val title: String, val dataSource: FeedConfigurationItemDataSource) : FeedCollectionViewData
    /**
     * The cause is nullable, so handlers must accept an error without a Throwable.
     */
    data class Error(val throwable: Throwable?) : FeedCollectionViewData
}
