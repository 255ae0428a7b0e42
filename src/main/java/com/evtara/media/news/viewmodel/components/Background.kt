/*
 * Describes a background as either a light/dark image pair or a light/dark color pair.
 */
package com.evtara.media.news.viewmodel.components

sealed interface Background {
    data class Image(
        val image: ColorSchemeDependentContent.Image,
    ) : Background

    data class Color(
        val color: ColorSchemeDependentContent.Color,
    ) : Background
}
