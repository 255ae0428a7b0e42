/*
 * Describes a seven-position feed arrangement: position 0 uses ExtraLargeLayout, positions 1 and 2
 * are styled as large, and positions 3 to 6 as medium. The stylesheet is built once, when the
 * object is initialized. Each position block passes its breakpoint builder to a private helper,
 * which registers image aspect ratios per breakpoint, sometimes narrowed to a widget slot. Each
 * small extension function sets one ratio on the styles builder.
 */
package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.usecase.model.ClusterWidgetSlot
import com.evtara.media.feed.viewmodel.content.FeedAspectRatio
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint

object ThreeColumnOneExtraLargeTwoLargeFourMediumLayout : LayoutDefinition {

    override val stylesheet: FeedStyleSheet = stylesheet {
        position(index = 0, layout = ExtraLargeLayout) {
            addExtraLargeBreakpoints(this)
        }
        // This position block sets no layout itself; each media entry in addLargeBreakpoints
        // passes LargeLayout instead.
        position(range = 1..2) {
            addLargeBreakpoints(this)
        }
        position(range = 3..6) {
            addMediumBreakpoints(this)
        }
    }

    /**
     * Only the two tablet breakpoints get entries here, and none is registered for PHONE: 16x9 by
     * default, and 5x2 when the cluster sits in the WIDE widget slot.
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
    }

    private fun FeedStylesBuilder.setTabletImage16x9() {
        imageAspectRatio(FeedAspectRatio.ratio16x9)
    }

    private fun FeedStylesBuilder.setWideImage5x2() {
        imageAspectRatio(FeedAspectRatio.ratio5x2)
    }

    private fun addLargeBreakpoints(builder: FeedBreakpointBuilder) {
        builder.media(
            FeedBreakpoint.TABLET_LANDSCAPE, FeedBreakpoint.TABLET_PORTRAIT,
            layout = LargeLayout,
        ) {
            setLargeTabletImage16x9()
        }
        builder.media(FeedBreakpoint.PHONE, layout = LargeLayout) {
            setLargePhoneImage4x3()
        }
    }

    fun FeedStylesBuilder.setLargeTabletImage16x9() {
        imageAspectRatio(FeedAspectRatio.ratio16x9)
    }

    fun FeedStylesBuilder.setLargePhoneImage4x3() {
        imageAspectRatio(FeedAspectRatio.ratio4x3)
    }

    /**
     * Same shape as the large helper, with tablets at 16x9 and phones at 4x3, but every entry
     * passes MediumLayout and the block covers four positions.
     */
    private fun addMediumBreakpoints(builder: FeedBreakpointBuilder) {
        builder.media(
            FeedBreakpoint.TABLET_LANDSCAPE, FeedBreakpoint.TABLET_PORTRAIT,
            layout = MediumLayout,
        ) {
            setMediumTabletImage16x9()
        }
        builder.media(FeedBreakpoint.PHONE, layout = MediumLayout) {
            setMediumPhoneImage4x3()
        }
    }

    fun FeedStylesBuilder.setMediumTabletImage16x9() {
        imageAspectRatio(FeedAspectRatio.ratio16x9)
    }

    fun FeedStylesBuilder.setMediumPhoneImage4x3() {
        imageAspectRatio(FeedAspectRatio.ratio4x3)
    }
}
