/*
 * Holds a composable lambda with a BoxScope receiver that draws the title row of the bookmarks
 * widget. The row shows the title text, a bookmark count shown through LoadingTextView, and an
 * optional tinted icon. Items are spaced 4dp apart, centred vertically, and given a minimum
 * interactive size. Because it is a stored value, it can be passed wherever a BoxScope content
 * lambda of this type is expected.
 */
package com.evtara.media.news.android.ui.articles.bookmarks

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.components.LoadingTextView
import com.evtara.media.news.viewmodel.article.bookmarks.widget.MyBookmarksWidgetContent
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

val myBookmarksTitleLambda: @Composable BoxScope.(MyBookmarksWidgetContent.Data.MyBookmarksDataTitleContent) -> Unit =
    @Composable { content ->
        Row(
            modifier = Modifier.minimumInteractiveComponentSize(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = content.title,
                style = NewsTheme.typography.headline2,
                color = NewsTheme.colors.textTitle,
            )

            // The count goes through LoadingTextView with a loadingWidth of 40dp instead of plain
            // Text.
            LoadingTextView(
                text = content.bookmarkCount,
                loadingWidth = 40.dp,
                style = NewsTheme.typography.body1,
            )

            // The icon is drawn only when content.image is non-null. It is fixed at 16dp tall, and
            // its colours are replaced by the theme's imagePrimary tint.
            content.image?.let { image ->
                Image(
                    painter = pilotImageResourcePainter(image.imageResource),
                    contentDescription = image.contentDescription,
                    modifier = Modifier.height(16.dp),
                    colorFilter = ColorFilter.tint(NewsTheme.colors.imagePrimary),
                )
            }
        }
    }
