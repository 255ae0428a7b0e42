/*
 * Enumerates the article, video and gallery item kinds, plus an UNKNOWN entry.
 */
package com.evtara.media.arcxp.data.model

@Suppress("EnumEntryName")
enum class ArcxpItemType {
    ARTICLE,
    VIDEO,
    GALLERY,
    UNKNOWN
}
