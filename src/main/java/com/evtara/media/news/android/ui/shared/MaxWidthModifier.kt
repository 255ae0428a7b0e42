/*
 * Caps a component's width at the theme's maximum while letting it fill narrower parents.
 */
package com.evtara.media.news.android.ui.shared

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evtara.media.news.android.theme.NewsTheme

/**
 * Applies the theme's maximum width to a component.
 */
@Composable
internal fun Modifier.newsMaxWidth(): Modifier {
    // widthIn comes before fillMaxWidth, so filling stops at maxWidth.
    return this.then(
        Modifier
            .widthIn(max = NewsTheme.dimensions.maxWidth)
            .fillMaxWidth(),
    )
}
