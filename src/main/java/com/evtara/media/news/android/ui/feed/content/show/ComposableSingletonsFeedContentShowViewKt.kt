/*
 * Holds two composable lambdas as values on an internal object: a row that shows a title with an
 * optional image, and a preview that draws FeedContentShowView. Each lambda is a single fixed
 * value that callers can reuse.
 */
package com.evtara.media.news.android.ui.feed.content.show

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.viewmodel.feed.FeedContentPreview
import com.evtara.media.news.viewmodel.preview.PreviewsFactory
import com.dralanor.pilot.components.content.PilotTextImageContent
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

internal object ComposableSingletonsFeedContentShowViewKt {

    /**
     * The text and the image both use the tag and duration color, so the icon always matches the
     * text whatever image resource is supplied. The row sits 10dp below the top of its box with
     * 8dp between its items.
     */
    val titleImageRowContent: @Composable BoxScope.(PilotTextImageContent) -> Unit =
        {
            Row(
                modifier = Modifier.padding(top = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = it.text,
                    color = NewsTheme.colors.textTagAndDuration,
                    style = NewsTheme.typography.headline3,
                )
                // With no image, the row holds only the text.
                it.image?.let { image ->
                    Image(
                        painter = image.imageResource.pilotImageResourcePainter(),
                        contentDescription = image.contentDescription,
                        colorFilter = ColorFilter.tint(
                            color = NewsTheme.colors.textTagAndDuration,
                        ),
                    )
                }
            }
        }

    /**
     * The PreviewsFactory argument is ignored. The preview always shows the sample show from
     * FeedContentPreview with 16dp of horizontal content padding.
     */
    val previewContent: @Composable (PreviewsFactory) -> Unit =
        { _ ->
            FeedContentShowView(
                show = FeedContentPreview.show(),
                contentPaddingValues = PaddingValues(horizontal = 16.dp),
            )
        }
}
