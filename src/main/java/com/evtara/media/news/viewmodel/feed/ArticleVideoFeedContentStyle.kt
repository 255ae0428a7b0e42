/*
 * Seven plain constants without fields or methods; their declared order sets each ordinal.
 */
package com.evtara.media.news.viewmodel.feed

enum class ArticleVideoFeedContentStyle {
    MAIN,
    BIG,
    DEFAULT,
    COMPACT,
    ONLY_TEXT,
    LEADER_PROFILE,
    HEADLINE
}
