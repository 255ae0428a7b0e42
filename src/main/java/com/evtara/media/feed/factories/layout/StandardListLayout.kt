/*
 * List layout whose stylesheet applies one rule set to every position, with vertical distribution,
 * 16:9 images, three-line headlines and 12f date and byline text on all three breakpoints.
 * StandardListLayoutRegistry builds it with fixedLines = true for the Rotator layout and with the
 * default false for Standard.
 */
package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.viewmodel.content.FeedAspectRatio
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint
import com.evtara.media.feed.viewmodel.content.FeedItemDistribution

class StandardListLayout(fixedLines: Boolean = false) : LayoutDefinition {

    override val stylesheet: FeedStyleSheet = stylesheet {
        // The range 0..Int.MAX_VALUE covers every non-negative Int position, so no item index
        // falls outside this rule.
        position(0..Int.MAX_VALUE) {
            media(FeedBreakpoint.TABLET_LANDSCAPE, FeedBreakpoint.TABLET_PORTRAIT) {
                itemDistribution(FeedItemDistribution.VERTICAL)
                imageAspectRatio(FeedAspectRatio.ratio16x9)

                headline {
                    textSize = 16f
                    lineHeight = 20f
                    maxLines = 3
                    // With fixedLines, minLines equals maxLines, so headlines are held at exactly
                    // three lines.
                    if (fixedLines) minLines = 3
                }

                displayDateAndByline {
                    textSize = 12f
                }
            }

            media(FeedBreakpoint.PHONE) {
                itemDistribution(FeedItemDistribution.VERTICAL)
                imageAspectRatio(FeedAspectRatio.ratio16x9)

                headline {
                    textSize = 16f
                    lineHeight = 20f
                    maxLines = 3
                    if (fixedLines) minLines = 3
                }

                displayDateAndByline {
                    textSize = 12f
                }
            }
        }
    }
}
