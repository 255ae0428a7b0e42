/*
 * Defines the breakpoint styles of the large content layout. Phone items are distributed
 * horizontally with a ratio4x3 image, while both tablet orientations are distributed vertically
 * with a ratio16x9 image. The breakpoints list is built once, when the object is initialized, by
 * running configureBreakpoints on a FeedBreakpointBuilder. Each media call hands a
 * FeedStylesBuilder to one apply function, which fills the text sections through small
 * FeedTextStyleBuilder extensions. Any setting not assigned here stays null in the built styles.
 */
package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.viewmodel.content.FeedAspectRatio
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint
import com.evtara.media.feed.viewmodel.content.FeedItemDistribution
import com.evtara.media.feed.viewmodel.content.FeedItemStylesBreakpoint

object LargeLayout : ContentLayoutDefinition {
    /**
     * Evaluated once, at object initialization, and the same list is then returned to every reader
     * of breakpoints.
     */
    override val breakpoints: List<FeedItemStylesBreakpoint> = com.evtara.media.feed.factories.layout.breakpoints {
        configureBreakpoints()
    }

    private fun FeedBreakpointBuilder.configureBreakpoints() {
        media(FeedBreakpoint.PHONE) {
           applyPhoneStyles()
        }

        // Portrait and landscape get separate media calls. Their apply functions currently set
        // identical values, but because the calls are separate, editing one orientation leaves the
        // other unchanged.
        media(FeedBreakpoint.TABLET_PORTRAIT) {
            applyTabletPortraitStyles()
        }

        media(FeedBreakpoint.TABLET_LANDSCAPE) {
            applyTabletLandscapeStyles()
        }

    }

    private fun FeedStylesBuilder.applyPhoneStyles() {
        itemDistribution(FeedItemDistribution.HORIZONTAL)
        imageAspectRatio(FeedAspectRatio.ratio4x3)
        // Only the phone breakpoint sets an image horizontal weight; in both tablet breakpoints it
        // stays null.
        imageHorizontalWeight(0.4f)
        overline {
            phoneOverlineStyle()
        }
        headline {
            phoneHeadlineStyle()
        }
        description {
            phoneDescriptionStyle()
        }
        displayDateAndByline {
            phoneDateBylineStyle()
        }

    }

    private fun FeedTextStyleBuilder.phoneOverlineStyle() {
        textSize = 14f
    }

    private fun FeedTextStyleBuilder.phoneHeadlineStyle() {
        textSize = 16f
        lineHeight = 20f
        // Phone headlines allow up to 3 lines, against 2 on both tablet orientations.
        maxLines = 3
    }

    private fun FeedTextStyleBuilder.phoneDescriptionStyle() {
        // The description is hidden on phones, so no size, line height or line limits are given
        // for it.
        visible = false
    }

    private fun FeedTextStyleBuilder.phoneDateBylineStyle() {
        textSize = 12f
    }

    private fun FeedStylesBuilder.applyTabletPortraitStyles() {
        // Tablet portrait switches to vertical distribution and a ratio16x9 image, and leaves the
        // horizontal weight unset.
        itemDistribution(FeedItemDistribution.VERTICAL)
        imageAspectRatio(FeedAspectRatio.ratio16x9)

        overline {
            tabletPortraitOverlineStyle()
        }
        headline {
            tabletPortraitHeadlineStyle()
        }
        description {
            tabletPortraitDescriptionStyle()
        }
        displayDateAndByline {
            tabletPortraitDateBylineStyle()
        }
    }

    private fun FeedTextStyleBuilder.tabletPortraitOverlineStyle() {
        textSize = 16f
    }

    private fun FeedTextStyleBuilder.tabletPortraitHeadlineStyle() {
        textSize = 18f
        lineHeight = 24f
        maxLines = 2
    }

    /**
     * On tablets the description is shown, with size 14, line height 16 and at most 3 lines.
     */
    private fun FeedTextStyleBuilder.tabletPortraitDescriptionStyle() {
        textSize = 14f
        lineHeight = 16f
        maxLines = 3
    }

    private fun FeedTextStyleBuilder.tabletPortraitDateBylineStyle() {
        textSize = 12f
    }

    private fun FeedStylesBuilder.applyTabletLandscapeStyles() {
        // These values repeat the portrait settings exactly: vertical distribution, ratio16x9 and
        // no horizontal weight.
        itemDistribution(FeedItemDistribution.VERTICAL)
        imageAspectRatio(FeedAspectRatio.ratio16x9)

        overline {
            tabletLandscapeOverlineStyle()
        }
        headline {
            tabletLandscapeHeadlineStyle()
        }
        description {
            tabletLandscapeDescriptionStyle()
        }
        displayDateAndByline {
            tabletLandscapeDateBylineStyle()
        }
    }

    private fun FeedTextStyleBuilder.tabletLandscapeOverlineStyle() {
        textSize = 16f
    }

    private fun FeedTextStyleBuilder.tabletLandscapeHeadlineStyle() {
        textSize = 18f
        lineHeight = 24f
        maxLines = 2
    }

    private fun FeedTextStyleBuilder.tabletLandscapeDescriptionStyle() {
        textSize = 14f
        lineHeight = 16f
        maxLines = 3
    }

    private fun FeedTextStyleBuilder.tabletLandscapeDateBylineStyle() {
        // The date and byline size of 12 is the same on all three breakpoints.
        textSize = 12f
    }
}
