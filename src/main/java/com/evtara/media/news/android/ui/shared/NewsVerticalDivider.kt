/*
 * Draws a vertical divider whose thickness and color come from the app theme, so every divider
 * shares one look.
 */
package com.evtara.media.news.android.ui.shared

import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evtara.media.news.android.theme.NewsTheme

@Composable
fun NewsVerticalDivider(modifier: Modifier = Modifier) =
    VerticalDivider(
        modifier = modifier,
        thickness = NewsTheme.dimensions.dividerThickness,
        color = NewsTheme.colors.dividerPrimary,
    )
