/*
 * Combines and splits Compose padding values, resolving start and end against the current layout
 * direction before summing or copying them.
 */
@file:JvmName("PaddingValuesExtensionsKt")

package com.evtara.media.news.android.extensions

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLayoutDirection

/**
 * Sums per side, e.g. start 8dp plus start 4dp gives 12dp, with start and end read in the current
 * layout direction.
 */
@Composable
operator fun PaddingValues.plus(other: PaddingValues): PaddingValues {
    val layoutDirection = LocalLayoutDirection.current
    return PaddingValues(
        start = this.calculateStartPadding(layoutDirection) + other.calculateStartPadding(layoutDirection),
        top = this.calculateTopPadding() + other.calculateTopPadding(),
        end = this.calculateEndPadding(layoutDirection) + other.calculateEndPadding(layoutDirection),
        bottom = this.calculateBottomPadding() + other.calculateBottomPadding()
    )
}

/**
 * Keeps top and bottom and zeroes start and end, so it needs no layout direction or composition.
 */
fun PaddingValues.vertical(): PaddingValues =
    PaddingValues(
        top = this.calculateTopPadding(),
        bottom = this.calculateBottomPadding()
    )

@Composable
fun PaddingValues.horizontal(): PaddingValues =
    PaddingValues(
        start = this.calculateStartPadding(LocalLayoutDirection.current),
        end = this.calculateEndPadding(LocalLayoutDirection.current)
    )
