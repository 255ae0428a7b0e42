package com.evtara.media.news.android.ui.markets.graph

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.evtara.media.news.android.theme.NewsTheme

/**
 * Header content for a BoxScope slot: draws the given text in primary text color with subheadline2
 * style.
 */
internal val headerText: @Composable BoxScope.(String) -> Unit = { text ->
    Text(text, color = NewsTheme.colors.textPrimary, style = NewsTheme.typography.subheadline2)
}
