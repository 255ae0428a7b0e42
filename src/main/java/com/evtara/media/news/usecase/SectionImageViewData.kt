/*
 * Serializable pairing of an image with its alignment and constraint; kotlinx.serialization needs
 * every property type to be serializable too.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.configuration.ColorSchemeDependent
import com.evtara.media.news.configuration.ItemAlignment
import com.evtara.media.news.configuration.ItemConstraint
import kotlinx.serialization.Serializable

@Serializable
data class SectionImageViewData(
    val image: ColorSchemeDependent.Image,
    val alignment: ItemAlignment,
    val constraint: ItemConstraint
)
