package com.evtara.media.articles.ui.components

/**
 * Whether the next article peeks in at the bottom or fills the screen.
 */
enum class ArticlePeekingState {
    PEEKING,
    FULLSCREEN,
}

/**
 * Whether the article is shown, or dragged away to dismiss it.
 */
enum class ArticleDismissState {
    VISIBLE,
    HIDDEN,
}

/**
 * Which sides of a laid-out image its size follows.
 */
enum class Anchor {
    WIDTH,
    HEIGHT,
}
