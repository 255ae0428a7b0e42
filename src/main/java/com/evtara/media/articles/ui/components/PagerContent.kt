/*
 * Pager slot for the enclosing Box that composes no UI.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

@Composable
internal fun BoxScope.PagerContent() {
    // Draws nothing.
}
