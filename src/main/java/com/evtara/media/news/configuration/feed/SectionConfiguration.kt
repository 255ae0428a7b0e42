package com.evtara.media.news.configuration.feed

import kotlinx.serialization.Serializable

/**
 * A configuration for a section.
 *
 * @property displayed Indicates whether the section should be displayed.
 */
@Serializable
data class SectionConfiguration(val displayed: Boolean = true)
