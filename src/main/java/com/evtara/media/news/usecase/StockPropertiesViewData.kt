/*
 * Holds one stock property row: a label, optional label description and optional value.
 */
package com.evtara.media.news.usecase

data class StockPropertiesViewData(
    val label: String,
    val labelContentDescription: String?,
    val value: String?
)
