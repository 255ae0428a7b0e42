/*
 * Holds a company profile for display, with nullable section, industry, phone and website, and
 * lists of address lines and officers.
 */
package com.evtara.media.news.usecase

data class StockCompanyInfoViewData(
    val description: String,
    val section: String?,
    val industry: String?,
    val address: List<String>,
    val phoneNumber: String?,
    val webSite: WebAddress?,
    val officers: List<Officer>) {

    data class Officer(val name: String, val position: String)
    data class WebAddress(val displayName: String, val url: String)
}
