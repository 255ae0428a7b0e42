/*
 * Defines a five-position layout: position 0 uses ExtraLargeLayout, and positions 1 to 4 use
 * MediumLayout through their media entries. The stylesheet is built once, when the object is
 * initialized. Each position block passes its breakpoint builder to a private helper, which
 * registers image aspect ratios per breakpoint, some narrowed to the WIDE or TALL widget slot.
 * Each small extension only sets one ratio on the styles builder.
 */
package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.usecase.model.ClusterWidgetSlot
import com.evtara.media.feed.viewmodel.content.FeedAspectRatio
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint

object TwoColumnOneExtraLargeFourMediumLayout : LayoutDefinition {

    /**
     * Used by the medium phone entry in addMediumBreakpoints. The extra-large helper uses 16x9 for
     * phones instead.
     */
    fun FeedStylesBuilder.setPhoneImage4x3() {
        imageAspectRatio(FeedAspectRatio.ratio4x3)
    }

    override val stylesheet: FeedStyleSheet = stylesheet {
        position(index = 0, layout = ExtraLargeLayout) {
            addExtraLargeBreakpoints(this)
        }
        position (range = 1..4) {
            addMediumBreakpoints(this)
        }
    }

    /**
     * Each breakpoint gets its own entries. Landscape gets 4x3, with 16x9 for the WIDE slot and
     * 4x3 for TALL. Portrait gets 5x2, with 4x3 for TALL. Phone gets 16x9. There is no WIDE-slot
     * entry for portrait or phone.
     */
    private fun addExtraLargeBreakpoints(builder: FeedBreakpointBuilder) {
        builder.media(FeedBreakpoint.TABLET_LANDSCAPE) {
            setTabletLandscapeImage4x3()
        }
        builder.media(
            FeedBreakpoint.TABLET_LANDSCAPE,
            widgetSlot = ClusterWidgetSlot.WIDE,
        ) {
            setWideImage16x9()
        }
        builder.media(
            FeedBreakpoint.TABLET_LANDSCAPE,
            widgetSlot = ClusterWidgetSlot.TALL,
        ) {
            setTallImage4x3()
        }
        builder.media(FeedBreakpoint.TABLET_PORTRAIT) {
            setPortraitImage5x2()
        }
        builder.media(
            FeedBreakpoint.TABLET_PORTRAIT,
            widgetSlot = ClusterWidgetSlot.TALL,
        ) {
            setTallPortraitImage4x3()
        }
        builder.media(FeedBreakpoint.PHONE) {
            setPhoneImage16x9()
        }
    }

    private fun FeedStylesBuilder.setTabletLandscapeImage4x3() {
        imageAspectRatio(FeedAspectRatio.ratio4x3)
    }

    private fun FeedStylesBuilder.setWideImage16x9() {
        imageAspectRatio(FeedAspectRatio.ratio16x9)
    }

    private fun FeedStylesBuilder.setTallImage4x3() {
        imageAspectRatio(FeedAspectRatio.ratio4x3)
    }

    private fun FeedStylesBuilder.setPortraitImage5x2() {
        imageAspectRatio(FeedAspectRatio.ratio5x2)
    }

    fun FeedStylesBuilder.setTallPortraitImage4x3() {
        imageAspectRatio(FeedAspectRatio.ratio4x3)
    }

    fun FeedStylesBuilder.setPhoneImage16x9() {
        imageAspectRatio(FeedAspectRatio.ratio16x9)
    }

    /**
     * Every entry passes MediumLayout. The ratio is 4x3 throughout, except for the TALL slot in
     * tablet landscape, which gets 16x9. No WIDE-slot entry is registered for these positions.
     */
    private fun addMediumBreakpoints(builder: FeedBreakpointBuilder) {
        builder.media(FeedBreakpoint.TABLET_LANDSCAPE, layout = MediumLayout) {
            setMediumLandscapeImage4x3()
        }
        builder.media(
            FeedBreakpoint.TABLET_LANDSCAPE,
            widgetSlot = ClusterWidgetSlot.TALL,
            layout = MediumLayout,
        ) {
            setMediumTallImage16x9()
        }
        builder.media(FeedBreakpoint.TABLET_PORTRAIT, layout = MediumLayout) {
            setMediumPortraitImage4x3()
        }
        builder.media(
            FeedBreakpoint.TABLET_PORTRAIT,
            widgetSlot = ClusterWidgetSlot.TALL,
            layout = MediumLayout,
        ) {
            setMediumTallPortraitImage4x3()
        }
        builder.media(FeedBreakpoint.PHONE, layout = MediumLayout) {
            setPhoneImage4x3()
        }
    }

    private fun FeedStylesBuilder.setMediumLandscapeImage4x3() {
        imageAspectRatio(FeedAspectRatio.ratio4x3)
    }

    private fun FeedStylesBuilder.setMediumTallImage16x9() {
        imageAspectRatio(FeedAspectRatio.ratio16x9)
    }

    fun FeedStylesBuilder.setMediumPortraitImage4x3() {
        imageAspectRatio(FeedAspectRatio.ratio4x3)
    }

    fun FeedStylesBuilder.setMediumTallPortraitImage4x3() {
        imageAspectRatio(FeedAspectRatio.ratio4x3)
    }

}
