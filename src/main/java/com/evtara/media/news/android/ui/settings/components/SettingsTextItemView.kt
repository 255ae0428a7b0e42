/*
 * Shows a string as a single line of settings text, in the theme's primary text colour and
 * headline5 style, with the caller's modifier applied.
 */
package com.evtara.media.news.android.ui.settings.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evtara.media.news.android.theme.NewsTheme

@Composable
fun SettingTextItemView(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = NewsTheme.colors.textPrimary,
        style = NewsTheme.typography.headline5
    )
}
