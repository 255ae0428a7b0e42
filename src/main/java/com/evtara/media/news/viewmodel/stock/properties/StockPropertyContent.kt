/*
 * Holds one labelled stock property, with an optional label content description and a LoadingText
 * value.
 */
package com.evtara.media.news.viewmodel.stock.properties

import com.evtara.media.news.viewmodel.components.LoadingText

public data class StockPropertyContent(
    val label: String,
    val labelContentDescription: String? = null,
    val value: LoadingText
)
