/*
 * Serializable company profile for a stock symbol, with nested officer records.
 */
package com.evtara.media.news.model.stock

import kotlinx.serialization.Serializable

/**
 * Only symbol and description must be present; other fields default to null.
 */
@Serializable
data class StockCompanyInfo(
    val symbol: String,
    val description: String,
    val executiveOfficers: List<StockCompanyOfficers>? = null,
    val address: List<String>? = null,
    val webAddress: String? = null,
    val industrySector: String? = null,
    val industryGroup: String? = null,
    val phoneNumber: String? = null,
)
