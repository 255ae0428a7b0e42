/*
 * Draws a video block as a full-width column with a rounded media box on top and the item's text
 * body 8 dp below. In the box, an optional promo image sets the height from its aspect ratio. The
 * autoplay video is laid over it at the same size, and a clickable layer on top sends taps to the
 * item's navigation action. The loading flag drives the image placeholder and the text body.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.evtara.media.feed.android.ui.internal.component.FeedAutoPlayVideoView
import com.evtara.media.feed.android.ui.internal.component.rememberFeedStyles
import com.evtara.media.feed.android.ui.internal.modifier.aspectRatio
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.FeedItemStyles
import com.evtara.media.feed.viewmodel.content.VideoBlockContent
import com.evtara.media.utils.extensions.loadingPlaceholder
import com.dralanor.compose.utils.extensions.clickable

@Composable
internal fun VideoBlockContentView(
    content: VideoBlockContent,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Clipping here rounds the corners of everything stacked inside: the image, the video and
        // the click layer.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(FeedTheme.dimensions.imageCornerRadius)),
            contentAlignment = Alignment.TopStart
        ) {

            // If promoImage is null, no child gives the box a height. The matchParentSize children
            // below only take the size the other children set, so the video and the click layer
            // collapse to zero height.
            content.item.promoImage?.let { promoImage ->
                FeedItemPromoImage(
                    promoImage = promoImage,
                    feedStyles = FeedItemStyles(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(promoImage.image.aspectRatio)
                        .loadingPlaceholder(isLoading, color = FeedTheme.colors.onPrimaryBackground),
                    contentScale = ContentScale.Fit,
                )
            }

            FeedAutoPlayVideoView(content.video, Modifier.matchParentSize())

            // This layer is declared last, so it sits on top of the video and receives taps before
            // it.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .clickable(content.item.navigationAction)
            )
        }

        FeedItemTextBody(
            content = content.item,
            styles = rememberFeedStyles(content.item.styles),
            isLoading = isLoading,
        )
    }
}
