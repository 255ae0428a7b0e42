package com.evtara.media.articles.configuration

import kotlin.text.Regex

/**
 * Data class representing the navigation configuration for deep links.
 *
 * @property regexToDeepLinks A map where the keys are regular expressions and the values are the corresponding deep links to be used when navigating.
 */
data class AcNavigationConfiguration(
    val regexToDeepLinks: Map<Regex, String> = emptyMap()
)
