/*
 * Stylesheet that declares only position 0, based on ExtraLargeLayout, and overrides its image
 * ratio to 5:2 on tablet portrait and tablet landscape when the item sits in a WIDE widget slot.
 */
package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.usecase.model.ClusterWidgetSlot
import com.evtara.media.feed.viewmodel.content.FeedAspectRatio
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint

object OneColumnOneExtraLargeLayout : LayoutDefinition {

    override val stylesheet: FeedStyleSheet = stylesheet {
        position(0, ExtraLargeLayout) {
            media(
                FeedBreakpoint.TABLET_LANDSCAPE,
                FeedBreakpoint.TABLET_PORTRAIT,
                widgetSlot = ClusterWidgetSlot.WIDE
            ) {
                imageAspectRatio(FeedAspectRatio.ratio5x2)
            }
        }
    }
}
