/*
 * Converts ItemAlignment into Compose alignments: a box alignment that is vertically centered, and
 * a horizontal-only alignment for column-style layouts.
 */
package com.evtara.media.news.android.extensions

import androidx.compose.ui.Alignment
import com.evtara.media.news.configuration.ItemAlignment

fun ItemAlignment.toAlignment(): Alignment {
    return when (this) {
        ItemAlignment.LEADING -> Alignment.CenterStart
        ItemAlignment.CENTER -> Alignment.Center
    }
}

fun ItemAlignment.toHorizontalAlignment(): Alignment.Horizontal {
    return when (this) {
        ItemAlignment.LEADING -> Alignment.Start
        ItemAlignment.CENTER -> Alignment.CenterHorizontally
    }
}
