/*
 * Renders one tappable show card: a remote poster image of fixed width, cropped to the theme's
 * poster ratio with rounded corners, with the show title beneath it. A tap anywhere on the column
 * calls the content's tapAction, and the caller sets how many lines the title takes.
 */
package com.evtara.media.news.android.ui.feed.content.showlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.viewmodel.feed.ShowFeedItemContent
import com.dralanor.pilot.components.ui.coil3.PilotRemoteImage

/**
 * titleLineNumber is passed as both maxLines and minLines, so every card reserves the same title
 * height. With 2, a one-line title still takes two lines of space, and a longer one is cut off
 * with an ellipsis.
 */
@Composable
fun ShowFeedItemContentView(
    content: ShowFeedItemContent,
    itemWidth: Dp,
    titleLineNumber: Int,
    modifier: Modifier = Modifier
) {
    // IntrinsicSize.Min sizes the column to its widest child's minimum width. That is normally the
    // image's itemWidth, so the title wraps to the poster width instead of stretching the card.
    Column(
        modifier = modifier
            .clickable(onClick = content.tapAction)
            .width(IntrinsicSize.Min),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // aspectRatio takes width over height, so the image height follows from itemWidth. For
        // example, a 120dp width with a ratio of 2/3 gives a 180dp height, and Crop fills that box
        // by trimming the overflowing edges.
        PilotRemoteImage(
            remoteImage = content.remoteImage,
            modifier = Modifier
                .width(itemWidth)
                .aspectRatio(NewsTheme.dimensions.posterImageRatio)
                .clip(RoundedCornerShape(12.dp)),
            contentScale = ContentScale.Crop
        )

        Text(
            text = content.title,
            color = NewsTheme.colors.textTagAndDuration,
            modifier = Modifier.padding(top = 10.dp),
            style = NewsTheme.typography.headline5,
            overflow = TextOverflow.Ellipsis,
            maxLines = titleLineNumber,
            minLines = titleLineNumber
        )
    }
}
