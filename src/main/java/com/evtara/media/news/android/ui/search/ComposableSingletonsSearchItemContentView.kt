/*
 * Provides three shared BoxScope lambdas for search items: a one-line title, a tinted local image
 * and a headline title. Each reads its colors and text styles from NewsTheme.
 */
package com.evtara.media.news.android.ui.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

/**
 * Long titles are cut to one line ending in an ellipsis. It uses the same 8dp vertical padding as
 * tintedLocalImage.
 */
internal val singleLineTitleText: @Composable BoxScope.(String) -> Unit = { text ->
    Text(
        text,
        modifier = Modifier.padding(vertical = 8.dp),
        color = NewsTheme.colors.textPrimary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = NewsTheme.typography.headline6,
    )
}

/**
 * Padding is applied before fillMaxHeight, so the image fills the box height minus 8dp at the top
 * and bottom. It is tinted with textPrimary, the same color as singleLineTitleText.
 */
internal val tintedLocalImage: @Composable BoxScope.(PilotLocalImageContent) -> Unit = { content ->
    Image(
        pilotImageResourcePainter(content.imageResource),
        content.contentDescription,
        modifier = Modifier.padding(vertical = 8.dp).fillMaxHeight(),
        colorFilter = ColorFilter.tint(NewsTheme.colors.textPrimary),
    )
}

/**
 * Unlike singleLineTitleText, it sets no line limit or padding, so long text wraps over as many
 * lines as it needs.
 */
internal val headlineTitleText: @Composable BoxScope.(String) -> Unit = { text ->
    Text(
        text,
        color = NewsTheme.colors.textTitle,
        style = NewsTheme.typography.headline5,
    )
}
