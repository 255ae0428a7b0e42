/*
 * Describes each kind of in-app navigation target as a case of a sealed interface, and each case
 * carries a shared DeeplinkData. The uri, fromPushNotification and parentAnalyticsContext getters
 * read from that DeeplinkData, so the cases only declare their own target fields. Because the
 * interface is sealed, a `when` over Deeplink can be exhaustive without an else branch.
 */
package com.evtara.media.news.repository

import com.evtara.media.news.configuration.ImageConfiguration
import com.evtara.media.news.viewmodel.navigation.NewsMainTab
import com.evtara.media.utils.analytics.BmAnalyticsContext

/**
 * Deeplink data holder object
 */
sealed interface Deeplink {
    /**
     * Single source for the shared metadata; every case overrides it as a constructor property.
     */
    val deeplinkData: DeeplinkData

    val uri: String?
        get() = deeplinkData.uri

    val fromPushNotification: Boolean
        get() = deeplinkData.fromPushNotification

    val parentAnalyticsContext: BmAnalyticsContext?
        get() = deeplinkData.parentAnalyticsContext

    data class TabSelection(
        val tab: NewsMainTab,
        override val deeplinkData: DeeplinkData
    ) : Deeplink

    data class Article(
        val id: String,
        override val deeplinkData: DeeplinkData
    ) : Deeplink

    /**
     * maxCount defaults to null, so callers may leave it out; Collection has the same default.
     */
    data class Section(
        val id: String,
        val name: String,
        val image: ImageConfiguration?,
        override val deeplinkData: DeeplinkData,
        val maxCount: Int? = null
    ) : Deeplink

    data class Collection(
        val collectionAlias: String,
        val name: String,
        override val deeplinkData: DeeplinkData,
        val maxCount: Int? = null
    ) : Deeplink

    data class Show(
        val id: String,
        override val deeplinkData: DeeplinkData
    ) : Deeplink

    /**
     * Both the collection alias and the section id are nullable, so a Gallery can be built with
     * either, both or neither.
     */
    data class Gallery(
        val id: String,
        val collectionAlias: String?,
        val sectionId: String?,
        override val deeplinkData: DeeplinkData
    ) : Deeplink

    data class Video(
        val id: String,
        override val deeplinkData: DeeplinkData
    ) : Deeplink

    data class Stock(
        val symbol: String,
        val name: String?,
        override val deeplinkData: DeeplinkData
    ) : Deeplink

    /**
     * Search and StockSearch carry only the shared data and no target fields of their own.
     */
    data class Search(
        override val deeplinkData: DeeplinkData
    ) : Deeplink

    data class StockList(
        val startInEditing: Boolean,
        override val deeplinkData: DeeplinkData
    ) : Deeplink

    data class StockSearch(
        override val deeplinkData: DeeplinkData
    ) : Deeplink
}
