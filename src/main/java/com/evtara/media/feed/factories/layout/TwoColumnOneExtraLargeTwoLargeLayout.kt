/*
 * Defines a three-position layout: position 0 uses ExtraLargeLayout, while positions 1 and 2 take
 * their layout from each media entry rather than from the position block. The stylesheet is built
 * once, when the object is initialized. Each position's breakpoint builder is passed to a private
 * helper that registers per-breakpoint image ratios, some narrowed to a widget slot.
 */
package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.usecase.model.ClusterWidgetSlot
import com.evtara.media.feed.viewmodel.content.FeedAspectRatio
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint

object TwoColumnOneExtraLargeTwoLargeLayout : LayoutDefinition {

    override val stylesheet: FeedStyleSheet = stylesheet {
        position(index = 0, layout = ExtraLargeLayout) {
            addExtraLargeBreakpoints(this)
        }
        position(range = 1..2) {
            addLargeBreakpoints(this)
        }
    }

    /**
     * Only tablet breakpoints are covered for position 0: 16x9 by default, 5x2 in the WIDE slot
     * and 4x3 in the TALL slot. No PHONE entry is registered.
     */
    private fun addExtraLargeBreakpoints(builder: FeedBreakpointBuilder) {
        builder.media(FeedBreakpoint.TABLET_LANDSCAPE, FeedBreakpoint.TABLET_PORTRAIT) {
            setTabletImage16x9()
        }
        builder.media(
            FeedBreakpoint.TABLET_LANDSCAPE, FeedBreakpoint.TABLET_PORTRAIT,
            widgetSlot = ClusterWidgetSlot.WIDE,
        ) {
            setWideImage5x2()
        }
        builder.media(
            FeedBreakpoint.TABLET_LANDSCAPE, FeedBreakpoint.TABLET_PORTRAIT,
            widgetSlot = ClusterWidgetSlot.TALL,
        ) {
            setTallImage4x3()
        }
    }

    private fun FeedStylesBuilder.setTabletImage16x9() {
        imageAspectRatio(FeedAspectRatio.ratio16x9)
    }

    private fun FeedStylesBuilder.setWideImage5x2() {
        imageAspectRatio(FeedAspectRatio.ratio5x2)
    }

    private fun FeedStylesBuilder.setTallImage4x3() {
        imageAspectRatio(FeedAspectRatio.ratio4x3)
    }

    /**
     * Default entries use LargeLayout at 16x9 on every breakpoint. The TALL-slot entries switch
     * positions 1 and 2 to MediumLayout, at 16x9 in tablet landscape and 4x3 on phone and tablet
     * portrait. Here TABLET_PORTRAIT is grouped with PHONE, not with landscape.
     */
    private fun addLargeBreakpoints(builder: FeedBreakpointBuilder) {
        builder.media(
            FeedBreakpoint.TABLET_LANDSCAPE,
            layout = LargeLayout,
        ) {
            setLargeLandscapeImage16x9()
        }
        builder.media(
            FeedBreakpoint.PHONE, FeedBreakpoint.TABLET_PORTRAIT,
            layout = LargeLayout,
        ) {
            setLargePhoneImage16x9()
        }
        builder.media(
            FeedBreakpoint.TABLET_LANDSCAPE,
            widgetSlot = ClusterWidgetSlot.TALL,
            layout = MediumLayout,
        ) {
            setMediumTallImage16x9()
        }
        builder.media(
            FeedBreakpoint.PHONE, FeedBreakpoint.TABLET_PORTRAIT,
            widgetSlot = ClusterWidgetSlot.TALL,
            layout = MediumLayout,
        ) {
            setMediumTallPhoneImage4x3()
        }
    }

    private fun FeedStylesBuilder.setLargeLandscapeImage16x9() {
        imageAspectRatio(FeedAspectRatio.ratio16x9)
    }

    private fun FeedStylesBuilder.setLargePhoneImage16x9() {
        imageAspectRatio(FeedAspectRatio.ratio16x9)
    }

    private fun FeedStylesBuilder.setMediumTallImage16x9() {
        imageAspectRatio(FeedAspectRatio.ratio16x9)
    }

    private fun FeedStylesBuilder.setMediumTallPhoneImage4x3() {
        imageAspectRatio(FeedAspectRatio.ratio4x3)
    }

}
