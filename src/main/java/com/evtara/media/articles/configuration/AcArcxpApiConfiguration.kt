/*
 * Holds a single baseUrl setting, which is an empty string when none is passed.
 */
package com.evtara.media.articles.configuration

data class AcArcxpApiConfiguration(
    val baseUrl: String = "",
)
