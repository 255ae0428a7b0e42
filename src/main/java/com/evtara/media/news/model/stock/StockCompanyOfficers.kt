/*
 * Serializable name-and-position pair used for each officer listed in a company profile.
 */
package com.evtara.media.news.model.stock

import kotlinx.serialization.Serializable

@Serializable
data class StockCompanyOfficers(
    val name: String,
    val position: String,
)
