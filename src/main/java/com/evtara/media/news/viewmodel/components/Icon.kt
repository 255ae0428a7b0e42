/*
 * Pairs a light/dark icon image with the constraint that governs its size.
 */
package com.evtara.media.news.viewmodel.components

import com.evtara.media.news.configuration.ItemConstraint

data class Icon(
    val image: ColorSchemeDependentContent.Image,
    val constraint: ItemConstraint,
)
