/*
 * Optional string-to-string label map and learn-more URL, both null by default.
 */
package com.evtara.media.articles.configuration

data class AcLabelConfiguration(
    val labelDefinitionMap: Map<String, String>? = null,
    val learnMoreUrl: String? = null
)
