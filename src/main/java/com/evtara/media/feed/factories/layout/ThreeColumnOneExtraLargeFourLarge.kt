/*
 * Stylesheet for five positions: position 0 builds on ExtraLargeLayout, positions 1 and 2 on
 * LargeLayout, and positions 3 and 4 switch their base layout by breakpoint.
 */
package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.usecase.model.ClusterWidgetSlot
import com.evtara.media.feed.viewmodel.content.FeedAspectRatio
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint

object ThreeColumnOneExtraLargeFourLarge : LayoutDefinition {

    override val stylesheet: FeedStyleSheet = stylesheet {
        // Position 0 picks its image ratio by breakpoint and slot: portrait is 4:3, or 16:9 when
        // WIDE; landscape is 16:9, or 5:2 when WIDE. Phone gets no entry here.
        position(0, ExtraLargeLayout) {
            media(FeedBreakpoint.TABLET_PORTRAIT) {
                imageAspectRatio(FeedAspectRatio.ratio4x3)
            }

            media(FeedBreakpoint.TABLET_PORTRAIT, widgetSlot = ClusterWidgetSlot.WIDE) {
                imageAspectRatio(FeedAspectRatio.ratio16x9)
            }

            media(FeedBreakpoint.TABLET_LANDSCAPE) {
                imageAspectRatio(FeedAspectRatio.ratio16x9)
            }

            media(FeedBreakpoint.TABLET_LANDSCAPE, widgetSlot = ClusterWidgetSlot.WIDE) {
                imageAspectRatio(FeedAspectRatio.ratio5x2)
            }
        }

        position(1..2, LargeLayout) {
            media(FeedBreakpoint.PHONE, FeedBreakpoint.TABLET_PORTRAIT, FeedBreakpoint.TABLET_LANDSCAPE)
        }

        position(3..4) {
            // For index 3 on tablet landscape the LargeLayout rules apply, while phone and tablet
            // portrait use MediumLayout.
            media(FeedBreakpoint.PHONE, FeedBreakpoint.TABLET_PORTRAIT, layout = MediumLayout)
            media(FeedBreakpoint.TABLET_LANDSCAPE, layout = LargeLayout)
        }
    }
}
