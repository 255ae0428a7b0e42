/*
 * Contract that turns article tags and an optional override path into ad unit, slot and position
 * data, or null.
 */
package com.evtara.media.articles.bootstrap

interface AcAdvertisementResolver {
    data class AcAdvertisementViewData(val adUnitId: String, val slotName: String, val adPositions: List<Int> = emptyList())
    fun resolveAdvertisement(tags: List<AcCategoryResolver.Tag>, overridePath: String?): AcAdvertisementViewData?
}
