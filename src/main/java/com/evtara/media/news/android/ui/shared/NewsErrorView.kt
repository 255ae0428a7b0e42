/*
 * Renders an error state from a NewsErrorContent in a compact size and a full size. Both stack a
 * centered title, a message and an optional retry button in a Column. The full view also shows an
 * optional icon and takes one color that tints the icon and colors both texts. It uses more
 * padding, wider gaps and larger type than the compact one.
 */
package com.evtara.media.news.android.ui.shared

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.components.RetryButton
import com.evtara.media.news.viewmodel.components.content.NewsErrorContent
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

/**
 * Compact variant: it has no icon and no color parameter, so text always uses the theme's
 * secondary text color, with the smaller headline6 and body2 styles.
 */
@Composable
fun NewsErrorSmallView(content: NewsErrorContent, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = content.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            color = NewsTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = NewsTheme.typography.headline6,
        )
        Text(
            text = content.message,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 2.dp),
            color = NewsTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = NewsTheme.typography.body2,
        )
        // The retry button is drawn only when the content supplies one; when it is null the column
        // ends at the message.
        content.retryButton?.let {
            RetryButton(it, Modifier.padding(top = 12.dp))
        }
    }
}

/**
 * The default color is read from the theme during composition, and one value colors the icon tint,
 * the title and the message together.
 */
@Composable
fun NewsErrorView(
    content: NewsErrorContent,
    modifier: Modifier = Modifier,
    color: Color = NewsTheme.colors.textSecondary,
) {
    Column(
        modifier = modifier.padding(horizontal = 32.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is marked decorative with a null content description, so accessibility services
        // skip it; when no icon is given, the title's 20dp top padding sits directly under the
        // column padding.
        content.icon?.let {
            Image(
                painter = pilotImageResourcePainter(it),
                contentDescription = null,
                colorFilter = ColorFilter.tint(color)
            )
        }
        Text(
            text = content.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            color = color,
            textAlign = TextAlign.Center,
            style = NewsTheme.typography.headline3,
        )
        Text(
            text = content.message,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            color = color,
            textAlign = TextAlign.Center,
            style = NewsTheme.typography.body1,
        )
        // Same optional rule as the compact view, but with a 24dp gap above the button instead of
        // 12dp.
        content.retryButton?.let {
            RetryButton(it, Modifier.padding(top = 24.dp))
        }
    }
}
