package com.evtara.media.news.configuration.feed

import kotlinx.serialization.Serializable

/**
 * A data class that represents the configuration for a feed status.
 *
 * @property displayed Indicates whether the status is displayed.
 */
@Serializable
data class StatusConfiguration(val displayed: Boolean = true)
