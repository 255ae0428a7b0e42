package com.evtara.media.articles.configuration

/**
 * Report an error configuration
 * @property defaultUrl default address for report an error.
 * @property sectionUrls designates section path for articles and urls for report an error links
 */
data class AcReportAnErrorConfiguration(
    val defaultUrl: String? = null,
    val sectionUrls: Map<String, String>? = null,
)
