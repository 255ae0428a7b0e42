/*
 * Parses an aspect ratio setting into either Auto or a fixed width and height, falling back to
 * Auto for anything it cannot read.
 */
package com.evtara.media.feed.usecase.model

sealed interface FeedImageAspectRatio {
    data object Auto : FeedImageAspectRatio

    data class Ratio(
        val width: Int,
        val height: Int,
    ) : FeedImageAspectRatio
}

internal fun String?.toAspectRatio(): FeedImageAspectRatio {
    return when {
        this == null -> FeedImageAspectRatio.Auto
        equals("auto", ignoreCase = true) -> FeedImageAspectRatio.Auto
        equals("none", ignoreCase = true) -> FeedImageAspectRatio.Auto
        // "16x9" or "16:9" gives Ratio(16, 9), while "16x9x2" splits into three parts and "axb"
        // has non-numbers, so both give Auto; zero and negative numbers still pass.
        contains("x") || contains(":") -> {
            val values = split("x", ":")
            if (values.size != 2) {
                FeedImageAspectRatio.Auto
            } else {
                val width = values[0].toIntOrNull()
                val height = values[1].toIntOrNull()
                if (width == null || height == null) {
                    FeedImageAspectRatio.Auto
                } else {
                    FeedImageAspectRatio.Ratio(width, height)
                }
            }
        }

        else -> FeedImageAspectRatio.Auto
    }
}
