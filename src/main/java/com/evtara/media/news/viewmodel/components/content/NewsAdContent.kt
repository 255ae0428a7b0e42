/*
 * Identifies one ad placement by its ad unit and slot name.
 */
package com.evtara.media.news.viewmodel.components.content

data class NewsAdContent(
    val id: String,
    val adUnitID: String,
    val slotName: String,
    val accessibilityLabel: String,
)
