/*
 * Styles two positions, 0 and 1, both with ExtraLargeLayout. The stylesheet is built once, when
 * the object is initialized.
 */
package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.usecase.model.ClusterWidgetSlot
import com.evtara.media.feed.viewmodel.content.FeedAspectRatio
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint

object TwoColumnTwoExtraLargeLayout : LayoutDefinition {

    override val stylesheet: FeedStyleSheet = stylesheet {
        position(0..1, layout = ExtraLargeLayout) {
            addExtraLargeBreakpoints(this)
        }
    }

    /**
     * The only entry covers both tablet breakpoints in the WIDE widget slot at 5x2. No default,
     * TALL or PHONE entry is registered.
     */
    private fun addExtraLargeBreakpoints(builder: FeedBreakpointBuilder) {
        builder.media(FeedBreakpoint.TABLET_LANDSCAPE, FeedBreakpoint.TABLET_PORTRAIT,
            widgetSlot = ClusterWidgetSlot.WIDE) {
            setWideImage5x2()
        }
    }

    private fun FeedStylesBuilder.setWideImage5x2() {
        imageAspectRatio(FeedAspectRatio.ratio5x2)
    }
}
