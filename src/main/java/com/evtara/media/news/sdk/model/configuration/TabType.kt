/*
 * Gives each tab kind the exact string kotlinx.serialization reads and writes for it, so
 * configuration payloads decode into these constants.
 */
package com.evtara.media.news.sdk.model.configuration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TabType {
    /**
     * Wire names keep their own spelling, like this space or camel-case companyInfo; matching is
     * exact, so with default Json settings an unlisted string fails decoding.
     */
    @SerialName("all videos")
    ALL_VIDEOS,

    @SerialName("articles")
    ARTICLES,

    @SerialName("clips")
    CLIPS,

    @SerialName("columns")
    COLUMNS,

    @SerialName("companyInfo")
    COMPANY_INFO,

    @SerialName("episodes")
    EPISODES,

    @SerialName("happeningnow")
    HAPPENING_NOW,

    @SerialName("live")
    LIVE,

    @SerialName("marketcall")
    MARKET_CALL,

    @SerialName("myfeed")
    MY_FEED,

    @SerialName("news")
    NEWS,

    @SerialName("overview")
    OVERVIEW,

    @SerialName("recommended")
    RECOMMENDED,

    @SerialName("shows")
    SHOWS,

    @SerialName("toppicks")
    TOP_PICKS,

    @SerialName("trending")
    TRENDING,

    @SerialName("")
    UNKNOWN,

    @SerialName("videos")
    VIDEOS,

    @SerialName("webview")
    WEBVIEW

}
