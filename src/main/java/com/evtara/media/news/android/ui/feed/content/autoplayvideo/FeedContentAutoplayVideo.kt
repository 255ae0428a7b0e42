/*
 * Renders a feed section for an autoplay video: a full-width column on the market background, with
 * a tappable heading row above an article video view. The layout type for the video is chosen once
 * from screen-width thresholds. The caller's padding is split: its vertical part pads the whole
 * column, and its horizontal part insets only the heading and the video, so the background still
 * spans the full width.
 */
package com.evtara.media.news.android.ui.feed.content.autoplayvideo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.feeditem.ArticleVideoFeedContentView
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemLayoutType
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemStyle
import com.evtara.media.news.viewmodel.feed.FeedContent
import com.evtara.media.utils.extensions.horizontal
import com.evtara.media.utils.extensions.vertical
import com.dralanor.compose.utils.valueWithWidthThresholds
import com.dralanor.pilot.components.ui.PilotButton
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

@Composable
internal fun FeedContentAutoplayVideo(
    video: FeedContent.AutoplayVideo,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues()
) {
    // The Horizontal layout is paired with the tablet10InchesPortrait width threshold, and 0.dp is
    // the lowest threshold, paired with LargeVertical.
    val type = NewsTheme.dimensions.run {
        valueWithWidthThresholds(
            (tablet10InchesPortrait to FeedItemLayoutType.Horizontal),
            (0.dp to FeedItemLayoutType.LargeVertical)
        )
    }
    Column(
        modifier =
        modifier
            .fillMaxWidth()
            .background(NewsTheme.colors.backgroundMarket)
            .padding(contentPadding.vertical()),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Heading semantics let accessibility services treat this title button as a section
        // heading.
        PilotButton(
            video.title,
            Modifier
                .padding(contentPadding.horizontal())
                .semantics { heading() }
        ) {
            // The title text and its optional icon sit side by side, centered vertically and 8.dp
            // apart.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(
                    text = it.text,
                    color = NewsTheme.colors.textTagAndDuration,
                    style = NewsTheme.typography.headline3
                )
                it.image?.let {
                    // Inside this let, it is the title's image rather than the title, and the icon
                    // is tinted with the text color so that both read as one label.
                    Image(
                        painter = pilotImageResourcePainter(it.imageResource),
                        contentDescription = it.contentDescription,
                        colorFilter = ColorFilter.tint(NewsTheme.colors.textTagAndDuration)
                    )
                }
            }
        }

        // The video view gets only horizontal padding, because the column has already applied the
        // vertical part, and it uses the width-chosen type with the CONTRASTED style.
        ArticleVideoFeedContentView(
            modifier =
            Modifier
                .padding(contentPadding.horizontal()),
            content = video.video,
            type = type,
            style = FeedItemStyle.CONTRASTED
        )
    }
}
