/*
 * Describes item styling as one rule set per breakpoint, built with the breakpoints DSL;
 * ThreeColumnOneExtraLargeFourLarge uses it for positions 3 and 4 on phone and tablet portrait.
 * All three breakpoints share horizontal distribution, a 4:3 image and headlines capped at three
 * lines.
 */
package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.viewmodel.content.FeedAspectRatio
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint
import com.evtara.media.feed.viewmodel.content.FeedItemDistribution
import com.evtara.media.feed.viewmodel.content.FeedItemStylesBreakpoint

/**
 *  The medium layout, styled for phones, portrait tablets and landscape tablets.
 */
object MediumLayout : ContentLayoutDefinition {

    override val breakpoints: List<FeedItemStylesBreakpoint> = breakpoints {
        media(FeedBreakpoint.PHONE) {
            itemDistribution(FeedItemDistribution.HORIZONTAL)
            imageAspectRatio(FeedAspectRatio.ratio4x3)
            // Phone uses an image weight of 0.4 against 0.33 on both tablet breakpoints, the only
            // breakpoint where this weight differs.
            imageHorizontalWeight(0.4f)

            overline {
                textSize = 14f
            }

            headline {
                textSize = 16f
                lineHeight = 20f
                maxLines = 3
            }

            description {
                // Phone hides the description, while both tablet blocks show it capped at three
                // lines.
                visible = false
            }

            displayDateAndByline {
                textSize = 12f
            }
        }

        media(FeedBreakpoint.TABLET_PORTRAIT) {
            itemDistribution(FeedItemDistribution.HORIZONTAL)
            imageAspectRatio(FeedAspectRatio.ratio4x3)
            imageHorizontalWeight(0.33f)

            overline {
                textSize = 16f
            }

            headline {
                // The tablet portrait headline uses 14f text with a 16f line height, smaller than
                // the 16f/20f used on phone and tablet landscape.
                textSize = 14f
                lineHeight = 16f
                maxLines = 3
            }

            description {
                textSize = 12f
                lineHeight = 14f
                maxLines = 3
            }

            displayDateAndByline {
                textSize = 12f
            }

            // Only the tablet blocks turn the overlay label off; the phone block sets no
            // imageOverlay values.
            imageOverlay {
                showLabel = false
            }
        }

        media(FeedBreakpoint.TABLET_LANDSCAPE) {
            itemDistribution(FeedItemDistribution.HORIZONTAL)
            imageAspectRatio(FeedAspectRatio.ratio4x3)
            imageHorizontalWeight(0.33f)

            overline {
                textSize = 16f
            }

            headline {
                textSize = 16f
                lineHeight = 20f
                maxLines = 3
            }

            description {
                textSize = 14f
                lineHeight = 18f
                maxLines = 3
            }

            displayDateAndByline {
                textSize = 12f
            }

            imageOverlay {
                showLabel = false
            }
        }
    }
}
