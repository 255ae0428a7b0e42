/*
 * Image placement settings: an alignment decoded by ItemAlignmentSerializer that defaults to
 * LEADING, a constraint, and an optional color-scheme-dependent image.
 */
package com.evtara.media.news.configuration

import kotlinx.serialization.Serializable

@Serializable
data class ImageConfiguration(
    @Serializable(with = ItemAlignmentSerializer::class)
    val alignment: ItemAlignment = ItemAlignment.LEADING,
    val constraint: ItemConstraint = ItemConstraint(),
    val image: ColorSchemeDependent.Image? = null
)
