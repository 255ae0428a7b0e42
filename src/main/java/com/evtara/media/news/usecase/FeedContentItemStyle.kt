/*
 * Lists seven display styles that a single feed content item can take.
 */
package com.evtara.media.news.usecase

enum class FeedContentItemStyle {
    MAIN,
    DEFAULT,
    COMPACT,
    BIG,
    ONLY_TEXT,
    LEADER_PROFILE,
    HEADLINE,
}
