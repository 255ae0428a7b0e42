/*
 * Describes one stock row, keeping price and change both as display text and as numbers, plus an
 * optional variation type, optional content description and tap action.
 */
package com.evtara.media.widget.viewmodel.stocklist

import com.evtara.media.news.base.model.StockVariationType
import com.evtara.media.widget.viewmodel.components.WidgetAction

data class StockListWidgetItemContent(
    val symbol: String,
    val companyName: String?,
    val price: String,
    val priceValue: Double,
    val changePercentage: String,
    val changePercentageValue: Double,
    val variationType: StockVariationType?,
    val contentDescription: String?,
    val action: WidgetAction,
)
