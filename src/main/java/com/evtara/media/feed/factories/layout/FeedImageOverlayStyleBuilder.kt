/*
 * Collects image overlay settings inside a stylesheet DSL block and builds an ImageOverlayStyle
 * from them. A property left unset stays null, so ImageOverlayStyle.mergeWith can later fill it
 * from another style.
 */
package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.viewmodel.content.FeedTextStyle
import com.evtara.media.feed.viewmodel.content.ImageOverlayStyle

@FeedStylesheetDsl
class FeedImageOverlayStyleBuilder {
    var iconSize: Float? = null
    var label: FeedTextStyle? = null
    var liveLabel: FeedTextStyle? = null
    var showLabel: Boolean? = null

    fun build(): ImageOverlayStyle {
        return ImageOverlayStyle(
            iconSize = iconSize,
            label = label,
            liveLabel = liveLabel,
            showLabel = showLabel
        )
    }
}
