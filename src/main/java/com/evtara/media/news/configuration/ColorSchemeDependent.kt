/*
 * Models a pair of strings chosen by light or dark color scheme, either as a plain value or as an
 * image with optional descriptive text.
 */
package com.evtara.media.news.configuration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface ColorSchemeDependent {
    val light: String
    val dark: String

    @Serializable
    data class Value(override val light: String, override val dark: String) : ColorSchemeDependent

    @Serializable
    data class Image(
        override val light: String,
        override val dark: String,
        @SerialName("content_description")
        val contentDescription: String? = null,
    ) : ColorSchemeDependent
}
