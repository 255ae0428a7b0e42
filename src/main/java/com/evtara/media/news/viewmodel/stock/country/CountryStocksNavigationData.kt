/*
 * Serializable navigation payload carrying which stock country a screen shows.
 */
package com.evtara.media.news.viewmodel.stock.country

import com.evtara.media.news.usecase.StockCountry
import kotlinx.serialization.Serializable

@Serializable
data class CountryStocksNavigationData(val country: StockCountry)
