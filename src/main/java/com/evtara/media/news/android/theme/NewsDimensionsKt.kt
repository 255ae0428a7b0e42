/*
 * Supplies NewsDimensions through a static composition local. newsDimensions builds an instance
 * with a default for every field, and defaultNewsDimensions is the factory the local falls back to
 * when no provider sets a value.
 */
@file:JvmName("NewsDimensionsKt")

package com.evtara.media.news.android.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * staticCompositionLocalOf does not track individual reads, so providing a different instance
 * recomposes the whole provided subtree.
 */
val localNewsDimensions: ProvidableCompositionLocal<NewsDimensions> = staticCompositionLocalOf(::defaultNewsDimensions)

fun defaultNewsDimensions() = newsDimensions()

/**
 * With these defaults, NewsDimensions pairs the 1024dp threshold with the 62dp margin, the 720dp
 * threshold with 32dp, and 0dp with the 16dp phone margin. The ratios evaluate to about 1.78, 1.33
 * and 0.67.
 */
fun newsDimensions(
    horizontalMarginPhone: Dp = 16.dp,
    horizontalMarginTabletPortrait: Dp = 32.dp,
    horizontalMarginTabletLandscape: Dp = 62.dp,
    dividerThickness: Dp = 1.dp,
    maxWidthLargeTablet: Dp = 568.dp,
    maxWidthMediumTablet: Dp = 528.dp,
    updatedTime: Dp = 150.dp,
    defaultThumbnailImageRatio: Float = 16f / 9,
    bigThumbnailImageRatio: Float = 4f / 3,
    posterImageRatio: Float = 2f / 3,
    tablet10InchesLandscape: Dp = 1024.dp,
    tablet10InchesPortrait: Dp = 720.dp,
    videoPlayerAspectRatio: Float = 16f / 9f,
) = NewsDimensions(
    horizontalMarginPhone = horizontalMarginPhone,
    horizontalMarginTabletPortrait = horizontalMarginTabletPortrait,
    horizontalMarginTabletLandscape = horizontalMarginTabletLandscape,
    dividerThickness = dividerThickness,
    maxWidthLargeTablet = maxWidthLargeTablet,
    maxWidthMediumTablet = maxWidthMediumTablet,
    updatedTime = updatedTime,
    defaultThumbnailImageRatio = defaultThumbnailImageRatio,
    bigThumbnailImageRatio = bigThumbnailImageRatio,
    posterImageRatio = posterImageRatio,
    tablet10InchesLandscape = tablet10InchesLandscape,
    tablet10InchesPortrait = tablet10InchesPortrait,
    videoPlayerAspectRatio = videoPlayerAspectRatio
)
