/*
 * Defines the breakpoint styles for the linear feed layout. Every breakpoint distributes items
 * horizontally with a ratio16x9 image at 0.4 horizontal weight. Phone and tablet differ only in
 * their text settings: phones hide the description and use smaller headline and overline sizes.
 * The list is built once, at object initialization, through the same breakpoint-builder chain as
 * the other layout definitions.
 */
package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.viewmodel.content.FeedAspectRatio
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint
import com.evtara.media.feed.viewmodel.content.FeedItemDistribution
import com.evtara.media.feed.viewmodel.content.FeedItemStylesBreakpoint

object LinearFeedLayout : ContentLayoutDefinition {
    override val breakpoints: List<FeedItemStylesBreakpoint> = com.evtara.media.feed.factories.layout.breakpoints {
        configureBreakpoints()
    }

    private fun FeedBreakpointBuilder.configureBreakpoints() {
        media(FeedBreakpoint.PHONE) {
            applyPhoneStyles()
        }

        // Passing both tablet breakpoints to one media call applies a single set of styles to both
        // orientations, so any change in applyTabletStyles affects portrait and landscape
        // together.
        media(FeedBreakpoint.TABLET_PORTRAIT, FeedBreakpoint.TABLET_LANDSCAPE) {
            applyTabletStyles()
        }
    }

    private fun FeedStylesBuilder.applyPhoneStyles() {
        itemDistribution(FeedItemDistribution.HORIZONTAL)
        imageAspectRatio(FeedAspectRatio.ratio16x9)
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
        maxLines = 3
    }

    private fun FeedTextStyleBuilder.phoneDescriptionStyle() {
        // Hiding the description on phones makes other description settings unnecessary here.
        visible = false
    }

    private fun FeedTextStyleBuilder.phoneDateBylineStyle() {
        textSize = 12f
    }

    private fun FeedStylesBuilder.applyTabletStyles() {
        itemDistribution(FeedItemDistribution.HORIZONTAL)
        imageAspectRatio(FeedAspectRatio.ratio16x9)
        imageHorizontalWeight(0.4f)

        overline {
            tabletOverlineStyle()
        }
        headline {
            tabletHeadlineStyle()
        }
        description {
            tabletDescriptionStyle()
        }
        displayDateAndByline {
            tabletDateBylineStyle()
        }
    }

    private fun FeedTextStyleBuilder.tabletOverlineStyle() {
        textSize = 16f
    }

    private fun FeedTextStyleBuilder.tabletHeadlineStyle() {
        textSize = 18f
        lineHeight = 24f
        // The tablet headline keeps the same 3-line limit as the phone headline but uses size 18
        // with line height 24.
        maxLines = 3
    }

    private fun FeedTextStyleBuilder.tabletDescriptionStyle() {
        textSize = 14f
        // No maxLines is set, so the tablet description's line limit reaches FeedTextStyle as
        // null.
        lineHeight = 16f
    }

    private fun FeedTextStyleBuilder.tabletDateBylineStyle() {
        textSize = 12f
    }
}
