/*
 * Maps the lowercase or camelCase item type strings in JSON onto enum constants through their
 * serial names, so wire values and constant names can differ.
 */
package com.evtara.media.news.sdk.model.news

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class NewsItemType {
    @SerialName("article")
    ARTICLE,

    @SerialName("unknown")
    UNKNOWN,

    @SerialName("playlist")
    PLAYLIST,

    @SerialName("video")
    VIDEO,

    @SerialName("live")
    LIVE,

    @SerialName("shows")
    SHOWS,

    @SerialName("menu")
    MENU,

    /**
     * Kept apart from unknown: each of the two strings decodes to its own constant.
     */
    @SerialName("undefined")
    UNDEFINED,

    @SerialName("banner")
    BANNER,

    @SerialName("stocks")
    STOCKS,

    @SerialName("sectors")
    SECTORS,

    @SerialName("countryStocks")
    COUNTRY_STOCKS,

    @SerialName("topicalCard")
    TOPICAL_CARD
    }
