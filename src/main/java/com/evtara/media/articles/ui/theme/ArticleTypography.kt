package com.evtara.media.articles.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

@Immutable
class ArticleTypography(
    val primary: TextStyle,
    val primaryBold: TextStyle,
    val mediumBold: TextStyle,
    val alternateBold: TextStyle,
    val smallUnderline: TextStyle,
)
