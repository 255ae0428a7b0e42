/*
 * Holds one stock's display strings; both change values and the content description may be null.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.base.model.StockVariationType

data class TsxSectionViewData(
    val symbol: String,
    val symbolDisplayName: String,
    val changePercentage: String?,
    val changeNet: String?,
    val variationType: StockVariationType,
    val contentDescription: String?,
)
