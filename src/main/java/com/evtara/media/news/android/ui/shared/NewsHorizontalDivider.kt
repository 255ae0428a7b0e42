/*
 * Draws a horizontal divider whose thickness and color both come from the news theme, so callers
 * can change only its layout through the modifier.
 */
package com.evtara.media.news.android.ui.shared

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evtara.media.news.android.theme.NewsTheme

@Composable
fun NewsHorizontalDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(
        modifier = modifier,
        thickness = NewsTheme.dimensions.dividerThickness,
        color = NewsTheme.colors.dividerPrimary,
    )
}
