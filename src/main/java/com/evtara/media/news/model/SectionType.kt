/*
 * Enumerates three section kinds: SECTION, SHOW and LOCAL.
 */
package com.evtara.media.news.model

enum class SectionType {
    SECTION,
    SHOW,
    LOCAL
}
