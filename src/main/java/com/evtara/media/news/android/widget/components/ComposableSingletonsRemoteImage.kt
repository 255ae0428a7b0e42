/*
 * Composable that shows only a Glance circular progress indicator with default styling.
 */
package com.evtara.media.news.android.widget.components

import androidx.compose.runtime.Composable
import androidx.glance.appwidget.CircularProgressIndicator

@Composable
fun progressIndicatorContent() {
    CircularProgressIndicator()
}
