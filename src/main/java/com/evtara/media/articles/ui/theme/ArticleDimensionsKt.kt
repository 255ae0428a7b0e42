/*
 * Supplies the article screens' spacing, size and ratio values: articleDimensions builds an
 * ArticleDimensions from named parameters, each with a default, and LocalArticleDimensions hands
 * one through composition so nested UI reads it instead of hard-coding numbers.
 */
package com.evtara.media.articles.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * With no provider above, readers get a fresh default set; being static, a newly provided value
 * recomposes the whole subtree under the provider rather than only the readers.
 */
val LocalArticleDimensions = staticCompositionLocalOf { articleDimensions() }

/**
 * Arguments are passed by name, so carouselOffset sitting in a different place here and in the
 * call is harmless; callers override only what differs, e.g. articleDimensions(horizontalMargin =
 * 16.dp).
 */
fun articleDimensions(
    horizontalMargin: Dp = 24.dp,
    galleryHorizontalMargin: Dp = 16.dp,
    tablet10InchesPortrait: Dp = 720.dp,
    tablet10InchesLandscape: Dp = 1024.dp,
    carouselAspectRatio: Float = 16f / 9f,
    carouselMaxHeightRatio: Float = 0.45f,
    galleryAspectRatio: Float = 16f / 9f,
    galleryMaxHeightRatio: Float = 0.55f,
    carouselOffset: Dp = (-8).dp,
    contentRoundedCorners: Dp = 8.dp,
    pageIndicatorSize: Dp = 8.dp,
    pageIndicatorSpacing: Dp = 8.dp,
    pageIndicatorPaddingTop: Dp = 12.dp,
    titlePaddingTop: Dp = 16.dp,
    videoPlayListHeight: Dp = 76.dp,
    contentMaxWidth: Dp = 820.dp,
    paragraphSpacing: Dp = 48.dp,
    tableMaxColumnWidth: Dp = 200.dp,
    tableMinColumnWidth: Dp = 120.dp,
) = ArticleDimensions(
    horizontalMargin = horizontalMargin,
    galleryHorizontalMargin = galleryHorizontalMargin,
    tablet10InchesPortrait = tablet10InchesPortrait,
    tablet10InchesLandscape = tablet10InchesLandscape,
    carouselOffset = carouselOffset,
    carouselAspectRatio = carouselAspectRatio,
    carouselMaxHeightRatio = carouselMaxHeightRatio,
    galleryAspectRatio = galleryAspectRatio,
    galleryMaxHeightRatio = galleryMaxHeightRatio,
    contentRoundedCorners = contentRoundedCorners,
    pageIndicatorSize = pageIndicatorSize,
    pageIndicatorSpacing = pageIndicatorSpacing,
    pageIndicatorPaddingTop = pageIndicatorPaddingTop,
    titlePaddingTop = titlePaddingTop,
    videoPlayListHeight = videoPlayListHeight,
    contentMaxWidth = contentMaxWidth,
    paragraphSpacing = paragraphSpacing,
    tableMaxColumnWidth = tableMaxColumnWidth,
    tableMinColumnWidth = tableMinColumnWidth,
)
