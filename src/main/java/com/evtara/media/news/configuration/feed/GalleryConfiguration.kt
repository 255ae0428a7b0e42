package com.evtara.media.news.configuration.feed

import kotlinx.serialization.Serializable

/**
 * Represents the configuration for a gallery feature.
 *
 * @property interactive Indicates whether the gallery is interactive.
 */
@Serializable
data class GalleryConfiguration(val interactive: Boolean = false)
