/*
 * Draws one banner ad scaled to fit the available width, with an optional label under it. It draws
 * nothing when ads are switched off, when the slot name has no known size, or when the ad reports
 * a load failure. A failure sets a remembered flag from the container's loading-state callback,
 * and the recomposition that follows returns early, which removes the ad. The width from
 * BoxWithConstraints decides a scale factor that sizes the container and is also passed to it.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import com.evtara.media.ads.BMAdConfigurator
import com.evtara.media.ads.BMAdContainer
import com.evtara.media.ads.BMAdData
import com.evtara.media.ads.BMAdSlots
import com.evtara.media.feed.android.ui.internal.component.FeedText
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.FeedAdvertisementBanner
import com.evtara.media.utils.extensions.loadingPlaceholder

@Composable
internal fun FeedAdContentView(
    banner: FeedAdvertisementBanner,
    contentKey: String,
    containers: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
    showPlaceholder: Boolean = false,
) {
    // Checked before any remember call, so no state is created while ads are off.
    if (!BMAdConfigurator.showAds) return

    // Remembered without keys, so once set it stays set while this call remains in the
    // composition.
    var adLoadFailed by remember { mutableStateOf(false) }
    if (adLoadFailed) return

    // Rebuilt only when the ad unit or slot name changes, so other recompositions hand the
    // container the same object.
    val adData = remember(banner.adUnit, banner.slotName) {
        BMAdData.Banner(banner.adUnit, banner.slotName)
    }
    // An unknown slot name gives null, and the call returns before drawing anything.
    val adSize = remember(banner.slotName) {
        BMAdSlots.getAdSizeForSlotName(banner.slotName)
    } ?: return

    BoxWithConstraints(modifier = modifier, contentAlignment = Alignment.TopCenter) {
        // Scale the ad down only when it is wider than the available space
        val scaleFactor = remember(maxWidth, adSize) {
            // Dp divided by Dp gives a Float. For example, 300dp available over a 320x50 ad gives
            // 0.9375 and a 300x46.875 ad, while 400dp gives 1.25, which is dropped so the ad keeps
            // its own size.
            val scale = maxWidth / adSize.width.dp
            scale.takeIf { it < 1f }
        }
        val width = if (scaleFactor != null) adSize.width.dp * scaleFactor else adSize.width.dp
        val height = if (scaleFactor != null) adSize.height.dp * scaleFactor else adSize.height.dp

        // Min intrinsic width sizes the column to the fixed-size ad, so the label wraps at the
        // ad's width. The cleared semantics expose only the accessibility label for the ad and
        // label together.
        Column(
            modifier = Modifier
                .width(IntrinsicSize.Min)
                .clearAndSetSemantics {
                    contentDescription = banner.accessibilityLabel
                },
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            BMAdContainer(
                banner = adData,
                uniqueId = contentKey,
                modifier = Modifier
                    .size(width = width, height = height)
                    .loadingPlaceholder(showPlaceholder, color = FeedTheme.colors.onPrimaryBackground),
                adLoadingState = { state ->
                    if (state == BMAdContainer.AdLoadingState.FAILED_TO_LOAD) {
                        adLoadFailed = true
                    }
                },
                // the holders' maps are mutable (mutableStateMapOf); the container is kept in them
                adContainers = containers as MutableMap<String, BMAdContainer>,
                addSize = scaleFactor,
            )
            banner.adLabel?.let { label ->
                FeedText(
                    text = label,
                    style = banner.adLabelTextStyle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .loadingPlaceholder(showPlaceholder, color = FeedTheme.colors.onPrimaryBackground),
                    color = FeedTheme.colors.primaryText,
                    textStyle = FeedTheme.typography.primary,
                )
            }
        }
    }
}
