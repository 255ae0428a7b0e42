package com.evtara.media.articles.model

/**
 * Which way the reader swiped between articles: LEFT goes to the next one, RIGHT to the previous.
 */
enum class AcSwipeDirection {
    LEFT,
    RIGHT,
}
