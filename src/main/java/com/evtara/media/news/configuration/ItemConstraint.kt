/*
 * Holds an optional height and width; either is null when the input leaves it out.
 */
package com.evtara.media.news.configuration

import kotlinx.serialization.Serializable

@Serializable
data class ItemConstraint(
    val height: Int? = null,
    val width: Int? = null
)
