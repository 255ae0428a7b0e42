/*
 * Holds base URL, API key and brand code, all empty by default.
 */
package com.evtara.media.articles.configuration

data class AcDiscoveryApiConfiguration(
    val baseUrl: String = "",
    val apiKey: String = "",
    val brandApiCode: String = ""
)
