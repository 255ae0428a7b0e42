/*
 * Shows a settings picker label as a row at least 48dp tall, with the title centred vertically and
 * styled with NewsTheme body text in the primary text colour.
 */
package com.evtara.media.news.android.ui.settings.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme

@Composable
fun PickerItemRow(title: String) {
    // heightIn sets only a minimum, so a title that wraps onto several lines makes the row taller
    // than 48dp.
    Row(
        modifier = Modifier.heightIn(min = 48.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PickerItemText(title)
    }
}

@Composable
fun PickerItemText(title: String) {
    Text(
        text = title,
        style = NewsTheme.typography.body1,
        color = NewsTheme.colors.textPrimary,
    )
}
