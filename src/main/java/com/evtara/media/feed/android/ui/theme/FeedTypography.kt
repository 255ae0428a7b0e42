/*
 * Groups five text styles into one immutable value that theme code hands down through composition.
 */
package com.evtara.media.feed.android.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

@Immutable
class FeedTypography (
    val primary: TextStyle,
    val primaryBold: TextStyle,
    val alternate: TextStyle,
    val alternateBold: TextStyle,
    val alternateExtraBold: TextStyle
)
