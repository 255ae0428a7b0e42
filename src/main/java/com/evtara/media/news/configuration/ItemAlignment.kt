package com.evtara.media.news.configuration

/**
 * Decoded from lowercase strings by ItemAlignmentSerializer; unknown values become LEADING.
 */
enum class ItemAlignment {
    LEADING,
    CENTER;
}
