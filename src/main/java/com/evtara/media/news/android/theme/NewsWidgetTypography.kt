/*
 * Holds the fourteen Glance text styles exposed through NewsWidgetTheme.typography; @Immutable
 * lets Compose treat an unchanged instance as stable and skip recomposing readers.
 */
package com.evtara.media.news.android.theme

import androidx.compose.runtime.Immutable
import androidx.glance.text.TextStyle

@Immutable
class NewsWidgetTypography(
    val headline1: TextStyle,
    val headline2: TextStyle,
    val headline3: TextStyle,
    val headline4: TextStyle,
    val headline5: TextStyle,
    val headline6: TextStyle,
    val subheadline1: TextStyle,
    val subheadline2: TextStyle,
    val body1: TextStyle,
    val body2: TextStyle,
    val button: TextStyle,
    val caption1: TextStyle,
    val caption2: TextStyle,
    val tag: TextStyle,
)
