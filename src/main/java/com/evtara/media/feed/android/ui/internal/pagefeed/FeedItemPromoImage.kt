package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.evtara.media.feed.android.ui.internal.component.FeedResizableRemoteImage
import com.evtara.media.feed.android.ui.internal.component.FeedText
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.FeedItemStyles
import com.evtara.media.feed.viewmodel.content.FeedPromoImage
import com.evtara.media.feed.viewmodel.content.FeedPromoImageOverlayType
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

/**
 * A feed item's image, with its overlay (an icon, and a label when the styles show one) in the
 * bottom-start corner. A live overlay has its own background and label style.
 */
@Composable
internal fun FeedItemPromoImage(
    promoImage: FeedPromoImage,
    feedStyles: FeedItemStyles,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) {
    Box(modifier) {
        FeedResizableRemoteImage(
            image = promoImage.image.resizableRemoteImage,
            modifier = Modifier.matchParentSize(),
            scale = contentScale,
        )
        promoImage.overlay?.let { overlay ->
            val overlayStyle = feedStyles.imageOverlayStyleOrDefault
            val isLive = overlay.type == FeedPromoImageOverlayType.LIVE
            val background = if (isLive) FeedTheme.colors.promoImageOverlayLiveBackgroundColor else FeedTheme.colors.promoImageOverlayBackgroundColor
            Row(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(8.dp)
                    .background(background)
                    .padding(4.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                overlay.icon.imageResource?.let { resource ->
                    Image(
                        painter = resource.pilotImageResourcePainter(),
                        contentDescription = overlay.icon.contentDescription,
                        modifier = Modifier.size(overlayStyle.iconSizeOrDefault.dp),
                    )
                }
                overlay.label?.takeIf { overlayStyle.showLabelOrDefault }?.let { label ->
                    FeedText(
                        text = label,
                        style = if (isLive) overlayStyle.liveLabelOrDefault else overlayStyle.labelOrDefault,
                        color = FeedTheme.colors.promoImageOverlayTextColor,
                        textStyle = FeedTheme.typography.alternateBold,
                    )
                }
            }
        }
    }
}
