/*
 * Holds the settings for one text section and copies them field for field into a FeedTextStyle in
 * build. Any property left unset reaches FeedTextStyle as null. The builder does no checking, so
 * values such as minLines above maxLines are passed along as given.
 */
package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.viewmodel.content.FeedTextStyle

@FeedStylesheetDsl
class FeedTextStyleBuilder internal constructor() {

    var textSize: Float? = null
    var lineHeight: Float? = null
    var alignment: FeedTextStyle.Alignment? = null
    var minLines: Int? = null
    var maxLines: Int? = null
    var visible: Boolean? = null

    fun build(): FeedTextStyle {
        return FeedTextStyle(
            textSize = textSize,
            lineHeight = lineHeight,
            alignment = alignment,
            minLines = minLines,
            maxLines = maxLines,
            visible = visible
        )
    }
}
