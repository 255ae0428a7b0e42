/*
 * Defines the extra-large content style at three widths: phone, tablet portrait and tablet
 * landscape. Each width stacks the item vertically over a 16:9 image, with a 48f overlay icon and
 * a 12f date line. Headline size grows with width: 18/24 on phone, 28/36 on tablet portrait and
 * 32/40 on tablet landscape.
 */
package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.viewmodel.content.FeedAspectRatio
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint
import com.evtara.media.feed.viewmodel.content.FeedItemDistribution
import com.evtara.media.feed.viewmodel.content.FeedItemStylesBreakpoint

internal object ExtraLargeLayout : ContentLayoutDefinition {
    override val breakpoints: List<FeedItemStylesBreakpoint> = breakpoints {
        media(FeedBreakpoint.PHONE) {
            itemDistribution(FeedItemDistribution.VERTICAL)
            imageAspectRatio(FeedAspectRatio.ratio16x9)
            overline { textSize = 14f }
            headline {
                textSize = 18f
                lineHeight = 24f
            }
            description {
                // On phone the description is hidden; on both tablet widths it shows at 16f,
                // limited to three lines.
                visible = false
            }
            displayDateAndByline {  textSize = 12f }
            imageOverlay { iconSize = 48f }
        }
        // No layout or widgetSlot argument is passed, so nothing is merged into these blocks and
        // no slot is set.
        media(FeedBreakpoint.TABLET_PORTRAIT) {
            itemDistribution(FeedItemDistribution.VERTICAL)
            imageAspectRatio(FeedAspectRatio.ratio16x9)
            overline { textSize = 16f }
            headline {
                textSize = 28f
                lineHeight = 36f
            }
            description {
                textSize = 16f
                lineHeight = 24f
                maxLines = 3
            }
            displayDateAndByline {  textSize = 12f }
            imageOverlay { iconSize = 48f }
        }
        media(FeedBreakpoint.TABLET_LANDSCAPE) {
            itemDistribution(FeedItemDistribution.VERTICAL)
            imageAspectRatio(FeedAspectRatio.ratio16x9)
            overline { textSize = 16f }
            headline {
                textSize = 32f
                lineHeight = 40f
            }
            description {
                textSize = 16f
                lineHeight = 24f
                maxLines = 3
            }
            displayDateAndByline {  textSize = 12f }
            imageOverlay { iconSize = 48f }
        }
    }
}
